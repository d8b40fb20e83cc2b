/*
 * Shows a pension savings screen made of three parts: year-to-date statement rows, a pie chart of
 * how savings split across pension types, and a five-bar chart of yearly depot values.
 * onCreateView binds the views and reads the yearly values from DataManager. It finds their
 * minimum and maximum and calls layoutBarGraph, which fills shared scaling fields that
 * placeBarGuideline then reads for each bar. Next, loadHistoricalSavings fetches the statement
 * from the API, or from a cached JSON file in demo mode, and both paths end with fillSummaryItems
 * and then setupPieChart on the UI thread. setupPieChart sets flags for each pension type that got
 * a slice, and onPieChartInfoClicked reads them to hide sections of the info screen it opens.
 */
package dk.solvinix.app.ui.info;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import ui.pension.PensionLegendView;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.PensionOverviewItem;
import dk.solvinix.app.utils.DialogHelper;

import app.data.ActivityUtils;
import app.data.DataManager;
import app.data.DateFormatter;

import cache.FileCacheReader;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.pension.data.AmountDistribution;
import app.pension.data.AnnualAccountStatement;
import app.pension.data.DepotValue;
import app.pension.data.PctDistribution;
import app.pension.data.SavingsAccountStatement;
import app.pension.data.SavingsDistribution;

import base.BaseActivity;
import logging.Logger;
import network.ServiceCallback;

/**
 * Fragment whose views are injected by ButterKnife in onCreateView, so no bound field may be
 * touched before that bind call.
 */
public class HistoricalSavingsFragment extends BaseFragment {

    /**
     * Statement rows, each filled from the matching field of the year-to-date statement by
     * fillSummaryItems.
     */
    @BindView(R.id.opsparing_primo_saldo)
    PensionOverviewItem opsparingPrimoSaldo;
    @BindView(R.id.indbetalinger_foer_skat)
    PensionOverviewItem indbetalingerFoerSkat;
    @BindView(R.id.Arbejdsmarkedsbidrag_af_indb)
    PensionOverviewItem arbejdsmarkedsbidragAfIndb;
    @BindView(R.id.a_skat_alders_opsparing)
    PensionOverviewItem aSkatAldersOpsparing;
    @BindView(R.id.renter_og_afkast_foer_skat)
    PensionOverviewItem renterOgAfkastFoerSkat;
    @BindView(R.id.skat_af_afkast_for_tidligere_aar_pal)
    PensionOverviewItem skatAfAfkastForTidligereAar;
    @BindView(R.id.betaling_for_forsikring_i_alt)
    PensionOverviewItem betalingForForsikringIAlt;
    @BindView(R.id.betaling_administration)
    PensionOverviewItem betalingAdministration;
    @BindView(R.id.flyttet_saerlig_bolighensettelse)
    PensionOverviewItem flyttetSaerligBolighensettelse;
    @BindView(R.id.afgift_til_staten)
    PensionOverviewItem afgiftTilStaten;
    @BindView(R.id.opsparing_ultimo)
    PensionOverviewItem opsparingUltimo;
    @BindView(R.id.skat_af_aarets_afkast_pal)
    PensionOverviewItem skatAfAaretsAfkast;
    @BindView(R.id.opsparingens_ultimo_saerlig_bonus)
    PensionOverviewItem opsparingUltimoSaerligBonus;

