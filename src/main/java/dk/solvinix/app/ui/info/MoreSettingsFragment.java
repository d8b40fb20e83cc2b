package dk.solvinix.app.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.LoginActivity;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.utils.DialogHelper;

import activity.BaseActivity;

import app.data.DataManager;
import app.data.IntentUtils;
import app.data.ServerMode;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import app.styleables.BuildFlags;

import tracking.Tracker;

import app.openid.OpenId;

public class MoreSettingsFragment extends BaseFragment {

    /**
     * Mirrors the switch: LEFT is off and RIGHT is on, as the colours in updateSwitchColor and the
     * state from canUseBiometricLogin show.
     */
    private StickySwitch.Direction biometricState = StickySwitch.Direction.LEFT;
    @BindView TopBar topBar;
    @BindView TextView versionText, biometricText;
    @BindView View biometricOuter;
    @BindView View logOutDeleteAllTestButton;
    @BindView StickySwitch biometricSwitch;

    @OnClick
    public void chooseLanguageClicked() {
        DialogHelper.showDialog(h(), DialogHelper.ChooseLanguageListDialog.newInstance()
                .setOnLanguageSelectedListener(() -> restartApp()));
        Tracker.getInstance().trackPage((BaseActivity) h(), R.string.track_choose_language_page);
    }

    @OnClick
    public void logOutClicked() {
        baseActivity.handleError(BaseActivity.ErrorType.RESET_OPEN_ID);
    }

    @OnClick
    public void logOutDeleteAllClicked() {
        // Clears stored OpenId data and the session before the reset. The button is visible only
        // in non-release builds.
        OpenId.INSTANCE.clearStorage();
        OpenId.INSTANCE.clearSession();
        baseActivity.handleError(BaseActivity.ErrorType.RESET_OPEN_ID);
    }

    private void restartApp() {
        Intent intent = MainActivity.createLaunchIntent(h());
        // CLEAR_TASK together with NEW_TASK removes the existing activities, so the new language
        // applies to a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        M1(intent);
    }

    public static MoreSettingsFragment newInstance() {
        return new MoreSettingsFragment();
    }

    @Override public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_settings_fragment, container, false);
        ButterKnife.bind(this, view);

        versionText.setText(T(R.string.version_prefix, "2.9.5" + " (1532)"));
        logOutDeleteAllTestButton.setVisibility(BuildFlags.isReleaseBuild() ? View.GONE : View.VISIBLE);
        return view;
    }

    private void onBiometricDialogCancel(View view) {
        biometricState = StickySwitch.Direction.LEFT;
        biometricSwitch.w(biometricState, false, false);
        updateSwitchColor();
    }

    private void onBiometricDialogOk(View view) {
        M1(LoginActivity.createIntentWithFlow(h(), LoginActivity.Flow.ENABLE_BIOMETRIC_SETTINGS));
    }

    /**
     * Switching on from LEFT snaps the switch back to LEFT and asks first. The ON state only
     * appears later, when updateBiometricVisibility rereads canUseBiometricLogin. Non-real users
     * are always forced back to LEFT.
     */
    private void onBiometricSwitchChanged(StickySwitch.Direction direction, String text) {
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            if (biometricState == StickySwitch.Direction.LEFT) {
                // Keep the switch off until biometric login has been set up
                biometricSwitch.w(StickySwitch.Direction.LEFT, false, false);

                DialogHelper.showDialog(h(), DialogHelper.IPDialog.newInstance(T(R.string.settings_enable_biometric_dialog_title, OpenId.getDefaultBiometricLabel()),
                        T(R.string.settings_enable_biometric_dialog_description, OpenId.getDefaultBiometricLabel()),
                        S(R.string.settings_enable_biometric_dialog_button_cancel),
                        S(R.string.settings_enable_biometric_dialog_button_ok))
                        .setOnLeftClickListener(view -> onBiometricDialogCancel(view))
                        .setOnRightClickListener(view -> onBiometricDialogOk(view)));

            } else if (biometricState == StickySwitch.Direction.RIGHT) {
                biometricState = direction;
                // The colour changes halfway through the animation; for example, a 600 ms
                // animation recolours at 300 ms.
                new Handler().postDelayed(() -> updateSwitchColor(), biometricSwitch.getAnimationDuration() / 2);
                // Turning off clears the biometric keys at once, with no confirmation.
                OpenId.INSTANCE.clearBiometricKeys();
            }
        } else {
            biometricSwitch.w(StickySwitch.Direction.LEFT, false, false);
            DialogHelper.showAccessDeniedDialog(h());
        }
    }

    @OnClick
    public void biometricClicked() {
        // Tapping the row asks for the opposite of the current biometricState.
        biometricSwitch.v(biometricState == StickySwitch.Direction.LEFT ? StickySwitch.Direction.RIGHT : StickySwitch.Direction.LEFT, true);
    }

    @OnClick
    public void disclaimerClicked() {
        Tracker.getInstance().trackPage((BaseActivity) h(), R.string.track_cookies_personal_data_page);
        IntentUtils.startWebIntent(q(), S(R.string.disclaimer_close_button_url), 0);
    }

    @OnClick
    public void changePinClicked() {
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            M1(LoginActivity.createIntentWithFlow(h(), LoginActivity.Flow.CHANGE_PIN));
        } else {
            DialogHelper.showAccessDeniedDialog(h());
        }
    }

    @Override public void N0() {
        super.N0();

        updateBiometricVisibility();
    }

    private void updateSwitchColor() {
        Context context = q();
        // Guards the delayed call from onBiometricSwitchChanged, which can run after no context is
        // available.
        if (context == null) return;

        if (biometricState == StickySwitch.Direction.LEFT) {
            biometricSwitch.setSwitchColor(ContextCompat.c(context, R.color.dark_grey));
        } else if (biometricState == StickySwitch.Direction.RIGHT) {
            biometricSwitch.setSwitchColor(ContextCompat.c(context, R.color.light_green));
        }
    }

    /**
     * The row is hidden when biometric login isn't available. Non-real users always see it off,
     * whatever is stored.
     */
    private void updateBiometricVisibility() {
        if (OpenId.INSTANCE.isBiometricLoginAvailable()) {
            biometricOuter.setVisibility(View.VISIBLE);
            biometricText.setText(T(R.string.settings_enable_biometric, OpenId.getDefaultBiometricLabel()));
            if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
                biometricState = OpenId.INSTANCE.canUseBiometricLogin() ? StickySwitch.Direction.RIGHT : StickySwitch.Direction.LEFT;
            } else {
                biometricState = StickySwitch.Direction.LEFT;
            }
            updateSwitchColor();
            biometricSwitch.w(biometricState, false, false);

            biometricSwitch.setOnSelectedChangeListener((direction, text) -> onBiometricSwitchChanged(direction, text));
        } else {
            biometricOuter.setVisibility(View.GONE);
        }
    }

    @Override protected String getAnalyticsScreenName() {
        return "MoreSettingsFragment";
    }

    @Override public String getAnalyticsTitle() {
        return S(R.string.track_settings_main_page);
    }
}
