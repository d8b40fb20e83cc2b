/*
 * Shows the breakdown of expected pension payments for one age or year, taken from a
 * PensionDetailItem passed in through the launching Intent. createDetailIntent stores the item
 * under the extra key that onCreate reads back. onCreate then binds the views, fills them through
 * populateViews and wires the two header info buttons to their explanation screens. populateViews
 * only reveals sections and sets text, driven by string amounts compared against "0" and by flags
 * for pensions that end in the current year.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;

import base.BaseActivity;

import app.data.AppUtils;

import app.pension.data.PensionDetailItem;

import tracking.Tracker;

public class PensionGraphDetailActivity extends BaseActivity {

  @BindView(R.id.aarAlder) TextView aarAlder;
  @BindView(R.id.onetime_label) TextView onetimeLabel;
  @BindView(R.id.onetime_amount) TextView onetimeAmount;
  @BindView(R.id.monthly_label) TextView monthlyLabel;
  @BindView(R.id.monthly_amount) TextView monthlyAmount;
  @BindView(R.id.lifelong_label) TextView lifelongLabel;
  @BindView(R.id.lifelong_amount) TextView lifelongAmount;
  @BindView(R.id.total_amount) TextView totalAmount;
  @BindView(R.id.high_amount) TextView highAmount;
  @BindView(R.id.low_amount) TextView lowAmount;
  @BindView(R.id.pension_b4_tax_amount) TextView pensionB4TaxAmount;
  @BindView(R.id.pension_extra_amount) TextView pensionExtraAmount;
  @BindView(R.id.pension_ending_amount) TextView pensionEndingAmount;
  @BindView(R.id.pension_taxfree_amount) TextView pensionTaxfreeAmount;
  @BindView(R.id.pension_instalment_amount) TextView pensionInstalmentAmount;
  @BindView(R.id.pension_extra_instalment_amount) TextView pensionExtraInstalmentAmount;

  @BindView(R.id.monthly_wrapper) View monthlyWrapper;
  @BindView(R.id.onetime_wrapper) View onetimeWrapper;
  @BindView(R.id.lifelong_wrapper) View lifelongWrapper;
  @BindView(R.id.onetime_line) View onetimeLine;
  @BindView(R.id.monthly_line_one) View monthlyLineOne;
  @BindView(R.id.monthly_line_two) View monthlyLineTwo;
  @BindView(R.id.pension_ending_wrapper) View pensionEndingWrapper;

  @BindView(R.id.expected_payments_header) Header expectedPaymentsHeader;
  @BindView(R.id.risk_header) Header riskHeader;

  /**
   * Set once in onCreate from the Intent extra; it stays null when the extra is missing, and in
   * that case populateViews is never called.
   */
  private PensionDetailItem detailData;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pension_graph_detail);
    // Must follow setContentView, because binding looks up every annotated view in the layout that
    // was just set.
    ButterKnife.bind(this);
    // Without the extra, the screen keeps its layout defaults and the header info buttons get no
    // listeners.
    if (getIntent().hasExtra("detail_extra")) {
      detailData = getIntent().getParcelableExtra("detail_extra");
      populateViews();
      expectedPaymentsHeader.setOnInfoClickListener(this::onExpectedPaymentsInfoClicked);
      riskHeader.setOnInfoClickListener(this::onRiskInfoClicked);
    }
  }

  private void onExpectedPaymentsInfoClicked(View view) {
    startActivity(InfoPensionGraphDetailsPaymentActivity.newIntent(this));
  }

  private void onRiskInfoClicked(View view) {
    startActivity(InfoPensionGraphDetailsHighLowActivity.newIntent(this));
  }

  /**
   * Pairs with onCreate: the extra key written here must match the one checked there, or the
   * activity opens with nothing filled in.
   */
  public static Intent createDetailIntent(Context context, PensionDetailItem item) {
    Intent intent = new Intent(context, PensionGraphDetailActivity.class);
    intent.putExtra("detail_extra", item);
    return intent;
  }

  /**
   * Only reveals views and sets text, never hides anything; views it does not reveal keep whatever
   * visibility the layout gives them.
   */
  private void populateViews() {
    // Short values (up to two characters) get the age unit appended
    aarAlder.setText(detailData.detaljePrAlderAar.length() <= 2 ?
        detailData.detaljePrAlderAar + " " + this.getString(R.string.pension_extra_payment_age_unit) :
        detailData.detaljePrAlderAar);
    // Starts with a space so it can be appended directly to each amount, e.g. an amount of
    // "12.000" becomes "12.000 " followed by the currency name.
    String currency = " " + getString(R.string.danish_currency_name);
    // Amounts are strings and the test is an exact match, so only the literal "0" hides a row; a
    // value such as "0,00" would still show it.
    if (!detailData.sumIaltForventet.equals("0")) {
      onetimeWrapper.setVisibility(View.VISIBLE);
      onetimeLabel.setText(getString(R.string.pension_graph_detail_once_tax_free_text, AppUtils.resolveString(this, detailData.sumIaltSkat)));
      onetimeAmount.setText(detailData.sumIaltForventet + currency);
      onetimeLine.setVisibility(View.VISIBLE);
    }
    boolean hasMonthly = !detailData.maanedligRateOgOphoerendePensionerForventet.equals("0");
    if (hasMonthly) {
      monthlyWrapper.setVisibility(View.VISIBLE);
      monthlyLabel.setText(getString(R.string.pension_graph_detail_pension_before_tax_text, AppUtils.resolveString(this, detailData.maanedligRateOgOphoerendePensionerSkat)));
      monthlyAmount.setText(detailData.maanedligRateOgOphoerendePensionerForventet + currency);
    }
    boolean hasLifelongMonthly = !detailData.maanedligLivslangForventet.equals("0");
    if (hasLifelongMonthly) {
      lifelongWrapper.setVisibility(View.VISIBLE);
      lifelongLabel.setText(getString(R.string.pension_graph_detail_lifelong_pension_before_tax_text, AppUtils.resolveString(this, detailData.maanedligLivslangSkat)));
      lifelongAmount.setText(detailData.maanedligLivslangForventet + currency);
    }
    // At most one divider is shown for the monthly rows: with both monthly and lifelong amounts
    // nonzero the second line appears, with only one of them the first line, and with neither no
    // divider at all.
    if (hasMonthly && hasLifelongMonthly) {
      monthlyLineTwo.setVisibility(View.VISIBLE);
    } else if (hasMonthly || hasLifelongMonthly) {
      monthlyLineOne.setVisibility(View.VISIBLE);
    }

    totalAmount.setText(detailData.aarligIaltForventet + currency);
    highAmount.setText(detailData.aarligIaltHoej + currency);
    lowAmount.setText(detailData.aarligIaltLav + currency);

    // Each of the six ending flags independently shows its own line with the end date formatted
    // in, and any one of them is enough to reveal the shared ending wrapper; with two flags set,
    // both lines appear under the same wrapper.
    if (detailData.ratepensionSlutteriIndevaerendeAar) {
      pensionEndingWrapper.setVisibility(View.VISIBLE);
      pensionB4TaxAmount.setVisibility(View.VISIBLE);
      pensionB4TaxAmount.setText(getString(R.string.pension_graph_detail_annuity_text, detailData.ratepensionDato));
    }
    if (detailData.ekstraRatepensionSlutteriIndevaerendeAar) {
      pensionEndingWrapper.setVisibility(View.VISIBLE);
      pensionExtraAmount.setVisibility(View.VISIBLE);
      pensionExtraAmount
          .setText(getString(R.string.pension_graph_detail_annuity_extra_text, detailData.ekstraRatepensionDato));
    }
    if (detailData.ekstraOphoerendePensionSlutteriIndevaerendeAar) {
      pensionEndingWrapper.setVisibility(View.VISIBLE);
      pensionEndingAmount.setVisibility(View.VISIBLE);
      pensionEndingAmount
          .setText(getString(R.string.pension_graph_detail_annuity_ending_text, detailData.ekstraOphoerendePensionDato));
    }
    if (detailData.ratepensionSkattefriSlutteriIndevaerendeAar) {
      pensionEndingWrapper.setVisibility(View.VISIBLE);
      pensionTaxfreeAmount.setVisibility(View.VISIBLE);
      pensionTaxfreeAmount.setText(
          getString(R.string.pension_graph_detail_annuity_taxfree_text, detailData.ratepensionSkattefriDato));
    }

    if (detailData.aoRateSlutteriIndevaerendeAar) {
      pensionEndingWrapper.setVisibility(View.VISIBLE);
      pensionInstalmentAmount.setVisibility(View.VISIBLE);
      pensionInstalmentAmount.setText(getString(R.string.pension_graph_detail_onetime_payment_as_instalment_text,
          detailData.aoRateDato));
    }

    if (detailData.aoRateEkstraSlutteriIndevaerendeAar) {
      pensionEndingWrapper.setVisibility(View.VISIBLE);
      pensionExtraInstalmentAmount.setVisibility(View.VISIBLE);
      pensionExtraInstalmentAmount.setText(getString(R.string.pension_graph_detail_onetime_payment_as_extra_instalment_text,
          detailData.aoRateEkstraDato));
    }
  }

  @Override public String getTrackingPageName() {
    return getString(R.string.track_pension_graph_detail_page);
  }

  @Override protected String getScreenName() {
    return "PensionGraphDetailInfoActivity";
  }

  /**
   * Tracks the screen on every resume, not only on first creation, so returning from an info
   * screen is counted again.
   */
  @Override protected void onResume() {
    super.onResume();
    Tracker.getInstance().trackActivity(this);
  }
}
