package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.c_2;

/**
 * Fills InfoPensionsInfoFragment's readMoreLink field from the inflated view.
 */
public class InfoPensionsInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoPensionsInfoFragment target;

  public InfoPensionsInfoFragment_ViewBinding(InfoPensionsInfoFragment target, View source) {
    super(target, source);
    this.target = target;

    target.readMoreLink = c_2.d(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
  }
}
