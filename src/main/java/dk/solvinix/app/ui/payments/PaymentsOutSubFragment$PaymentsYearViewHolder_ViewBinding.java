/*
 * Binds the year header box and the nested payment RecyclerView of a
 * PaymentsOutSubFragment.PaymentsYearViewHolder from its inflated row, and releases both in
 * unbind. Both fields are assigned in the constructor, so they are set as soon as the holder is
 * built.
 */
package dk.solvinix.app.ui.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableListChevronRight;

import butterknife.internal.Utils;

public class PaymentsOutSubFragment$PaymentsYearViewHolder_ViewBinding implements Unbinder {
  private PaymentsOutSubFragment.PaymentsYearViewHolder target;

  public PaymentsOutSubFragment$PaymentsYearViewHolder_ViewBinding(
      PaymentsOutSubFragment.PaymentsYearViewHolder target, View source) {
    this.target = target;

    target.headerBox = Utils.findRequiredViewAsType(source, R.id.headerBox, "field 'headerBox'", WhiteBoxExpandableListChevronRight.class);
    target.paymentList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'paymentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentsOutSubFragment.PaymentsYearViewHolder target = this.target;
    // Unbinding twice is rejected: target is nulled on the first call, before the holder fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBox = null;
    target.paymentList = null;
  }
}