    /**
     * Text in the pie chart's centre, showing a grey caption line above the bold closing savings
     * total.
     */
    @BindView(R.id.your_pension_pie_chart_total)
    TextView pensionPieChartTotal;
    @BindView(R.id.your_pension_pie_chart)
    PieChart pensionPieChart;
    @BindView(R.id.your_pension_pie_chart_layout)
    RelativeLayout pensionPieChartLayout;
    /**
     * Container of the bar chart; layoutBarGraph and setupPieChart both size things to half the
     * screen height.
     */
    @BindView(R.id.historical_savings_bar_graph_layout)
    ConstraintLayout barGraphLayout;
    /**
     * One guideline per bar: guidelineN marks the top or bottom edge of bar N, placed from
     * yearlySavings index N-1.
     */
    @BindView(R.id.gl_1)
    Guideline guideline1;
    @BindView(R.id.gl_2)
    Guideline guideline2;
    @BindView(R.id.gl_3)
    Guideline guideline3;
    @BindView(R.id.gl_4)
    Guideline guideline4;
    @BindView(R.id.gl_5)
    Guideline guideline5;
    /**
     * Lines just above and just below the zero line; bars grow up from the first and down from the
     * second.
     */
    @BindView(R.id.gl_positive_base)
    Guideline guidelinePositiveBase;
    @BindView(R.id.gl_negative_base)
    Guideline guidelineNegativeBase;
    /**
     * Value labels for bars above zero.
     */
    @BindView(R.id.return1)
    TextView return1;
    @BindView(R.id.return2)
    TextView return2;
    @BindView(R.id.return3)
    TextView return3;
    @BindView(R.id.return4)
    TextView return4;
    @BindView(R.id.return5)
    TextView return5;
    /**
     * Value labels for bars below zero.
     */
    @BindView(R.id.returnNegative1)
    TextView returnNegative1;
    @BindView(R.id.returnNegative2)
    TextView returnNegative2;
    @BindView(R.id.returnNegative3)
    TextView returnNegative3;
    @BindView(R.id.returnNegative4)
    TextView returnNegative4;
    @BindView(R.id.returnNegative5)
    TextView returnNegative5;
    /**
     * Year labels under each bar.
     */
    @BindView(R.id.year1)
    TextView year1;
    @BindView(R.id.year2)
    TextView year2;
    @BindView(R.id.year3)
    TextView year3;
    @BindView(R.id.year4)
    TextView year4;
    @BindView(R.id.year5)
    TextView year5;
    /**
     * Section shown or hidden by onFoldContentClicked.
     */
    @BindView(R.id.your_pension_content)
    LinearLayout pensionContent;
    @BindView(R.id.your_pension_savings_layout)
    LinearLayout yourPensionSavingsLayout;
    @BindView(R.id.your_pension_pie_chat_legends_layout)
    LinearLayout legendsLayout;
    @BindView(R.id.your_pension_year)
    TextView pensionYear;
    /**
     * Inline error text, made visible by the load failure paths.
     */
    @BindView(R.id.your_pension_error_message)
    TextView yourPensionErrorMessage;
    @BindView(R.id.your_pension_fold_icon)
    ImageView foldContentChevron;
    @BindView(R.id.return_header)
    Header returnHeader;

    /**
     * Fractions of the bar chart height, measured from its top, between which bar values are
     * drawn; 0.1 to 0.9 leaves 0.8 of the height for values.
     */
    double chartBottomFraction = .1f;
    double chartTopFraction = .9f;
    /**
     * Default zero-line position; layoutBarGraph replaces it with the real position before any bar
     * is placed.
     */
    double guidelineBasePercent = .5;
    /**
     * Half the gap between the positive and negative bar bases around the zero line.
     */
    double guidelineBaseOffsetPercent = .03f;

    /**
     * Filled from resources in onCreateView; getTrackingPage returns null before then.
     */
    private String trackingPage = null;

    /**
     * Yearly depot values from DataManager; only the first five are drawn.
     */
    ArrayList<DepotValue> yearlySavings = null;
    /**
     * Set only by setupPieChart, when that pension type got a pie slice; read by
     * onPieChartInfoClicked.
     */
    boolean hasLifelongPension = false;
    boolean hasRatePension = false;
    boolean hasOldAgePension = false;
    boolean hasCapitalPension = false;
    boolean hasUndistributed = false;


