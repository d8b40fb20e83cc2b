package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.c_2;

public class InfoPaymentsInPaymentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPaymentsInPaymentFragment target;

  public InfoPaymentsInPaymentFragment_ViewBinding(InfoPaymentsInPaymentFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.textThree = c_2.d(source, R.id.text_three, "field 'textThree'", TextView.class);
    target.readMoreBottom = c_2.d(source, R.id.read_more_bottom, "field 'readMoreBottom'", TextView.class);
    target.incomeDependent = c_2.d(source, R.id.income_dependent, "field 'incomeDependent'", TextView.class);
    target.noIncomeDependent = c_2.d(source, R.id.no_income_dependent, "field 'noIncomeDependent'", TextView.class);
  }
}
