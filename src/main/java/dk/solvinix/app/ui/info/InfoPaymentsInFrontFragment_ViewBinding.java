package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.c_2;

public class InfoPaymentsInFrontFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPaymentsInFrontFragment target;

  public InfoPaymentsInFrontFragment_ViewBinding(InfoPaymentsInFrontFragment target, View source) {
    super(target, source);
    this.target = target;

    target.income_dependent = c_2.d(source, R.id.info_payments_income_dependent, "field 'income_dependent'", TextView.class);
    target.deepLink = c_2.d(source, R.id.payments_active_deep_link, "field 'deepLink'", TextView.class);
    target.activeWrapper = c_2.d(source, R.id.active_wrapper, "field 'activeWrapper'", LinearLayout.class);
  }
}
