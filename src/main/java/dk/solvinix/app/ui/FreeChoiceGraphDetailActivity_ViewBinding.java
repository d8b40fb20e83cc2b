/*
 * Fills the view fields of a FreeChoiceGraphDetailActivity from its inflated layout and clears
 * them again. The constructor resolves each id in source through ButterKnife's Utils, which fails
 * if an id is missing or its view has the wrong type. Each result is written straight into the
 * activity's field. Wrappers and divider lines are bound as View, text rows as TextView and the
 * two headers as Header. No listeners are set here; the activity attaches the header info
 * listeners itself. unbind nulls the same fields and may run only once.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;

public class FreeChoiceGraphDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings have been cleared.
     */
    private FreeChoiceGraphDetailActivity target;

    /**
     * Lookups run in field order and stop at the first failure, so an exception leaves the earlier
     * fields set and the later ones unset.
     */
    public FreeChoiceGraphDetailActivity_ViewBinding(FreeChoiceGraphDetailActivity target, View source) {
        this.target = target;

        // Bound as a TextView because bindAmounts writes the age text into it.
        target.aarAlder = Utils.findRequiredViewAsType(source, R.id.aarAlder, "field 'aarAlder'", TextView.class);
        target.onetimeWrapper = Utils.findRequiredView(source, R.id.onetime_wrapper, "field 'onetimeWrapper'");
        target.onetimeLabel = Utils.findRequiredViewAsType(source, R.id.onetime_label, "field 'onetimeLabel'", TextView.class);
        target.onetimeAmount = Utils.findRequiredViewAsType(source, R.id.onetime_amount, "field 'onetimeAmount'", TextView.class);
        target.monthlyWrapper = Utils.findRequiredView(source, R.id.monthly_wrapper, "field 'monthlyWrapper'");
        target.monthlyLabel = Utils.findRequiredViewAsType(source, R.id.monthly_label, "field 'monthlyLabel'", TextView.class);
        target.monthlyAmount = Utils.findRequiredViewAsType(source, R.id.monthly_amount, "field 'monthlyAmount'", TextView.class);
        target.freeChoiceOnetimeWrapper = Utils.findRequiredView(source, R.id.free_choice_onetime_wrapper, "field 'freeChoiceOnetimeWrapper'");
        target.freeChoiceOnetimeLabel = Utils.findRequiredViewAsType(source, R.id.free_choice_onetime_label, "field 'freeChoiceOnetimeLabel'", TextView.class);
        target.freeChoiceOnetimeAmount = Utils.findRequiredViewAsType(source, R.id.free_choice_onetime_amount, "field 'freeChoiceOnetimeAmount'", TextView.class);
        target.freeChoiceMonthlyWrapper = Utils.findRequiredView(source, R.id.free_choice_monthly_wrapper, "field 'freeChoiceMonthlyWrapper'");
        target.freeChoiceMonthlyLabel = Utils.findRequiredViewAsType(source, R.id.free_choice_monthly_label, "field 'freeChoiceMonthlyLabel'", TextView.class);
        target.freeChoiceMonthlyAmount = Utils.findRequiredViewAsType(source, R.id.free_choice_monthly_amount, "field 'freeChoiceMonthlyAmount'", TextView.class);
        target.freeChoiceLifelongWrapper = Utils.findRequiredView(source, R.id.free_choice_lifelong_wrapper, "field 'freeChoiceLifelongWrapper'");
        target.freeChoiceLifelongLabel = Utils.findRequiredViewAsType(source, R.id.free_choice_lifelong_label, "field 'freeChoiceLifelongLabel'", TextView.class);
        target.freeChoiceLifelongAmount = Utils.findRequiredViewAsType(source, R.id.free_choice_lifelong_amount, "field 'freeChoiceLifelongAmount'", TextView.class);
        target.lifelongWrapper = Utils.findRequiredView(source, R.id.lifelong_wrapper, "field 'lifelongWrapper'");
        target.lifelongLabel = Utils.findRequiredViewAsType(source, R.id.lifelong_label, "field 'lifelongLabel'", TextView.class);
        target.lifelongAmount = Utils.findRequiredViewAsType(source, R.id.lifelong_amount, "field 'lifelongAmount'", TextView.class);
        // The six line views are bound as plain View, since only their visibility is ever changed.
        target.onetimeLine = Utils.findRequiredView(source, R.id.onetime_line, "field 'onetimeLine'");
        target.monthlyLineOne = Utils.findRequiredView(source, R.id.monthly_line_one, "field 'monthlyLineOne'");
        target.monthlyLineTwo = Utils.findRequiredView(source, R.id.monthly_line_two, "field 'monthlyLineTwo'");
        target.freeChoiceLineOne = Utils.findRequiredView(source, R.id.free_choice_line_one, "field 'freeChoiceLineOne'");
        target.freeChoiceLineTwo = Utils.findRequiredView(source, R.id.free_choice_line_two, "field 'freeChoiceLineTwo'");
        target.freeChoiceLineThree = Utils.findRequiredView(source, R.id.free_choice_line_three, "field 'freeChoiceLineThree'");
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
        target.totalFreeChoiceAmount = Utils.findRequiredViewAsType(source, R.id.total_free_choice_amount, "field 'totalFreeChoiceAmount'", TextView.class);
        target.totalWithoutFreeChoiceAmount = Utils.findRequiredViewAsType(source, R.id.total_without_free_choice_amount, "field 'totalWithoutFreeChoiceAmount'", TextView.class);
        target.highAmount = Utils.findRequiredViewAsType(source, R.id.high_amount, "field 'highAmount'", TextView.class);
        target.lowAmount = Utils.findRequiredViewAsType(source, R.id.low_amount, "field 'lowAmount'", TextView.class);
        // Bound as Header because the activity calls setOnInfoClickListener on both headers.
        target.expectedPaymentsHeader = Utils.findRequiredViewAsType(source, R.id.expected_payments_header, "field 'expectedPaymentsHeader'", Header.class);
        target.riskHeader = Utils.findRequiredViewAsType(source, R.id.risk_header, "field 'riskHeader'", Header.class);
        target.freeChoiceExplanation = Utils.findRequiredViewAsType(source, R.id.free_choice_explanation, "field 'freeChoiceExplanation'", TextView.class);
    }

    @Override
    public void unbind() {
        FreeChoiceGraphDetailActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity must not touch its
        // views after unbind, and any field added to the constructor needs a matching line here.
        target.aarAlder = null;
        target.onetimeWrapper = null;
        target.onetimeLabel = null;
        target.onetimeAmount = null;
        target.monthlyWrapper = null;
        target.monthlyLabel = null;
        target.monthlyAmount = null;
        target.freeChoiceOnetimeWrapper = null;
        target.freeChoiceOnetimeLabel = null;
        target.freeChoiceOnetimeAmount = null;
        target.freeChoiceMonthlyWrapper = null;
        target.freeChoiceMonthlyLabel = null;
        target.freeChoiceMonthlyAmount = null;
        target.freeChoiceLifelongWrapper = null;
        target.freeChoiceLifelongLabel = null;
        target.freeChoiceLifelongAmount = null;
        target.lifelongWrapper = null;
        target.lifelongLabel = null;
        target.lifelongAmount = null;
        target.onetimeLine = null;
        target.monthlyLineOne = null;
        target.monthlyLineTwo = null;
        target.freeChoiceLineOne = null;
        target.freeChoiceLineTwo = null;
        target.freeChoiceLineThree = null;
        target.totalAmount = null;
        target.totalFreeChoiceAmount = null;
        target.totalWithoutFreeChoiceAmount = null;
        target.highAmount = null;
        target.lowAmount = null;
        target.expectedPaymentsHeader = null;
        target.riskHeader = null;
        target.freeChoiceExplanation = null;
    }
}
