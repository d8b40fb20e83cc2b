package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

/**
 * Fills linkText and readMoreLink of InfoPrimaryBeneficiaryFragment from the inflated view. Each
 * lookup throws, naming the field, if the id is missing or the view is not a TextView.
 */
public class InfoPrimaryBeneficiaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPrimaryBeneficiaryFragment target;

  public InfoPrimaryBeneficiaryFragment_ViewBinding(InfoPrimaryBeneficiaryFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.linkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'linkText'", TextView.class);
    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.info_insurance_primary_beneficiary_before_list_text, "field 'readMoreLink'", TextView.class);
  }
}
