/*
 * Links WhiteBoxExpandableChevronRight's bound fields to views found by id in its inflated layout,
 * and clears them again on unbind. ButterKnife.bind in that box uses this class, matched by the
 * box's class name followed by _ViewBinding. Besides the field lookups, the constructor routes
 * clicks on the chevron view to the box's click method.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhiteBoxExpandableChevronRight_ViewBinding implements Unbinder {
  private WhiteBoxExpandableChevronRight target;

  private View expandCollapseView;

  @UiThread
  public WhiteBoxExpandableChevronRight_ViewBinding(final WhiteBoxExpandableChevronRight target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that uses the description string to name the field when
    // the id is absent. findRequiredViewAsType also fails when the view has a different class.
    target.collapsedInnerWrapper = Utils.findRequiredView(source, R.id.collapsed_inner_wrapper, "field 'collapsedInnerWrapper'");
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.expandedWrapper = Utils.findRequiredViewAsType(source, R.id.expanded_wrapper, "field 'expandedWrapper'", LinearLayout.class);
    target.firstExpandedWrapper = Utils.findRequiredViewAsType(source, R.id.first_expanded_wrapper, "field 'firstExpandedWrapper'", LinearLayout.class);
    target.childrenContainer = Utils.findRequiredViewAsType(source, R.id.children_container, "field 'childrenContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse' and method 'click'");
    target.expandCollapse = view;
    // A separate reference is kept so that unbind can still remove the listener after the target's
    // field has been cleared.
    expandCollapseView = view;
    // After a click, the debouncing listener ignores further clicks until a posted reset runs on
    // the main thread, so a fast double tap toggles the box only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoxExpandableChevronRight target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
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

    // Removing the listener drops the chevron's reference to the anonymous class that holds the
    // box.
    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;
  }
}
