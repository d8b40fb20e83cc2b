/*
 * Links WhiteBoxSimple's text, amount wrapper and amount fields to views in its inflated layout,
 * and sets all three back to null on unbind. ButterKnife.bind in that box finds this class by the
 * box's class name followed by _ViewBinding.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class WhiteBoxSimple_ViewBinding implements Unbinder {
  private WhiteBoxSimple target;

  @UiThread
  public WhiteBoxSimple_ViewBinding(WhiteBoxSimple target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent. The typed lookups
    // also fail when the view's class does not match.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.amountWrapper = Utils.findRequiredView(source, R.id.amount_wrapper, "field 'amountWrapper'");
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoxSimple target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the box's setText and setAmount must not be called, since they dereference these
    // fields.
    target.text = null;
    target.amountWrapper = null;
    target.amount = null;
  }
}
