/*
 * Drives the pension page: it waits for two loads requested through mainCallback, one that
 * `hasOevrigData` reports and one for the prognosis that `hasPensionData` reports. It binds the
 * page's boxes from the policy state and draws a bar graph from the prognosis. The chosen age,
 * savings type and two rate values live in fields that start from a one-time projection. The age
 * seekbar and the customize sheet change them, and each change registers a new prognosis callback
 * before asking mainCallback for fresh data. `onCreateView` must bind the views before `loadData`
 * registers callbacks. The rotate hint animation waits until the graph exists, the pension-tab
 * callback has fired and the prognosis is loaded. A pending scroll target is applied only once
 * both loads have finished.
 */
package dk.solvinix.app.ui;

import callbacks.FragmentCallback;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import app.pension.customize.PensionCustomizeSheet;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.FragmentUtils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.info.InfoCanPaidFragment;
import dk.solvinix.app.ui.info.InfoMonthlyPaymentsFragment;
import dk.solvinix.app.ui.widgets.ContactUsWidget;
import dk.solvinix.app.ui.widgets.CountDownWidget;
import dk.solvinix.app.ui.widgets.FocusAwareScrollView;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.PensionsInfoWidget;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableChevronRight;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxSimple;
import dk.solvinix.app.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.pension.data.FairDistribution;
import app.pension.data.ForecastData;
import app.pension.data.FreeChoiceData;
import app.pension.data.GraphDataItem;
import app.pension.data.MemberProfile;
import app.pension.data.PayoutType;
import app.pension.data.PensionDetailItem;
import app.pension.data.PolicyStatus;

import app.navigation.PensionAnchor;

/**
 * Holds different UI states for the pension information page.
 */
public class PensionFragment extends BaseFragment {

    /**
     * Page body; the other-data callback makes it visible once that data has loaded.
     */
    @BindView(R.id.content) View content;

    // Top
    @BindView(R.id.top_bar) TopBar topBar;

    // Error box
    @BindView(R.id.empty_error) TextView emptyErrorText;

    // Bottom
    @BindView(R.id.contact_us) ContactUsWidget contactUsWidget;

    /**
     * Section to scroll to, set through setScrollTarget; it stays pending until a delayed scroll
     * consumes it and sets it back to null.
     */
    private PensionAnchor scrollTarget;

    // Free choice pension
    @BindView(R.id.free_choice_whitebox) WhiteBoxExpandableChevronRight freeChoiceWhiteBox;

    // Retired
    @BindView(R.id.this_year_header) Header thisYearHeader;
    @BindView(R.id.this_year_white_box_expandable) WhiteBoxExpandable thisYearWhiteBoxExpandable;

    // Retired, can be paid
    @BindView(R.id.pension_retired_can_paid_header) Header pensionRetiredCanPaidHeader;
    @BindView(R.id.pension_retired_can_paid_text) TextView pensionRetiredCanPaidText;
    @BindView(R.id.pension_one_time_payment_tax_free_white_box) WhiteBoxSimple pensionOneTimePaymentTaxFreeWhiteBox;
    @BindView(R.id.pension_one_time_payment_white_box) WhiteBoxSimple pensionOneTimePaymentWhiteBox;
    @BindView(R.id.monthly_payments_white_box) WhiteBoxSimple monthlyPaymentWhiteBox;
    @BindView(R.id.lifelong_monthly_payments_white_box) WhiteBoxSimple lifelongMonthlyPaymentWhiteBox;

    // Not retired
    @BindView(R.id.pension_pool_button) TextView poolButton;
    @BindView(R.id.pool_pension_wrapper) View poolPension;
    @BindView(R.id.pensions_info_widget) PensionsInfoWidget pensionsInfoWidget;

    // Pension extra
    @BindView(R.id.pension_extra_payment_whitebox) WhiteBoxExpandableChevronRight pensionExtraPaymentWhiteBox;

    @BindView(R.id.count_down_widget) CountDownWidget countDownWidget;

    @BindView(R.id.pension_count_down_wrapper) View pensionCountDownWrapper;
    @BindView(R.id.pension_count_down_subtext) TextView pensionCountDownSubText;

