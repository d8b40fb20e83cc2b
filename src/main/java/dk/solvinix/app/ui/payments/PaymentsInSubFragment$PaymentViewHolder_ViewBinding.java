package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.TextView;

import binding.ViewFinder;

import butterknife.Unbinder;

import dk.solvinix.app.R;

/**
 * Binds a payment row's date wrapper, both dates, amount, currency and payer name into
 * PaymentViewHolder.
 */
public class PaymentsInSubFragment$PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentsInSubFragment.PaymentViewHolder target;

  public PaymentsInSubFragment$PaymentViewHolder_ViewBinding(PaymentsInSubFragment.PaymentViewHolder target,
      View source) {
    this.target = target;
    // Bound as a plain View since onBindViewHolder only toggles its visibility; the rest are
    // TextViews because their text is set.
    target.dateWrapper = ViewFinder.findView(source, R.id.date_wrapper, "field 'dateWrapper'");
    target.fromDateTextView = ViewFinder.findViewAsType(source, R.id.from_date, "field 'fromDateTextView'", TextView.class);
    target.toDateTextView = ViewFinder.findViewAsType(source, R.id.to_date, "field 'toDateTextView'", TextView.class);
    target.amountTextView = ViewFinder.findViewAsType(source, R.id.amount, "field 'amountTextView'", TextView.class);
    target.currencyTextView = ViewFinder.findViewAsType(source, R.id.currency, "field 'currencyTextView'", TextView.class);
    target.nameTextView = ViewFinder.findViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
  }
}
