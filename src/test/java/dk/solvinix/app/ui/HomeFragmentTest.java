/*
 * Tests two home-screen behaviours on demo data: when the contact-info sheet appears, and how a
 * sustainability card's counter behaves. contactSheet backdates the stored last-check time, opens
 * the main screen and returns the fragment tagged ContactInfoOutdated. Each test can then probe
 * both sides of a time limit. The card test builds a WhiteBoxSustainable directly in a bare
 * activity.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.AppPreferences;
import app.data.DataManager;
import app.pension.customize.ContactMissingSheet;
import app.pension.customize.ContactUpdateSheet;
import app.pension.data.MemberProfile;
import app.pension.data.SustainabilityCategory;
import app.pension.data.SustainabilityItem;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxSustainable;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * One day is 86,400,000 ms. It is computed as a long so that day counts times DAY cannot
     * overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void demoMember() {
        MainScreen.demoEntry();
    }

    private static Fragment contactSheet(long daysSinceLastCheck) {
        // Backdating is relative to the real clock. For example, 400 days puts the check
        // 34,560,000,000 ms in the past.
        AppPreferences.getInstance().setContactInfoUpdateTime(System.currentTimeMillis() - daysSinceLastCheck * DAY);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Two seconds of looper time also run delayed messages before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null means no sheet was shown.
        return activity.getSupportFragmentManager().findFragmentByTag("ContactInfoOutdated");
    }

    @Test
    public void contactInfoOnFileIsCheckedAfterTwelveMonths() {
        // 300 and 400 days lie on either side of twelve months.
        assertNull(contactSheet(300));
        assertTrue(contactSheet(400) instanceof ContactUpdateSheet);
    }

    @Test
    public void missingContactInfoIsAskedForAfterThreeMonths() {
        MemberProfile profile = DataManager.getDefault().getForsideData();
        profile.email = null;
        // With both email and phone cleared, the shorter limit applies, and 60 and 100 days lie on
        // either side of three months.
        profile.telefon = null;

        assertNull(contactSheet(60));
        assertTrue(contactSheet(100) instanceof ContactMissingSheet);
    }

    @Test
    public void aCardCountsUpManyDigitsAtOnceAndStopsWhenItLeavesTheScreen() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SustainabilityItem item = new SustainabilityItem();
        item.category = SustainabilityCategory.AFFALD;
        item.startValue = 5;
        // Starting at 5 and rising 497.5 a second, the value passes 100 after (100 - 5) / 497.5,
        // or about 0.19 s. That gives a card that goes straight to three digits.
        item.changePrSec = 497.5;
        WhiteBoxSustainable card = new WhiteBoxSustainable(activity, item, null);
        activity.setContentView(card);
        ViewGroup counter = card.findViewById(R.id.counter);

        // waitFor lets the card tick in real time until the counter holds three digit views.
        MainScreen.waitFor(() -> counter.getChildCount() == 3);
        // Replacing the content detaches the card.
        activity.setContentView(new View(activity));
        Thread.sleep(1500);
        MainScreen.idle();
        // After 1.5 s more, the counter still has three children, so it stopped changing once it
        // was off screen.
        assertEquals(3, counter.getChildCount());
    }
}