    /**
     * Starts a load and shows the loading state. In demo mode it reads the cached file
     * synchronously. Otherwise it queues an API call whose callbacks clear the loading state. All
     * callbacks except onServiceModeError return early when the activity is gone.
     */
    private void loadHistoricalSavings() {
        setLoading(true);
        if (DataManager.getDefault().isDemo()) {
            loadSavingsFromFile();
            return;
        }

        App.getApi().hentOpsparingensKontoregnskab().enqueue(new ServiceCallback<SavingsAccountStatement>() {
            @Override
            public void onSuccess(SavingsAccountStatement depotAccountStatement) {
                if (ActivityUtils.isActivityDead(getActivity()))
                    return;
                // The views are filled only when the error code is present and equals 0. A null or
                // non-zero code just ends loading without showing the inline error.
                if (depotAccountStatement.getFejlKode() != null) {
                    if (depotAccountStatement.getFejlKode() == 0) {
                        // The view work is posted to the UI thread, so it runs on the main thread
                        // whichever thread delivers the callback.
                        requireActivity().runOnUiThread(() -> fillViews(depotAccountStatement));
                    }
                }
                // Loading is cleared whether or not the views were filled.
                setLoading(false);
            }

            @Override
            public void onUnauthorized() {
                if (ActivityUtils.isActivityDead(getActivity()))
                    return;

                setLoading(false);
                // If the activity is not a MainActivity, the cast throws; that exception and any
                // from showError fall back to the inline error text.
                try {
                    ((MainActivity) getActivity()).showError(BaseActivity.ErrorType.SESSION_EXPIRED, null);
                } catch (Exception e) {
                    yourPensionErrorMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNoInternet() {
                if (ActivityUtils.isActivityDead(getActivity()))
                    return;
                // Shows both the no-internet dialog and the inline error.
                DialogHelper.showNoInternetDialog(getActivity());
                yourPensionErrorMessage.setVisibility(View.VISIBLE);
                setLoading(false);
            }

            @Override
            public void onNotResponding() {
                if (ActivityUtils.isActivityDead(getActivity()))
                    return;
                yourPensionErrorMessage.setVisibility(View.VISIBLE);
                setLoading(false);
            }

            @Override
            public void onServiceModeError(String errorMessage) {
                // Shows the generic inline error; the service message itself is not displayed.
                yourPensionErrorMessage.setVisibility(View.VISIBLE);
                setLoading(false);
            }

            // Fills the rows first and then the pie chart, the same order as updateViews.
            private void fillViews(SavingsAccountStatement depotAccountStatement) {
                fillSummaryItems(depotAccountStatement);
                setupPieChart(depotAccountStatement);
            }

        });
    }

    /**
     * Used by the demo-file path; same steps as the API path's fillViews.
     */
    private void updateViews(SavingsAccountStatement depotAccountStatement) {
        fillSummaryItems(depotAccountStatement);
        setupPieChart(depotAccountStatement);
    }

    /**
     * Callback for FileCacheReader. It parses the JSON with the app's configured Gson and then,
     * like the API path, fills the views on the UI thread only when the error code is 0.
     */
    private void parseSavingsJson(String jsonInput) {
        final SavingsAccountStatement depotAccountStatement = DateFormatter.createGson().fromJson(jsonInput, SavingsAccountStatement.class);

        if (ActivityUtils.isActivityDead(getActivity()))
            return;
        //noinspection ConstantConditions
        if (depotAccountStatement.getFejlKode() != null) {
            // equals(0) compares the boxed Integer with an autoboxed 0, so a null code never
            // reaches this line.
            if (depotAccountStatement.getFejlKode().equals(0))
                requireActivity().runOnUiThread(() -> updateViews(depotAccountStatement));
        }
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static HistoricalSavingsFragment newInstance() {
        return new HistoricalSavingsFragment();
    }

    /**
     * Builds the file path from the current mode's path prefix plus the file name. Any exception
     * thrown while reading shows the inline error, and the finally block clears loading once read
     * returns, on success or failure.
     */
    private void loadSavingsFromFile() {
        try {
            FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "OpsparingensKontoregnskab.json", this::parseSavingsJson);
        } catch (Exception e) {
            yourPensionErrorMessage.setVisibility(View.VISIBLE);
        } finally {
            setLoading(false);
        }
    }

    /**
     * Copies the year-to-date statement into the rows. Without that statement nothing here is
     * updated, not even the year label.
     */
    private void fillSummaryItems(SavingsAccountStatement depotAccountStatement) {
        AnnualAccountStatement kontoudtrag = depotAccountStatement.getKontoudtogAaretTilDato();
        //noinspection ConstantConditions
        if (kontoudtrag == null) return;

        LocalDateTime now = LocalDateTime.now();
        // The year shown comes from the device clock, not from the statement.
        pensionYear.setText(String.valueOf(now.getYear()));

        // The opening-balance label is formatted with the last day of the previous year; if the
        // clock says year Y, the label gets "31.12." followed by Y-1.
        opsparingPrimoSaldo.bind(
                String.format(getResources().getString(R.string.your_pension_pensionsopsp_d), "31.12." + (now.getYear() - 1)),
                null, kontoudtrag.getOpsparingPrimoSaldo(), 8);
        // onPensionInfoClicked later reads the visibility of two of these rows,
        // aSkatAldersOpsparing and skatAfAfkastForTidligereAar.
        indbetalingerFoerSkat.setAndShowPrimaryAmount(kontoudtrag.getIndbetalingerFoerSkat());
        arbejdsmarkedsbidragAfIndb.setAndShowPrimaryAmount(kontoudtrag.getArbejdsmarkedsbidragAfIndb());
        aSkatAldersOpsparing.setAndShowPrimaryAmount(kontoudtrag.getASkatAldersOpsparing());
        renterOgAfkastFoerSkat.setAndShowPrimaryAmount(kontoudtrag.getRenterOgAfkastFoerSkat());
        skatAfAfkastForTidligereAar.setAndShowPrimaryAmount(kontoudtrag.getSkatAfAfkastForTidligereAarPAL());
        betalingForForsikringIAlt.setAndShowPrimaryAmount(kontoudtrag.getBetalingForForsikringIalt());
        betalingAdministration.setAndShowPrimaryAmount(kontoudtrag.getBetalingAdministration());
        flyttetSaerligBolighensettelse.setAndShowPrimaryAmount(kontoudtrag.getFlyttetSaerligBonushensættelse());
        afgiftTilStaten.setAndShowPrimaryAmount(kontoudtrag.getAfgiftDelvisOvfGrp());
        opsparingUltimo.setAndShowPrimaryAmount(kontoudtrag.getOpsparingUltimo());
        skatAfAaretsAfkast.setAndShowPrimaryAmount(kontoudtrag.getSkatAfAaretsAfkastPAL());
        opsparingUltimoSaerligBonus.setAndShowPrimaryAmount(kontoudtrag.getOpsparingensUltimoSaerligBonus());
    }


    /**
     * Sizes the pie area, writes the centre total, configures the chart, and builds one slice plus
     * one legend view per pension type with a non-zero amount and a positive share. It then shows
     * the savings section.
     */
    private void setupPieChart(SavingsAccountStatement depotAccountStatement) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Set Height-constraint programmatically
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display height in pixels; the pie area gets half of it.
        int height = displayMetrics.heightPixels;

        // Set height of PieChart
        ViewGroup.LayoutParams layoutParams = barGraphLayout.getLayoutParams();
        // Reuses the bar graph's width parameter as stored, which can be a layout constant such as
        // MATCH_PARENT rather than a pixel count.
        int barGraphLayoutWidth = layoutParams.width;
        // The cast to int truncates; for example, a 1999-pixel display gives a height of 999.
        LinearLayout.LayoutParams pieChartLayoutParams = new LinearLayout.LayoutParams(barGraphLayoutWidth, (int) (height * 0.5));
        pensionPieChartLayout.setLayoutParams(pieChartLayoutParams);

        Resources res = getResources();

        // Without a year-to-date statement (fillSummaryItems skips it too) the total stays blank.
        AnnualAccountStatement yearToDate = depotAccountStatement.getKontoudtogAaretTilDato();
        String total = yearToDate == null ? "" : yearToDate.getOpsparingUltimo();
        // The caption and the total are split by one newline, and that newline's index marks where
        // the two styles meet.
        String beforeLineBreak = res.getString(R.string.your_pension_pensionsopsp);
        String totalTxt = beforeLineBreak + "\n" + total;
        SpannableString spannable = new SpannableString(totalTxt);
        // For a caption of length 3 the index is 3, so spans over 0..3 style the caption and spans
        // from 3 to the end style the newline and the total.
        int lineBreakIndex = spannable.toString().indexOf('\n');
        // Caption line at 70% size, grey, semi-bold.
        spannable.setSpan(new RelativeSizeSpan(.7f), 0, lineBreakIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.faded_grey)), 0, lineBreakIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpan(res.getString(R.string.proxima_semi_bold)), 0, lineBreakIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // EXCLUSIVE_INCLUSIVE lets text inserted at the end take the bold style as well.
        spannable.setSpan(new TypefaceSpan(res.getString(R.string.proxima_bold)), lineBreakIndex, spannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        pensionPieChartTotal.setText(spannable);

        // Entry labels, description and the built-in legend are off because the legend views below
        // replace them. The 75% hole leaves room for the centre total, and touch is off so the
        // chart is static.
        pensionPieChart.setDrawEntryLabels(false);
        pensionPieChart.setDescription(null);
        pensionPieChart.setHoleRadius(75f);
        pensionPieChart.setTransparentCircleRadius(75f);
        pensionPieChart.getLegend().setEnabled(false);
        pensionPieChart.setTouchEnabled(false);

        SavingsDistribution savingsDistribution = depotAccountStatement.getOpsparingsFordeling();
        PctDistribution pct = savingsDistribution.getPctFordeling();
        AmountDistribution amountDistribution = savingsDistribution.getBeloebFordeling();

        // Colours and entries are added in pairs, so colour i belongs to slice i; keep them in
        // step when adding types.
        List<Integer> colors = new ArrayList<>();
        List<PieEntry> pieEntries = new ArrayList<>();

        // A type is shown only when its amount text is not "0,00" and its percentage is above 0.
        // The slice size is raised to at least 1 so a tiny share stays visible; a share of 0.4 is
        // drawn as 1.
        if (!amountDistribution.getLivslangPensionIaltSk1().equals("0,00")) {
            int color = res.getColor(R.color.green, null);
            if (pct.getLivslangPensionIaltSk1() > 0) {
                float slice = Math.max(pct.getLivslangPensionIaltSk1(), 1);
                pieEntries.add(new PieEntry(slice));
                colors.add(color);
                PensionLegendView legendView = new PensionLegendView(getContext());
                legendView.setLegend(color, res.getString(R.string.savings_distribution_livslang_pension), amountDistribution.getLivslangPensionIaltSk1());
                // Each call appends a legend view to legendsLayout, in the same order as the
                // slices.
                legendsLayout.addView(legendView);
                hasLifelongPension = true;
            }
        }
        // Same rule for rate pension, in light green.
        if (!amountDistribution.getRatepensionIaltSk2().equals("0,00")) {
            int color = res.getColor(R.color.light_green, null);
            if (pct.getRatepensionIaltSk2() > 0) {
                float slice = Math.max(pct.getRatepensionIaltSk2(), 1);
                pieEntries.add(new PieEntry(slice));
                colors.add(color);
                PensionLegendView legendView = new PensionLegendView(getContext());
                legendView.setLegend(color, res.getString(R.string.savings_distribution_ratepension), amountDistribution.getRatepensionIaltSk2());
                legendsLayout.addView(legendView);
                hasRatePension = true;
            }
        }
        // Same rule for old-age savings, in very light green.
        if (!amountDistribution.getAldersforsikringIaltSk33().equals("0,00")) {
            int color = res.getColor(R.color.very_light_green, null);
            if (pct.getAldersforsikringIaltSk33() > 0) {
                float slice = Math.max(pct.getAldersforsikringIaltSk33(), 1);
                pieEntries.add(new PieEntry(slice));
                colors.add(color);
                PensionLegendView legendView = new PensionLegendView(getContext());
                legendView.setLegend(color, res.getString(R.string.savings_distribution_aldersopsp), amountDistribution.getAldersforsikringIaltSk33());
                legendsLayout.addView(legendView);
                hasOldAgePension = true;
            }
        }
        // Same rule for capital pension.
        if (!amountDistribution.getKapitalpensionIaltSk3().equals("0,00")) {
            int color = res.getColor(R.color.blue_change_outline, null);
            if (pct.getKapitalpensionIaltSk3() > 0) {
                float slice = Math.max(pct.getKapitalpensionIaltSk3(), 1);
                pieEntries.add(new PieEntry(slice));
                colors.add(color);
                PensionLegendView legendView = new PensionLegendView(getContext());
                legendView.setLegend(color, res.getString(R.string.savings_distribution_kapitalpension), amountDistribution.getKapitalpensionIaltSk3());
                legendsLayout.addView(legendView);
                hasCapitalPension = true;
            }
        }
        // Same rule for the udstationeret account; this colour lookup uses the overload without a
        // theme.
        if (!amountDistribution.getUdstationeretSk7konto53A().equals("0,00")) {
            int color = res.getColor(R.color.blue_change);
            if (pct.getUdstationeretSk7konto53A() > 0) {
                float slice = Math.max(pct.getUdstationeretSk7konto53A(), 1);
                pieEntries.add(new PieEntry(slice));
                colors.add(color);
                PensionLegendView legendView = new PensionLegendView(getContext());
                legendView.setLegend(color, res.getString(R.string.savings_distribution_udstationeret), amountDistribution.getUdstationeretSk7konto53A());
                legendsLayout.addView(legendView);
                hasUndistributed = true;
            }
        }


        // The data set has no label, 3 units of space between slices, and no value text.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, null);
        pieDataSet.setSliceSpace(3);
        pieDataSet.setDrawValues(false);
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);

        // The savings section becomes visible only once chart data exists.
        yourPensionSavingsLayout.setVisibility(View.VISIBLE);
        // invalidate forces a redraw with the new data.
        pensionPieChart.setData(pieData);
        pensionPieChart.invalidate();
    }

