/*
 * Plays one YouTube video full-screen in a WebView. Callers build the launch intent with
 * intentFactory.newIntent, which stores the id under VIDEO_ID. onCreate reads the id back,
 * measures the display and loads an HTML page whose script creates an IFrame API player of that
 * size and starts playback when it is ready. On configuration changes the activity calls the
 * page's setSize function with the new display size. Views are looked up through a small cache.
 */
package dk.solvinix.app.ui.youtube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dk.solvinix.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class YouTubePlayerActivity extends Activity {
  public static final class IntentFactory {
    private IntentFactory() {
    }

    public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final Intent newIntent(Context context, String videoId) {
      Intent intent = new Intent(context, YouTubePlayerActivity.class);
      intent.putExtra("VIDEO_ID", videoId);
      return intent;
    }
  }

  /**
   * A single shared factory; the marker constructor only delegates to the private one.
   */
  public static final IntentFactory intentFactory = new IntentFactory(null);

  /**
   * Memo of findViewById results keyed by id, filled on first lookup.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  private String videoId;

  private final String buildHtml(String videoId, int width, int height) {
    // Escape the id so it cannot break out of the JavaScript string literal
    String safeVideoId = videoId.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
    // Backslashes are escaped first: for an id a'b the quote becomes \' and gives a\'b, whereas
    // escaping quotes first would let the backslash pass turn it into a\\'b and end the literal.
    // \x3c stops a < from forming a closing script tag, and trimIndent strips the template's
    // common leading whitespace.
    return StringsKt.trimIndent("\n            <html>\n            <body style=\"margin:0px;padding:0px;\">\n               <div id=\"player\"></div>\n                <script>\n                    var player;\n                    function onYouTubeIframeAPIReady() {\n                        player = new YT.Player('player', {\n                            height: '"
        + height + "',\n                            width: '" + width + "',\n                            videoId: '" + safeVideoId + "',\n                            playerVars: {\n                                'playsinline': 1\n                            },\n                            events: {\n                                'onReady': onPlayerReady\n                            }\n                        });\n                    }\n                    function onPlayerReady(event) {\n                     player.playVideo();\n                        // Player is ready\n                    }\n                    function seekTo(time) {\n                        player.seekTo(time, true);\n                    }\n                      function playVideo() {\n                        player.playVideo();\n                    }\n                    function pauseVideo() {\n                        player.pauseVideo();\n                    }\n                    function setSize(width, height) {\n                        player.setSize(width, height)\n                    }\n                </script>\n                <script src=\"https://www.youtube.com/iframe_api\"></script>\n            </body>\n        </html>\n        ");
  }

  public View findCachedViewById(int id) {
    Map<Integer, View> map = this.viewCache;
    View view = map.get(Integer.valueOf(id));
    // Only hits are cached, so an id that is not found is looked up again on the next call.
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        map.put(Integer.valueOf(id), view);
      } else {
        view = null;
      }
    }
    return view;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Intrinsics.checkNotNullParameter(newConfig, "newConfig");
    super.onConfigurationChanged(newConfig);
    // Measures the display again so the player can be resized to the current width and height in
    // pixels.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // setSize is the function defined in the page from buildHtml. In landscape 100 pixels come
    // off the height: 1080 becomes 980.
    int height = displayMetrics.heightPixels;
    int width = displayMetrics.widthPixels;
    ((WebView) findCachedViewById(R.id.webView))
        .loadUrl("javascript:setSize(" + width + ", " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? height - 100 : height) + ");");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ip_youtybe_player_activity);
    WebView webView = (WebView) findCachedViewById(R.id.webView);
    // JavaScript must be on for the IFrame API and the page's functions; wide viewport with
    // overview mode scales the page to the screen width.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.setWebViewClient(new WebViewClient());
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int height = displayMetrics.heightPixels;
    int width = displayMetrics.widthPixels;
    this.videoId = getIntent().getStringExtra("VIDEO_ID");
    // With no VIDEO_ID extra or a zero-sized display nothing is loaded and the WebView stays
    // empty.
    if (this.videoId != null && width > 0 && height > 0) {
      // Loading with a youtube.com base URL gives the page that origin when the IFrame API script
      // loads.
      String html = buildHtml(this.videoId, width, height);
      ((WebView) findCachedViewById(R.id.webView)).loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "UTF-8", null);
    }
  }
}
