package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;

import binding.ViewFinder;

/**
 * Binds the fragment's views from payments_out_sub_fragment. All four ids are required, so
 * removing any of them from the layout makes binding fail.
 */
public class PaymentsOutSubFragment_ViewBinding implements Unbinder {
  private PaymentsOutSubFragment target;

  public PaymentsOutSubFragment_ViewBinding(PaymentsOutSubFragment target, View source) {
    this.target = target;

    target.payoutHeader = ViewFinder.findRequiredViewAsType(source, R.id.payout_header, "field 'payoutHeader'", Header.class);
    target.seniorPensionBox = ViewFinder.findRequiredView(source, R.id.senior_pension_box, "field 'seniorPensionBox'");
    target.seniorPensionText = ViewFinder.findRequiredViewAsType(source, R.id.senior_pension_text, "field 'seniorPensionText'", TextView.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
