package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.c_2;

public class InfoPrimaryBeneficiaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPrimaryBeneficiaryFragment target;

  public InfoPrimaryBeneficiaryFragment_ViewBinding(InfoPrimaryBeneficiaryFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.linkText = c_2.d(source, R.id.link_text, "field 'linkText'", TextView.class);
    target.readMoreLink = c_2.d(source, R.id.info_insurance_primary_beneficiary_before_list_text, "field 'readMoreLink'", TextView.class);
  }
}
