package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.c_2;

/**
 * Fills InfoSecondaryBeneficiaryFragment's linkText field from the inflated view.
 */
public class InfoSecondaryBeneficiaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoSecondaryBeneficiaryFragment target;

  public InfoSecondaryBeneficiaryFragment_ViewBinding(InfoSecondaryBeneficiaryFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.linkText = c_2.d(source, R.id.link_text, "field 'linkText'", TextView.class);
  }
}
