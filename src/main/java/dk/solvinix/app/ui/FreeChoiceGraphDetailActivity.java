/*
 * Shows one pension detail item passed in by another screen: the expected payments at an age, the
 * extra amounts from the free choice, yearly totals and a high/low range. onCreate inflates the
 * layout, binds the views, then reads the item from the "detail_extra" extra that createIntent
 * puts there. bindAmounts fills the views and finishes by calling updateExplanation. Every amount
 * is a String, and a row is shown only when isNonZero accepts its value; rows are only ever made
 * visible here, never hidden. The two header info buttons open explanation screens.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import app.data.AppUtils;
import app.pension.data.PensionDetailItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;

import tracking.Tracker;

public class FreeChoiceGraphDetailActivity extends BaseActivity {
    /**
     * Set once in onCreate from the intent and left null when the extra is missing; bindAmounts
     * and updateExplanation read it without a null check.
     */
    private PensionDetailItem detail;

    @BindView(R.id.aarAlder)
    TextView aarAlder;
    @BindView(R.id.onetime_wrapper)
    View onetimeWrapper;
    @BindView(R.id.onetime_label)
    TextView onetimeLabel;
    @BindView(R.id.onetime_amount)
    TextView onetimeAmount;
    @BindView(R.id.monthly_wrapper)
    View monthlyWrapper;
    @BindView(R.id.monthly_label)
    TextView monthlyLabel;
    @BindView(R.id.monthly_amount)
    TextView monthlyAmount;
    @BindView(R.id.free_choice_onetime_wrapper)
    View freeChoiceOnetimeWrapper;
    @BindView(R.id.free_choice_onetime_label)
    TextView freeChoiceOnetimeLabel;
    @BindView(R.id.free_choice_onetime_amount)
    TextView freeChoiceOnetimeAmount;
    @BindView(R.id.free_choice_monthly_wrapper)
    View freeChoiceMonthlyWrapper;
    @BindView(R.id.free_choice_monthly_label)
    TextView freeChoiceMonthlyLabel;
    @BindView(R.id.free_choice_monthly_amount)
    TextView freeChoiceMonthlyAmount;
    @BindView(R.id.free_choice_lifelong_wrapper)
    View freeChoiceLifelongWrapper;
    @BindView(R.id.free_choice_lifelong_label)
    TextView freeChoiceLifelongLabel;
    @BindView(R.id.free_choice_lifelong_amount)
    TextView freeChoiceLifelongAmount;
    @BindView(R.id.lifelong_wrapper)
    View lifelongWrapper;
    @BindView(R.id.lifelong_label)
    TextView lifelongLabel;
    @BindView(R.id.lifelong_amount)
    TextView lifelongAmount;
    @BindView(R.id.onetime_line)
    View onetimeLine;
    @BindView(R.id.monthly_line_one)
    View monthlyLineOne;
    @BindView(R.id.monthly_line_two)
    View monthlyLineTwo;
    @BindView(R.id.free_choice_line_one)
    View freeChoiceLineOne;
    @BindView(R.id.free_choice_line_two)
    View freeChoiceLineTwo;
    @BindView(R.id.free_choice_line_three)
    View freeChoiceLineThree;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.total_free_choice_amount)
    TextView totalFreeChoiceAmount;
    @BindView(R.id.total_without_free_choice_amount)
    TextView totalWithoutFreeChoiceAmount;
    @BindView(R.id.high_amount)
    TextView highAmount;
    @BindView(R.id.low_amount)
    TextView lowAmount;
    @BindView(R.id.expected_payments_header)
    Header expectedPaymentsHeader;
    @BindView(R.id.risk_header)
    Header riskHeader;
    @BindView(R.id.free_choice_explanation)
    TextView freeChoiceExplanation;

    /**
     * The item is stored as a Parcelable extra under the key that onCreate looks for, so the two
     * places must keep the same key.
     */
    public static Intent createIntent(Context context, PensionDetailItem detail) {
        Intent intent = new Intent(context, FreeChoiceGraphDetailActivity.class);
        intent.putExtra("detail_extra", detail);
        return intent;
    }

    /**
     * The View argument is unused; it lets this method serve as the method reference passed to
     * setOnInfoClickListener.
     */
    private void openPaymentDetails(View view) {
        startActivity(InfoPensionGraphDetailsPaymentActivity.newIntent(this));
    }

    private void openHighLowDetails(View view) {
        startActivity(InfoPensionGraphDetailsHighLowActivity.newIntent(this));
    }

    /**
     * Only null and the exact string "0" count as zero; text such as "0.00" or " 0" counts as
     * non-zero, so its row would be shown.
     */
    private boolean isNonZero(String value) {
        return value != null && !value.equals("0");
    }

    /**
     * Same test as isNonZero; updateExplanation uses it.
     */
    private boolean hasNonZero(String value) { return isNonZero(value); }

    /**
     * Fills every view from detail, so detail must be set first. Each section shows its wrapper
     * only when its amount passes isNonZero, and how many sections are shown decides which
     * connecting line view appears.
     */
    private void bindAmounts() {
        // The unit postfix is added to the age only when the age text has at most two characters:
        // "67" gets the unit, while a longer text such as "67-70" is shown unchanged. The currency
        // suffix goes on every amount. Both suffixes start with a space so they join straight onto
        // the value.
        String postfix = " " + getString(R.string.pension_extra_payment_age_unit);
        String currency = " " + getString(R.string.danish_currency_name);

        // First add age. Adjust age postfix if need be
        aarAlder.setText(
                detail.detaljePrAlderAar.length() <= 2
                        ? detail.detaljePrAlderAar + postfix
                        : detail.detaljePrAlderAar);

        // This row is shown when sumIaltForventet is non-zero, but it displays
        // sumIaltForventetFoerAendring, with sumIaltSkat resolved into the label. onetimeLine
        // appears only together with this row.
        if (isNonZero(detail.sumIaltForventet)) {
            onetimeWrapper.setVisibility(View.VISIBLE);
            onetimeLabel.setText(getString(R.string.pension_graph_detail_once_tax_free_text, AppUtils.resolveString(this, detail.sumIaltSkat)));
            onetimeAmount.setText(detail.sumIaltForventetFoerAendring + currency);
            onetimeLine.setVisibility(View.VISIBLE);
        }

        // monthly and lifelong are kept as flags because, together, they decide below which
        // monthly line view is shown.
        boolean monthly = isNonZero(detail.maanedligRateOgOphoerendePensionerForventet);
        if (monthly) {
            monthlyWrapper.setVisibility(View.VISIBLE);
            monthlyLabel.setText(getString(R.string.pension_graph_detail_pension_before_tax_text, AppUtils.resolveString(this, detail.maanedligRateOgOphoerendePensionerSkat)));
            monthlyAmount.setText(detail.maanedligRateOgOphoerendePensionerForventetFoerAendring + currency);
        }

        boolean lifelong = isNonZero(detail.maanedligLivslangForventet);
        if (lifelong) {
            lifelongWrapper.setVisibility(View.VISIBLE);
            lifelongLabel.setText(getString(R.string.pension_graph_detail_lifelong_pension_before_tax_text, AppUtils.resolveString(this, detail.maanedligLivslangSkat)));
            lifelongAmount.setText(detail.maanedligLivslangForventetFoerAendring + currency);
        }

        // Both rows shown selects monthlyLineTwo, exactly one selects monthlyLineOne, and with
        // neither no line view is made visible.
        if (monthly && lifelong) {
            monthlyLineTwo.setVisibility(View.VISIBLE);
        } else if (monthly || lifelong) {
            monthlyLineOne.setVisibility(View.VISIBLE);
        }

        // Counts the free-choice rows shown, from 0 to 3; the switch below uses the count to pick
        // the matching line view.
        int freeChoiceGraphCount = 0;
        boolean sumIaltForventetAendring = isNonZero(detail.sumIaltForventetAendring);
        if (sumIaltForventetAendring) {
            freeChoiceGraphCount++;
            freeChoiceOnetimeWrapper.setVisibility(View.VISIBLE);
            freeChoiceOnetimeLabel.setText(getString(R.string.free_choice_graph_detail_amount_engangs));
            // Built as "+", then the change amount, the currency suffix, a space and the postfix
            // string, so "500" is shown as "+500" followed by the currency and the postfix.
            freeChoiceOnetimeAmount.setText("+" + detail.sumIaltForventetAendring + currency + " " + getString(R.string.free_choice_graph_detail_amount_postfix));
        }

        boolean maanedligRateOgOphoerendePensionerForventetAendring = isNonZero(detail.maanedligRateOgOphoerendePensionerForventetAendring);
        if (maanedligRateOgOphoerendePensionerForventetAendring) {
            freeChoiceGraphCount++;
            freeChoiceMonthlyWrapper.setVisibility(View.VISIBLE);
            freeChoiceMonthlyLabel.setText(getString(R.string.free_choice_graph_detail_amount_rate));
            freeChoiceMonthlyAmount.setText("+" + detail.maanedligRateOgOphoerendePensionerForventetAendring + currency + " " + getString(R.string.free_choice_graph_detail_amount_postfix));
        }

        boolean maanedligLivslangForventetAendring = isNonZero(detail.maanedligLivslangForventetAendring);
        if (maanedligLivslangForventetAendring) {
            freeChoiceGraphCount++;
            freeChoiceLifelongWrapper.setVisibility(View.VISIBLE);
            freeChoiceLifelongLabel.setText(getString(R.string.free_choice_graph_detail_amount_livslang));
            freeChoiceLifelongAmount.setText("+" + detail.maanedligLivslangForventetAendring + currency + " " + getString(R.string.free_choice_graph_detail_amount_postfix));
        }

        // Set whatever their value, unlike the rows above, which depend on isNonZero.
        highAmount.setText(detail.aarligIaltHoej + currency);
        lowAmount.setText(detail.aarligIaltLav + currency);

        // With a count of 2, for example, only freeChoiceLineTwo is made visible; a count of 0
        // shows none of the three.
        switch (freeChoiceGraphCount){
            case 0:
                break;
            case 1:
                freeChoiceLineOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                freeChoiceLineTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                freeChoiceLineThree.setVisibility(View.VISIBLE);
                break;
        }

        // The three yearly totals are also set without any isNonZero check.
        totalAmount.setText(detail.aarligIaltForventet + currency);
        totalFreeChoiceAmount.setText(detail.aarligIaltForventetAendring + currency);
        totalWithoutFreeChoiceAmount.setText(detail.aarligIaltForventetFoerAendring + currency);

        // Runs last because it reads the same three change fields that decided the free-choice
        // rows.
        updateExplanation();
    }

    @Override
    protected String getScreenName() {
        return "FreeChoiceGraphDetailActivity";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_free_choice_graph_detail_page);
    }


    /**
     * Builds the explanation from one string for each non-zero free-choice change, each followed
     * by a newline, in one-time, rate, lifelong order; with none, the text is set empty. If only
     * the rate change is non-zero, the text is the rate string plus "\n". It reads detail
     * directly, so calling it before detail is set throws a NullPointerException.
     */
    public void updateExplanation() {
        final String sumIaltForventetAendring = detail.sumIaltForventetAendring;
        final String maanedligRateOgOphoerendePensionerForventetAendring = detail.maanedligRateOgOphoerendePensionerForventetAendring;
        final String maanedligLivslangForventetAendring = detail.maanedligLivslangForventetAendring;

        String text = "";
        if (hasNonZero(sumIaltForventetAendring)) {
            text += getString(R.string.free_choice_graph_label_blue_text_engangs) + "\n";
        }
        if (hasNonZero(maanedligRateOgOphoerendePensionerForventetAendring)) {
            text += getString(R.string.free_choice_graph_label_blue_text_rate) + "\n";
        }
        if (hasNonZero(maanedligLivslangForventetAendring)) {
            text += getString(R.string.free_choice_graph_label_blue_text_livslang) + "\n";
        }

        freeChoiceExplanation.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.free_choice_graph_detail);
        ButterKnife.bind(this);

        // Without the extra nothing is bound, and the header info buttons get no listeners.
        if (getIntent().hasExtra("detail_extra")) {
            detail =  getIntent().getParcelableExtra("detail_extra");
            bindAmounts();

            expectedPaymentsHeader.setOnInfoClickListener(this::openPaymentDetails);
            riskHeader.setOnInfoClickListener(this::openHighLowDetails);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to the tracker on every resume, including when the user returns from
        // the info screens.
        Tracker.getInstance().trackScreen(this);
    }
}
