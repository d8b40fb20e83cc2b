package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import binding.ViewFinder;

public class InfoMonthlyPaymentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoMonthlyPaymentsFragment target;

  /**
   * Only readMoreLink is bound. It shares the read_more_link id with other info screens, and each
   * fragment looks it up in its own inflated layout.
   */
  public InfoMonthlyPaymentsFragment_ViewBinding(InfoMonthlyPaymentsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.readMoreLink = ViewFinder.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
  }
}
