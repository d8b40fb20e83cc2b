/*
 * Assigns the fragment's four bound views from its inflated layout and clears them on unbind.
 * onCreateView reaches this class through ButterKnife.bind on the payments_out_sub_fragment view,
 * so every id used here must exist in that layout, or binding throws.
 */
package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;

import butterknife.internal.Utils;

public class PaymentsOutSubFragment_ViewBinding implements Unbinder {
  private PaymentsOutSubFragment target;

  public PaymentsOutSubFragment_ViewBinding(PaymentsOutSubFragment target, View source) {
    this.target = target;

    target.payoutHeader = Utils.findRequiredViewAsType(source, R.id.payout_header, "field 'payoutHeader'", Header.class);
    // seniorPensionBox is looked up as a plain View, so any view type with that id is accepted.
    target.seniorPensionBox = Utils.findRequiredView(source, R.id.senior_pension_box, "field 'seniorPensionBox'");
    target.seniorPensionText = Utils.findRequiredViewAsType(source, R.id.senior_pension_text, "field 'seniorPensionText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentsOutSubFragment target = this.target;
    // A second unbind is rejected, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payoutHeader = null;
    target.seniorPensionBox = null;
    target.seniorPensionText = null;
    target.recyclerView = null;
  }
}
