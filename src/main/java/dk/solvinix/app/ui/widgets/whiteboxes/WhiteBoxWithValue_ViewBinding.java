/*
 * Fills the five view fields of a WhiteBoxWithValue from a source view, failing if a required id
 * is missing or has the wrong type; unbind sets them back to null.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class WhiteBoxWithValue_ViewBinding implements Unbinder {
  private WhiteBoxWithValue target;

  /**
   * ButterKnife.bind in the view's readAttributes reaches this constructor after inflation, so the
   * ids already exist in source.
   */
  public WhiteBoxWithValue_ViewBinding(WhiteBoxWithValue target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.amountWrapper = Utils.findRequiredView(source, R.id.amount_wrapper, "field 'amountWrapper'");
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.amountPctWrapper = Utils.findRequiredView(source, R.id.amount_pct_wrapper, "field 'amountPctWrapper'");
    target.amountPct = Utils.findRequiredViewAsType(source, R.id.amount_pct, "field 'amountPct'", TextView.class);
  }

  @Override
  public void unbind() {
    WhiteBoxWithValue target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.amountWrapper = null;
    target.amount = null;
    target.amountPctWrapper = null;
    target.amountPct = null;
  }
}
