/*
 * Wires the five views of a payment row into a PaymentsOutSubFragment.PaymentViewHolder and clears
 * them again on unbind. The constructor looks up each view by id in the given source view. After
 * unbind has nulled those same fields, this binding keeps no reference to the holder.
 */
package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class PaymentsOutSubFragment$PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentsOutSubFragment.PaymentViewHolder target;

  public PaymentsOutSubFragment$PaymentViewHolder_ViewBinding(
      PaymentsOutSubFragment.PaymentViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source. Only dateWrapper is taken as a
    // plain View; the other four lookups also check for TextView.
    target.dateWrapper = Utils.findRequiredView(source, R.id.date_wrapper, "field 'dateWrapper'");
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTextView'", TextView.class);
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currencyTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.account, "field 'accountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsOutSubFragment.PaymentViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateWrapper = null;
    target.dateTextView = null;
    target.amountTextView = null;
    target.currencyTextView = null;
    target.accountTextView = null;
  }
}
