/*
 * Settings screen with language choice, log-out, PIN change, a disclaimer link, the build version
 * and a biometric login switch. Taps arrive through Butter Knife click bindings. The biometric
 * switch follows the biometricState field, which onResume reloads from OpenId each time the screen
 * is shown. Turning the switch on does not enable biometrics directly: the switch snaps back, and
 * a dialog offers the LoginActivity setup flow, whose result appears on the next resume. Turning
 * it off clears the biometric keys at once. Real-user mode is required for the biometric and PIN
 * paths; other modes get an access-denied dialog.
 */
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

import base.BaseActivity;

import app.data.DataManager;
import app.data.IntentUtils;
import app.data.ServerMode;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import app.styleables.BuildFlags;

import tracking.Tracker;

import app.openid.OpenId;

public class MoreSettingsFragment extends BaseFragment {

    /**
     * The last known switch position: LEFT means off and RIGHT means on. updateSwitchColor and the
     * change handler read this field, so set it before calling them.
     */
    private StickySwitch.Direction biometricState = StickySwitch.Direction.LEFT;
    @BindView(R.id.top_bar) TopBar topBar;
    @BindView(R.id.version) TextView versionText;
    @BindView(R.id.biometric_text) TextView biometricText;
    @BindView(R.id.biometric_outer) View biometricOuter;
    @BindView(R.id.button_log_out_delete_all_test) View logOutDeleteAllTestButton;
    @BindView(R.id.biometric_switch) StickySwitch biometricSwitch;

    @OnClick(R.id.choose_language_outer)
    public void chooseLanguageClicked() {
        DialogHelper.showDialog(getActivity(), DialogHelper.ChooseLanguageListDialog.newInstance()
                .setOnLanguageSelectedListener(() -> restartApp()));
        Tracker.getInstance().trackPage((BaseActivity) getActivity(), R.string.track_choose_language_page);
    }

    @OnClick(R.id.logout_inner)
    public void logOutClicked() {
        baseActivity.showError(BaseActivity.ErrorType.RESET_OPEN_ID);
    }

    /**
     * This button is visible only in non-release builds. It clears OpenId storage and session
     * before raising the reset error, so the reset starts with no stored OpenId data.
     */
    @OnClick(R.id.button_log_out_delete_all_test)
    public void logOutDeleteAllClicked() {
        OpenId.INSTANCE.clearStorage();
        OpenId.INSTANCE.clearSession();
        baseActivity.showError(BaseActivity.ErrorType.RESET_OPEN_ID);
    }

