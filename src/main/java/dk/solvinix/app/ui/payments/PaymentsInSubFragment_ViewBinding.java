package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;

/**
 * Binds the in-payments sub-fragment's empty text, year list and summary views; unlike
 * PaymentsFragment's binding it has no base binding and wires no clicks.
 */
public class PaymentsInSubFragment_ViewBinding implements Unbinder {
  private PaymentsInSubFragment target;

  public PaymentsInSubFragment_ViewBinding(PaymentsInSubFragment target, View source) {
    this.target = target;
    target.emptyErrorText = ViewFinder.findViewAsType(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.paymentsWrapper = ViewFinder.findView(source, R.id.payments_wrapper, "field 'paymentsWrapper'");
    target.paymentsWhiteBox = ViewFinder.findViewAsType(source, R.id.payments_white_box, "field 'paymentsWhiteBox'", WhiteBoxExpandable.class);
  }
}