    /**
     * Scaling state written by layoutBarGraph and read by placeBarGuideline, so layoutBarGraph
     * must run first.
     */
    private double layoutMultiplier;
    private double valueRange;
    /**
     * Both start at 0 in onCreateView, so the range always includes zero.
     */
    private int maxSavings;
    private int minSavings;
    private double zeroRatio;
    private double valueSpan;

    /**
     * Guideline percentages count from the top, so a bar above zero gets a smaller percent than
     * the zero line and one below gets a larger percent. An index past the list puts the guideline
     * at the zero line and clears only the positive label.
     */
    private void placeBarGuideline (int savingsIndex, Guideline guideline, TextView positiveTextView, TextView negativeTextView, TextView yearTextView) {

        double guidelinePosition;
        if (savingsIndex > yearlySavings.size() - 1){
            guidelinePosition = guidelineBasePercent;
            guideline.setGuidelinePercent((float)guidelinePosition);
            positiveTextView.setText("");
        } else {
            DepotValue depotValue = yearlySavings.get(savingsIndex);
            int valueAsInt = depotValue.getValueAsInt();
            String value = depotValue.vaerdi;
            String yearText = depotValue.aar;
            // The fifth bar's value is marked with an asterisk.
            String asterisk = savingsIndex == 4 ? "*" : "";
            String depotValuesTxt = value + asterisk;
            // A zero value puts the guideline on the positive base, giving a bar of no height with
            // its label on the positive side.
            if (valueAsInt == 0){
                guidelinePosition = (guidelineBasePercent - guidelineBaseOffsetPercent);
                guideline.setGuidelinePercent((float)guidelinePosition);
                positiveTextView.setText(depotValuesTxt);
                negativeTextView.setText("");
            } else if (valueAsInt > 0) { // positive savings
                Logger.debug("NEGATIVE SAVINGS", "guidelineBasePercent=" + guidelineBasePercent);
                Logger.debug("NEGATIVE SAVINGS", "guidelineBaseOffsetPercent=" + guidelineBaseOffsetPercent);
                Logger.debug("NEGATIVE SAVINGS", "value=" + valueAsInt);
                Logger.debug("NEGATIVE SAVINGS", "layoutMultiplier=" + layoutMultiplier);
                // calculatedPercent is only written to the debug log; the guideline uses
                // guidelinePosition.
                double calculatedPercent = (guidelineBasePercent + guidelineBaseOffsetPercent) - valueAsInt * layoutMultiplier;
                Logger.debug("NEGATIVE SAVINGS", "GuidelinePercent, calculated=" + calculatedPercent);
                guidelinePosition = guidelineBasePercent - guidelineBaseOffsetPercent - valueAsInt * layoutMultiplier;
                guideline.setGuidelinePercent((float)guidelinePosition);
                positiveTextView.setText(depotValuesTxt);
            } else { //  savings < 0
                Logger.debug("NEGATIVE SAVINGS", "guidelineBasePercent=" + guidelineBasePercent);
                Logger.debug("NEGATIVE SAVINGS", "guidelineBaseOffsetPercent=" + guidelineBaseOffsetPercent);
                Logger.debug("NEGATIVE SAVINGS", "value=" + valueAsInt);
                Logger.debug("NEGATIVE SAVINGS", "layoutMultiplier=" + layoutMultiplier);
                double calculatedPercent = (guidelineBasePercent + guidelineBaseOffsetPercent) - valueAsInt * layoutMultiplier;
                Logger.debug("NEGATIVE SAVINGS", "GuidelinePercent, calculated=" + calculatedPercent);
                // Subtracting a negative value adds to the percent; -1000 in the same example
                // gives 0.5 + 0.03 + 0.4 = 0.93.
                guidelinePosition = guidelineBasePercent + guidelineBaseOffsetPercent - valueAsInt * layoutMultiplier;
                guideline.setGuidelinePercent((float)guidelinePosition);
                negativeTextView.setText(depotValuesTxt);
            }
            // The year label is set only for indexes that have data.
            yearTextView.setText(yearText);
        }
    }