    /**
     * Logic for graph
     */
    @BindView(R.id.graph_wrapper) ConstraintLayout graphWrapper;
    /**
     * Built in code by addGraphView rather than bound from the layout, and rebuilt on every
     * render; it is null until the first prognosis render, which maybeStartRotateAnimation checks.
     */
    private BidragGraphView graph;

    @BindView(R.id.graph_text) TextView graphText;
    @BindView(R.id.graph_outer) View graphOuter;

    @BindView(R.id.customize_graph_button) TextView customizeGraphButton;
    @BindView(R.id.customize_graph_button_wrapper) LinearLayout customizeGraphButtonWrapper;
    @BindView(R.id.customize_graph_wrapper) LinearLayout customizeGraphWrapper;

    @BindView(R.id.result_age) TextView resultAge;
    @BindView(R.id.pension_option_age) TextView pensionOptionAge;
    @BindView(R.id.pension_option_age_savings_type) TextView pensionOptionAgeSavingsType;

    @BindView(R.id.seekbar_age) SeekBar seekbarAge;
    @BindView(R.id.age_min) TextView ageMin;
    @BindView(R.id.age_max) TextView ageMax;

    /**
     * X and Y of the last ACTION_DOWN on the graph, kept because the click listener gets no
     * coordinates and onGraphClicked needs them to find the bar.
     */
    private float[] lastTouchPosition = new float[2];
    /**
     * Guard so the rotate hint runs at most once per fragment instance.
     */
    private boolean animationStarted = false;
    /**
     * Set by the pension-tab callback registered in loadData.
     */
    private boolean graphReady = false;

    /**
     * Zero means no age chosen yet; renderPensionContent then falls back to the current pension
     * age.
     */
    private int selectedAge = 0;
    /**
     * Together with selectedAge and the two rate fields, this is the set of options sent to
     * fetchPrognoseData; it is seeded by initProjection and then changed by the public setters.
     */
    private PayoutType savingsType = PayoutType.Sum;
    private int ratePension = 0;
    private int extraRatePension = 0;

    /**
     * Created once by initProjection; projectionLoaded stops later renders from resetting the
     * user's choices back to the projection.
     */
    private FairDistribution projection;
    private boolean projectionLoaded = false;

    // Graph
    @BindView(R.id.animation_view) LottieAnimationView            rotateAnimation;
    @BindView(R.id.graph_text_wrapper) RelativeLayout                 graphTextWrapper;
    @BindView(R.id.pension_top_wrapper) View                           pensionTopWrapper;
    @BindView(R.id.pension_retired_can_paid_outer_wrapper) View                           pensionRetiredCanPaidOuterWrapper;
    @BindView(R.id.this_year_wrapper) View                           thisYearWrapper;

    /**
     * Created lazily on the first customize click and reused afterwards, so it is null until the
     * user opens it once.
     */
    private PensionCustomizeSheet customizeGraphSheet;
    @BindView(R.id.prognosis_wrapper) View                           prognosisWrapper;
    @BindView(R.id.pension_option_ratepension) TextView                       pensionOptionRatepension;
    @BindView(R.id.pension_option_ratepension_wrapper) View                           pensionOptionRatepensionWrapper;
    @BindView(R.id.pension_option_age_savings_type_wrapper) View                           pensionOptionAgeSavingsTypeWrapper;
    @BindView(R.id.pension_option_extra_ratepension) TextView                       pensionOptionExtraRatepension;
    @BindView(R.id.pension_option_extra_ratepension_wrapper) View                           pensionOptionExtraRatepensionWrapper;
    @BindView(R.id.scroll_view) FocusAwareScrollView           scrollView;
    @BindView(R.id.fake_focus) View                           fakeFocus;

    public static PensionFragment newInstance() {
        return new PensionFragment();
    }

