/*
 * Links the 16 view fields of WhiteBoxExpandable to views found by id in its inflated layout, and
 * sets the same 16 fields back to null on unbind. ButterKnife.bind in that box finds this class by
 * the box's class name followed by _ViewBinding. No click listeners are set here. The box's render
 * method handles clicks through its own listener.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class WhiteBoxExpandable_ViewBinding implements Unbinder {
  private WhiteBoxExpandable target;

  @UiThread
  public WhiteBoxExpandable_ViewBinding(WhiteBoxExpandable target, View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these ids makes binding fail while
    // the box is being constructed, with an error naming the field.
    target.collapsedInnerWrapper = Utils.findRequiredView(source, R.id.collapsed_inner_wrapper, "field 'collapsedInnerWrapper'");
    // Typed lookups also check that the view is a TextView and fail if it is not.
    target.collapsedText = Utils.findRequiredViewAsType(source, R.id.collapsed_text, "field 'collapsedText'", TextView.class);
    target.collapsedAmount = Utils.findRequiredViewAsType(source, R.id.collapsed_amount, "field 'collapsedAmount'", TextView.class);
    target.expandedWrapper = Utils.findRequiredView(source, R.id.expanded_wrapper, "field 'expandedWrapper'");
    target.firstExpandedWrapper = Utils.findRequiredView(source, R.id.first_expanded_wrapper, "field 'firstExpandedWrapper'");
    target.firstExpandedText = Utils.findRequiredViewAsType(source, R.id.first_expanded_text, "field 'firstExpandedText'", TextView.class);
    target.customExpandedText = Utils.findRequiredViewAsType(source, R.id.custom_expanded_text, "field 'customExpandedText'", TextView.class);
    target.customExpandedWrapper = Utils.findRequiredView(source, R.id.custom_expanded_wrapper, "field 'customExpandedWrapper'");
    target.firstExpandedAmount = Utils.findRequiredViewAsType(source, R.id.first_expanded_amount, "field 'firstExpandedAmount'", TextView.class);
    target.firstExpandedCurrency = Utils.findRequiredViewAsType(source, R.id.first_expanded_currency, "field 'firstExpandedCurrency'", TextView.class);
    target.firstExpandedGreyText = Utils.findRequiredViewAsType(source, R.id.first_expanded_grey_text, "field 'firstExpandedGreyText'", TextView.class);
    // The icon, the wrappers and the chevron are looked up as plain views, because the box only
    // changes their visibility or passes them on.
    target.addIcon = Utils.findRequiredView(source, R.id.add_icon, "field 'addIcon'");
    target.secondExpandedWrapper = Utils.findRequiredView(source, R.id.second_expanded_wrapper, "field 'secondExpandedWrapper'");
    target.secondExpandedText = Utils.findRequiredViewAsType(source, R.id.second_expanded_text, "field 'secondExpandedText'", TextView.class);
    target.secondExpandedAmount = Utils.findRequiredViewAsType(source, R.id.second_expanded_amount, "field 'secondExpandedAmount'", TextView.class);
    // The chevron is bound without a click handler. Instead, render installs a RotateClickListener
    // on the whole box.
    target.expandCollapse = Utils.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoxExpandable target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the box's setters and render must not run, because they dereference these
    // fields.
    target.collapsedInnerWrapper = null;
    target.collapsedText = null;
    target.collapsedAmount = null;
    target.expandedWrapper = null;
    target.firstExpandedWrapper = null;
    target.firstExpandedText = null;
    target.customExpandedText = null;
    target.customExpandedWrapper = null;
    target.firstExpandedAmount = null;
    target.firstExpandedCurrency = null;
    target.firstExpandedGreyText = null;
    target.addIcon = null;
    target.secondExpandedWrapper = null;
    target.secondExpandedText = null;
    target.secondExpandedAmount = null;
    target.expandCollapse = null;
  }
}