    /**
     * Needs maxSavings and minSavings set first; onCreateView calls it only when there is at least
     * one yearly value.
     */
    private void layoutBarGraph() {
        // Set height of the bar graph
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        ViewGroup.LayoutParams lp = barGraphLayout.getLayoutParams();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(lp.width, (int) (height * 0.5));
        barGraphLayout.setLayoutParams(param);


        // Set guidelines for bargraph
        valueRange = chartTopFraction - chartBottomFraction;
        valueSpan = maxSavings - minSavings;
        // When all values are 0 the span would be 0, so 0.01 stops a division by zero; zeroRatio
        // is then 0 and the base lands at 0.1.
        if (valueSpan == 0) valueSpan = .01;
        // Multiplier in chart fraction per unit of value; with a span of 2000 and a range of 0.8
        // it is 0.0004.
        layoutMultiplier = valueRange / valueSpan;
        // Share of the span above zero; with max 1000 and min 0 it is 1, so the base sits at 0.9
        // and bars grow upward from near the bottom.
        zeroRatio = maxSavings / valueSpan;
        guidelineBasePercent = chartBottomFraction + zeroRatio * valueRange;
        // The two bases straddle the zero line by the offset on each side.
        guidelinePositiveBase.setGuidelinePercent((float)(guidelineBasePercent - guidelineBaseOffsetPercent));
        guidelineNegativeBase.setGuidelinePercent((float)(guidelineBasePercent + guidelineBaseOffsetPercent));


        // Setup height and text of bargraphs
        placeBarGuideline(0, guideline1, return1, returnNegative1, year1);
        placeBarGuideline(1, guideline2, return2, returnNegative2, year2);
        placeBarGuideline(2, guideline3, return3, returnNegative3, year3);
        placeBarGuideline(3, guideline4, return4, returnNegative4, year4);
        placeBarGuideline(4, guideline5, return5, returnNegative5, year5);

    }

