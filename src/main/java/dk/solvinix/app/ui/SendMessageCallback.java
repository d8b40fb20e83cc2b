/*
 * Handles the reply to the send request started in sendTrMessage and restores the screen that it
 * hid. Every handler shows the content, stops loading and enables the top bar's right text again.
 * Failures then show a dialog or an error screen, while a successful reply fills in the
 * confirmation panel with the address and the ticked documents and shows it.
 */
package dk.solvinix.app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.ActivityUtils;
import app.data.AppUtils;

import tracking.Tracker;

import network.ServiceCallback;

import app.pension.common.ApiResponse;

class SendMessageCallback extends ServiceCallback<ApiResponse> {

    /**
     * Its views and selectedDocuments are read directly, which needs this class to stay in the
     * activity's package.
     */
    final ForTillidsrepraesantanterActivity activity;
    final String email;

    SendMessageCallback(ForTillidsrepraesantanterActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onNotResponding() {
        // Does no UI work once the activity is gone.
        if(ActivityUtils.isActivityDead(activity)) {
            return;
        }
        Tracker.getInstance().trackEvent(R.string.track_send_tr_message_api_failure);

        activity.content.setVisibility(View.VISIBLE);
        activity.setLoading(false);
        activity.topBar.setRightTextEnabled(true);

        DialogHelper.showOkDialog(activity, activity.getString(R.string.error_generic_title), activity.getString(R.string.error_send_tr_description));
    }

    @Override
    public void onNoInternet() {
        if(ActivityUtils.isActivityDead(activity)) {
            return;
        }
        Tracker.getInstance().trackEvent(R.string.track_send_tr_message_api_failure);

        activity.content.setVisibility(View.VISIBLE);
        activity.setLoading(false);
        activity.topBar.setRightTextEnabled(true);

        DialogHelper.showNoInternetDialog(activity);
    }

    @Override
    public void onServiceModeError(String message) {
        activity.content.setVisibility(View.VISIBLE);
        activity.setLoading(false);
        activity.topBar.setRightTextEnabled(true);

        // The server's message is passed on to the activity's service-window error.
        activity.showError(BaseActivity.ErrorType.SERVICE_WINDOW, message);
    }

    @Override
    public void onUnauthorized() {
        if(ActivityUtils.isActivityDead(activity)) {
            return;
        }
        Tracker.getInstance().trackEvent(R.string.track_send_tr_message_api_failure);

        activity.content.setVisibility(View.VISIBLE);
        activity.topBar.setRightTextEnabled(true);

        activity.setLoading(false);

        // The session-expired error is shown only after the screen is restored.
        activity.showError(BaseActivity.ErrorType.SESSION_EXPIRED);
    }

    @Override
    public void onSuccess(ApiResponse result) {
        activity.setLoading(false);
        activity.topBar.setRightTextEnabled(true);
        activity.content.setVisibility(View.VISIBLE);

        if (AppUtils.isSuccess(result)) {
            Tracker.getInstance().trackEvent(R.string.track_send_tr_message_api_success);
            // The subtitle uses the address captured when the request was sent, not the field's
            // current text.
            activity.confirmationEmailReceiver.setText(activity.getString(R.string.tr_confirmation_subtitle_format, email));
            activity.confirmationDocuments.setNestedScrollingEnabled(false);
            activity.confirmationDocuments.setLayoutManager(new LinearLayoutManager(activity));

            // The adapter shares the live selectedDocuments list, so it shows whatever is ticked
            // when it binds.
            ForTillidsrepraesantanterActivity.ConfirmationDocumentAdapter adapter = new ForTillidsrepraesantanterActivity.ConfirmationDocumentAdapter(activity.selectedDocuments);
            activity.confirmationDocuments.setAdapter(adapter);
            activity.confirmationWrapper.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        else {
            // A reply that AppUtils.isSuccess rejects takes the not-responding path: it is tracked
            // as a failure and the generic error dialog is shown.
            onNotResponding();
        }
    }
}
