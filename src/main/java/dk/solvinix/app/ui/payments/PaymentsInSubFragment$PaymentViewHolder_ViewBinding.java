/*
 * Fills the six view fields of a PaymentsInSubFragment.PaymentViewHolder from one row view and
 * clears them on unbind. No listeners are attached, so unbinding only drops references, and a
 * second unbind throws IllegalStateException because target is nulled first.
 */
package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import dk.solvinix.app.R;

public class PaymentsInSubFragment$PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentsInSubFragment.PaymentViewHolder target;

  public PaymentsInSubFragment$PaymentViewHolder_ViewBinding(PaymentsInSubFragment.PaymentViewHolder target,
      View source) {
    this.target = target;
    // Each lookup throws if the row layout lacks the ID or the view has another type, so the
    // inflated layout must contain all six.
    target.dateWrapper = Utils.findRequiredView(source, R.id.date_wrapper, "field 'dateWrapper'");
    target.fromDateTextView = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'fromDateTextView'", TextView.class);
    target.toDateTextView = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'toDateTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTextView'", TextView.class);
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currencyTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsInSubFragment.PaymentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the guard above catches any repeated call.
    this.target = null;

    target.dateWrapper = null;
    target.fromDateTextView = null;
    target.toDateTextView = null;
    target.amountTextView = null;
    target.currencyTextView = null;
    target.nameTextView = null;
  }
}
