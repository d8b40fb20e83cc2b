/*
 * Walks More › Contact us and More › Follow us, then the call button in the contact dialog of the
 * insurance tab. Robolectric does not launch activities, so assertStarted checks the action and
 * data of the next intent the main screen started. Each check consumes that intent, so the checks
 * must follow the clicks in order.
 */
package dk.solvinix.app.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.InsuranceFragment;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** More › Contact us and Follow us, and the call-us dialog of the tabs' contact widget. */
@RunWith(RobolectricTestRunner.class)
public class MoreContactFragmentTest {

    private static void assertStarted(MainActivity main, String action, String data) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void callUsDialsTheFundAndFollowUsOpensTheLinks() {
        MainActivity main = MainScreen.startDemo();
        // Both call paths must dial this same number.
        String dial = "tel:" + main.getString(R.string.contact_dialog_phone_number);
        // Tab index 4 holds the More rows used here, and tab 2 shows InsuranceFragment.
        MainScreen.selectTab(main, 4);
        main.findViewById(R.id.more_contact_outer).performClick();
        MainScreen.idle();
        main.findViewById(R.id.call_us_outer).performClick();
        assertStarted(main, Intent.ACTION_DIAL, dial);

        // Back returns from the contact page to the More list, where the follow row is found.
        main.onBackPressed();
        MainScreen.idle();
        main.findViewById(R.id.more_follow_outer).performClick();
        MainScreen.idle();
        int[] rows = {R.id.more_follow_facebook_outer, R.id.more_follow_instagram_outer, R.id.more_follow_linkedin_outer};
        // Entries line up with rows by index; Facebook is opened through its Android app link
        // string.
        int[] links = {R.string.settings_follow_us_facebook_app_link_android, R.string.settings_follow_us_instagram_link,
                R.string.settings_follow_us_linkedin_link};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            MainScreen.idle();
            assertStarted(main, Intent.ACTION_VIEW, main.getString(links[i]));
        }

        MainScreen.selectTab(main, 2);
        MainScreen.find(main, InsuranceFragment.class).getView().findViewById(R.id.contact_us).performClick();
        MainScreen.idle();
        // The contact widget opens a dialog, and its call button must start the same dial intent
        // as the More page.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_call).performClick();
        MainScreen.idle();
        assertStarted(main, Intent.ACTION_DIAL, dial);
    }
}
