/*
 * Binds a year row's header box and its nested payment list for
 * PaymentsInSubFragment.PaymentsYearViewHolder, and nulls both on unbind.
 */
package dk.solvinix.app.ui.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableListChevronRight;

public class PaymentsInSubFragment$PaymentsYearViewHolder_ViewBinding implements Unbinder {
  private PaymentsInSubFragment.PaymentsYearViewHolder target;

  public PaymentsInSubFragment$PaymentsYearViewHolder_ViewBinding(
      PaymentsInSubFragment.PaymentsYearViewHolder target, View source) {
    this.target = target;
    // Throws when headerBox is absent or is not a WhiteBoxExpandableListChevronRight.
    target.headerBox = Utils.findRequiredViewAsType(source, R.id.headerBox, "field 'headerBox'", WhiteBoxExpandableListChevronRight.class);
    // The layout ID item_list is what selects the view.
    target.paymentList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'paymentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentsInSubFragment.PaymentsYearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the guard above.
    this.target = null;

    target.headerBox = null;
    target.paymentList = null;
  }
}
