/*
 * Wires PensionFragment's view fields to views found in the source hierarchy and attaches click
 * handlers for the customize-graph button and the graph info view. The constructor first lets the
 * base binding fill in its own fields. It then looks up each view by id, casting where a concrete
 * type is needed, and assigns it straight onto the fragment's fields. unbind reverses this: it
 * clears the fragment's fields, detaches both click listeners and then hands over to the base
 * binding. The binding holds the fragment between those two calls, and unbind can succeed only
 * once per instance.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.ContactUsWidget;
import dk.solvinix.app.ui.widgets.CountDownWidget;
import dk.solvinix.app.ui.widgets.FocusAwareScrollView;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.PensionsInfoWidget;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableChevronRight;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxSimple;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding for one fragment instance; it keeps the fragment until unbind, plus the two clickable
 * views so their listeners can be removed later.
 */
public class PensionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * second call.
   */
  private PensionFragment target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View customizeGraphButtonView;

  /**
   * The graph info view has no field on the fragment, so this reference is the only handle unbind
   * has to detach its listener.
   */
  private View graphInfoView;

  public PensionFragment_ViewBinding(final PensionFragment target, View source) {
    // The base binding runs first, so the inherited fields are set before this class fills in the
    // fragment's own ones.
    super(target, source);

    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing from source. The typed variant also throws when the view is not of the given class,
    // so a layout change surfaces here at bind time rather than as a null later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.emptyErrorText = Utils.findRequiredViewAsType(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    target.thisYearWrapper = Utils.findRequiredView(source, R.id.this_year_wrapper, "field 'thisYearWrapper'");
    target.thisYearHeader = Utils.findRequiredViewAsType(source, R.id.this_year_header, "field 'thisYearHeader'", Header.class);
    target.pensionRetiredCanPaidHeader = Utils.findRequiredViewAsType(source, R.id.pension_retired_can_paid_header, "field 'pensionRetiredCanPaidHeader'", Header.class);
    target.thisYearWhiteBoxExpandable = Utils.findRequiredViewAsType(source, R.id.this_year_white_box_expandable, "field 'thisYearWhiteBoxExpandable'", WhiteBoxExpandable.class);
    target.pensionCountDownWrapper = Utils.findRequiredView(source, R.id.pension_count_down_wrapper, "field 'pensionCountDownWrapper'");
    target.freeChoiceWhiteBox = Utils.findRequiredViewAsType(source, R.id.free_choice_whitebox, "field 'freeChoiceWhiteBox'", WhiteBoxExpandableChevronRight.class);
    target.pensionExtraPaymentWhiteBox = Utils.findRequiredViewAsType(source, R.id.pension_extra_payment_whitebox, "field 'pensionExtraPaymentWhiteBox'", WhiteBoxExpandableChevronRight.class);
    target.pensionCountDownSubText = Utils.findRequiredViewAsType(source, R.id.pension_count_down_subtext, "field 'pensionCountDownSubText'", TextView.class);
    target.countDownWidget = Utils.findRequiredViewAsType(source, R.id.count_down_widget, "field 'countDownWidget'", CountDownWidget.class);
    target.pensionsInfoWidget = Utils.findRequiredViewAsType(source, R.id.pensions_info_widget, "field 'pensionsInfoWidget'", PensionsInfoWidget.class);
    target.contactUsWidget = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUsWidget'", ContactUsWidget.class);
    target.prognosisWrapper = Utils.findRequiredView(source, R.id.prognosis_wrapper, "field 'prognosisWrapper'");
    target.pensionTopWrapper = Utils.findRequiredView(source, R.id.pension_top_wrapper, "field 'pensionTopWrapper'");
    target.resultAge = Utils.findRequiredViewAsType(source, R.id.result_age, "field 'resultAge'", TextView.class);
    target.seekbarAge = Utils.findRequiredViewAsType(source, R.id.seekbar_age, "field 'seekbarAge'", SeekBar.class);
    target.ageMin = Utils.findRequiredViewAsType(source, R.id.age_min, "field 'ageMin'", TextView.class);
    target.ageMax = Utils.findRequiredViewAsType(source, R.id.age_max, "field 'ageMax'", TextView.class);
    target.fakeFocus = Utils.findRequiredView(source, R.id.fake_focus, "field 'fakeFocus'");
    target.graphWrapper = Utils.findRequiredViewAsType(source, R.id.graph_wrapper, "field 'graphWrapper'", ConstraintLayout.class);
    target.graphTextWrapper = Utils.findRequiredViewAsType(source, R.id.graph_text_wrapper, "field 'graphTextWrapper'", RelativeLayout.class);
    target.graphText = Utils.findRequiredViewAsType(source, R.id.graph_text, "field 'graphText'", TextView.class);
    target.pensionRetiredCanPaidOuterWrapper = Utils.findRequiredView(source, R.id.pension_retired_can_paid_outer_wrapper, "field 'pensionRetiredCanPaidOuterWrapper'");
    target.pensionRetiredCanPaidText = Utils.findRequiredViewAsType(source, R.id.pension_retired_can_paid_text, "field 'pensionRetiredCanPaidText'", TextView.class);
    target.pensionOneTimePaymentTaxFreeWhiteBox = Utils.findRequiredViewAsType(source, R.id.pension_one_time_payment_tax_free_white_box, "field 'pensionOneTimePaymentTaxFreeWhiteBox'", WhiteBoxSimple.class);
    target.pensionOneTimePaymentWhiteBox = Utils.findRequiredViewAsType(source, R.id.pension_one_time_payment_white_box, "field 'pensionOneTimePaymentWhiteBox'", WhiteBoxSimple.class);
    target.monthlyPaymentWhiteBox = Utils.findRequiredViewAsType(source, R.id.monthly_payments_white_box, "field 'monthlyPaymentWhiteBox'", WhiteBoxSimple.class);
    target.lifelongMonthlyPaymentWhiteBox = Utils.findRequiredViewAsType(source, R.id.lifelong_monthly_payments_white_box, "field 'lifelongMonthlyPaymentWhiteBox'", WhiteBoxSimple.class);
    target.poolPension = Utils.findRequiredView(source, R.id.pool_pension_wrapper, "field 'poolPension'");
    target.graphOuter = Utils.findRequiredView(source, R.id.graph_outer, "field 'graphOuter'");
    target.rotateAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'rotateAnimation'", LottieAnimationView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", FocusAwareScrollView.class);
    target.poolButton = Utils.findRequiredViewAsType(source, R.id.pension_pool_button, "field 'poolButton'", TextView.class);
    target.customizeGraphWrapper = Utils.findRequiredViewAsType(source, R.id.customize_graph_wrapper, "field 'customizeGraphWrapper'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing id reports every member that depends on it.
    View view = Utils.findRequiredView(source, R.id.customize_graph_button, "field 'customizeGraphButton' and method 'onCustomizeGraphButtonClicked'");
    // castView checks the already found view against TextView rather than searching the hierarchy
    // again.
    target.customizeGraphButton = Utils.castView(view, R.id.customize_graph_button, "field 'customizeGraphButton'", TextView.class);
    customizeGraphButtonView = view;
    // The debouncing listener drops click events that arrive in quick succession, so a double tap
    // reaches the fragment handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomizeGraphButtonClicked();
      }
    });
    target.customizeGraphButtonWrapper = Utils.findRequiredViewAsType(source, R.id.customize_graph_button_wrapper, "field 'customizeGraphButtonWrapper'", LinearLayout.class);
    target.pensionOptionAge = Utils.findRequiredViewAsType(source, R.id.pension_option_age, "field 'pensionOptionAge'", TextView.class);
    target.pensionOptionAgeSavingsType = Utils.findRequiredViewAsType(source, R.id.pension_option_age_savings_type, "field 'pensionOptionAgeSavingsType'", TextView.class);
    target.pensionOptionAgeSavingsTypeWrapper = Utils.findRequiredView(source, R.id.pension_option_age_savings_type_wrapper, "field 'pensionOptionAgeSavingsTypeWrapper'");
    target.pensionOptionRatepension = Utils.findRequiredViewAsType(source, R.id.pension_option_ratepension, "field 'pensionOptionRatepension'", TextView.class);
    target.pensionOptionRatepensionWrapper = Utils.findRequiredView(source, R.id.pension_option_ratepension_wrapper, "field 'pensionOptionRatepensionWrapper'");
    target.pensionOptionExtraRatepension = Utils.findRequiredViewAsType(source, R.id.pension_option_extra_ratepension, "field 'pensionOptionExtraRatepension'", TextView.class);
    target.pensionOptionExtraRatepensionWrapper = Utils.findRequiredView(source, R.id.pension_option_extra_ratepension_wrapper, "field 'pensionOptionExtraRatepensionWrapper'");
    // The local variable is reused for the graph info view only after the customize button
    // reference has been saved in its own field.
    view = Utils.findRequiredView(source, R.id.graph_info, "method 'onGraphInfoClicked'");
    graphInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGraphInfoClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Fields are cleared
   * before listeners are detached, and the base binding is released last, reversing the order of
   * the constructor.
   */
  @Override
  public void unbind() {
    PensionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before anything else; the local copy keeps the fragment
    // reachable for the rest of the method.
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view hierarchy; fragment
    // code that touches these fields after unbind sees null.
    target.topBar = null;
    target.content = null;
    target.emptyErrorText = null;
    target.thisYearWrapper = null;
    target.thisYearHeader = null;
    target.pensionRetiredCanPaidHeader = null;
    target.thisYearWhiteBoxExpandable = null;
    target.pensionCountDownWrapper = null;
    target.freeChoiceWhiteBox = null;
    target.pensionExtraPaymentWhiteBox = null;
    target.pensionCountDownSubText = null;
    target.countDownWidget = null;
    target.pensionsInfoWidget = null;
    target.contactUsWidget = null;
    target.prognosisWrapper = null;
    target.pensionTopWrapper = null;
    target.resultAge = null;
    target.seekbarAge = null;
    target.ageMin = null;
    target.ageMax = null;
    target.fakeFocus = null;
    target.graphWrapper = null;
    target.graphTextWrapper = null;
    target.graphText = null;
    target.pensionRetiredCanPaidOuterWrapper = null;
    target.pensionRetiredCanPaidText = null;
    target.pensionOneTimePaymentTaxFreeWhiteBox = null;
    target.pensionOneTimePaymentWhiteBox = null;
    target.monthlyPaymentWhiteBox = null;
    target.lifelongMonthlyPaymentWhiteBox = null;
    target.poolPension = null;
    target.graphOuter = null;
    target.rotateAnimation = null;
    target.scrollView = null;
    target.poolButton = null;
    target.customizeGraphWrapper = null;
    target.customizeGraphButton = null;
    target.customizeGraphButtonWrapper = null;
    target.pensionOptionAge = null;
    target.pensionOptionAgeSavingsType = null;
    target.pensionOptionAgeSavingsTypeWrapper = null;
    target.pensionOptionRatepension = null;
    target.pensionOptionRatepensionWrapper = null;
    target.pensionOptionExtraRatepension = null;
    target.pensionOptionExtraRatepensionWrapper = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    customizeGraphButtonView.setOnClickListener(null);
    customizeGraphButtonView = null;
    graphInfoView.setOnClickListener(null);
    graphInfoView = null;

    // Base fields are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
