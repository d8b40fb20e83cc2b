/*
 * Copies the four tax views of InfoHistoricalSavingsYourPension out of the inflated layout into
 * the fragment's fields once the base class has bound its own.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoHistoricalSavingsYourPension_ViewBinding extends BaseFragment_ViewBinding {
  private InfoHistoricalSavingsYourPension target;

  /**
   * Binds the two tax pairs. The quoted label repeats each field name exactly.
   */
  public InfoHistoricalSavingsYourPension_ViewBinding(InfoHistoricalSavingsYourPension target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup checks that the id is present and that the view is a TextView. A failure throws
    // and names the field, so a renamed or retyped layout view breaks at bind time rather than
    // later at setVisibility.
    target.taxHeaderTextView = Utils.findRequiredViewAsType(source, R.id.your_pension_info_a_tax_header, "field 'taxHeaderTextView'", TextView.class);
    target.taxMessageTextView = Utils.findRequiredViewAsType(source, R.id.your_pension_info_a_tax_message, "field 'taxMessageTextView'", TextView.class);
    target.taxPreviousYearHeaderTextView = Utils.findRequiredViewAsType(source, R.id.your_pension_info_tax_on_return_previous_year_header, "field 'taxPreviousYearHeaderTextView'", TextView.class);
    target.taxPreviousYearMessageTextView = Utils.findRequiredViewAsType(source, R.id.your_pension_info_tax_on_return_previous_year_message, "field 'taxPreviousYearMessageTextView'", TextView.class);
  }
}
