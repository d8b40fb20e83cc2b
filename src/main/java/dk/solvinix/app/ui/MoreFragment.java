/*
 * Shows the "more" menu, with four rows that each replace this fragment with a contact, follow,
 * profile or settings page. A video thumbnail on the same screen opens a YouTube player. Row taps
 * reach the annotated methods through MoreFragment_ViewBinding, while the thumbnail's listener is
 * set in onCreateView after binding.
 */
package dk.solvinix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.info.MoreContactFragment;
import dk.solvinix.app.ui.info.MoreFollowUsFragment;
import dk.solvinix.app.ui.info.MoreProfileFragment;
import dk.solvinix.app.ui.info.MoreSettingsFragment;
import dk.solvinix.app.ui.youtube.YouTubePlayerActivity;

import video.YouTubeHelper;

import tracking.Tracker;

public class MoreFragment extends BaseFragment {

    @BindView(R.id.video_thumbnail_image_view)
    ImageView videoThumbnailView;

    /**
     * Builds the player intent for the given id, records trackingTitle as a tracking event, then
     * starts the player.
     */
    private void openYoutubeVideo(String youtubeId, String trackingTitle, View clickedView) {
        Intent intent = YouTubePlayerActivity.intentFactory.newIntent(getContext(), youtubeId);

        Tracker.getInstance().trackEvent(trackingTitle);
        getContext().startActivity(intent);
    }

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public boolean showsNavigationIcon() {
        return false;
    }

    /**
     * Each row handler swaps this fragment for a new sub-page instance through the base class's
     * replaceFragment.
     */
    @OnClick(R.id.more_contact_outer)
    public void contactUsClicked() {
        replaceFragment(this, MoreContactFragment.newInstance());
    }

    @OnClick(R.id.more_follow_outer)
    public void followUsClicked() {
        replaceFragment(this, MoreFollowUsFragment.newInstance());
    }

    @OnClick(R.id.more_profile_outer)
    public void profileClicked() {
        replaceFragment(this, MoreProfileFragment.newInstance());
    }

    @OnClick(R.id.more_settings_outer)
    public void settingsClicked() {
        replaceFragment(this, MoreSettingsFragment.newInstance());
    }

    @Override
    protected String getLogTag() {
        return "MoreFragment";
    }

    @Override
    public String getTrackingTitle() {
        return getString(R.string.track_more_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate view
        View view = inflater.inflate(R.layout.more_fragment, container, false);

        // Binding must come before the thumbnail code below, which uses videoThumbnailView.
        ButterKnife.bind(this, view);

        // The video id and its tracking title are read from string resources and captured for the
        // click lambda.
        final String youtubeId = getString(R.string.youtube_id_more);
        final String trackingTitle = getString(R.string.track_youtube_id_more);
        // Glide loads the thumbnail from the URL that YouTubeHelper builds for that id and puts it
        // in the image view.
        com.bumptech.glide.Glide.with(this).load(YouTubeHelper.instance.getThumbnailUrl(youtubeId)).into(videoThumbnailView);
        videoThumbnailView.setOnClickListener(v -> {
            openYoutubeVideo(youtubeId, trackingTitle, v);
        });

        return view;
    }
}
