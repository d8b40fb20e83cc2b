/*
 * Looks up the two views of InfoHealthcareFragment in the inflated layout and stores them in its
 * fields, after the base class has bound its own. findRequiredViewAsType throws, naming the field,
 * if an id is absent or the view has another type.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.InfoListItem;

import butterknife.internal.Utils;

public class InfoHealthcareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoHealthcareFragment target;

  public InfoHealthcareFragment_ViewBinding(InfoHealthcareFragment target, View source) {
    super(target, source);

    this.target = target;

    target.section4 = Utils.findRequiredViewAsType(source, R.id.healthcare_section_4, "field 'section4'", InfoListItem.class);
    target.section5 = Utils.findRequiredViewAsType(source, R.id.healthcare_section_5, "field 'section5'", TextView.class);
  }
}
