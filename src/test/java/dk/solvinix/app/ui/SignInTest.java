/*
 * Runs the member sign-in flows against a StandInServer started on a fixed port before each test:
 * first sign-up with a PIN, PIN login, PIN change, lockout after wrong PINs, an employee signing
 * in for a member, the push token, turning biometrics on and off, logout, a refused token and a
 * push tapped without a session. Setup selects the Plys backend, initializes OpenId and points its
 * storage at the one a fresh KeyStoreController uses; teardown ends the session, clears OpenId,
 * returns DataManager to DEMO mode and stops the server, so no sign-in state reaches the next
 * test. Screens the app starts are only recorded Intents, and each next activity is built from
 * them before the test continues.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppPreferences;
import app.data.DataManager;
import app.data.ServerMode;
import app.keystore.KeyStoreController;
import app.openid.OpenId;
import com.google.firebase.iid.FirebaseInstanceId;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import keystore.SoftwareAndroidKeyStore;

import network.Environment;
import standin.StandInServer;

/** A member signs in against the stand-in server: MitID (OpenID), PIN, the key server, the backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Started before and stopped after every test; tests edit its data or read its recorded
     * requests.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
        AppPreferences.getInstance().setBackendEnvironmentId(Environment.Plys.value);
        OpenId.INSTANCE.initialize();
        // OpenId outlives a test's application here (one object per test run): its stored credentials go to
        // this test's preferences, where each new KeyStoreController (e.g. the biometric keystore's) reads them.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(OpenId.class, "storage"), "storage",
                ReflectionHelpers.getField(new KeyStoreController(), "storage"));
    }

    @After
    public void stop() {
        App.getSessionHandler().onAppExit();
        OpenId.INSTANCE.clearSession();
        OpenId.INSTANCE.clearStorage();
        // DEMO mode is restored so the next test does not start with DataManager in REAL_USER
        // mode.
        DataManager.getDefault().setMode(ServerMode.DEMO);
        server.stop();
    }


    private static String dialogTitle() {
        // Returns null when no dialog exists or the latest is no longer showing, so it can be
        // polled inside waitFor without throwing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    private static LoginActivity launch() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Draining the looper lets the login screen finish its posted start-up work before the
        // test clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The launcher's Log in with a PIN stored: the PIN screen, then the PIN entered. */
    private static LoginActivity logInWithPin(String pin) throws InterruptedException {
        LoginActivity activity = launch();
        activity.findViewById(R.id.login_sign_in).performClick();
        // The PIN view must be shown, proving the stored PIN credentials were found before the PIN
        // is typed.
        assertTrue(activity.findViewById(R.id.login_pin).isShown());
        MainScreen.enterPin(activity, pin);
        return activity;
    }

    private static void assertMainScreenWithBackendData(LoginActivity activity) throws InterruptedException {
        // The first screen the login started must be MainActivity, and REAL_USER mode plus the
        // member name from ForsideData show the data came from the backend, not the demo profile.
        assertEquals("dk.solvinix.app.ui.MainActivity", MainScreen.startedScreens(activity).get(0).getComponent().getClassName());
        assertEquals(ServerMode.REAL_USER, DataManager.getDefault().getMode());
        assertEquals("Mette Kjær Andersen", DataManager.getDefault().getForsideData().medlemsNavn);
    }

    /** A device with a class-3 (strong) biometric sensor, and its keystore. */
    private static void biometricDevice() {
        // Robolectric's shadow of the system BiometricManager is told to report a strong
        // authenticator that can authenticate; SoftwareAndroidKeyStore.install supplies the
        // keystore the biometric keys are made in.
        ShadowBiometricManager biometrics = Shadow.extract(App.getInstance().getSystemService(BiometricManager.class));
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        biometrics.setCanAuthenticate(true);
        SoftwareAndroidKeyStore.install();
    }

    /** The member touches the sensor: the system prompt hands back the CryptoObject the app gave it. */
    private static void touchSensor(FragmentActivity activity) throws InterruptedException {
        // The prompt exists only once the app has called authenticate; the CryptoObject is read
        // from androidx's BiometricViewModel, where the app placed its cipher.
        MainScreen.waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        androidx.biometric.BiometricPrompt.CryptoObject crypto = ReflectionHelpers.callInstanceMethod(
                new ViewModelProvider(activity).get(BiometricViewModel.class), "getCryptoObject");
        Object session = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
        // The shadow is reset before the callback runs, so a later waitFor on getCurrentPrompt
        // only sees a prompt opened after this touch.
        ShadowBiometricPrompt.reset();
        // AuthenticationResult has no public constructor, so it is built by reflection around the
        // same cipher the app handed to the prompt.
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(crypto.getCipher())),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openSettings(MainActivity main) {
        // Tab 4 is More; the settings row then needs a second of looper time for its screen to
        // appear.
        main.bottomNavigation.setCurrentItem(4, true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.more_settings_outer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstSignInCreatesAPinDeclinesBiometricsAndOpensTheMainScreenWithTheBackendsData() throws Exception {
        ShadowBiometricManager biometrics = Shadow.extract(App.getInstance().getSystemService(BiometricManager.class));
        // With biometrics available the app offers them after the PIN, and the test declines with
        // button_cancel.
        biometrics.setCanAuthenticate(true);
        LoginActivity activity = MainScreen.signUp(server, "2580");
        activity.findViewById(R.id.login_continue).performClick();
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        assertMainScreenWithBackendData(activity);
        // The server must have received RegistrerLogin exactly twice by the time the main screen
        // opens.
        assertEquals(2, server.getRequests("RegistrerLogin").size());
    }

    @Test
    public void returningMemberLogsInWithThePin() throws Exception {
        MainScreen.signUp(server, "2580");
        // Only the session is cleared; the stored PIN credentials remain, so the launcher's
        // sign-in leads to the PIN screen.
        OpenId.INSTANCE.clearSession();
        assertMainScreenWithBackendData(logInWithPin("2580"));
    }

    @Test
    public void changePinFromSettingsReplacesTheOldPin() throws Exception {
        MainScreen.signUp(server, "2580");
        LoginActivity change = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntentWithFlow(App.getInstance(), LoginActivity.Flow.CHANGE_PIN)).setup().get();
        MainScreen.enterPin(change, "2580");
        // Once the old PIN is accepted the title switches to the create-PIN title, and the new PIN
        // is typed twice, to set and to confirm it.
        MainScreen.waitFor(() -> change.getString(R.string.login_pin_create_title).equals(((TextView) change.findViewById(R.id.login_pin_title)).getText().toString()));
        MainScreen.enterPin(change, "1397");
        MainScreen.enterPin(change, "1397");
        MainScreen.waitFor(change::isFinishing);
        OpenId.INSTANCE.clearSession();
        // Logging in with the new PIN proves the old one was replaced.
        assertMainScreenWithBackendData(logInWithPin("1397"));
    }

    @Test
    public void wrongPinIsRefusedAndRepeatedWrongPinsLock() throws Exception {
        MainScreen.signUp(server, "2580");
        OpenId.INSTANCE.clearSession();
        LoginActivity activity = launch();
        activity.findViewById(R.id.login_sign_in).performClick();
        String wrong = activity.getString(R.string.login_pin_wrong_title);
        // Each wrong PIN brings the wrong-PIN dialog, dismissed before the next try; after
        // PIN_ATTEMPTS failures even the right PIN gets the locked dialog.
        for (int i = 0; i < StandInServer.PIN_ATTEMPTS; i++) {
            MainScreen.enterPin(activity, "1111");
            MainScreen.waitFor(() -> wrong.equals(dialogTitle()));
            ShadowDialog.getLatestDialog().dismiss();
        }
        MainScreen.enterPin(activity, "2580");
        MainScreen.waitFor(() -> activity.getString(R.string.login_locked_title).equals(dialogTitle()));
        // The lockout returns the screen to the login menu and removes the stored PIN credentials.
        assertTrue(activity.findViewById(R.id.login_menu).isShown());
        assertTrue(!OpenId.INSTANCE.hasPinCredentials());
    }

    @Test
    public void employeeLogsInOnBehalfOfAMemberWithTheCpr() throws Exception {
        // With AnsatMaaLoggeIndForMedlem true the signed-in user is asked for a CPR of the member
        // to act for.
        server.getData().getAsJsonObject("ErAnsatiIP").addProperty("AnsatMaaLoggeIndForMedlem", true);
        LoginActivity activity = launch();
        // The server's authorization result is handed straight to onActivityResult as an OK result
        // of the external sign-in.
        activity.onActivityResult(37291, Activity.RESULT_OK, MainScreen.authorize(server));
        MainScreen.waitFor(() -> activity.findViewById(R.id.login_cpr).isShown());
        ((EditText) activity.findViewById(R.id.login_cpr_input)).setText("0101801234");
        activity.findViewById(R.id.login_cpr_ok).performClick();
        assertMainScreenWithBackendData(activity);
        // The server must have received the typed CPR as the member acted for.
        assertEquals("0101801234", server.getOnBehalfOfCpr());
    }

    @Test
    public void theSignedInMembersPushTokenReachesTheServer() throws Exception {
        MainScreen.start(MainScreen.signIn(server));

        MainScreen.waitFor(() -> server.getPushToken() != null);
        // The token sent must be the one FirebaseInstanceId gives for this installation.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), server.getPushToken());
    }

    /** First sign-in on a biometric device: a PIN, then biometrics enabled with a touch. */
    private LoginActivity signUpWithBiometrics() throws Exception {
        biometricDevice();
        LoginActivity first = MainScreen.signUp(server, "2580");
        first.findViewById(R.id.login_continue).performClick();
        // This time the dialog's button_enable is pressed, and touchSensor completes the prompt
        // that follows.
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_enable) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_enable).performClick();
        touchSensor(first);
        return first;
    }

    @Test
    public void biometricsEnabledAfterCreatingThePinLogTheMemberInNextTime() throws Exception {
        LoginActivity first = signUpWithBiometrics();
        assertMainScreenWithBackendData(first);
        OpenId.INSTANCE.clearSession();
        // A cleared session and onAppExit make the next launch a fresh one, while the stored
        // biometric credentials remain, so sign-in goes to the sensor prompt.
        App.getSessionHandler().onAppExit();
        LoginActivity activity = launch();
        activity.findViewById(R.id.login_sign_in).performClick();
        touchSensor(activity);
        assertMainScreenWithBackendData(activity);
    }

    @Test
    public void biometricsSwitchedOnInSettingsAfterThePin() throws Exception {
        biometricDevice();
        MainActivity main = MainScreen.start(MainScreen.signIn(server));
        openSettings(main);
        // The biometric row asks for confirmation; button_right accepts and starts a LoginActivity
        // where the PIN is entered before the sensor is touched.
        main.findViewById(R.id.biometric_inner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        LoginActivity settings = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreen.enterPin(settings, "2580");
        touchSensor(settings);
        MainScreen.waitFor(settings::isFinishing);
        assertTrue(OpenId.INSTANCE.canUseBiometricLogin());
    }

    @Test
    public void biometricsSwitchedOffInSettingsLeaveThePinLogin() throws Exception {
        LoginActivity first = signUpWithBiometrics();
        MainActivity main = MainScreen.start(MainScreen.startedScreens(first).get(0));
        openSettings(main);
        assertTrue(OpenId.INSTANCE.canUseBiometricLogin());
        // Switching off takes effect at once with no dialog and leaves the PIN credentials in
        // place.
        main.findViewById(R.id.biometric_inner).performClick();
        assertFalse(OpenId.INSTANCE.canUseBiometricLogin());
        assertTrue(OpenId.INSTANCE.hasPinCredentials());
        OpenId.INSTANCE.clearSession();
        App.getSessionHandler().onAppExit();
        assertMainScreenWithBackendData(logInWithPin("2580"));
    }

    @Test
    public void logOutInSettingsReturnsToLoginWithoutTheSession() throws Exception {
        MainActivity main = MainScreen.start(MainScreen.signIn(server));
        openSettings(main);
        // Logout must start LoginActivity, disable OpenId and clear ForsideData from DataManager.
        main.findViewById(R.id.logout_inner).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(OpenId.INSTANCE.isEnabled());
        assertNull(DataManager.getDefault().getForsideData());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertTrue(activity.findViewById(R.id.login_menu).isShown());
    }

    @Test
    public void aRefusedTokenOnTheMainScreenReturnsToLogin() throws Exception {
        Intent mainScreen = MainScreen.signIn(server);
        // Tokens are expired after sign-in but before the main screen starts, so its first backend
        // call is refused.
        server.expireAccessTokens();
        MainActivity main = MainScreen.start(mainScreen);
        // peekNextStartedActivity does not consume the Intent, so the assertion's
        // getNextStartedActivity reads the same one.
        MainScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushTappedWithNoSessionGoesThroughThePinLoginToItsLink() throws Exception {
        MainScreen.signUp(server, "2580");
        App.getSessionHandler().onAppExit();
        OpenId.INSTANCE.clearSession();
        // With no session the main screen hands the push Intent on to LoginActivity, which is
        // built from that recorded Intent.
        MainActivity tapped = Robolectric.buildActivity(MainActivity.class, MainScreen.pushTap("Pension", "Fritvalg")).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(tapped).getNextStartedActivity()).setup().get();
        MainScreen.idle();
        login.findViewById(R.id.login_sign_in).performClick();
        MainScreen.enterPin(login, "2580");

        // After the PIN the main screen must open on page 1, the page the Pension push points to.
        assertEquals(1, MainScreen.start(MainScreen.startedScreens(login).get(0)).viewPager.getCurrentItem());
    }
}
