/*
 * Binds readMoreLink of InfoPensionsInfoFragment from the inflated view and releases it again in
 * unbind.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoPensionsInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPensionsInfoFragment target;

  public InfoPensionsInfoFragment_ViewBinding(InfoPensionsInfoFragment target, View source) {
    super(target, source);
    this.target = target;

    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoPensionsInfoFragment target = this.target;
    // Clearing target makes unbind a one-time call; a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference keeps the fragment from holding the destroyed view hierarchy.
    target.readMoreLink = null;

    // The base class releases its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
