/*
 * Assigns PensionGraphDetailActivity's view fields from the source hierarchy and clears them again
 * on unbind. The constructor looks up each view by id and assigns it straight onto the activity.
 * unbind marks the binding as cleared and then nulls every one of those fields, so it can succeed
 * only once per instance.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;

import butterknife.internal.Utils;

public class PensionGraphDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already cleared.
   */
  private PensionGraphDetailActivity target;

  public PensionGraphDetailActivity_ViewBinding(PensionGraphDetailActivity target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the quoted field when the id is absent
    // or the view has another type, so a mismatched layout fails as soon as the activity binds.
    target.aarAlder = Utils.findRequiredViewAsType(source, R.id.aarAlder, "field 'aarAlder'", TextView.class);
    target.onetimeWrapper = Utils.findRequiredView(source, R.id.onetime_wrapper, "field 'onetimeWrapper'");
    target.onetimeLabel = Utils.findRequiredViewAsType(source, R.id.onetime_label, "field 'onetimeLabel'", TextView.class);
    target.onetimeAmount = Utils.findRequiredViewAsType(source, R.id.onetime_amount, "field 'onetimeAmount'", TextView.class);
    target.monthlyWrapper = Utils.findRequiredView(source, R.id.monthly_wrapper, "field 'monthlyWrapper'");
    target.monthlyLabel = Utils.findRequiredViewAsType(source, R.id.monthly_label, "field 'monthlyLabel'", TextView.class);
    target.monthlyAmount = Utils.findRequiredViewAsType(source, R.id.monthly_amount, "field 'monthlyAmount'", TextView.class);
    target.lifelongWrapper = Utils.findRequiredView(source, R.id.lifelong_wrapper, "field 'lifelongWrapper'");
    target.lifelongLabel = Utils.findRequiredViewAsType(source, R.id.lifelong_label, "field 'lifelongLabel'", TextView.class);
    target.lifelongAmount = Utils.findRequiredViewAsType(source, R.id.lifelong_amount, "field 'lifelongAmount'", TextView.class);
    target.onetimeLine = Utils.findRequiredView(source, R.id.onetime_line, "field 'onetimeLine'");
    target.monthlyLineOne = Utils.findRequiredView(source, R.id.monthly_line_one, "field 'monthlyLineOne'");
    target.monthlyLineTwo = Utils.findRequiredView(source, R.id.monthly_line_two, "field 'monthlyLineTwo'");
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.highAmount = Utils.findRequiredViewAsType(source, R.id.high_amount, "field 'highAmount'", TextView.class);
    target.lowAmount = Utils.findRequiredViewAsType(source, R.id.low_amount, "field 'lowAmount'", TextView.class);
    target.pensionEndingWrapper = Utils.findRequiredView(source, R.id.pension_ending_wrapper, "field 'pensionEndingWrapper'");
    target.pensionB4TaxAmount = Utils.findRequiredViewAsType(source, R.id.pension_b4_tax_amount, "field 'pensionB4TaxAmount'", TextView.class);
    target.pensionExtraAmount = Utils.findRequiredViewAsType(source, R.id.pension_extra_amount, "field 'pensionExtraAmount'", TextView.class);
    target.pensionEndingAmount = Utils.findRequiredViewAsType(source, R.id.pension_ending_amount, "field 'pensionEndingAmount'", TextView.class);
    target.pensionTaxfreeAmount = Utils.findRequiredViewAsType(source, R.id.pension_taxfree_amount, "field 'pensionTaxfreeAmount'", TextView.class);
    // These two use the optional lookup, which yields null instead of throwing when the id is not
    // in the layout, so these two fields can be null after binding while the rest cannot.
    target.pensionInstalmentAmount = Utils.findOptionalViewAsType(source, R.id.pension_instalment_amount, "field 'pensionInstalmentAmount'", TextView.class);
    target.pensionExtraInstalmentAmount = Utils.findOptionalViewAsType(source, R.id.pension_extra_instalment_amount, "field 'pensionExtraInstalmentAmount'", TextView.class);
    target.expectedPaymentsHeader = Utils.findRequiredViewAsType(source, R.id.expected_payments_header, "field 'expectedPaymentsHeader'", Header.class);
    target.riskHeader = Utils.findRequiredViewAsType(source, R.id.risk_header, "field 'riskHeader'", Header.class);
  }

  /**
   * A second call throws IllegalStateException. The target reference is dropped first, and the
   * local copy is then used to null each view field so the activity no longer holds its views.
   * Unlike the fragment binding, no listeners are set here, so there is nothing to detach.
   */
  @Override
  public void unbind() {
    PensionGraphDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.aarAlder = null;
    target.onetimeWrapper = null;
    target.onetimeLabel = null;
    target.onetimeAmount = null;
    target.monthlyWrapper = null;
    target.monthlyLabel = null;
    target.monthlyAmount = null;
    target.lifelongWrapper = null;
    target.lifelongLabel = null;
    target.lifelongAmount = null;
    target.onetimeLine = null;
    target.monthlyLineOne = null;
    target.monthlyLineTwo = null;
    target.totalAmount = null;
    target.highAmount = null;
    target.lowAmount = null;
    target.pensionEndingWrapper = null;
    target.pensionB4TaxAmount = null;
    target.pensionExtraAmount = null;
    target.pensionEndingAmount = null;
    target.pensionTaxfreeAmount = null;
    target.pensionInstalmentAmount = null;
    target.pensionExtraInstalmentAmount = null;
    target.expectedPaymentsHeader = null;
    target.riskHeader = null;
  }
}
