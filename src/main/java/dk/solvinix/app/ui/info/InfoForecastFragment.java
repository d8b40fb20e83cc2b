/*
 * Shows forecast info with one highlighted link phrase. A tap on the text opens a web page, or the
 * no-web-app dialog if no app handles it. It has no newInstance factory, unlike the other info
 * fragments.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.data.IntentUtils;
import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;

public class InfoForecastFragment extends BaseFragment {
  /**
   * Made clickable through a view click listener, so it needs no movement method.
   */
  @BindView(R.id.read_more_link) TextView readMoreLink;

  @Override protected String getScreenName() {
    return "InfoForecastFragment";
  }

  @Override public String getTrackingPageName() {
    return getString(R.string.track_forecast_info_page);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view= inflater.inflate(R.layout.info_forecast_fragment, container, false);
    // Binding has to come before readMoreLink is touched on the following lines.
    ButterKnife.bind(this, view);

    // Link to read more
    readMoreLink.setText(ViewUtils.highlightText(
            getContext(),
            getString(R.string.forecast_read_more_text, getString(R.string.forecast_read_more_shown_link)),
            getString(R.string.forecast_read_more_shown_link)
    ));
    // The listener is set on the whole text view, so any tap on it opens the link, not just a tap
    // on the highlighted phrase.
    readMoreLink.setOnClickListener(this::onReadMoreClicked);

    return view;
  }

  private void onReadMoreClicked(View v) {
    // A false result from startWebIntent is the case that shows the fallback dialog.
    if (!IntentUtils.startWebIntent(getContext(), getString(R.string.forecast_read_more_used_link), R.string.track_forecast_info_link)) {
      DialogHelper.showNoWebAppDialog(getActivity());
    }
  }
}
