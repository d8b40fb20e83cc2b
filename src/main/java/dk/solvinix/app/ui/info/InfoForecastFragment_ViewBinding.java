/*
 * Binds the single link text view of InfoForecastFragment. The lookup fails during binding if the
 * id is missing.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoForecastFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoForecastFragment target;

  public InfoForecastFragment_ViewBinding(InfoForecastFragment target, View source) {
    super(target, source);

    this.target = target;

    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
  }
}