    /**
     * Runs from setScrollTarget and from both data-loaded callbacks; it does nothing until both
     * data sets exist, so the target section has been bound before its position is read.
     */
    private void scheduleScrollToTarget() {
        if (scrollTarget == null) {
            return;
        }

        if (!DataManager.getDefault().hasOevrigData() || !DataManager.getDefault().hasPensionData()){
            return;
        }

        // Reads the view positions 250 ms after the call rather than at call time; because of that
        // delay, several calls can be queued for one target.
        new Handler().postDelayed(() -> {
            // An earlier scheduled scroll may already have consumed the target
            if (scrollTarget == null) {
                return;
            }

            // Offsets add the top bar height to the section's top. For example, a box at 800 px
            // with a 56 px bar scrolls to 856.
            switch (scrollTarget) {
                case PENSION_TOP:
                    AppUtils.smoothScrollTo(scrollView, 0);
                    break;
                case PENSION_SAVE_EXTRA:
                    AppUtils.smoothScrollTo(scrollView, pensionExtraPaymentWhiteBox.getTop() + topBar.getHeight());
                    break;
                case PENSION_COUNTDOWN:
                    AppUtils.smoothScrollTo(scrollView, pensionCountDownWrapper.getTop() + topBar.getHeight());
                    break;
                case PENSION_PENSION_INFO:
                    AppUtils.smoothScrollTo(scrollView,pensionsInfoWidget.getTop() + topBar.getHeight());
                    break;
                case PENSION_FREE_CHOICE:
                    AppUtils.smoothScrollTo(scrollView, freeChoiceWhiteBox.getTop() + topBar.getHeight());
                    break;
            }

            // Clearing the target makes any later queued run return early, so the page scrolls
            // once per target.
            scrollTarget = null;
        }, 250);
    }