    /**
     * Fixed tag string used by BaseFragment.
     */
    @Override
    protected String getFragmentTag() {
        return "ReturnInFrontFragment";
    }

    /**
     * Null until onCreateView has run.
     */
    @Override
    public String getTrackingPage() {
        return trackingPage;
    }

    /**
     * Toggles the content section and turns the chevron: 0 when hidden, 180 when shown.
     */
    @OnClick
    public void onFoldContentClicked() {
        if (pensionContent.getVisibility() == View.VISIBLE) {
            pensionContent.setVisibility(View.GONE);
            foldContentChevron.setRotation(0);
        } else {
            pensionContent.setVisibility(View.VISIBLE);
            foldContentChevron.setRotation(180);
        }
    }

    /**
     * Opens the info screen and hides its tax sections when the matching statement rows are GONE.
     */
    @OnClick
    public void onPensionInfoClicked() {
        InfoHistoricalSavingsYourPension info = InfoHistoricalSavingsYourPension.newInstance();
        if (aSkatAldersOpsparing.getVisibility() == View.GONE) {
            info.hideTax();
        }
        if (skatAfAfkastForTidligereAar.getVisibility() == View.GONE) {
            info.hidePreviousYearTax();
        }
        replaceFragment(this, info);
    }

    /**
     * Hides the info sections for types without a slice. Before setupPieChart has run, all flags
     * are false, so every section is hidden.
     */
    @OnClick
    public void onPieChartInfoClicked() {
        InfoHistoricalInformationYourPensionDistribution info = InfoHistoricalInformationYourPensionDistribution.newInstance();
        if (!hasLifelongPension) {
            info.hideLivsLang();
        }
        if (!hasRatePension) {
            info.hideRate();
        }
        if (!hasOldAgePension) {
            info.hideAlder();
        }
        if (!hasCapitalPension) {
            info.hideKapital();
        }
        if (!hasUndistributed) {
            info.hideUdstationeret();
        }
        replaceFragment(this, info);
    }

