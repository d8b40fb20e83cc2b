/*
 * Looks up the insurance screen's views in the inflated layout and stores each one in a field of
 * the fragment. The base binding's constructor runs first. Then come the top bar, scroll view,
 * content and error text. After those come the healthcare, critical illness, loss of earning
 * capacity and death sections, two beneficiary blocks, a read-more link and a contact widget.
 * Every lookup here is required, so a layout missing any of these ids makes construction throw
 * rather than leave a null field.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.ContactUsWidget;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxSimple;

import butterknife.internal.Utils;

public class InsuranceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InsuranceFragment fragment;

  public InsuranceFragment_ViewBinding(InsuranceFragment fragment, View source) {
    // Runs the base binding's constructor on the same fragment and source view before any field in
    // this class is set.
    super(fragment, source);
    this.fragment = fragment;
    // The quoted text names the field in the exception message when R.id.top_bar is missing or is
    // not a TopBar, which points to the field and id that no longer match.
    fragment.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Fields filled through Utils.findRequiredView pass no class argument, so they are held as plain View.
    fragment.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    fragment.emptyErrorText = Utils.findRequiredViewAsType(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    // Outer wrappers are bound with no type check, so any view type placed at these ids is
    // accepted.
    fragment.healthcareOuterWrapper = Utils.findRequiredView(source, R.id.healthcare_outer_wrapper, "field 'healthcareOuterWrapper'");
    fragment.healthcareHeader = Utils.findRequiredViewAsType(source, R.id.healthcare_header, "field 'healthcareHeader'", Header.class);
    fragment.criticalIllnessOuterWrapper = Utils.findRequiredView(source, R.id.critical_illness_outer_wrapper, "field 'criticalIllnessOuterWrapper'");
    fragment.criticalIllnessHeader = Utils.findRequiredViewAsType(source, R.id.critical_illness_header, "field 'criticalIllnessHeader'", Header.class);
    // Critical illness binds only a one-time box, while loss of earning capacity below binds both
    // a one-time and a monthly box.
    fragment.criticalIllnessOneTimeWrapper = Utils.findRequiredViewAsType(source, R.id.critical_illness_one_time_wrapper, "field 'criticalIllnessOneTimeWrapper'", WhiteBoxSimple.class);
    fragment.lossEarningCapacityOuterWrapper = Utils.findRequiredView(source, R.id.insurance_wrapper_loss_earning_capacity, "field 'lossEarningCapacityOuterWrapper'");
    fragment.lossEarningCapacityHeader = Utils.findRequiredViewAsType(source, R.id.loss_earning_capacity_header, "field 'lossEarningCapacityHeader'", Header.class);
    fragment.lossEarningCapacityOneTimeWrapper = Utils.findRequiredViewAsType(source, R.id.loss_earning_capacity_one_time_wrapper, "field 'lossEarningCapacityOneTimeWrapper'", WhiteBoxSimple.class);
    fragment.lossEarningCapacityMonthlyWrapper = Utils.findRequiredViewAsType(source, R.id.loss_earning_capacity_monthly_wrapper, "field 'lossEarningCapacityMonthlyWrapper'", WhiteBoxSimple.class);
    fragment.deathOuterWrapper = Utils.findRequiredView(source, R.id.death_outer_wrapper, "field 'deathOuterWrapper'");
    fragment.deathHeader = Utils.findRequiredViewAsType(source, R.id.death_header, "field 'deathHeader'", Header.class);
    // The death section binds two different ids, one as a WhiteBoxExpandable and one as a
    // WhiteBoxSimple, and both must exist in the layout.
    fragment.deathWhiteBoxExpandable = Utils.findRequiredViewAsType(source, R.id.death_one_time_payment_white_box_expandable, "field 'deathWhiteBoxExpandable'", WhiteBoxExpandable.class);
    fragment.deathWhiteBox = Utils.findRequiredViewAsType(source, R.id.death_one_time_payment_wrapper, "field 'deathWhiteBox'", WhiteBoxSimple.class);
    // These ids are spelled in capitalised form, unlike the rest, and must match the layout names
    // exactly.
    fragment.primaryBeneficiaryHeader = Utils.findRequiredViewAsType(source, R.id.PrimaryBeneficiaryHeader, "field 'primaryBeneficiaryHeader'", Header.class);
    fragment.secondaryBeneficiaryHeader = Utils.findRequiredViewAsType(source, R.id.SecondaryBeneficiaryHeader, "field 'secondaryBeneficiaryHeader'", Header.class);
    // Unlike the section wrappers, the beneficiary wrappers are type-checked as LinearLayout, so
    // changing their container type in the layout makes binding throw.
    fragment.primaryBeneficiaryOuterWrapper = Utils.findRequiredViewAsType(source, R.id.PrimaryBeneficiaryOuterWrapper, "field 'primaryBeneficiaryOuterWrapper'", LinearLayout.class);
    fragment.secondaryBeneficiaryOuterWrapper = Utils.findRequiredViewAsType(source, R.id.SecondaryBeneficiaryOuterWrapper, "field 'secondaryBeneficiaryOuterWrapper'", LinearLayout.class);
    fragment.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    fragment.contactUsWidget = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUsWidget'", ContactUsWidget.class);
  }
}
