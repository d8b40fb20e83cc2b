/*
 * Binds the read-more view of InfoMonthlyPaymentsFragment and clears it again on unbind.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoMonthlyPaymentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoMonthlyPaymentsFragment target;

  public InfoMonthlyPaymentsFragment_ViewBinding(InfoMonthlyPaymentsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoMonthlyPaymentsFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call. Clearing the field
    // before super.unbind drops the fragment's reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readMoreLink = null;

    super.unbind();
  }
}
