/*
 * Binds eight annotated PaymentsFragment fields from the source view. It routes clicks on the two
 * tab views to paymentInTabClicked and paymentOutTabClicked, passing on the clicked view so the
 * fragment can branch on its ID. The tab views are also kept in private fields of this binding.
 */
package dk.solvinix.app.ui.payments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.Header;

public class PaymentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PaymentsFragment target;

  private View paymentInTabView;

  private View paymentOutTabView;

  /**
   * target is final so the anonymous listeners below can call it.
   */
  public PaymentsFragment_ViewBinding(final PaymentsFragment target, View source) {
    super(target, source);
    this.target = target;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", Header.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.emptyErrorText = Utils.findRequiredViewAsType(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    target.paymentTabWrapper = Utils.findRequiredView(source, R.id.payment_tab_wrapper, "field 'paymentTabWrapper'");
    View view;
    // Each tab view is kept here, assigned to the fragment and given a debouncing listener; the
    // description names both field and method, so a missing ID reports both.
    this.paymentInTabView = view = Utils.findRequiredView(source, R.id.payment_in_tab, "field 'paymentInTab' and method 'paymentInTabClicked'");
    target.paymentInTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded because selectTab chooses its branch by that view's ID.
        target.paymentInTabClicked(v);
      }
    });
    this.paymentOutTabView = view = Utils.findRequiredView(source, R.id.payment_out_tab, "field 'paymentOutTab' and method 'paymentOutTabClicked'");
    target.paymentOutTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paymentOutTabClicked(v);
      }
    });
    // Found after the tabs; the lookup throws if the view is not a FrameLayout.
    target.subFragmentContainer = Utils.findRequiredViewAsType(source, R.id.payment_sub_fragment_container, "field 'subFragmentContainer'", FrameLayout.class);
  }
}
