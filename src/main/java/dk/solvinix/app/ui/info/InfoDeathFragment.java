/*
 * Shows a death-cover info screen with two link texts and a video thumbnail. The first text gets
 * two clickable spans, one that opens the leaving-app dialog and one that dials a number. The
 * second text is highlighted and made clickable as a whole to open a web page. The thumbnail loads
 * a preview image for a YouTube id, and a tap records a tracking event and starts the in-app
 * player.
 */
package dk.solvinix.app.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import ui.pension.GreenClickableSpan;
import dk.solvinix.app.ui.youtube.YouTubePlayerActivity;
import dk.solvinix.app.utils.DialogHelper;

import video.YouTubeHelper;

import tracking.Tracker;

public class InfoDeathFragment extends BaseFragment {
    public static InfoDeathFragment newInstance() {
        InfoDeathFragment fragment = new InfoDeathFragment();
        return fragment;
    }

    /**
     * The only text view that gets a movement method, because its links are spans.
     */
    @BindView(R.id.read_more_link)
    TextView readMoreLink;
    /**
     * Tapping anywhere in this view acts as the link, since it uses a view click listener rather
     * than a span.
     */
    @BindView(R.id.read_more_link_two)
    TextView readMoreLinkTwo;
    @BindView(R.id.video_thumbnail_image_view)
    ImageView videoThumbnailView;

    @Override
    protected String getScreenName() {
        return "InfoDeathFragment";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_death_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_death_fragment, container, false);
        ButterKnife.bind(this, view);

        // The textViews handling links must activate a movement method to support links
        readMoreLink.setMovementMethod(LinkMovementMethod.getInstance());

        // Index order must match spans below: the link phrase pairs with the dialog span, and the
        // number pairs with the dial span.
        String[] shownLinks = new String[]{
                getString(R.string.death_read_more_shown_link),
                getString(R.string.death_read_more_number)
        };

        ClickableSpan[] spans = new ClickableSpan[]{
                new GreenClickableSpan(getActivity()) {
                    @Override
                    public void onClick(View widget) {
                        DialogHelper.showLeavingAppDialog(getActivity(), R.string.death_read_more_used_link, R.string.track_death_info_link1);
                    }
                },
                new GreenClickableSpan(getActivity()) {
                    @Override
                    public void onClick(View widget) {
                        // The dialog shows only when startDialIntent returns false.
                        if (!IntentUtils.startDialIntent(getContext(), getString(R.string.death_read_more_number))) {
                            DialogHelper.showNoCallAppDialog(getActivity());
                        }
                    }
                }
        };

        // The array fills %1$s and %2$s in order, because a String[] passes straight through as
        // the varargs array.
        String readMoreText = getString(R.string.death_read_more_text, shownLinks);
        Spannable readMoreSpan = ViewUtils.applySpans(readMoreText, shownLinks, spans);
        readMoreLink.setText(readMoreSpan);

        // highlightText receives the full formatted sentence and the phrase to highlight inside
        // it, so the two getString calls for the shown link must name the same resource.
        readMoreLinkTwo.setText(ViewUtils.highlightText(getContext(),
                getString(R.string.death_read_more_text_two,
                        getString(R.string.death_read_more_shown_link_two)),
                getString(R.string.death_read_more_shown_link_two)
        ));

        // The whole view is the click target here, so the highlight only marks the phrase
        // visually.
        readMoreLinkTwo.setOnClickListener(this::onReadMoreTwoClicked);

        // Video
        String videoId = getString(R.string.youtube_id_insurance_death);
        String videoTrackingId = getString(R.string.track_youtube_id_insurance_death);
        // Glide loads the thumbnail URL for videoId into the image view, tied to this fragment's
        // lifecycle.
        Glide.with(this).load(YouTubeHelper.instance.getThumbnailUrl(videoId)).into(videoThumbnailView);
        // The lambda captures both ids so the click handler does not have to look the strings up
        // again.
        videoThumbnailView.setOnClickListener(v -> onVideoClicked(videoId, videoTrackingId, v));


        return view;
    }

    private void onReadMoreTwoClicked(View view) {
        // A false result from startWebIntent shows the no-web-app dialog instead.
        if (!IntentUtils.startWebIntent(getActivity(), getActivity().getString(R.string.death_read_more_used_link_two), R.string.track_death_info_link2)) {
            DialogHelper.showNoWebAppDialog(getActivity());
        }
    }

    private void onVideoClicked(String videoId, String videoTrackingId, View view) {
        Intent intent= YouTubePlayerActivity.intentFactory.newIntent(getContext(), videoId);
        // Tracking runs before startActivity, so the event is recorded even if starting the player
        // then fails.
        Tracker.getInstance().track(videoTrackingId);
        getContext().startActivity(intent);
    }
}
