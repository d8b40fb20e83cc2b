package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import bindings.ClickListener;
import bindings.ViewFinder;

/**
 * Fills the widget's fields from the inflated layout and routes taps on expandCollapse to click().
 */
public class WhiteBoxExpandableChevronRight_ViewBinding implements Unbinder {
  private WhiteBoxExpandableChevronRight target;

  /**
   * Kept separately so unbind() can still remove the listener after target's fields are cleared.
   */
  private View expandCollapseView;

  @UiThread
  public WhiteBoxExpandableChevronRight_ViewBinding(final WhiteBoxExpandableChevronRight target,
      View source) {
    this.target = target;

    View view;
    target.collapsedInnerWrapper = ViewFinder.findRequiredView(source, R.id.collapsed_inner_wrapper, "field 'collapsedInnerWrapper'");
    target.header = ViewFinder.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.text = ViewFinder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.expandedWrapper = ViewFinder.findRequiredViewAsType(source, R.id.expanded_wrapper, "field 'expandedWrapper'", LinearLayout.class);
    target.firstExpandedWrapper = ViewFinder.findRequiredViewAsType(source, R.id.first_expanded_wrapper, "field 'firstExpandedWrapper'", LinearLayout.class);
    target.childrenContainer = ViewFinder.findRequiredViewAsType(source, R.id.children_container, "field 'childrenContainer'", LinearLayout.class);
    // One lookup serves both the expandCollapse field and the click() handler.
    view = ViewFinder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse' and method 'click'");
    target.expandCollapse = view;
    expandCollapseView = view;
    // The anonymous listener holds target, so the view keeps the widget reachable until unbind()
    // clears it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.button = ViewFinder.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoxExpandableChevronRight target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsedInnerWrapper = null;
    target.header = null;
    target.text = null;
    target.expandedWrapper = null;
    target.firstExpandedWrapper = null;
    target.childrenContainer = null;
    target.expandCollapse = null;
    target.button = null;

    // Dropping the listener releases the reference to the cleared target.
    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;
  }
}
