/*
 * Shows an information screen with a highlighted read-more link and a video thumbnail. onCreate
 * inflates the layout, binds the views, fills the link text and loads the thumbnail. Clicking the
 * link opens a web page. Clicking the thumbnail logs a video event and opens the video player. The
 * screen is reported to the tracker on every resume.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.youtube.YouTubePlayerActivity;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;
import app.data.IntentUtils;
import app.data.ViewUtils;
import tracking.Tracker;
import video.YouTubeHelper;

public class InfoPensionCalculatorActivity extends BaseActivity {

    private String title = null;

    @BindView(R.id.read_more_link)
    TextView readMoreLink;

    @BindView(R.id.video_thumbnail_image_view)
    ImageView videoThumbnailView;

    @BindView(R.id.top_bar)
    TopBar topBar;

    @BindView(R.id.fake_focus)
    View fakeFocus;

    /**
     * Opens the read-more web address and passes a tracking string resource to the same call. The
     * no-web-app dialog is shown only when startWebIntent returns false.
     */
    private void onReadMoreClicked(View view) {
        if (!IntentUtils.startWebIntent(this, getString(R.string.pension_extra_payment_info_read_more_used_link), R.string.track_pension_extra_payment_info_link)) {
            DialogHelper.showNoWebAppDialog(this);
        }
    }

    private void onVideoThumbnailClicked(String youtubeId, String trackingId, View view) {
        Intent intent = YouTubePlayerActivity.intentFactory.newIntent(
                this,
                youtubeId
        );
        Tracker.getInstance().trackVideo(trackingId);
        startActivity(intent);
    }

    /**
     * The intent carries no extras, and onCreate reads none.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, InfoPensionCalculatorActivity.class);
    }

    @Override
    public String getTrackingPageName()  {
        return getString(R.string.track_pension_extra_payment_info_page);
    }

    @Override
    protected String getScreenName() {
        return "PensionCalculatorInfoActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pension_calculator_info_activity);
        // Binding must follow setContentView, because the bound fields are looked up in the layout
        // it has just inflated.
        ButterKnife.bind(this);

        // Read more link
        readMoreLink.setText(ViewUtils.highlightText(
                this,
                getString(R.string.pension_extra_payment_info_read_more_text, getString(R.string.pension_extra_payment_info_read_more_shown_link)),
                getString(R.string.pension_extra_payment_info_read_more_shown_link)
        ));
        // The shown-link string is formatted into the read-more sentence and then passed again as
        // the part to highlight, so the marked span is exactly the inserted words. The listener
        // covers the whole text view.
        readMoreLink.setOnClickListener(this::onReadMoreClicked);

        // youtube video thumbnail
        final String youtubeId = getString(R.string.youtube_id_pension_calculator_result);
        final String trackingYoutubeId = getString(R.string.track_youtube_id_pension_calculator_result);
        // Glide loads the thumbnail URL built from the video ID into the image view
        // asynchronously, and the request is tied to this activity's lifecycle.
        Glide.with(this)
                .load(YouTubeHelper.instance.getThumbnailUrl(youtubeId))
                .into(videoThumbnailView);
        videoThumbnailView.setOnClickListener(view -> onVideoThumbnailClicked(youtubeId, trackingYoutubeId, view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume rather than once, so returning from the web page or the video
        // player logs the screen again.
        Tracker.getInstance().trackScreen(this);
    }
}
