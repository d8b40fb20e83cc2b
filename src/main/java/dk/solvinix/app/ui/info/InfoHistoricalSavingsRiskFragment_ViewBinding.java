/*
 * Binds the risk text and read-more views of InfoHistoricalSavingsRiskFragment after the base
 * binding. If either id is missing or is not a TextView, findRequiredViewAsType throws and quotes
 * the field name.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoHistoricalSavingsRiskFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoHistoricalSavingsRiskFragment target;

  public InfoHistoricalSavingsRiskFragment_ViewBinding(InfoHistoricalSavingsRiskFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.riskText = Utils.findRequiredViewAsType(source, R.id.risk_text, "field 'riskText'", TextView.class);
    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
  }
}
