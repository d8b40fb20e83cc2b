/*
 * Fills the three view fields of InfoPaymentsInFrontFragment by looking each id up in the inflated
 * source view. findRequiredViewAsType throws, naming the field in its message, when a view with
 * that id is missing or has another type. The target is kept so the binding can refer to it later.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoPaymentsInFrontFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPaymentsInFrontFragment target;

  public InfoPaymentsInFrontFragment_ViewBinding(InfoPaymentsInFrontFragment target, View source) {
    super(target, source);
    this.target = target;

    target.incomeDependent = Utils.findRequiredViewAsType(source, R.id.info_payments_income_dependent, "field 'incomeDependent'", TextView.class);
    target.deepLink = Utils.findRequiredViewAsType(source, R.id.payments_active_deep_link, "field 'deepLink'", TextView.class);
    target.activeWrapper = Utils.findRequiredViewAsType(source, R.id.active_wrapper, "field 'activeWrapper'", LinearLayout.class);
  }
}
