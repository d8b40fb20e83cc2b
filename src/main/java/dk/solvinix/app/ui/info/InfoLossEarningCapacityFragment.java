/*
 * Shows the loss-of-earning-capacity info screen: text filled with two amounts from DataManager, a
 * read-more link, a deep link and a video thumbnail. onCreateView binds the views, formats the
 * texts and wires three click handlers. The read-more line opens a web page, with a no-web-app
 * dialog as fallback. The deep link instead goes through a leaving-app dialog that is given the
 * link and tracking resource ids. The thumbnail is loaded by Glide from the URL YouTubeHelper
 * derives from the video id; tapping it starts YouTubePlayerActivity and logs a tracking event.
 */
package dk.solvinix.app.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.widgets.InfoListItem;
import dk.solvinix.app.ui.youtube.YouTubePlayerActivity;
import dk.solvinix.app.utils.DialogHelper;

import video.YouTubeHelper;

import app.data.DataManager;
import app.data.IntentUtils;
import app.data.ViewUtils;

import tracking.Tracker;

public class InfoLossEarningCapacityFragment extends BaseFragment {

    public static InfoLossEarningCapacityFragment newInstance() {
        InfoLossEarningCapacityFragment fragment = new InfoLossEarningCapacityFragment();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "InfoLossEarningCapacityFragment";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_loss_earning_capacity_info_page);
    }

    @BindView(R.id.read_more_link) TextView readMoreLink;
    @BindView(R.id.loss_earning_capacity_text_one) TextView textOne;
    @BindView(R.id.loss_earning_capacity_subtext_two) InfoListItem subtextTwo;
    @BindView(R.id.loss_earning_capacity_subtext_three) InfoListItem subtextThree;
    @BindView(R.id.video_thumbnail_image_view) ImageView videoThumbnailView;
    @BindView(R.id.loss_earning_capacity_deep_link) TextView deepLink;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_loss_earning_capacity_fragment, container, false);
        ButterKnife.bind(this, view);

        // The two DataManager values are read each time the view is created and substituted into
        // the strings' format placeholders. How they look on screen depends on those format
        // strings.
        textOne.setText(getString(R.string.loss_earning_capacity_text_one, DataManager.getDefault().getTaeEngangsbeloeb()));
        subtextTwo.setText(getString(R.string.loss_earning_capacity_subtext_two, DataManager.getDefault().getTaeLoebende()));
        subtextThree.setText(getString(R.string.loss_earning_capacity_subtext_three));
        readMoreLink.setText(ViewUtils.highlightText(getContext(),
                getString(R.string.loss_earning_capacity_read_more_text, getString(R.string.loss_earning_capacity_read_more_shown_link)),
                getString(R.string.loss_earning_capacity_read_more_shown_link)));
        readMoreLink.setOnClickListener(clicked -> onReadMoreClicked(clicked));

        // As with read-more, the shown-link phrase fills the placeholder and is then highlighted,
        // so one resource feeds both uses.
        deepLink.setText(ViewUtils.highlightText(getContext(),
                getString(R.string.loss_earning_capacity_deep_link_text, getString(R.string.loss_earning_capacity_deep_link_shown_link)),
                getString(R.string.loss_earning_capacity_deep_link_shown_link)));
        deepLink.setOnClickListener(clicked -> onDeepLinkClicked(clicked));

        // The video id and tracking event are read once here and captured by the click lambda, so
        // the thumbnail and the player use the same id.
        final String videoIdentifier = getString(R.string.youtube_id_insurance_lost_earning_capacity);
        final String trackingEvent = getString(R.string.track_youtube_id_insurance_lost_earning_capacity);
        // Glide.with(this) ties the image request to the fragment's lifecycle, so a load still
        // running when the fragment goes away is dropped.
        Glide.with(this).load(YouTubeHelper.instance.getThumbnailUrl(videoIdentifier)).into(videoThumbnailView);
        videoThumbnailView.setOnClickListener(clicked -> onVideoClicked(videoIdentifier, trackingEvent, clicked));
        return view;
    }

    private void onVideoClicked(String videoIdentifier, String trackingEvent, View view) {
        Intent intent = YouTubePlayerActivity.intentFactory.newIntent(getContext(), videoIdentifier);
        // The event is logged before the activity starts, so the tap is tracked even if
        // startActivity then fails.
        Tracker.getInstance().trackEvent(trackingEvent);
        getContext().startActivity(intent);
    }

    private void onDeepLinkClicked(View view) {
        DialogHelper.showLeavingAppDialog(getActivity(), R.string.loss_earning_capacity_deep_link_used_link, R.string.track_loss_earning_capacity_info_deep_link);
    }

    private void onReadMoreClicked(View view) {
        if (!IntentUtils.startWebIntent(getContext(), getString(R.string.loss_earning_capacity_read_more_used_link), R.string.track_loss_earning_capacity_info_link)) {
            DialogHelper.showNoWebAppDialog(getActivity());
        }
    }

}
