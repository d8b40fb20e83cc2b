/*
 * Links WhiteBoxExpandableListChevronRight's bound fields to views in its inflated layout, and
 * nulls them on unbind. ButterKnife.bind in that box finds this class by the box's class name
 * followed by _ViewBinding. The constructor also sends clicks on the chevron view to the box's
 * click method.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhiteBoxExpandableListChevronRight_ViewBinding implements Unbinder {
  private WhiteBoxExpandableListChevronRight target;

  private View expandCollapseView;

  @UiThread
  public WhiteBoxExpandableListChevronRight_ViewBinding(
      final WhiteBoxExpandableListChevronRight target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is absent. The typed lookups
    // also fail when the view has another class.
    target.collapsedInnerWrapper = Utils.findRequiredView(source, R.id.collapsed_inner_wrapper, "field 'collapsedInnerWrapper'");
    target.kategori = Utils.findRequiredViewAsType(source, R.id.header, "field 'kategori'", TextView.class);
    target.expandedWrapper = Utils.findRequiredView(source, R.id.expanded_wrapper, "field 'expandedWrapper'");
    target.firstExpandedWrapper = Utils.findRequiredView(source, R.id.first_expanded_wrapper, "field 'firstExpandedWrapper'");
    target.expandedSubHeader = Utils.findRequiredViewAsType(source, R.id.expanded_sub_header, "field 'expandedSubHeader'", LinearLayout.class);
    // The description names both the field and the click method, because this single view serves
    // both of them.
    view = Utils.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse' and method 'click'");
    target.expandCollapse = view;
    // This reference is kept so that unbind can remove the listener after the target's field has
    // been nulled.
    expandCollapseView = view;
    // After a click, the debouncing listener ignores further clicks until a reset posted to the
    // main thread has run, so a double tap toggles the box only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoxExpandableListChevronRight target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsedInnerWrapper = null;
    target.kategori = null;
    target.expandedWrapper = null;
    target.firstExpandedWrapper = null;
    target.expandedSubHeader = null;
    target.expandCollapse = null;

    // Clearing the listener drops the view's reference to the box through the anonymous class.
    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;
  }
}
