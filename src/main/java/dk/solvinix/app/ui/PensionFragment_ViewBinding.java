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

import f1.b_2;
import f1.c_2;

/**
 * Fills PensionFragment's view fields from the inflated layout and attaches two click handlers.
 * The superclass constructor runs first, so the base bindings are in place before these.
 */
public class PensionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment whose fields are filled in below.
   */
  private PensionFragment target;

  /**
   * The view that receives the click listener calling onCustomizeGraphButtonClicked.
   */
  private View customizeGraphButtonView;

  /**
   * The view that receives the click listener calling onGraphInfoClicked. The fragment has no
   * field for it.
   */
  private View graphInfoView;

  /**
   * source must be the fragment's inflated root and contain every id used below. target is final
   * because the anonymous listeners capture it.
   */
  public PensionFragment_ViewBinding(final PensionFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted text with each lookup names the field, or the field and method, that the id is
    // bound for.
    target.topBar = c_2.d(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.content = c_2.c(source, R.id.content, "field 'content'");
    target.emptyErrorText = c_2.d(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    target.thisYearWrapper = c_2.c(source, R.id.this_year_wrapper, "field 'thisYearWrapper'");
    target.thisYearHeader = c_2.d(source, R.id.this_year_header, "field 'thisYearHeader'", Header.class);
    target.pensionRetiredCanPaidHeader = c_2.d(source, R.id.pension_retired_can_paid_header, "field 'pensionRetiredCanPaidHeader'", Header.class);
    target.thisYearWhiteBoxExpandable = c_2.d(source, R.id.this_year_white_box_expandable, "field 'thisYearWhiteBoxExpandable'", WhiteBoxExpandable.class);
    target.pensionCountDownWrapper = c_2.c(source, R.id.pension_count_down_wrapper, "field 'pensionCountDownWrapper'");
    target.freeChoiceWhiteBox = c_2.d(source, R.id.free_choice_whitebox, "field 'freeChoiceWhiteBox'", WhiteBoxExpandableChevronRight.class);
    target.pensionExtraPaymentWhiteBox = c_2.d(source, R.id.pension_extra_payment_whitebox, "field 'pensionExtraPaymentWhiteBox'", WhiteBoxExpandableChevronRight.class);
    target.pensionCountDownSubText = c_2.d(source, R.id.pension_count_down_subtext, "field 'pensionCountDownSubText'", TextView.class);
    target.countDownWidget = c_2.d(source, R.id.count_down_widget, "field 'countDownWidget'", CountDownWidget.class);
    target.pensionsInfoWidget = c_2.d(source, R.id.pensions_info_widget, "field 'pensionsInfoWidget'", PensionsInfoWidget.class);
    target.contactUsWidget = c_2.d(source, R.id.contact_us, "field 'contactUsWidget'", ContactUsWidget.class);
    target.prognosisWrapper = c_2.c(source, R.id.prognosis_wrapper, "field 'prognosisWrapper'");
    target.pensionTopWrapper = c_2.c(source, R.id.pension_top_wrapper, "field 'pensionTopWrapper'");
    target.resultAge = c_2.d(source, R.id.result_age, "field 'resultAge'", TextView.class);
    target.seekbarAge = c_2.d(source, R.id.seekbar_age, "field 'seekbarAge'", SeekBar.class);
    target.ageMin = c_2.d(source, R.id.age_min, "field 'ageMin'", TextView.class);
    target.ageMax = c_2.d(source, R.id.age_max, "field 'ageMax'", TextView.class);
    target.fakeFocus = c_2.c(source, R.id.fake_focus, "field 'fakeFocus'");
    target.graphWrapper = c_2.d(source, R.id.graph_wrapper, "field 'graphWrapper'", ConstraintLayout.class);
    target.graphTextWrapper = c_2.d(source, R.id.graph_text_wrapper, "field 'graphTextWrapper'", RelativeLayout.class);
    target.graphText = c_2.d(source, R.id.graph_text, "field 'graphText'", TextView.class);
    target.pensionRetiredCanPaidOuterWrapper = c_2.c(source, R.id.pension_retired_can_paid_outer_wrapper, "field 'pensionRetiredCanPaidOuterWrapper'");
    target.pensionRetiredCanPaidText = c_2.d(source, R.id.pension_retired_can_paid_text, "field 'pensionRetiredCanPaidText'", TextView.class);
    target.pensionOneTimePaymentTaxFreeWhiteBox = c_2.d(source, R.id.pension_one_time_payment_tax_free_white_box, "field 'pensionOneTimePaymentTaxFreeWhiteBox'", WhiteBoxSimple.class);
    target.pensionOneTimePaymentWhiteBox = c_2.d(source, R.id.pension_one_time_payment_white_box, "field 'pensionOneTimePaymentWhiteBox'", WhiteBoxSimple.class);
    target.monthlyPaymentWhiteBox = c_2.d(source, R.id.monthly_payments_white_box, "field 'monthlyPaymentWhiteBox'", WhiteBoxSimple.class);
    target.lifelongMonthlyPaymentWhiteBox = c_2.d(source, R.id.lifelong_monthly_payments_white_box, "field 'lifelongMonthlyPaymentWhiteBox'", WhiteBoxSimple.class);
    target.poolPension = c_2.c(source, R.id.pool_pension_wrapper, "field 'poolPension'");
    target.graphOuter = c_2.c(source, R.id.graph_outer, "field 'graphOuter'");
    target.rotateAnimation = c_2.d(source, R.id.animation_view, "field 'rotateAnimation'", LottieAnimationView.class);
    target.scrollView = c_2.d(source, R.id.scroll_view, "field 'scrollView'", FocusAwareScrollView.class);
    target.poolButton = c_2.d(source, R.id.pension_pool_button, "field 'poolButton'", TextView.class);
    target.customizeGraphWrapper = c_2.d(source, R.id.customize_graph_wrapper, "field 'customizeGraphWrapper'", LinearLayout.class);
    // A single lookup serves both the field and the click handler. customizeGraphButton and
    // customizeGraphButtonView refer to the same button, so a listener change affects the view the
    // fragment holds.
    View view = c_2.c(source, R.id.customize_graph_button, "field 'customizeGraphButton' and method 'onCustomizeGraphButtonClicked'");
    target.customizeGraphButton = c_2.a(view, R.id.customize_graph_button, "field 'customizeGraphButton'", TextView.class);
    customizeGraphButtonView = view;
    // The clicked view is ignored, and the fragment method is called with no arguments.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onCustomizeGraphButtonClicked();
      }
    });
    target.customizeGraphButtonWrapper = c_2.d(source, R.id.customize_graph_button_wrapper, "field 'customizeGraphButtonWrapper'", LinearLayout.class);
    target.pensionOptionAge = c_2.d(source, R.id.pension_option_age, "field 'pensionOptionAge'", TextView.class);
    target.pensionOptionAgeSavingsType = c_2.d(source, R.id.pension_option_age_savings_type, "field 'pensionOptionAgeSavingsType'", TextView.class);
    target.pensionOptionAgeSavingsTypeWrapper = c_2.c(source, R.id.pension_option_age_savings_type_wrapper, "field 'pensionOptionAgeSavingsTypeWrapper'");
    target.pensionOptionRatepension = c_2.d(source, R.id.pension_option_ratepension, "field 'pensionOptionRatepension'", TextView.class);
    target.pensionOptionRatepensionWrapper = c_2.c(source, R.id.pension_option_ratepension_wrapper, "field 'pensionOptionRatepensionWrapper'");
    target.pensionOptionExtraRatepension = c_2.d(source, R.id.pension_option_extra_ratepension, "field 'pensionOptionExtraRatepension'", TextView.class);
    target.pensionOptionExtraRatepensionWrapper = c_2.c(source, R.id.pension_option_extra_ratepension_wrapper, "field 'pensionOptionExtraRatepensionWrapper'");
    // The local variable is reused here. graph_info is looked up only to attach the click handler.
    view = c_2.c(source, R.id.graph_info, "method 'onGraphInfoClicked'");
    graphInfoView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onGraphInfoClicked();
      }
    });
  }
}
