/*
 * Common base for the app's activities. It wraps their context with the app's locale and acts as
 * the FragmentPresenter that its fragments report errors to. The loading calls look the overlay
 * view up each time and do nothing on layouts without it. The error path may end the session
 * through the SessionHandler and restart at login in a fresh task. The naming getters all default
 * to the class's simple name.
 */
package base;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.openid.OpenId;

import core.FragmentPresenter;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.LoginActivity;
import dk.solvinix.app.ui.widgets.WaitingInformation;
import dk.solvinix.app.utils.DialogHelper;

import localization.LocaleHelper;

/**
 * Base of the app's activities: the loading overlay (the layout's waiting_information view), the
 * handling of the errors the backend reports, and the names screens give themselves for tracking
 * and logging.
 */
public abstract class BaseActivity extends AppCompatActivity implements FragmentPresenter {

    /**
     * Chooses the reaction in showError; only SERVICE_WINDOW uses the message.
     */
    public enum ErrorType {
        SESSION_EXPIRED,
        SERVICE_WINDOW,
        RESET_OPEN_ID
    }

    /** Every screen shows the app's language (LocaleHelper), not only the device's. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    public void setLoading(boolean loading) {
        WaitingInformation waitingInformation = findViewById(R.id.waiting_information);
        if (waitingInformation != null) {
            waitingInformation.setLoading(loading);
        }
    }

    public void showLoadingMessage(String message) {
        WaitingInformation waitingInformation = findViewById(R.id.waiting_information);
        if (waitingInformation != null) {
            waitingInformation.setText(message);
        }
    }

    @Override
    public void showError(ErrorType type) {
        // When SERVICE_WINDOW comes through this overload, the dialog also receives a null
        // message.
        showError(type, null);
    }

    /**
     * SESSION_EXPIRED ends the session and returns to login; SERVICE_WINDOW shows the server's
     * service text; RESET_OPEN_ID logs out of OpenId, then returns to login.
     */
    @Override
    public void showError(ErrorType type, String message) {
        switch (type) {
            case SERVICE_WINDOW:
                DialogHelper.showOkDialog(this, null, message);
                break;
            case RESET_OPEN_ID:
                // Same as SESSION_EXPIRED, except that OpenId.clearSession runs first, before the
                // login screen opens.
                OpenId.INSTANCE.clearSession();
                App.getSessionHandler().onAppExit();
                openLogin();
                break;
            case SESSION_EXPIRED:
                App.getSessionHandler().onAppExit();
                openLogin();
                break;
        }
    }

    public void navigateBack() {
        onBackPressed();
    }

    /**
     * Starts login as a new task, so no screen of the ended session stays behind it.
     */
    public void openLogin() {
        Intent intent = LoginActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Uses the class name directly, so overriding getScreenName changes neither this nor
     * getTrackingTitle.
     */
    public String getTrackingPageName() {
        return getClass().getSimpleName();
    }

    public String getTrackingTitle() {
        return getTrackingPageName();
    }

    /**
     * getLogTag, getTrackingName and getPageName all follow this, so one override renames all
     * three.
     */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    protected String getLogTag() {
        return getScreenName();
    }

    protected String getTrackingName() {
        return getScreenName();
    }

    protected String getPageName() {
        return getScreenName();
    }
}
