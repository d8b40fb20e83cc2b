/*
 * Walks the More tab of the demo main screen: each of four rows must push its screen onto the
 * tab's child fragment manager, the screen's back area must pop it again, and the video thumbnail
 * must start YouTubePlayerActivity with the configured video id. Rows and the screen classes they
 * open are paired by index in two parallel arrays, so an entry added to one needs its partner at
 * the same position in the other.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.FragmentUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.MainFragment;
import dk.solvinix.app.ui.info.MoreContactFragment;
import dk.solvinix.app.ui.info.MoreFollowUsFragment;
import dk.solvinix.app.ui.info.MoreProfileFragment;
import dk.solvinix.app.ui.info.MoreSettingsFragment;
import dk.solvinix.app.ui.youtube.YouTubePlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void theRowsOpenTheirScreensTheirBackAreaReturnsAndTheThumbnailOpensThePlayer() {
        MainActivity activity = MainScreen.startDemo();
        activity.bottomNavigation.setCurrentItem(4, true);
        // instantiateItem returns the fragment the pager already holds at position 4, so its child
        // fragment manager is the one the rows push onto.
        MainFragment more = (MainFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 4);

        int[] rows = {R.id.more_profile_outer, R.id.more_settings_outer, R.id.more_contact_outer, R.id.more_follow_outer};
        Class<?>[] screens = {MoreProfileFragment.class, MoreSettingsFragment.class, MoreContactFragment.class,
                MoreFollowUsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // One second of looper time lets the fragment transaction and any transition finish
            // before the stack is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<Fragment> open = FragmentUtils.getFragments(more.getChildFragmentManager());
            // The screen just opened is the last fragment in the child manager's list.
            Fragment screen = open.get(open.size() - 1);
            assertTrue(screens[i].isInstance(screen));
            View back = screen.getView().findViewById(R.id.chevron_wrapper);
            // The back area must be visible on screen, not merely present in the layout.
            assertTrue(back.isShown());
            back.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the back tap and a drained looper the screen must be removed, so the next row
            // starts again from the plain More list.
            assertFalse(screen.isAdded());
        }

        activity.findViewById(R.id.video_thumbnail_image_view).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(activity.getString(R.string.youtube_id_more), player.getStringExtra("VIDEO_ID"));
    }
}
