/*
 * Shows an info screen with two header-and-message pairs about tax, and a caller can hide either
 * pair before display. hideTax and hidePreviousYearTax only set flags. onCreateView applies them
 * after binding by setting both views of the pair to GONE. A hide call made after the view exists
 * has no visible effect until onCreateView runs again.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;

public class InfoHistoricalSavingsYourPension extends BaseFragment {

    public static InfoHistoricalSavingsYourPension newInstance() {
        InfoHistoricalSavingsYourPension fragment = new InfoHistoricalSavingsYourPension();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "InfoHistoricalSavingsYourPensionFragment";
    }

    @Override
    public String getTrackingPageName() {
        // Returns null where other info screens return a tracking page name.
        return null;
    }

    @BindView(R.id.your_pension_info_a_tax_header) TextView taxHeaderTextView;
    @BindView(R.id.your_pension_info_a_tax_message) TextView taxMessageTextView;

    @BindView(R.id.your_pension_info_tax_on_return_previous_year_header) TextView taxPreviousYearHeaderTextView;
    @BindView(R.id.your_pension_info_tax_on_return_previous_year_message) TextView taxPreviousYearMessageTextView;

    /**
     * Both flags default to false through Java's field defaults, so nothing is hidden unless a
     * hide method is called.
     */
    private boolean taxHidden;
    private boolean previousYearTaxHidden;

    public void hideTax() {
        taxHidden = true;
    }

    public void hidePreviousYearTax() {
        previousYearTaxHidden = true;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.your_pension_info_fragment, container, false);
        ButterKnife.bind(this, view);

        if (taxHidden) {
            taxHeaderTextView.setVisibility(View.GONE);
            taxMessageTextView.setVisibility(View.GONE);
        }

        if (previousYearTaxHidden) {
            taxPreviousYearHeaderTextView.setVisibility(View.GONE);
            taxPreviousYearMessageTextView.setVisibility(View.GONE);
        }

        return view;
    }
}
