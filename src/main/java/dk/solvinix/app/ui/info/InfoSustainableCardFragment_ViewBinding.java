package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

/**
 * Fills the header and text fields of InfoSustainableCardFragment from the inflated view. Each
 * lookup throws, naming the field, if its id is missing or the view is not a TextView.
 */
public class InfoSustainableCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoSustainableCardFragment target;

  public InfoSustainableCardFragment_ViewBinding(InfoSustainableCardFragment target, View source) {
    super(target, source);
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }
}