    /**
     * Only ever makes the countdown visible and never hides it. It returns early for early
     * pension, a finished countdown, and the Invalid and Alderspension states. If countDownWidget
     * is null, those checks are skipped.
     */
    private void showCountDownWrapper() {
        if(DataManager.getDefault().hasOevrigData()) {
            if (countDownWidget != null &&
                    (
                            DataManager.getDefault().isTidligPension() ||
                                    countDownWidget.isFinished() ||
                                    // Hide countdown for Invalid
                                    DataManager.getDefault().getTilstand() == PolicyStatus.Invalid ||
                                    // Hide countdown for Alderspensionister
                                    DataManager.getDefault().getTilstand() == PolicyStatus.Alderspension
                    )) {
                return;
            }

            if (pensionCountDownWrapper != null) {
                pensionCountDownWrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Seeds the option fields from a FairDistribution the first time the prognosis is available,
     * then refreshes the option labels. The age is parsed before the null check, so a non-numeric
     * value throws here even when there is no prognosis.
     */
    private void initProjection() {
        ForecastData pensionData = DataManager.getDefault().getPensionData();
        int currentAge = Integer.parseInt(DataManager.getDefault().getPensionsalder());

        if (pensionData == null) {
            return;
        }

        // This local shadows the field; the field is assigned from the projection a few lines
        // below.
        PayoutType savingsType = pensionData.getAldersforsikringUdbetalingsform();
        int obligatoriskRate = pensionData.getGarantiPeriodeObligatoriskRate();
        int ekstraPension = pensionData.getGarantiPeriodeEkstraPension();

        if (!projectionLoaded) {
            projection = new FairDistribution(currentAge, savingsType, obligatoriskRate, ekstraPension);

            selectedAge = projection.alder;
            this.savingsType = projection.aldersopsparing;

            // The rate is raised to the guarantee minimum: a projected 5 with a minimum of 10
            // gives 10.
            ratePension = Math.max(projection.obligatoriskRatePension, pensionData.getGarantiPeriodeMin());

            // The projection may carry no extra rate, in which case the minimum is used directly.
            if (projection.ekstraRatePension != null) {
                extraRatePension = Math.max(projection.ekstraRatePension, pensionData.getGarantiPeriodeMinEkstraPension());
            } else {
                extraRatePension = pensionData.getGarantiPeriodeMinEkstraPension();
            }

            projectionLoaded = true;
            updatePensionOptions();
        }
    }

    /**
     * Rebinds a sheet that already exists on this instance to the fragment, as on a view
     * re-creation; before the first customize click there is nothing to bind.
     */
    private void registerCustomizeGraphSheet() {
        if (customizeGraphSheet != null) {
            customizeGraphSheet.bindFragment(this);
        }
    }

    @Override
    protected String getFragmentName() {
        return "PensionFragment";
    }

    @Override
    public boolean isTrackingEnabled() {
        return false;
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_pension_page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pension-tab callback; it is one of the three conditions the rotate hint waits for.
     */
    private void onGraphReady() {
        this.graphReady = true;
        maybeStartRotateAnimation();
    }

    /**
     * Returns false so the touch is not consumed and the graph's click listener still fires after
     * the position is recorded.
     */
    private boolean onGraphTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchPosition[0] = event.getX();
            lastTouchPosition[1] = event.getY();
        }
        return false;
    }

    /**
     * Maps the recorded touch to a bar and opens that bar's detail screen. Nothing happens when
     * barIndexAt gives -1 or an index past the end of the details list.
     */
    private void onGraphClicked(ForecastData forecast, View view) {
        PensionDetailItem details = null;

        List<PensionDetailItem> detailsList = forecast.getGrafDetaljerData();

        int selectedIndex = graph.barIndexAt(lastTouchPosition);

        if (detailsList.size() > selectedIndex && selectedIndex != -1) {
            details = detailsList.get(selectedIndex);
        }

        if (details != null) {
            // Hides the graph's tooltip and redraws before the detail activity opens.
            graph.showTooltip = false;
            graph.invalidate();
            graph.requestLayout();
            Intent intent = PensionGraphDetailActivity.createDetailIntent(getActivity(), details);
            startActivity(intent);
        }
    }

    /**
     * Scroll-settled callback; the anchor and id are ignored, since the graph is the only anchor
     * registered.
     */
    private void onScrollSettled(View anchor, int id) {
        fadeInRotateAnimation();
    }

    private void fadeInRotateAnimation() {
        // Set before fading in, so maybeStartRotateAnimation triggers the animation at most once.
        this.animationStarted = true;
        // Fades the animation view to 0.9 alpha over 500 ms and starts playback only when the fade
        // ends.
        rotateAnimation.animate().alpha(0.9f).setDuration(500).withEndAction(() -> playRotateAnimation()).start();
    }

    private void playRotateAnimation() {
        // A repeat count of 1 plays the Lottie animation twice; the listener fades the view out
        // after the last run.
        this.rotateAnimation.setRepeatCount(1);
        this.rotateAnimation.addAnimatorListener(new RotateAnimationListener(this));
        this.rotateAnimation.playAnimation();
    }

    /**
     * Chooses between two free-choice screens by the employer-paid flag and launches the chosen
     * one in a new task.
     */
    private void onFreeChoiceClicked(FreeChoiceData freeChoiceData, android.view.View view) {
        Intent intent;
        if (freeChoiceData.arbejdsgiverHarIndbetaltEP) {
            intent = FreeChoiceEmployeerHasPaidActivity.createIntent(getContext());
        } else {
            intent = FreeChoiceGraphActivity.createIntent(getContext());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    private void onExtraPaymentClicked(View view) {
        startActivity(PensionCalculatorActivity.createIntent(getContext()));
    }

    private void onMonthlyInfoClicked(View view) {
        replaceFragment(this, InfoMonthlyPaymentsFragment.newInstance());
    }

    private void onCanPaidInfoClicked(View view) {
        replaceFragment(this, InfoCanPaidFragment.newInstance());
    }

    private void onPoolClicked(View view) {
        DialogHelper.showLeavingAppDialog(getActivity(), R.string.pension_pool_button_url, R.string.track_pension_pool_info_deep_link);
    }

    private void addGraphView(ForecastData forecast) {
        // Removes the previous graph so the wrapper only ever holds the one built from the latest
        // prognosis.
        if (graph != null) {
            graphWrapper.removeView(graph);
        }

        // The view is sized from its own chartWidth and chartHeight rather than from the wrapper.
        graph = new BidragGraphView(getContext(), forecast.toChartPoints(), 6);
        graph.setLayoutParams(new ConstraintLayout.LayoutParams(graph.chartWidth, graph.chartHeight));
        View.OnTouchListener touchListener = (view, event) -> onGraphTouch(view, event);
        // The click listener captures this render's forecast, so bar details always match the
        // graph being shown.
        View.OnClickListener clickListener = (view) -> onGraphClicked(forecast, view);
        graph.setOnTouchListener(touchListener);
        graph.setOnClickListener(clickListener);
        graphWrapper.addView(graph);
        graphOuter.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the other data has loaded. Each optional section is shown only when its condition
     * holds; nothing here hides a section again.
     */
    private void bindPensionContent() {
        FreeChoiceData freeChoice = DataManager.getDefault().getFritvalg();
        // Free choice needs the flag and the Aktiv state; a null record hides nothing and leaves
        // the box as the layout had it.
        if (freeChoice != null && freeChoice.harFritvalgsordning && DataManager.getDefault().getTilstand() == PolicyStatus.Aktiv) {
            freeChoiceWhiteBox.setVisibility(View.VISIBLE);
            View.OnClickListener clickListener = (view) -> onFreeChoiceClicked(freeChoice, view);
            freeChoiceWhiteBox.setButtonClickListener(clickListener);
        }

        // Extra pension
        if (DataManager.getDefault().isVisEkstrapensionsberegner()) {
            pensionExtraPaymentWhiteBox.setVisibility(View.VISIBLE);
            View.OnClickListener clickListener = (view) -> onExtraPaymentClicked(view);
            pensionExtraPaymentWhiteBox.setButtonClickListener(clickListener);
        }

        // Pool
        if (DataManager.getDefault().getTilstand() != PolicyStatus.Alderspension) poolPension.setVisibility(View.VISIBLE);

        // THIS YEAR
        thisYearHeader.setOnInfoClickListener((view) -> onMonthlyInfoClicked(view));
        // Fills the collapsed total and the two expandable rows; each row's visibility follows its
        // own has-flag, and render() must come last to apply them.
        if (DataManager.getDefault().hasRateOgLivslangPension()) {
            thisYearWrapper.setVisibility(View.VISIBLE);
            thisYearWhiteBoxExpandable.setCollapsedValues(getString(R.string.pension_retired_this_year_text_one),
                    DataManager.getDefault().getRateOgLivslangPensionUnderUdbetaling());
            thisYearWhiteBoxExpandable.setFirstExpanded(DataManager.getDefault().hasRatePension(),
                    getString(R.string.pension_retired_this_year_subtext_one),
                    DataManager.getDefault().getRatepensionUnderUdbetaling());
            thisYearWhiteBoxExpandable.setSecondExpanded(DataManager.getDefault().hasLivslangPensionUnderUdbetaling(),
                    getString(R.string.pension_retired_this_year_subtext_two),
                    DataManager.getDefault().getLivslangPensionUnderUdbetaling());
            thisYearWhiteBoxExpandable.render();
        }

        // STATISTIC
        pensionRetiredCanPaidHeader.setOnInfoClickListener((view) -> onCanPaidInfoClicked(view));

        // The info widget gets this fragment as its callback.
        pensionsInfoWidget.setVisibility(View.VISIBLE);
        pensionsInfoWidget.setBaseFragmentCallback(this);

        // NOT PENSION COUNT DOWN WRAPPER
        pensionCountDownSubText.setText(getString(R.string.pension_countdown_subtext, DataManager.getDefault().getPensionsalder()));
        countDownWidget.setCountDownTime(DataManager.getDefault().getPensionAgeCountDownTime());

        // Re-runs the visibility check when the countdown ends; because isFinished then holds,
        // that check returns early.
        countDownWidget.setOverCallback(() -> showCountDownWrapper());

        // START PENSION COUNTDOWN
        showCountDownWrapper();

        // POOL PENSION
        poolButton.setOnClickListener((view) -> onPoolClicked(view));
    }

    /**
     * Shows a payment row with its title and amount; a null amount leaves the row untouched.
     */
    private void bindPaymentRow(String amount, WhiteBoxSimple target, int title) {

        if (amount != null) {
            target.setVisibility(View.VISIBLE);
            target.setText(getString(title));
            target.setAmount(amount);
        }
    }

    /**
     * Starts the rotate hint animation. It runs once, and only when a graph exists, the
     * graph-ready callback has fired and the pension data is loaded.
     */
    private void maybeStartRotateAnimation() {
        if (!DataManager.getDefault().hasPensionData() || graph == null || !graphReady || animationStarted) {
            return;
        }

        int[] location = new int[2];
        graph.getLocationOnScreen(location);
        int graphTop = location[1];

        // Uses the full display height in pixels and compares it with the graph's bottom on
        // screen.
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        // With a graph top of 1200 and a height of 600 on a 2000 px screen, 1800 < 2000 and the
        // hint starts now. A top of 1600 gives 2200, so it waits for a scroll.
        boolean showOnInitial = graphTop + graph.getHeight() < screenHeight;

        /**
         * If graph is visible on screen initially, we can immediately trigger the animation.
         * Otherwise setup a scroll listener to trigger the animation when the graph is in view.
         */
        if (showOnInitial) {
            fadeInRotateAnimation();
        } else {
            ArrayList<View> anchors = new ArrayList<>();
            anchors.add(graph);

            // The scroll view reports back once scrolling settles with the graph visible, and
            // onScrollSettled then starts the fade.
            scrollView.reportVisibleWhenSettled(anchors, (anchor, id) -> onScrollSettled(anchor, id));
        }
    }

    @Override
    public void updateToolbarVisibility() {
        super.updateToolbarVisibility();

        // Re-checks the countdown whenever the toolbar visibility is updated.
        showCountDownWrapper();
    }

    /**
     * Runs on every prognosis load. It first makes sure the options are seeded, then sets up the
     * age seekbar, picks the header and boxes for the policy state, and finally rebuilds the
     * graph.
     */
    public void renderPensionContent() {
        ForecastData pensionData = DataManager.getDefault().getPensionData();

        MemberProfile memberData = DataManager.getDefault().getForsideData();

        initProjection();

        prognosisWrapper.setVisibility(View.VISIBLE);

        String strSenestePensionsalder = null;
        if (memberData != null)
            strSenestePensionsalder = memberData.senestePensionsalder;

        // Latest age falls back to 80 when there is no member data or no value.
        int senestePensionsalder = 80;
        if (strSenestePensionsalder != null)
            senestePensionsalder = Integer.valueOf(strSenestePensionsalder);

        // If either age is not numeric, the seekbar setup is skipped without a message and the
        // graph is still drawn below.
        try {
            int currentPensionAge = Integer.valueOf(DataManager.getDefault().getPensionsalder());
            int minPensionAge = Integer.valueOf(DataManager.getDefault().getTidligstePensionsalder());

            int maxPensionAge = senestePensionsalder;

            // Keeps an age already chosen through the seekbar or the sheet; only zero is replaced.
            selectedAge = selectedAge == 0 ? currentPensionAge : selectedAge;

            ageMin.setText(minPensionAge + "");
            ageMax.setText(maxPensionAge + "");
            // The seekbar counts years above the minimum age. With a minimum of 60, a maximum of
            // 75 and a selected age of 67, the max is 15 and the progress is 7.
            seekbarAge.setMax(maxPensionAge - minPensionAge);
            seekbarAge.setProgress(selectedAge - minPensionAge);
            updateAgeLabels(selectedAge, minPensionAge);

            seekbarAge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Converts progress back to an age, so progress 7 with a minimum of 60 gives
                    // 67.
                    selectedAge = progress + minPensionAge;
                    updateAgeLabels(selectedAge, minPensionAge);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A new prognosis callback is registered before the fetch so the result
                    // re-renders the page. The seekbar stays disabled until that callback
                    // re-enables it.
                    reloadPensionData();
                    setLoading(true);
                    seekbarAge.setEnabled(false);
                    mainCallback.fetchPrognoseDataForAge(selectedAge);
                }
            });
        } catch (NumberFormatException e) {
        }

        // The age shown in the paid-out text comes from the first graph item, so an empty graph
        // list throws here.
        List<GraphDataItem> graphData = pensionData.getGrafData();
        String pensionsalder = graphData.get(0).aarAlder;

        switch (pensionData.getTilstand()) {
            case IkkePensionist:
                // A missing member record or state counts as invalid, as does a state equal to
                // "invalid" in any letter case.
                boolean invalid = memberData == null || memberData.tilstand == null || memberData.tilstand.equalsIgnoreCase("invalid");
                // NOT A PENSIONER

                if (invalid) {
                    graphText.setText(getString(R.string.pension_graph_not_a_pensioner_disabled_header));
                } else {
                    graphText.setText(getString(R.string.pension_graph_not_a_pensioner_not_disabled_header));
                    pensionTopWrapper.setVisibility(View.GONE);

                    customizeGraphButtonWrapper.setVisibility(View.VISIBLE);
                    customizeGraphWrapper.setVisibility(View.VISIBLE);

                    if (!pensionData.aldersForsikringFindes)
                        pensionOptionAgeSavingsTypeWrapper.setVisibility(View.GONE);
                    if (!pensionData.ratepensionObligatoriskFindes)
                        pensionOptionRatepensionWrapper.setVisibility(View.GONE);
                    if (!pensionData.ekstraPensionFindes)
                        pensionOptionExtraRatepensionWrapper.setVisibility(View.GONE);

                    // Re-shows the extra rate row for Rate payout even if the check above hid it,
                    // since this line runs after it.
                    if (pensionData.ekstraPensionFindesVedTabRate && savingsType == PayoutType.Rate)
                        pensionOptionExtraRatepensionWrapper.setVisibility(View.VISIBLE);
                }
                break;
            // DELVIS PENSIONER
            case DelvisPensionist:
                graphText.setText(getString(R.string.pension_graph_a_pensioner_header));

                pensionTopWrapper.setVisibility(View.GONE);
                pensionRetiredCanPaidOuterWrapper.setVisibility(View.VISIBLE);

                pensionRetiredCanPaidText.setText(getString(R.string.pension_retired_can_paid_subtext, pensionsalder));

                bindPaymentRow(pensionData.getEngangsudbetalingSkattefri(), pensionOneTimePaymentTaxFreeWhiteBox, R.string.pension_retired_can_paid_text_once_tax_free);
                bindPaymentRow(pensionData.getEngangsudbetalingFoerSkat(), pensionOneTimePaymentWhiteBox, R.string.pension_retired_can_paid_text_once);
                bindPaymentRow(pensionData.getRatepensionMaanedligUdbetaling(), monthlyPaymentWhiteBox, R.string.pension_retired_can_paid_text_monthly);
                bindPaymentRow(pensionData.getLivslangpensionMaanedligUdbetaling(), lifelongMonthlyPaymentWhiteBox, R.string.pension_retired_can_paid_text_lifelong);
                break;
            // PENSIONER
            case Pensionist:
                graphText.setText(getString(R.string.pension_graph_a_pensioner_header));
                pensionTopWrapper.setVisibility(View.GONE);
                break;
        }

        // The header text and the graph are shown for every policy state.
        graphTextWrapper.setVisibility(View.VISIBLE);
        addGraphView(pensionData);
    }

    /**
     * Ages below the minimum are ignored and leave both labels unchanged.
     */
    public void updateAgeLabels(int currentPensionAge, int minPensionAge) {
        if (currentPensionAge < minPensionAge) {
            return;
        }

        String age = formatAgeLabel(currentPensionAge);
        resultAge.setText(age);
        pensionOptionAge.setText(age);
    }

    /**
     * Appends the age unit string to the number, giving for example "67 " plus the unit.
     */
    public String formatAgeLabel(int age) {
        Resources res = getResources();
        String suffix = res.getString(R.string.pension_extra_payment_age_unit);
        return age + " " + suffix;
    }

    /**
     * Writes the rate, extra rate and payout type labels from the fields. An extra rate of zero or
     * less leaves its previous text. Livrente and Rate map to their own strings, and every other
     * type uses the sum text.
     */
    public void updatePensionOptions() {
        pensionOptionRatepension.setText(formatAgeLabel(this.ratePension));

        if (extraRatePension > 0) {
            pensionOptionExtraRatepension.setText(formatAgeLabel(this.extraRatePension));
        }

        int stringResource;
        if (savingsType == PayoutType.Livrente) {
            stringResource = R.string.pension_payment_as_lifelong_long;
        } else if (savingsType == PayoutType.Rate) {
            stringResource = R.string.pension_payment_as_rate_long;
        } else {
            stringResource = R.string.pension_payment_as_sum_long;
        }
        pensionOptionAgeSavingsType.setText(stringResource);
    }

    /**
     * The argument is not read; the options come from the fields set through the setters. The
     * callback is registered before the fetch so the new prognosis re-renders the page.
     */
    public void onProjectionUpdated(FairDistribution projection) {
        updatePensionOptions();

        reloadPensionData();

        setLoading(true);
        mainCallback.fetchPrognoseData(selectedAge, savingsType, ratePension, extraRatePension);
    }

    public void showLoadingGraph() {
        setWaitingText(getResources().getString(R.string.loading_pension_graph));
    }

    @OnClick
    public void onCustomizeGraphButtonClicked() {
        // The sheet is created once and reused, so its state carries over between openings.
        if (customizeGraphSheet == null) {
            customizeGraphSheet = new PensionCustomizeSheet(this);
        }

        mainCallback.showBottomSheet(customizeGraphSheet, "CustomizeGraph");
    }

    @OnClick
    public void onGraphInfoClicked() {
        Intent intent = InfoPensionGraphOverviewActivity.newIntent(getActivity());
        startActivity(intent);
    }

    /**
     * Registers the graph-ready and other-data callbacks, then the prognosis callback through
     * reloadPensionData.
     */
    public void loadData() {
        mainCallback.addPensionTabCallback(() -> onGraphReady());

        mainCallback.addOevrigDataCallback(new FragmentCallback() {
            @Override
            public void onDataLoaded() {
                // Returns early whenever FragmentUtils reports the fragment unavailable, so no
                // views are touched.
                if (FragmentUtils.isUnavailable(PensionFragment.this)) return;
                bindPensionContent();
                content.setVisibility(View.VISIBLE);
                contactUsWidget.setVisibility(View.VISIBLE);
                updateButtons();
                scheduleScrollToTarget();
            }

            @Override
            public void onDataFailed() {
                if (FragmentUtils.isUnavailable(PensionFragment.this)) return;
                emptyErrorText.setVisibility(View.VISIBLE);
                emptyErrorText.setText(R.string.error_generic_no_action_description);
                contactUsWidget.setVisibility(View.VISIBLE);
                updateButtons();
            }
        });

        reloadPensionData();
    }

    /**
     * Views must be bound before the sheet is rebound and the callbacks are registered, since
     * every later step uses the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pension_fragment, container, false);
        ButterKnife.bind(this, rootView);

        registerCustomizeGraphSheet();
        setLoading(true);

        loadData();
        return rootView;
    }

    /**
     * Adds a one-shot-style prognosis callback through mainCallback; it is called before every
     * fetch so each result is rendered.
     */
    public void reloadPensionData() {
        mainCallback.addPrognoseDataCallback(new FragmentCallback() {
            @Override
            public void onDataLoaded() {
                if (FragmentUtils.isUnavailable(PensionFragment.this)) return;
                renderPensionContent();

                if (customizeGraphSheet != null) {
                    // Hands the fresh prognosis to an already-open sheet.
                    customizeGraphSheet.setPrognoseData(DataManager.getDefault().getPensionData());
                }

                // Re-enables the seekbar that onStopTrackingTouch disabled.
                seekbarAge.setEnabled(true);
                scheduleScrollToTarget();
                setLoading(false);
            }

            @Override
            public void onDataFailed() {
                if (FragmentUtils.isUnavailable(PensionFragment.this)) return;
                seekbarAge.setEnabled(true);

                if (customizeGraphSheet != null) {
                    // On failure the sheet is closed and a generic error dialog is shown instead.
                    customizeGraphSheet.dismiss();
                }

                DialogHelper.showOkDialog(requireActivity(), requireActivity().getString(R.string.error_generic_title),  requireActivity().getString(R.string.error_generic_no_action_description));
                updateButtons();
            }
        });
    }

    /**
     * Every branch clears the loading state; only the branch where both data sets exist also tries
     * to start the rotate hint.
     */
    private void updateButtons() {
        if (DataManager.getDefault().hasPensionData() && DataManager.getDefault().hasOevrigData()) {
            setLoading(false);
            maybeStartRotateAnimation();
        } else if (DataManager.getDefault().isRefreshed() && DataManager.getDefault().hasOevrigData()){
            setLoading(false);
        } else {
            setLoading(false);
        }
    }

    public int getSelectedAge() { return selectedAge; }

    public PayoutType getSavingsType() { return savingsType; }

    public int getRatePension() { return ratePension; }

    public int getExtraRatePension() { return extraRatePension; }

    /**
     * Stores the target and scrolls at once if both data sets are present; otherwise the
     * data-loaded callbacks apply it later.
     */
    public void setScrollTarget(PensionAnchor scrollTarget) {
        this.scrollTarget = scrollTarget;
        scheduleScrollToTarget();
    }

    /**
     * These setters only store values; nothing is refetched until onProjectionUpdated runs.
     */
    public void setSelectedAge(int selectedAge) { this.selectedAge = selectedAge; }

    public void setSavingsType(PayoutType savingsType) { this.savingsType = savingsType; }

    public void setRatePension(int ratePension) { this.ratePension = ratePension; }

    public void setExtraRatePension(int extraRatePension) { this.extraRatePension = extraRatePension; }

    public FairDistribution getProjection() { return projection; }
}
