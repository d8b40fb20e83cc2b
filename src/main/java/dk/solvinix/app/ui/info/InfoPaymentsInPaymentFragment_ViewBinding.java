/*
 * Fills the four view fields of InfoPaymentsInPaymentFragment from the inflated source view. Each
 * lookup throws, naming the field, if its id is missing or the view is not a TextView. Both income
 * texts must exist in the layout, since updateIncomeVisibility sets the visibility of each one.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoPaymentsInPaymentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPaymentsInPaymentFragment target;

  public InfoPaymentsInPaymentFragment_ViewBinding(InfoPaymentsInPaymentFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
    target.readMoreBottom = Utils.findRequiredViewAsType(source, R.id.read_more_bottom, "field 'readMoreBottom'", TextView.class);
    target.incomeDependent = Utils.findRequiredViewAsType(source, R.id.income_dependent, "field 'incomeDependent'", TextView.class);
    target.noIncomeDependent = Utils.findRequiredViewAsType(source, R.id.no_income_dependent, "field 'noIncomeDependent'", TextView.class);
  }
}
