/*
 * Shows the confirmation screen for a chosen free-choice contribution percent and amount, and
 * registers that choice with the server. onCreate reads the percent and amount from the launching
 * intent and changes the layout depending on whether the choice is already marked as sent to the
 * employer. The swipe button and the two send-myself actions set sendWithIp and then call
 * sendApproval. In real-user mode, sendApproval builds a ChangeSummary from the first graph detail
 * of the chosen percent and posts it. On success, or at once in other modes, it calls the
 * inherited loadFritvalg. When showFritvalg receives data with an OK status, it stores the data
 * and shows either the inline success panel (swipe path) or a confirmation dialog that closes the
 * task.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ebanx.swipebtn.SwipeButton;

import app.pension.common.ApiResponse;

import app.openid.OpenId;

import base.BaseActivity.ErrorType;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.DataManager.LoadStatus;
import app.data.ServerMode;
import app.data.StatusMapper;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;
import dk.solvinix.app.utils.DialogHelper.IPDialog;

import app.pension.data.ChangeSummary;
import app.pension.data.FreeChoiceData;
import app.pension.data.PensionDetailItem;

import network.ServiceCallback;

import java.time.LocalDate;

import java.time.format.DateTimeFormatter;

import tracking.Tracker;

public class FreeChoiceApproveActivity extends FritvalgActivity {

    /**
     * Percent from the launching intent. It is sent to the server and also used as an index into
     * the bidrag list, so percent 5 reads bidrag.get(5).
     */
    private int sendPercent;
    /**
     * Amount from the launching intent, passed unchanged as the first ChangeSummary argument.
     */
    private int sendAmount;
    /**
     * True only on the swipe path. It selects the tracking event and the flag sent in
     * ChangeSummary, decides whether harSendtTilArbejdsgiver is set locally, and chooses which
     * success UI showFritvalg shows.
     */
    boolean sendWithIp = false;

    @BindView(R.id.document)
    View document;
    @BindView(R.id.registration_success)
    View registrationSuccess;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.footer)
    View footer;
    @BindView(R.id.ok_button)
    View okButton;
    @BindView(R.id.clip)
    View clip;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.date)
    TextView dateTextView;
    @BindView(R.id.unread_indicator_wrapper)
    View unreadIndicatorWrapper;
    @BindView(R.id.swipe_btn)
    SwipeButton swipeButton;

    /**
     * Opens the document preview. It is refused only when no employee is signed in on behalf of a
     * member and the mode is not REAL_USER.
     */
    @OnClick
    public void onDocumentClick() {
        if (!OpenId.INSTANCE.hasOnBehalfOfCpr() && (DataManager.getDefault().getMode() != ServerMode.REAL_USER)) {
            DialogHelper.showAccessDeniedDialog(this);
            return;
        }

        // INVISIBLE rather than GONE, so the indicator's space stays in the layout once the
        // document has been opened.
        unreadIndicatorWrapper.setVisibility(View.INVISIBLE);
        Tracker.getInstance().trackEvent(R.string.track_free_choice_open_preview_doc);

        // The flag passed to the preview is true only while data is loaded and not yet marked as
        // sent, because isAlreadySentToEmployer returns true on null data.
        Intent intent = PreviewPdfActivity.createIntent(this, sendPercent, !isAlreadySentToEmployer());
        startActivity(intent);
    }

    /**
     * Left-button handler of the send-myself confirmation dialog. finishAffinity closes this
     * activity and the ones below it with the same affinity, so the user does not return to the
     * graph screen.
     */
    private void onFinishClick(final View view) {
        finishAffinity();
    }

    /**
     * Registered on the swipe button only when the choice has not yet been sent, so the with-IP
     * path cannot start once the data says it was sent.
     */
    private void onSwipeConfirmed() {
        sendWithIp = true;
        sendApproval();
    }

    /**
     * OK button of the success panel. It restores the content view first, then closes the task the
     * same way as the dialog path.
     */
    @OnClick
    public void registrationSuccessButtonOkClicked() {
        registrationSuccess.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        finishAffinity();
    }

    /**
     * The link below the swipe button sends the same registration without IP.
     */
    @OnClick
    public void onSendMyselfClick() {
        sendWithIp = false;
        sendApproval();
    }

    /**
     * Bound to ok_button, which onCreate makes visible only when the choice is already marked as
     * sent. It repeats a send without IP.
     */
    @OnClick
    public void onOkSendMyselfClick() {
        sendWithIp = false;
        sendApproval();
    }

    /**
     * The extra keys must match the ones onCreate reads, and onCreate needs both of them present
     * to set up the screen.
     */
    public static Intent createIntent(Context context, int percent, int amount) {
        Intent intent = new Intent(context, FreeChoiceApproveActivity.class);
        intent.putExtra("percent", percent);
        intent.putExtra("amount", amount);
        return intent;
    }

    private void sendApproval() {

        // Loading starts before the mode check. Each early exit, failure callback and showFritvalg
        // call turns it off again.
        setLoading(true);

        if (sendWithIp) {
            Tracker.getInstance().trackEvent(R.string.track_free_choice_approve_with_ip_send_employer_doc);
        } else {
            Tracker.getInstance().trackEvent(R.string.track_free_choice_approve_without_ip_send_employer_doc);
        }

        // Only real-user mode contacts the server; the other modes go straight to reloading.
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            // Stops quietly unless data exists, bidrag has index sendPercent and that chart has at
            // least one detail. For example, a list of 11 charts covers 0 to 10, so a sendPercent
            // of 11 exits here.
            if ((DataManager.getDefault().getFritvalg() == null) ||
                    (DataManager.getDefault().getFritvalg().bidrag.size() <= sendPercent) ||
                    (DataManager.getDefault().getFritvalg().bidrag.get(sendPercent).grafDetaljerData.isEmpty())) {
                setLoading(false);
                return;
            }

            // Only the first detail item's expected changes are sent with the registration.
            PensionDetailItem detail = DataManager.getDefault().getFritvalg().bidrag.get(sendPercent).grafDetaljerData.get(0);
            // Argument order is amount, percent, the rate, lifelong and total expected changes
            // taken from the detail, and the IP flag.
            ChangeSummary param = new ChangeSummary(
                    sendAmount,
                    sendPercent,
                    detail.maanedligRateOgOphoerendePensionerForventetAendring,
                    detail.maanedligLivslangForventetAendring,
                    detail.sumIaltForventetAendring,
                    sendWithIp);

            App.getApi().registrerFritvalg(param).enqueue(new ServiceCallback<ApiResponse>() {

                @Override
                public void onNoInternet() {
                    // The response can arrive after the activity has started finishing. This check
                    // skips the tracking, dialog and loading changes in that case.
                    if (isFinishing()) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    DialogHelper.showDialog(FreeChoiceApproveActivity.this, DialogHelper.createNoInternetDialog(FreeChoiceApproveActivity.this));
                }

                @Override
                public void onServiceModeError(final String errorMessage) {
                    showError(ErrorType.SERVICE_WINDOW, errorMessage);
                }

                @Override
                public void onNotResponding() {
                    if (isFinishing()) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    DialogHelper.IPDialog dialog = DialogHelper.IPDialog.newInstance(
                            getString(R.string.error_loading_letter_title),
                            getString(R.string.error_loading_letter_description),
                            getString(R.string.error_generic_ok), null);
                    DialogHelper.showDialog(FreeChoiceApproveActivity.this, dialog);
                }

                @Override
                public void onUnauthorized() {
                    if (isFinishing()) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    showError(ErrorType.SESSION_EXPIRED);
                }

                @Override
                public void onSuccess(final ApiResponse response) {
                    if (isFinishing()) {
                        return;
                    }

                    if (AppUtils.isSuccess(response)) {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_success);

                        // Only the with-IP path marks the local data as sent. After that,
                        // isAlreadySentToEmployer, the preview flag and the tracking title all
                        // reflect it.
                        if (DataManager.getDefault().getFritvalg() != null && sendWithIp) {
                            DataManager.getDefault().getFritvalg().harSendtTilArbejdsgiver = true;
                        }

                        // Loading is left on here; showFritvalg turns it off on its first line.
                        loadFritvalg();
                    } else {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                        setLoading(false);
                        DialogHelper.IPDialog dialog = DialogHelper.createGenericErrorDialog(FreeChoiceApproveActivity.this);
                        DialogHelper.showDialog(FreeChoiceApproveActivity.this, dialog);
                    }
                }
            });
        } else {
            // Without a real user there is no registration call; the screen only reloads the data
            // and shows the success UI.
            loadFritvalg();
        }
    }

    //overrides
    @Override
    public String getTrackingTitle() {
        // The already-sent title is also used when no free-choice data is loaded, because
        // isAlreadySentToEmployer treats null as sent.
        if (isAlreadySentToEmployer()) {
            return getString(R.string.track_free_choice_approve_page_already_ip_send_employer_doc);
        }
        return getString(R.string.track_free_choice_approve_page_default);

    }

    @Override
    protected String getScreenName() {
        return "FreeChoiceApproveActivity";
    }

    @Override
    protected void showFritvalg(FreeChoiceData fritvalgData) {
        setLoading(false);

        // StatusMapper turns the error code into a status. Any status other than the three handled
        // here falls through to the generic error dialog.
        LoadStatus status = StatusMapper.toStatus(fritvalgData.fejlKode);
        if (status == LoadStatus.HARD_FAILURE) {
            IPDialog dialog = DialogHelper.createGenericErrorDialog(this);
            DialogHelper.showDialog(this, dialog);
        } else if (status == LoadStatus.SOFT_FAILURE) {
            IPDialog dialog = DialogHelper.createOkDialog(this, getString(R.string.error_generic_title), AppUtils.resolveString(this, fritvalgData.fejlBeskrivelse));
            DialogHelper.showDialog(this, dialog);
        } else if (status == LoadStatus.OK) {

            // Replaces the stored data, which isAlreadySentToEmployer and the other screens read
            // from DataManager.
            DataManager.getDefault().setFritvalg(fritvalgData);

            // The loaded flag is set only for a real user, matching the only mode that registered
            // anything.
            if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
                DataManager.getDefault().setLoaded(true);
            }

            // The swipe path shows the inline success panel in place of the content. The
            // send-myself path shows a dialog whose left button closes the task.
            if (sendWithIp) {

                registrationSuccess.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);

            } else {

                IPDialog dialog = DialogHelper.createOkDialog(this, null, getString(R.string.free_choice_confirmed_pop_up_text));
                dialog.setOnLeftClickListener(this::onFinishClick);
                DialogHelper.showDialog(this, dialog);
            }

        } else {
            IPDialog dialog = DialogHelper.createGenericErrorDialog(this);
            DialogHelper.showDialog(this, dialog);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.free_choice_approve);
        ButterKnife.bind(this);

        // If either extra is missing, onCreate returns right after binding. The title, date,
        // layout switch and swipe listener are then not set, and sendPercent and sendAmount stay
        // 0.
        if (getIntent().hasExtra("percent") && getIntent().hasExtra("amount")) {
            sendPercent = getIntent().getIntExtra("percent", 0);
            sendAmount = getIntent().getIntExtra("amount", 0);

        } else {
            return;
        }

        titleTextView.setText(R.string.free_choice_approve_preview_header);

        // Today's date as a zero-padded day, month and four-digit year, separated by hyphens.
        String dateTime = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        dateTextView.setText(dateTime);

        clip.setVisibility(View.GONE);

        // When the choice is already sent, or no data is loaded, the footer is hidden and the OK
        // button takes its place. The swipe listener is never registered in that case.
        if (isAlreadySentToEmployer()) {
            okButton.setVisibility(View.VISIBLE);
            footer.setVisibility(View.GONE);
            description.setText(R.string.free_choice_approve_header_alternative);

        } else {
            swipeButton.setOnActiveListener(this::onSwipeConfirmed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }

    /**
     * Returns true when no free-choice data is loaded or when harSendtTilArbejdsgiver is set, so
     * missing data counts as already sent.
     */
    private boolean isAlreadySentToEmployer() {
        if (DataManager.getDefault().getFritvalg() == null ||
            DataManager.getDefault().getFritvalg().harSendtTilArbejdsgiver) {
            return true;
        }
        return false;
    }
}
