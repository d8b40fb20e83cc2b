/*
 * Shows information about returns with a highlighted "read more" link and a video thumbnail. The
 * link opens a web page, with a dialog shown when no app can open it. The thumbnail is loaded with
 * Glide from a YouTube thumbnail URL. Tapping it records a tracking event and then starts the
 * in-app YouTube player activity for the same video id.
 */
package dk.solvinix.app.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.data.IntentUtils;
import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.youtube.YouTubePlayerActivity;
import dk.solvinix.app.utils.DialogHelper;

import tracking.Tracker;

import video.YouTubeHelper;

public class InfoReturnFragment extends BaseFragment
{

    @BindView(R.id.read_more_link)
    TextView readMoreLink;
    @BindView(R.id.video_thumbnail_image_view)
    ImageView videoThumbnailView;

    public static InfoReturnFragment newInstance()
    {
        return new InfoReturnFragment();
    }

    @Override
    protected String getScreenTag()
    {
        return "InfoReturnFragment";
    }

    @Override
    public String getTrackingPageName()
    {
        return getString(R.string.track_return_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.info_return_fragment, container, false);
        ButterKnife.bind(this, view);

        final String shownLink = getString(R.string.return_read_more_shown_link);
        final String fullString = getString(R.string.return_read_more_text, shownLink);
        // The shown link text is both the format argument and the highlight target, so the
        // highlight matches what is displayed.
        final Spannable spannable = ViewUtils.highlightText(getContext(), fullString, shownLink);
        readMoreLink.setText(spannable);
        readMoreLink.setOnClickListener(InfoReturnFragment.this::onReadMoreClicked);

        // Both ids are read once here and captured by the click lambda below, so the thumbnail,
        // the player and the tracking event all use the same video.
        final String videoId = getString(R.string.youtube_id_home_return);
        final String trackingId = getString(R.string.track_youtube_id_home_return);

        // Glide.with(this) ties the image request to this fragment's lifecycle, so the load stops
        // when the fragment is destroyed.
        Glide.with(this).load(YouTubeHelper.instance.getThumbnailUrl(videoId))
                .into(videoThumbnailView);

        videoThumbnailView.setOnClickListener(clicked -> onVideoClicked(videoId, trackingId, clicked));

        return view;
    }

    private void onReadMoreClicked(View view)
    {
        // A false result from startWebIntent shows the no-web-app dialog. The tracking resource is
        // specific to this link.
        if (!IntentUtils.startWebIntent(getContext(), getString(R.string.return_read_more_used_link), R.string.track_return_info_link))
            DialogHelper.showNoWebAppDialog(getActivity());
    }

    private void onVideoClicked(String videoId, String trackingId, View view) {
        final Intent intent = YouTubePlayerActivity.intentFactory.newIntent(getContext(), videoId);
        // The event is tracked before the player starts, so it is recorded even if the activity
        // launch throws.
        Tracker.getInstance().trackEvent(trackingId);
        getContext().startActivity(intent);
    }

}
