/*
 * Tests the main screen's tabs, back navigation, celebration screen and link handling on demo
 * data. Every test starts from demoEntry in @Before and builds MainActivity through start, which
 * idles two seconds of looper time so delayed work has run. topOfTab reaches into a tab's
 * MainFragment and returns the last fragment in its child manager, the screen on top of that tab.
 * deepLink and pushTap build intents whose extras the activity routes on. Links are tested both at
 * launch and through newIntent on a running activity.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;


import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.DataManager;
import app.data.FragmentUtils;
import app.pension.data.MemberProfile;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.MainFragment;
import dk.solvinix.app.ui.info.InfoMonthlyPaymentsFragment;
import dk.solvinix.app.ui.info.MoreContactFragment;
import dk.solvinix.app.ui.payments.PaymentsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The demo entry of the login: DEMO mode and the bundled member profile. */
    @Before
    public void demoMember() {
        MainScreen.demoEntry();
    }

    private static MainActivity start() {
        // This overload drops the controller. Tests that need newIntent keep it from the other
        // overload.
        return start(MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication())).get();
    }

    private static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Advancing the looper by two seconds also runs messages posted with a delay, which a
        // plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    private static Intent deepLink(String section, String anchor) {
        return MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication())
                .putExtra("deeplink", section).putExtra("anchor", anchor);
    }

    private static Fragment topOfTab(MainActivity activity, int tab) {
        // For a page that already exists, instantiateItem hands back the adapter's existing
        // fragment, so this inspects the live tab.
        MainFragment mainFragment = (MainFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, tab);
        List<Fragment> screens = FragmentUtils.getFragments(mainFragment.getChildFragmentManager());
        // The last fragment is the most recently pushed screen. The tab must hold at least one.
        return screens.get(screens.size() - 1);
    }

    @Test
    public void demoDataReachesTheHomeTab() {
        MainActivity activity = start();

        assertTrue(DataManager.getDefault().hasOevrigData());
        assertTrue(DataManager.getDefault().hasDelindberetningData());
        assertTrue(DataManager.getDefault().hasPensionData());
        assertTrue(topOfTab(activity, 0) instanceof HomeFragment);
        TextView savings = activity.findViewById(R.id.current_pension_amount);
        // The amount is compared as displayed text, grouping dots included.
        assertEquals("865.626", savings.getText().toString());
    }

    @Test
    public void eachTabOpensItsRootScreen() {
        MainActivity activity = start();
        Class<?>[] roots = {HomeFragment.class, PensionFragment.class, InsuranceFragment.class,
                PaymentsFragment.class, MoreFragment.class};

        for (int tab = 0; tab < roots.length; tab++) {
            activity.bottomNavigation.setCurrentItem(tab, true);
            // Idling after the switch lets the tab's root screen be created before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, activity.viewPager.getCurrentItem());
            assertTrue(roots[tab].isInstance(topOfTab(activity, tab)));
        }
    }

    @Test
    public void backPopsTheTabThenLeavesTheApp() {
        MainActivity activity = start();
        activity.bottomNavigation.setCurrentItem(4, true);
        activity.findViewById(R.id.more_contact_outer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topOfTab(activity, 4) instanceof MoreContactFragment);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back pops the contact screen off tab 4's stack and keeps the activity open.
        assertTrue(topOfTab(activity, 4) instanceof MoreFragment);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // At the tab's root, back finishes the activity and clears the member profile from
        // DataManager.
        assertTrue(activity.isFinishing());
        assertNull(DataManager.getDefault().getForsideData());
    }

    @Test
    public void theCelebrationShowsOnceWhenSavingsCrossAMillion() {
        MemberProfile profile = DataManager.getDefault().getForsideData();
        // Savings are stored as display strings: 950.000 is below a million and 1.020.000 above.
        profile.pensionsopsparing = "950.000";
        assertNull(shadowOf(start()).getNextStartedActivity());

        profile.pensionsopsparing = "1.020.000";
        // Each start() builds a new activity over the same profile.
        Intent celebration = shadowOf(start()).getNextStartedActivity();
        assertEquals(MillionaireCelebrationBottomSheetActivity.class.getName(), celebration.getComponent().getClassName());
        VideoView video = Robolectric.buildActivity(MillionaireCelebrationBottomSheetActivity.class, celebration).setup().get()
                .findViewById(R.id.videoView);
        // The video is the raw resource, addressed through the android.resource scheme and the
        // package name.
        assertEquals("android.resource://dk.solvinix.app/" + R.raw.million_celebration, shadowOf(video).getVideoPath());

        // A third start, still above a million, starts nothing, so the shown celebration is
        // remembered across activities.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void aTappedPushWithAMessagesLinkOpensTheMessages() {
        // The intent is taken from the notification a push posts, so this covers the path from
        // message to launch.
        MainActivity activity = start(MainScreen.pushTap("Beskeder", null)).get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), next.getComponent().getClassName());
        // The deeplink extra is passed on to the messages screen.
        assertEquals("Beskeder", next.getStringExtra("deeplink"));
    }

    @Test
    public void aPensionLinkWhileRunningOpensThePensionTabAtItsAnchor() {
        ActivityController<MainActivity> controller = start(MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication()));
        MainActivity activity = controller.get();
        activity.bottomNavigation.setCurrentItem(1, true);
        PensionFragment pension = (PensionFragment) topOfTab(activity, 1);
        // Tab 1 is given a pushed info screen and then left for tab 0, so the link must both
        // switch back and clear that screen.
        pension.replaceFragment(pension, InfoMonthlyPaymentsFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topOfTab(activity, 1) instanceof InfoMonthlyPaymentsFragment);
        activity.bottomNavigation.setCurrentItem(0, true);

        controller.newIntent(deepLink("Pension", "Fritvalg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, activity.viewPager.getCurrentItem());
        // Identity, not just type: the same PensionFragment is on top again, so the pushed screen
        // was popped rather than the tab rebuilt.
        assertTrue(topOfTab(activity, 1) == pension);
        // The expected scroll is the free-choice box's top plus the top bar's height, capped at
        // the furthest the scroll view can go. For example, a box at 1500, a bar of 100 and a
        // maximum of 1200 give 1200.
        int maxScroll = pension.scrollView.getChildAt(0).getHeight() - pension.scrollView.getHeight();
        assertEquals(Math.min(pension.freeChoiceWhiteBox.getTop() + pension.topBar.getHeight(), maxScroll),
                pension.scrollView.getScrollY());
    }

    @Test
    public void aLinkToAnUnknownSectionKeepsTheCurrentTab() {
        ActivityController<MainActivity> controller = start(MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication()));
        controller.get().bottomNavigation.setCurrentItem(2, true);

        controller.newIntent(deepLink("Ukendt", "Top"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // An unknown section leaves the pager on tab 2, the tab chosen before the link.
        assertEquals(2, controller.get().viewPager.getCurrentItem());
    }
}