    /**
     * CLEAR_TASK together with NEW_TASK finishes every activity in the task and starts
     * MainActivity as its new root. CLEAR_TASK has no effect without NEW_TASK.
     */
    private void restartApp() {
        Intent intent = MainActivity.createLaunchIntent(getActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static MoreSettingsFragment newInstance() {
        return new MoreSettingsFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_settings_fragment, container, false);
        ButterKnife.bind(this, view);

        // The version name is followed by the version code in parentheses, and the result is
        // inserted into the version_prefix format.
        versionText.setText(getString(R.string.version_prefix, BuildFlags.getVersionName() + " (" + BuildFlags.VERSION_CODE + ")"));
        logOutDeleteAllTestButton.setVisibility(BuildFlags.isReleaseBuild() ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * When the dialog is cancelled, the state and the switch are reset to LEFT and the colour is
     * refreshed to match.
     */
    private void onBiometricDialogCancel(View view) {
        biometricState = StickySwitch.Direction.LEFT;
        biometricSwitch.setDirection(biometricState, false, false);
        updateSwitchColor();
    }

    /**
     * The switch is left off here. onResume reads canUseBiometricLogin when this screen comes
     * back, which sets the switch to on if setup succeeded.
     */
    private void onBiometricDialogOk(View view) {
        startActivity(LoginActivity.createIntentWithFlow(getActivity(), LoginActivity.Flow.ENABLE_BIOMETRIC_SETTINGS));
    }

    /**
     * In real-user mode the old state, not the new direction, decides what happens: from LEFT the
     * enable dialog is shown, and from RIGHT the feature is switched off. biometricState changes
     * only on the off path; the on path waits for onResume.
     */
    private void onBiometricSwitchChanged(StickySwitch.Direction direction, String text) {
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            if (biometricState == StickySwitch.Direction.LEFT) {
                // Keep the switch off until biometric login has been set up
                biometricSwitch.setDirection(StickySwitch.Direction.LEFT, false, false);

                DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(getString(R.string.settings_enable_biometric_dialog_title, OpenId.getDefaultBiometricLabel()),
                        getString(R.string.settings_enable_biometric_dialog_description, OpenId.getDefaultBiometricLabel()),
                        getString(R.string.settings_enable_biometric_dialog_button_cancel),
                        getString(R.string.settings_enable_biometric_dialog_button_ok))
                        .setOnLeftClickListener(view -> onBiometricDialogCancel(view))
                        .setOnRightClickListener(view -> onBiometricDialogOk(view)));

            } else if (biometricState == StickySwitch.Direction.RIGHT) {
                biometricState = direction;
                // The colour change waits for half of the switch animation so that it happens
                // mid-slide. For example, a 600 ms animation gives a 300 ms delay.
                new Handler().postDelayed(() -> updateSwitchColor(), biometricSwitch.getAnimationDuration() / 2);
                OpenId.INSTANCE.clearBiometricKeys();
            }
        } else {
            // Non-real users cannot change the setting, so the switch is put back to off.
            biometricSwitch.setDirection(StickySwitch.Direction.LEFT, false, false);
            DialogHelper.showAccessDeniedDialog(getActivity());
        }
    }

    @OnClick(R.id.biometric_inner)
    public void biometricClicked() {
        // Tapping the row asks the switch to move to the side opposite biometricState, so the row
        // and the switch act on the same state.
        biometricSwitch.setDirection(biometricState == StickySwitch.Direction.LEFT ? StickySwitch.Direction.RIGHT : StickySwitch.Direction.LEFT, true);
    }

    @OnClick(R.id.disclaimer_inner)
    public void disclaimerClicked() {
        Tracker.getInstance().trackPage((BaseActivity) getActivity(), R.string.track_cookies_personal_data_page);
        IntentUtils.startWebIntent(getContext(), getString(R.string.disclaimer_close_button_url), 0);
    }

    @OnClick(R.id.change_pin_inner)
    public void changePinClicked() {
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            startActivity(LoginActivity.createIntentWithFlow(getActivity(), LoginActivity.Flow.CHANGE_PIN));
        } else {
            DialogHelper.showAccessDeniedDialog(getActivity());
        }
    }

    /**
     * Reading the biometric state again here picks up changes made in LoginActivity, such as
     * finishing the enable flow.
     */
    @Override public void onResume() {
        super.onResume();

        updateBiometricVisibility();
    }

    private void updateSwitchColor() {
        Context context = getContext();
        // Returns when the fragment is detached, which can happen before the delayed colour update
        // runs.
        if (context == null) return;

        if (biometricState == StickySwitch.Direction.LEFT) {
            biometricSwitch.setSwitchColor(ContextCompat.getColor(context, R.color.dark_grey));
        } else if (biometricState == StickySwitch.Direction.RIGHT) {
            biometricSwitch.setSwitchColor(ContextCompat.getColor(context, R.color.light_green));
        }
    }

    /**
     * The row is hidden when OpenId reports biometric login as unavailable. Otherwise the state
     * comes from canUseBiometricLogin for real users and is always off for other modes. The colour
     * and position are set from that state before the change listener is attached, and the
     * listener is set again on every resume.
     */
    private void updateBiometricVisibility() {
        if (OpenId.INSTANCE.isBiometricLoginAvailable()) {
            biometricOuter.setVisibility(View.VISIBLE);
            biometricText.setText(getString(R.string.settings_enable_biometric, OpenId.getDefaultBiometricLabel()));
            if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
                biometricState = OpenId.INSTANCE.canUseBiometricLogin() ? StickySwitch.Direction.RIGHT : StickySwitch.Direction.LEFT;
            } else {
                biometricState = StickySwitch.Direction.LEFT;
            }
            updateSwitchColor();
            biometricSwitch.setDirection(biometricState, false, false);

            biometricSwitch.setOnSelectedChangeListener((direction, text) -> onBiometricSwitchChanged(direction, text));
        } else {
            biometricOuter.setVisibility(View.GONE);
        }
    }

    @Override protected String getAnalyticsScreenName() {
        return "MoreSettingsFragment";
    }

    @Override public String getAnalyticsTitle() {
        return getString(R.string.track_settings_main_page);
    }
}