    /**
     * Opens the risk info screen in place of this fragment.
     */
    @OnClick
    public void onRiskInfoClicked() {
        replaceFragment(this, InfoHistoricalSavingsRiskFragment.newInstance());
    }

    /**
     * Order matters: bind before touching any view, and lay out the bar chart from DataManager's
     * values before starting the statement load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.historical_savings_fragment, container, false);
        ButterKnife.bind(this, view);

        trackingPage = getString(R.string.track_historical_savings_page);
        returnHeader.setOnInfoClickListener(v -> replaceFragment(this, new InfoForecastFragment()));

        // The list must not be null, since isEmpty is called on it directly.
        yearlySavings = DataManager.getDefault().getDepotVaerdier();
        if (!yearlySavings.isEmpty()) {
            // Starting both bounds at 0 keeps zero inside the range; values 200 and 500 give a min
            // of 0 and a max of 500.
            maxSavings = 0;
            minSavings = 0;
            for (DepotValue depotValue : yearlySavings) {
                if (depotValue.getValueAsInt() > maxSavings) {
                    maxSavings = depotValue.getValueAsInt();
                }
                if (depotValue.getValueAsInt() < minSavings) {
                    minSavings = depotValue.getValueAsInt();
                }
            }
            layoutBarGraph();
        }
        // Starts the statement load, which fills the rows and the pie chart when it completes.
        loadHistoricalSavings();

        return view;
    }

}
