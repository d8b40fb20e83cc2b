/*
 * Binds the five annotated views of PaymentsInSubFragment from its inflated layout and nulls them
 * on unbind. No listeners are attached here; the fragment sets the header's info click itself in
 * onCreateView.
 */
package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;

public class PaymentsInSubFragment_ViewBinding implements Unbinder {
  private PaymentsInSubFragment target;

  public PaymentsInSubFragment_ViewBinding(PaymentsInSubFragment target, View source) {
    this.target = target;
    // Each lookup throws when the ID is missing or the view has another type, so the layout must
    // match all five.
    target.emptyErrorText = Utils.findRequiredViewAsType(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.paymentsWrapper = Utils.findRequiredView(source, R.id.payments_wrapper, "field 'paymentsWrapper'");
    target.paymentsWhiteBox = Utils.findRequiredViewAsType(source, R.id.payments_white_box, "field 'paymentsWhiteBox'", WhiteBoxExpandable.class);
    target.paymentsHeader = Utils.findRequiredViewAsType(source, R.id.payments_header, "field 'paymentsHeader'", Header.class);
  }

  @Override
  public void unbind() {
    PaymentsInSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind hits the exception above instead of clearing
    // twice.
    this.target = null;

    target.emptyErrorText = null;
    target.recyclerView = null;
    target.paymentsWrapper = null;
    target.paymentsWhiteBox = null;
    target.paymentsHeader = null;
  }
}
