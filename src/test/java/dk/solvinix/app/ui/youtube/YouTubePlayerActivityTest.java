/*
 * Starts YouTubePlayerActivity with the intent its intentFactory builds for a video id. It then
 * reads the last HTML page passed to the WebView's loadDataWithBaseURL and checks both the base
 * URL and that the player script carries the same id.
 */
package dk.solvinix.app.ui.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import dk.solvinix.app.R;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerActivityTest {

    @Test
    public void thePlayerPageLoadsTheVideoId() {
        YouTubePlayerActivity activity = Robolectric.buildActivity(YouTubePlayerActivity.class,
                YouTubePlayerActivity.intentFactory.newIntent(RuntimeEnvironment.getApplication(), "M7lc1UVf-VE")).setup().get();

        // The WebView shadow keeps the arguments of the last load call, so the page can be checked
        // without rendering it.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertEquals("https://www.youtube.com", page.baseUrl);
        assertTrue(page.data.contains("videoId: 'M7lc1UVf-VE'"));
    }
}
