package dk.solvinix.app.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.data.DataManager;
import app.data.IntentUtils;
import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.widgets.InfoListItem;
import dk.solvinix.app.ui.youtube.YouTubePlayerActivity;
import dk.solvinix.app.utils.DialogHelper;

import video.YouTubeHelper;

import java.util.Arrays;
import java.util.List;

import tracking.Tracker;

/**
 * Info screen for critical illness: amount text, a check-mark list from a string resource, two
 * links and a video thumbnail.
 */
public class InfoCriticalIllnessFragment extends BaseFragment {
  public static InfoCriticalIllnessFragment newInstance() {
    InfoCriticalIllnessFragment fragment= new InfoCriticalIllnessFragment();
    return fragment;
  }
  @BindView(R.id.critical_illness_text) TextView textOne;
  @BindView(R.id.critical_illness_error) View criticalIllnessError;
  @BindView(R.id.critical_illness_list_wrapper) LinearLayout criticalIllnessListWrapper;
  @BindView(R.id.read_more_link) TextView readMoreLink;
  @BindView(R.id.critical_illness_deep_link) TextView deepLink;
  @BindView(R.id.video_thumbnail_image_view) ImageView videoThumbnailView;
  @Override protected String getScreenName() {
    return "InfoCriticalIllnessFragment";
  }
  @Override public String getTrackingPageName() {
    return getString(R.string.track_critical_illness_info_page);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view= inflater.inflate(R.layout.info_critical_illness_fragment, container, false);
    ButterKnife.bind(this, view);

    // Title and text 1
    textOne.setText(getString(R.string.critical_illness_subtext, DataManager.getDefault().getKritiskSygdom()));

    // List
    String list= getString(R.string.backend_kritisk_sygdom_liste);

    // Each line becomes one list row. For example, "A\nB\nC" gives three rows. split drops
    // trailing empty strings, so a final newline adds no row, but a blank middle line gives an
    // empty row. An empty resource yields one empty row.
    List<String> items= Arrays.asList(list.split("\n"));

    // In order to allow collaboration with the backed we should print new entry in a separate line
    // in the text from the backed. But in order to still be able to show the "check marks" before
    // each line, we need to split the text into an array. This way the
    // backend doesn't need to send any new html tokens.
    // The result is that the "check marks" are aligned and we get a list where each line is
    // separated.
    for (int i= 0; i < items.size(); i++) {
      String item= items.get(i);

      // A new row is created on every onCreateView. The wrapper comes from a freshly inflated
      // layout, so rows do not pile up.
      InfoListItem listItem= new InfoListItem(getContext());
      listItem.setType(InfoListItem.ItemType.CHECK_MARK);
      listItem.setText(item);

      // Only the last row loses its bottom margin; with a single item, that item is the last.
      if(i == items.size() - 1){
        listItem.removeBottomMargin();
      }

      criticalIllnessListWrapper.addView(listItem);
    }

    // Link to read more
    readMoreLink.setText(ViewUtils.highlightText(
            getContext(),
            getString(R.string.critical_illness_read_more_text, getString(R.string.critical_illness_read_more_shown_link)),
            getString(R.string.critical_illness_read_more_shown_link)
    ));
    // The whole TextView is clickable, not just the highlighted part, so no movement method is
    // needed here.
    readMoreLink.setOnClickListener(this::onReadMoreClicked);

    // Link to deep linking
    deepLink.setText(ViewUtils.highlightText(
            getContext(),
            getString(R.string.critical_illness_deep_link_text, getString(R.string.critical_illness_deep_link_shown_link)),
            getString(R.string.critical_illness_deep_link_shown_link)
    ));
    // Same pattern as the read-more link: the highlight is only visual and the whole view handles
    // the click.
    deepLink.setOnClickListener(this::onDeepLinkClicked);

    // Youtube
    String videoId= getString(R.string.youtube_id_insurance_critical_illness);
    String videoTrackingId= getString(R.string.track_youtube_id_insurance_critical_illness);
    // Glide.with(this) ties the thumbnail request to the fragment's lifecycle.
    Glide.with(this).load(YouTubeHelper.instance.getThumbnailUrl(videoId)).into(videoThumbnailView);
    // videoId and videoTrackingId are effectively final, which lets the lambda capture them.
    videoThumbnailView.setOnClickListener(v -> onVideoClicked(videoId, videoTrackingId, v));


    return view;
  }

  private void onReadMoreClicked(View v) {
    // If startWebIntent returns false, the no-web-app dialog is shown instead.
    if (!IntentUtils.startWebIntent(getContext(), getString(R.string.critical_illness_read_more_used_link), R.string.track_critical_illness_info_link)) {
      DialogHelper.showNoWebAppDialog(getActivity());
    }
  }

  private void onDeepLinkClicked(View v) {
    // The deep link always goes through the leaving-app dialog and is never opened directly.
    DialogHelper.showLeavingAppDialog(getActivity(), R.string.critical_illness_deep_link_used_link, R.string.track_critical_illness_info_deep_link);
  }

  private void onVideoClicked(String videoId, String videoTrackingId, View view) {
    Intent intent= YouTubePlayerActivity.intentFactory.newIntent(getContext(), videoId);
    // Tracking happens before the player starts, so it is recorded even if starting fails.
    Tracker.getInstance().track(videoTrackingId);
    getContext().startActivity(intent);
  }
}
