package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.c_2;

/**
 * Fills InfoSustainableCardFragment's header and text fields from the inflated view. The ids must
 * match the annotations.
 */
public class InfoSustainableCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoSustainableCardFragment target;

  public InfoSustainableCardFragment_ViewBinding(InfoSustainableCardFragment target, View source) {
    super(target, source);
    this.target = target;

    target.header = c_2.d(source, R.id.header, "field 'header'", TextView.class);
    target.text = c_2.d(source, R.id.text, "field 'text'", TextView.class);
  }
}
