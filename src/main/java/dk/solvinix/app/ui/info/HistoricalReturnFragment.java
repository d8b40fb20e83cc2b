/*
 * Shows yearly pension returns as a bar graph of up to five years plus a list of year rows,
 * switchable between kroner and percent. onCreateView binds the views, then loadReturnData parses
 * the paired year/amount string lists from DataManager into ReturnEntry objects while tracking
 * their minimum and maximum. updateGraph turns those extremes into a scale that places each bar's
 * guideline. populateReturnRows adds expandable month sections for the current and previous
 * calendar year and hidden rows for older years, which onExpandClicked shows or hides. The tab
 * handlers redraw the graph, flip every row's amount and re-track the screen under a new name.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import base.BaseActivity;

import returns.ReturnEntry;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.data.DataManager;
import app.pension.data.MonthlyReturn;
import app.pension.data.ReturnByYearAndMonth;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import ui.pension.PensionOverviewHeader;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.PensionOverviewItem;

import logging.Logger;
import tracking.Tracker;

import java.text.DateFormatSymbols;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class HistoricalReturnFragment extends BaseFragment {
    @BindView(R.id.return_header)
    Header returnHeader;
    @BindView(R.id.return_year_by_year_data_layout)
    LinearLayout returnDataLayout;
    @BindView(R.id.return_year_by_year_fold_icon)
    ImageView foldImageView;
    @BindView(R.id.return_year_by_year_graph_layout)
    ConstraintLayout graphLayout;
    @BindView(R.id.gl_positive_base)
    Guideline guidelinePositiveBase;
    @BindView(R.id.gl_negative_base)
    Guideline guidelineNegativeBase;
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
    @BindView(R.id.return1)
    TextView return1;
    @BindView(R.id.returnNegative1)
    TextView returnNegative1;
    @BindView(R.id.year1)
    TextView year1;
    @BindView(R.id.return2)
    TextView return2;
    @BindView(R.id.returnNegative2)
    TextView returnNegative2;
    @BindView(R.id.year2)
    TextView year2;
    @BindView(R.id.return3)
    TextView return3;
    @BindView(R.id.returnNegative3)
    TextView returnNegative3;
    @BindView(R.id.year3)
    TextView year3;
    @BindView(R.id.return4)
    TextView return4;
    @BindView(R.id.returnNegative4)
    TextView returnNegative4;
    @BindView(R.id.year4)
    TextView year4;
    @BindView(R.id.return5)
    TextView return5;
    @BindView(R.id.returnNegative5)
    TextView returnNegative5;
    @BindView(R.id.year5)
    TextView year5;
    @BindView(R.id.show_kroner)
    TextView showKroner;
    @BindView(R.id.show_percent)
    TextView showPercent;

    /**
     * The graph band is given as fractions of the graph layout: bars extend between lowerRatio and
     * upperRatio, with gapPercent left on each side of the zero line at centerPercent, which
     * updateGraph recomputes on each draw.
     */
    double lowerRatio = 0.2f;
    double upperRatio = 0.80f;
    double centerPercent = 0.5f;
    double gapPercent = 0.03f;
    private double range;
    private double spanKroner;
    private double spanPercent;
    private double scaleKroner;
    private double scalePercent;
    /**
     * The extremes start at 0 in loadReturnData, so the span always includes zero and the zero
     * line stays inside the band.
     */
    private int maxKroner;
    private int minKroner;
    private double maxPercent;
    private double minPercent;
    private double ratioKroner;
    private double ratioPercent;
    private String screenName = null;

    /**
     * Builds one expandable row for a year: the header shows the yearly totals and each child
     * shows one month, with kroner as the primary and percent as the secondary amount.
     */
    private void addYearSection(ReturnByYearAndMonth returnByYearMonth, String primaryReturn, String secondaryReturn) {
        PensionOverviewHeader header = new PensionOverviewHeader(requireContext());
        header.setHeader(returnByYearMonth.getYear());
        header.setAndShowPrimaryAmount(primaryReturn);
        header.setSecondaryAmount(secondaryReturn);
        ArrayList<PensionOverviewItem> subItems = new ArrayList<>();
        for (MonthlyReturn monthlyReturn : returnByYearMonth.getMaaned()) {
            PensionOverviewItem item = new PensionOverviewItem(requireContext());
            // getMaanedNr is a 1-based month string, so "3" gives index 2, the third name in the
            // default locale's month list; a non-numeric value throws NumberFormatException.
            item.bind(new DateFormatSymbols().getMonths()[(Integer.parseInt(monthlyReturn.getMaanedNr()) - 1)], null,
                    monthlyReturn.getAfkastMaanedIKroner(), 0);
            item.setSecondaryAmount(monthlyReturn.getAfkastMaanedIProcent());
            subItems.add(item);
        }
        // Children are added in the reverse of the data's month order.
        Collections.reverse(subItems);
        for (PensionOverviewItem subItem : subItems) {
            header.addChildItem(subItem);
        }
        returnDataLayout.addView(header);
    }

    /**
     * allReturns holds every year, and graphReturns holds at most the last five for the bars; both
     * stay null when the data is unusable.
     */
    ArrayList<ReturnEntry> allReturns = null;
    List<ReturnEntry> graphReturns = null;
    Boolean collapsed = true;

    private void onInfoClicked(View view) {
        replaceFragment(this, InfoReturnFragment.newInstance());
    }

    private static boolean isCurrentYearHeader(String currentYear, ReturnByYearAndMonth item) {
        return item.getYear().equals(currentYear);
    }

    private static boolean isPreviousYearHeader(String previousYear, ReturnByYearAndMonth item) {
        return item.getYear().equals(previousYear);
    }

    private static boolean isCurrentYearReturn(String currentYear, ReturnEntry item) {
        return Objects.equals(item.year, currentYear);
    }

    private static boolean isPreviousYearReturn(String previousYear, ReturnEntry item) {
        return Objects.equals(item.year, previousYear);
    }

    /**
     * Any year other than the current and previous one counts as older, including an entry whose
     * year is null.
     */
    private static boolean isOlderReturn(String currentYear, String previousYear, ReturnEntry item) {
        return !Objects.equals(item.year, currentYear) && !Objects.equals(item.year, previousYear);
    }

    @Override
    protected String getLogTag() {
        return "ReturnInFrontFragment";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new HistoricalReturnFragment.
     */
    public static HistoricalReturnFragment newInstance() {
        HistoricalReturnFragment fragment = new HistoricalReturnFragment();
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.historical_return_fragment, container, false);
        // Views must be bound before loadReturnData and populateReturnRows run, because both use
        // them.
        ButterKnife.bind(this, fragmentView);

        screenName = getString(R.string.track_historical_graph_dkk_page);
        returnHeader.setOnInfoClickListener(this::onInfoClicked);

        // loadReturnData must run first, because populateReturnRows returns early while allReturns
        // is null.
        loadReturnData();
        populateReturnRows();

        return fragmentView;
    }

    private void loadReturnData() {
        // make graph fill 50% of the screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParamsGraph = graphLayout.getLayoutParams();
        // The existing width is kept and the height is set to half the display height, e.g. 960
        // for a 1920-pixel-high display.
        LinearLayout.LayoutParams newGraphParams = new LinearLayout.LayoutParams(layoutParamsGraph.width, (int) (displayHeight * 0.5));
        graphLayout.setLayoutParams(newGraphParams);

        ArrayList<String> afkastIAarKroner = DataManager.getDefault().getAfkastAarIKroner();
        ArrayList<String> afkastIAarProcent = DataManager.getDefault().getAfkastAarIProcent();
        // Both lists hold alternating year and amount strings and must match in length; otherwise
        // the method returns with allReturns and graphReturns left null, so nothing is drawn or
        // listed.
        if (afkastIAarKroner.isEmpty() || afkastIAarProcent.isEmpty() || afkastIAarProcent.size() != afkastIAarKroner.size()) {
            return;
        }
        // These are reset before buildReturns, which only widens the extremes.
        maxKroner = minKroner = 0;
        maxPercent = minPercent = 0;
        allReturns = buildReturns(afkastIAarKroner, afkastIAarProcent);
        // With more than five years, the last ten strings (five year/amount pairs) feed the graph;
        // the second buildReturns call sees values already counted, so the extremes still span
        // every year, not just the five shown.
        if (allReturns.size() > 5) {
            graphReturns = buildReturns(afkastIAarKroner.subList(afkastIAarKroner.size() - 10, afkastIAarKroner.size()),
                    afkastIAarProcent.subList(afkastIAarProcent.size() - 10, afkastIAarProcent.size()));
        } else {
            graphReturns = allReturns;
        }
        // The graph starts in kroner, matching the initial kroner screen name.
        updateGraph(true);
    }

    private void populateReturnRows() {

        Collection<ReturnByYearAndMonth> latestYearsReturns = DataManager.getDefault().getAfkastFordeltPaaAarOgMaaneder();
        if (latestYearsReturns == null || allReturns == null) {
            return;
        }
        // The current and previous year come from the device clock, so which years get month
        // sections changes at the turn of the year.
        LocalDateTime currentTime = LocalDateTime.now();
        String currentYear = String.valueOf(currentTime.getYear());
        String previousYear = String.valueOf(currentTime.getYear() - 1);

        Optional<ReturnByYearAndMonth> currentReturnForMonths = latestYearsReturns.stream().filter(currentYearHeader -> isCurrentYearHeader(currentYear, currentYearHeader)).findFirst();
        Optional<ReturnByYearAndMonth> previousReturnForMonths = latestYearsReturns.stream().filter(previousYearHeader -> isPreviousYearHeader(previousYear, previousYearHeader)).findFirst();
        Optional<ReturnEntry> currentReturn = allReturns.stream().filter(currentReturnEntry -> isCurrentYearReturn(currentYear, currentReturnEntry)).findFirst();
        Optional<ReturnEntry> previousReturn = allReturns.stream().filter(previousReturnEntry -> isPreviousYearReturn(previousYear, previousReturnEntry)).findFirst();
        // A month section needs both the monthly breakdown and the yearly total for that year; if
        // either is missing, the year is left out.
        if (currentReturnForMonths.isPresent() && currentReturn.isPresent()) {
            addYearSection(currentReturnForMonths.get(), currentReturn.get().primaryAmount, currentReturn.get().secondaryAmount);
        }
        if (previousReturnForMonths.isPresent() && previousReturn.isPresent()) {
            addYearSection(previousReturnForMonths.get(), previousReturn.get().primaryAmount, previousReturn.get().secondaryAmount);
        }
        // Older years are listed without month detail, reversed relative to allReturns, blocked
        // from expanding and hidden until onExpandClicked shows them.
        List<ReturnEntry> olderReturns = allReturns.stream().filter(olderReturn -> isOlderReturn(currentYear, previousYear, olderReturn)).collect(Collectors.toList());
        Collections.reverse(olderReturns);
        for (ReturnEntry returnEntry : olderReturns) {
            PensionOverviewHeader header = new PensionOverviewHeader(getContext());
            header.setHeader(returnEntry.year);
            header.setAndShowPrimaryAmount(returnEntry.primaryAmount);
            header.setSecondaryAmount(returnEntry.secondaryAmount);
            header.disableExpansion();
            header.setVisibility(View.GONE);
            returnDataLayout.addView(header);
        }
    }

    /**
     * Walks the rows recursively: a header switches between its primary (kroner) and secondary
     * (percent) amount and then recurses into its child layout, while an item refreshes the
     * matching amount.
     */
    private void showAmountsInKroner(LinearLayout layout, Boolean kroner) {
        for (int i = 0; i < layout.getChildCount(); i++) {

            View child = layout.getChildAt(i);

            if (child instanceof PensionOverviewHeader) {
                PensionOverviewHeader header = (PensionOverviewHeader) child;
                if (kroner) {
                    header.showPrimaryAmount();
                } else {
                    header.showSecondaryAmount();
                }
                showAmountsInKroner(header.getChildItemsLayout(), kroner);
            }
            if (child instanceof PensionOverviewItem) {
                PensionOverviewItem item = (PensionOverviewItem) child;
                if (kroner) {
                    item.refreshPrimaryAmount();
                } else {
                    item.refreshSecondaryAmount();
                }
            }
        }
    }

    private void onTabSelected(View tab) {
        if (tab == null) {
            Logger.warn("ReturnInFrontFragment", "tab == null");
            return;
        }

        switch (tab.getId()) {
            case R.id.show_kroner:
                // The selected tab gets a white background and the other tab a transparent one.
                showKroner.setBackgroundResource(R.color.white);
                showPercent.setBackgroundResource(R.color.transparent);
                updateGraph(true);
                showAmountsInKroner(returnDataLayout, true);
                // screenName is updated before tracking, so getScreenName returns the newly
                // selected view's name.
                screenName = getString(R.string.track_historical_graph_dkk_page);
                Tracker.getInstance().track((BaseActivity) getActivity(), this);
                break;
            case R.id.show_percent:
                showPercent.setBackgroundResource(R.color.white);
                showKroner.setBackgroundResource(R.color.transparent);
                updateGraph(false);
                showAmountsInKroner(returnDataLayout, false);
                screenName = getString(R.string.track_historical_graph_procent_page);
                Tracker.getInstance().track((BaseActivity) getActivity(), this);
                break;
            default:
                Logger.warn("ReturnInFrontFragment", "Unknown tab for click");
                break;
        }
    }

    /**
     * Sets a bar's guideline at centerPercent minus value * scale, offset by gapPercent away from
     * the zero line, and shows the label in the text above the bar (positive or zero) or below it
     * (negative). With a kroner max of 300 and min of -100, center is 0.65 and scale is 0.0015, so
     * 300 lands at 0.65 - 0.03 - 0.45 = 0.17 and -100 at 0.65 + 0.03 + 0.15 = 0.83.
     */
    private void positionBar(int index, Guideline guideline, TextView returnText, TextView returnNegativeText, TextView yearText, boolean kroner) {
        double scale = kroner ? scaleKroner : scalePercent;
        // A slot beyond the available years has its guideline put on the zero line and its
        // positive label blanked.
        if (index > graphReturns.size() - 1) {
            guideline.setGuidelinePercent((float) centerPercent);
            returnText.setText("");
            return;
        }
        ReturnEntry returnEntry = graphReturns.get(index);
        double value = kroner ? returnEntry.getKroner() : returnEntry.getPercent();
        String text = kroner ? returnEntry.primaryAmount : returnEntry.secondaryAmount;
        // A zero value sits on the positive base line, giving an empty bar with its label above.
        if (value == 0) {
            guideline.setGuidelinePercent((float) (centerPercent - gapPercent));
            returnText.setText(text);
            returnNegativeText.setText("");
        } else if (value > 0) {
            guideline.setGuidelinePercent((float) (centerPercent - gapPercent - (value * scale)));
            returnNegativeText.setText("");
            returnText.setText(text);
        } else {
            guideline.setGuidelinePercent((float) (centerPercent + gapPercent - (value * scale)));
            returnText.setText("");
            returnNegativeText.setText(text);
        }
        yearText.setText(returnEntry.year);
    }

    private void updateGraph(boolean kroner) {
        // Without usable yearly lists loadReturnData left no bars to place.
        if (graphReturns == null) {
            return;
        }
        // range is 0.6 with the default ratios; a span of zero, as when every value is 0, is
        // replaced by 0.01 to avoid dividing by zero.
        range = (upperRatio - lowerRatio);
        spanKroner = maxKroner - minKroner;
        spanPercent = maxPercent - minPercent;
        if (spanKroner == 0) {
            spanKroner = 0.01;
        }
        if (spanPercent == 0) {
            spanPercent = 0.01;
        }
        scaleKroner = range / spanKroner;
        scalePercent = range / spanPercent;
        // Since max is at least 0 and min at most 0, the ratio lies in 0..1, which puts
        // centerPercent between lowerRatio and upperRatio: max 300 and min -100 give a ratio of
        // 0.75 and a center of 0.2 + 0.6 * 0.75 = 0.65.
        ratioKroner = maxKroner / spanKroner;
        ratioPercent = maxPercent / spanPercent;
        centerPercent = lowerRatio + (range * (kroner ? ratioKroner : ratioPercent));
        // The base guidelines mark where positive and negative bars start, gapPercent on each side
        // of the zero line.
        guidelinePositiveBase.setGuidelinePercent((float) (centerPercent - gapPercent));
        guidelineNegativeBase.setGuidelinePercent((float) (centerPercent + gapPercent));
        // The layout has exactly five bar slots, filled from graphReturns indexes 0 to 4.
        positionBar(0, guideline1, return1, returnNegative1, year1, kroner);
        positionBar(1, guideline2, return2, returnNegative2, year2, kroner);
        positionBar(2, guideline3, return3, returnNegative3, year3, kroner);
        positionBar(3, guideline4, return4, returnNegative4, year4, kroner);
        positionBar(4, guideline5, return5, returnNegative5, year5, kroner);
    }

    /**
     * Reads the lists in year/amount pairs: index i is the year and i + 1 the amount, and the
     * percent list's year entries are ignored. Entry n gets index n, so the strings at 4 and 5
     * become entry 2. An odd length throws IndexOutOfBoundsException at the last pair. Each entry
     * also widens the min and max fields, which are not reset here.
     */
    public ArrayList<ReturnEntry> buildReturns(List<String> returnsInKroner, List<String> returnsInProcent) {
        ArrayList<ReturnEntry> entries = new ArrayList<>(returnsInKroner.size() / 2);
        // entries come in pairs: the year followed by its amount
        for (int i = 0; i < returnsInKroner.size(); i = i + 2) {
            ReturnEntry returnEntry = new ReturnEntry((i + 1) / 2,
                    returnsInKroner.get(i), returnsInKroner.get(i + 1), returnsInProcent.get(i + 1));
            entries.add(returnEntry);
            if (returnEntry.getKroner() > maxKroner) {
                maxKroner = returnEntry.getKroner();
            }
            if (returnEntry.getKroner() < minKroner) {
                minKroner = returnEntry.getKroner();
            }
            if (returnEntry.getPercent() > maxPercent) {
                maxPercent = returnEntry.getPercent();
            }
            if (returnEntry.getPercent() < minPercent) {
                minPercent = returnEntry.getPercent();
            }
        }
        return entries;
    }

    @OnClick
    public void onExpandClicked() {
        // collapsed starts true with the older rows hidden, so the first click shows them and turns
        // the fold icon 180 degrees.
        collapsed = !collapsed;
        // Only headers whose isSecondaryYear is true are shown or hidden; other rows keep their
        // visibility.
        for (int i = 0; i < returnDataLayout.getChildCount(); i++) {

            View child = returnDataLayout.getChildAt(i);

            if (child instanceof PensionOverviewHeader) {
                PensionOverviewHeader header = (PensionOverviewHeader) child;
                if (header.isSecondaryYear() == true) {
                    if (collapsed) {
                        header.setVisibility(View.GONE);
                    } else {
                        header.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (collapsed) {
            foldImageView.setRotation(0f);
        } else {
            foldImageView.setRotation(180f);
        }
    }

    @OnClick
    public void kronerTabClicked(View tab) {
        // Both tab handlers pass the clicked view so that onTabSelected can switch on its id.
        onTabSelected(tab);
    }

    @OnClick
    public void percentTabClicked(View tab) {
        onTabSelected(tab);
    }
}
