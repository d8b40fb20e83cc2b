/*
 * Edits a signed-in member's contact details under More and checks what the StandIn server
 * receives. openProfile starts the main screen from a given intent and opens the profile. save
 * clicks the top-bar button once to edit and once more to save, filling the fields in between. One
 * test signs out and back in through the PIN to check that the saved values come back. Others
 * check the refusal of a malformed e-mail and the service-mode reply.
 */
package dk.solvinix.app.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.openid.OpenId;
import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.LoginActivity;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.MainScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** More › Contact details as a signed-in member edits them. */
@RunWith(RobolectricTestRunner.class)
public class MoreProfileFragmentTest {

    @Rule
    public final MainScreen.StandIn standIn = new MainScreen.StandIn();

    /**
     * Takes the intent to start from, so it works both straight after sign-in and after a later
     * PIN sign-in.
     */
    private static View openProfile(Intent mainScreen) {
        MainActivity main = MainScreen.start(mainScreen);
        MainScreen.selectTab(main, 4);
        main.findViewById(R.id.more_profile_outer).performClick();
        MainScreen.idle();
        return MainScreen.find(main, MoreProfileFragment.class).getView();
    }

    /** Edit, type the e-mail twice and the mobile number, save. */
    private static void save(View profile, String email, String mobile) {
        // The first click switches the form into edit mode; the fields are set only after that.
        profile.findViewById(R.id.right_text_wrapper).performClick();
        ((EditText) profile.findViewById(R.id.edit_text_email)).setText(email);
        ((EditText) profile.findViewById(R.id.edit_text_email_second)).setText(email);
        ((EditText) profile.findViewById(R.id.edit_text_mobile)).setText(mobile);
        // The second click on the same button saves.
        profile.findViewById(R.id.right_text_wrapper).performClick();
        MainScreen.idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void savedContactInfoReachesTheServerAndIsShownAfterTheNextSignIn() throws Exception {
        // The e-mail is sent with spaces around it, and the server must store it trimmed.
        save(openProfile(MainScreen.signIn(standIn.server)), " ny@example.dk ", "40506070");
        // Saving is asynchronous, so the test waits until the phone number arrives before checking
        // the e-mail.
        MainScreen.waitFor(() -> "40506070".equals(standIn.server.getPhone()));
        assertEquals("ny@example.dk", standIn.server.getEmail());

        // Ends both the OpenID session and the app session, so the next start needs a full
        // sign-in.
        OpenId.INSTANCE.clearSession();
        App.getSessionHandler().onAppExit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_sign_in).performClick();
        MainScreen.enterPin(login, "2580");
        // The first screen started after the PIN is the main screen, and the profile opened from
        // it must show the server's values.
        View profile = openProfile(MainScreen.startedScreens(login).get(0));
        assertEquals("ny@example.dk", text(profile, R.id.edit_text_email));
        assertEquals("40506070", text(profile, R.id.edit_text_mobile));
    }

    @Test
    public void anInvalidEmailIsRefusedWithItsMessageAndNothingIsSent() throws Exception {
        View profile = openProfile(MainScreen.signIn(standIn.server));
        // The address has no dot after the @, and save must refuse it without contacting the
        // server.
        save(profile, "mette@example", "28714093");

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(profile.getContext().getString(R.string.contact_info_error_email_title), text(dialog, R.id.title));
        assertEquals(profile.getContext().getString(R.string.contact_info_error_email_description), text(dialog, R.id.description));
        // The field stays enabled, so the form remains in edit mode for correction.
        assertTrue(profile.findViewById(R.id.edit_text_email).isEnabled());
        assertTrue(standIn.server.getRequests("SetKontaktoplysninger").isEmpty());
    }

    @Test
    public void aServiceWindowDuringSaveShowsItsTextAndGivesTheFormBack() throws Exception {
        View profile = openProfile(MainScreen.signIn(standIn.server));
        // Service mode is set after the profile loaded, so only the save request meets it.
        standIn.server.setServiceMode("Lukket til kl. 6");
        save(profile, "ny@example.dk", "40506070");
        // The dialog appears once the failed save returns, so the test polls for it.
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Lukket til kl. 6", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.description));
        // The content stays visible and the save button is enabled again, so the member can retry.
        assertTrue(profile.findViewById(R.id.content).isShown());
        assertTrue(profile.findViewById(R.id.right_text_wrapper).isEnabled());
    }
}
