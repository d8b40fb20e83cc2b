/*
 * Fills the ten header and description fields of InfoHistoricalInformationYourPensionDistribution
 * from the inflated view, one pair per section. The superclass constructor runs first so its
 * bindings are in place. Each id is then looked up and cast to TextView, and an absent or wrongly
 * typed view throws an exception whose message quotes the field name.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoHistoricalInformationYourPensionDistribution_ViewBinding extends BaseFragment_ViewBinding {
  private InfoHistoricalInformationYourPensionDistribution target;

  public InfoHistoricalInformationYourPensionDistribution_ViewBinding(
      InfoHistoricalInformationYourPensionDistribution target, View source) {
    super(target, source);

    this.target = target;

    // The five pairs are bound in the order the fields are declared, header before description.
    // All ten views must exist in the layout even when the fragment later hides some, because
    // hiding only changes visibility.
    target.livsLangHeader = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_livslang_header, "field 'livsLangHeader'", TextView.class);
    target.livsLangMessage = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_livslang_description, "field 'livsLangMessage'", TextView.class);
    target.rateHeader = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_rate_header, "field 'rateHeader'", TextView.class);
    target.rateMessage = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_rate_description, "field 'rateMessage'", TextView.class);
    target.alderHeader = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_alder_header, "field 'alderHeader'", TextView.class);
    target.alderMessage = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_alder_description, "field 'alderMessage'", TextView.class);
    target.kapitalHeader = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_kapital_header, "field 'kapitalHeader'", TextView.class);
    target.kapitalMessage = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_kapital_description, "field 'kapitalMessage'", TextView.class);
    target.udstationeretHeader = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_udstationeret_header, "field 'udstationeretHeader'", TextView.class);
    target.udstationeretMessage = Utils.findRequiredViewAsType(source, R.id.your_pension_distribution_info_udstationeret_description, "field 'udstationeretMessage'", TextView.class);
  }
}
