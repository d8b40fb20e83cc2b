package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.FragmentUtils;
import app.data.ServerMode;
import app.pension.data.MemberProfile;
import cache.FileCacheReader;
import dk.solvinix.app.App;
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
    public void theRowsOpenTheirScreensAndTheThumbnailThePlayer() {
        App.getSessionHandler().onAppExit();
        DataManager.getDefault().setMode(ServerMode.DEMO);
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "ForsideData.json", json -> DataManager.getDefault()
                .setForsideData(DateFormatter.createDateFormat().fromJson(json, MemberProfile.class)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.bottomNavigation.setCurrentItem(4, true);
        MainFragment more = (MainFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 4);

        int[] rows = {R.id.more_profile_outer, R.id.more_settings_outer, R.id.more_contact_outer, R.id.more_follow_outer};
        Class<?>[] screens = {MoreProfileFragment.class, MoreSettingsFragment.class, MoreContactFragment.class,
                MoreFollowUsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<Fragment> open = FragmentUtils.getFragments(more.getChildFragmentManager());
            assertTrue(screens[i].isInstance(open.get(open.size() - 1)));
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.video_thumbnail_image_view).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(activity.getString(R.string.youtube_id_more), player.getStringExtra("VIDEO_ID"));
    }
}
