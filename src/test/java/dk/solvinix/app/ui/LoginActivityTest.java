package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.data.AppPreferences;
import app.data.DataManager;
import app.data.ServerMode;
import app.styleables.BuildFlags;
import dk.solvinix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import network.Environment;
import standin.StandInServer;

/** The launcher: the splash menu, the demo entry, the service window's text and the forced update. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startsOnTheMenu() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button signIn = activity.findViewById(R.id.login_sign_in);
        Button demo = activity.findViewById(R.id.login_demo);
        // The buttons appear after startup work, so the test polls rather than checking right
        // after setup.
        MainScreen.waitFor(() -> signIn.isShown() && demo.isShown());
        assertEquals(activity.getString(R.string.login_sign_in), signIn.getText().toString());
        assertEquals(activity.getString(R.string.login_demo), demo.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.login_pin).getVisibility());
    }

    @Test
    public void demoEntryLoadsTheBundledMemberAndOpensTheMainScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainScreen.waitFor(() -> activity.findViewById(R.id.login_demo).isShown());
        activity.findViewById(R.id.login_demo).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        MainScreen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The demo tap has switched DataManager to DEMO mode and loaded the bundled member profile
        // by the time the main screen starts.
        assertEquals(ServerMode.DEMO, DataManager.getDefault().getMode());
        assertEquals("Mette Sørensen", DataManager.getDefault().getForsideData().medlemsNavn);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("dk.solvinix.app.ui.MainActivity", started.getComponent().getClassName());
        // The login screen finishes itself after starting the main screen, so back does not return
        // to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceWindowShowsTheServersText() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.PORT);
        try {
            AppPreferences.getInstance().setBackendEnvironmentId(Environment.Plys.value);
            server.setServiceMode("Lukket til kl. 6");
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            TextView text = activity.findViewById(R.id.login_service_text);
            MainScreen.waitFor(text::isShown);
            assertEquals("Lukket til kl. 6", text.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVersionBelowTheForcedOneKeepsSignInAndDemoOutOfReach() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.PORT);
        try {
            AppPreferences.getInstance().setBackendEnvironmentId(Environment.Plys.value);
            server.getData().getAsJsonObject("LatestVersionAndForceUpdate").addProperty("LatestForceUpdateToVersionAndroid", "3.0.0");
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.login_version_force_title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            // The dialog cannot be cancelled, so neither back nor an outside tap can dismiss it.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.button_left).performClick();
            MainScreen.idle();
            assertEquals("market://details?id=" + BuildFlags.getApplicationId(), shadowOf(activity).getNextStartedActivity().getDataString());
            // A new dialog instance is showing afterwards, so the block stays in place after the
            // store has been opened.
            assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            assertFalse(activity.findViewById(R.id.login_sign_in).isShown() || activity.findViewById(R.id.login_demo).isShown());
        } finally {
            server.stop();
        }
    }
}
