/*
 * Binds linkText of InfoSecondaryBeneficiaryFragment from the inflated view, throwing with the
 * field name if it is missing.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoSecondaryBeneficiaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoSecondaryBeneficiaryFragment target;

  public InfoSecondaryBeneficiaryFragment_ViewBinding(InfoSecondaryBeneficiaryFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.linkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'linkText'", TextView.class);
  }
}
