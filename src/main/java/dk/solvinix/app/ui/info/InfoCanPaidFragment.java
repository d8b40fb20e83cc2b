/*
 * Shows an info text in which two phrases act as links. One opens the leaving-app dialog for an
 * external link. The other tries to dial a number and shows a no-call-app dialog if that fails.
 * onCreateView inflates and binds the layout, builds the phrase and span arrays in matching order,
 * formats the text with the phrases and applies the spans to it.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import ui.pension.GreenClickableSpan;
import dk.solvinix.app.utils.DialogHelper;

public class InfoCanPaidFragment extends BaseFragment {
  /**
   * The factory takes no arguments, so the fragment carries no bundle state.
   */
  public static InfoCanPaidFragment newInstance() {
    InfoCanPaidFragment fragment= new InfoCanPaidFragment();
    return fragment;
  }
  @BindView(R.id.read_more_link) TextView readMoreLink;
  @Override protected String getScreenName() {
    return "InfoCanPaidFragment";
  }
  @Override public String getTrackingPageName() {
    return getString(R.string.track_can_paid_info_page);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Passing false lets the container attach the view itself, which is what a fragment's
    // onCreateView is expected to return.
    View view= inflater.inflate(R.layout.info_can_paid_fragment, container, false);
    // This must run before readMoreLink is used, since the field stays null until binding.
    ButterKnife.bind(this, view);

    // The textViews handling links must activate a movement method to support links
    readMoreLink.setMovementMethod(LinkMovementMethod.getInstance());

    // Order matters: the phrase at index 0 gets the span at index 0, and the phrase at index 1
    // gets the span at index 1.
    String[] shownLinks= new String[] {
            getString(R.string.can_paid_read_more_shown_link),
            getString(R.string.can_paid_read_more_number)
    };

    ClickableSpan[] spans= new ClickableSpan[] {
            new GreenClickableSpan(getActivity()) {
              @Override
              public void onClick(View widget) {
                DialogHelper.showLeavingAppDialog(getActivity(), R.string.can_paid_read_more_used_link, R.string.track_can_paid_info_link);
              }
            },
            new GreenClickableSpan(getActivity()) {
              @Override
              public void onClick(View widget) {
                // A false result from startDialIntent is the only path that shows the no-call-app
                // dialog.
                if (!IntentUtils.startDialIntent(getContext(), getString(R.string.can_paid_read_more_number))) {
                  DialogHelper.showNoCallAppDialog(getActivity());
                }
              }
            }
    };

    // A String[] is an Object[], so it is passed as the whole varargs array: %1$s receives the
    // first phrase and %2$s the second.
    String readMoreText= getString(R.string.can_paid_read_more_text, shownLinks);
    // The formatted text, the phrases and the spans are passed in together, and the two arrays are
    // paired by index.
    Spannable readMoreSpan= ViewUtils.applySpans(readMoreText, shownLinks, spans);
    readMoreLink.setText(readMoreSpan);

    return view;
  }
}
