/*
 * Lets the user pick a free-choice contribution percent with a seek bar. It shows the resulting
 * amount and explanation lines and, on request, a bar graph of expected pension changes. The seek
 * bar position is used directly as an index into the bidrag list of the free-choice data held by
 * DataManager. Each move updates the labels and the Next button, and it rebuilds the graph once
 * OnExpandClick has set showGraphClicked. onCreate restores saved flags, builds the seek bar from
 * cached data, and then either shows the graph at once or calls loadFritvalg. showFritvalg stores
 * OK data, builds the seek bar if that has not happened yet, and refreshes the screen. Tapping a
 * bar opens its detail screen, and Next passes the selected percent and amount to the approval
 * screen.
 */
package dk.solvinix.app.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.utils.DialogHelper;
import dk.solvinix.app.utils.DialogHelper.IPDialog;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.DataManager.LoadStatus;
import app.data.StatusMapper;
import app.pension.data.ContributionChart;
import app.pension.data.FreeChoiceData;
import app.pension.data.PensionDetailItem;
import tracking.Tracker;

import java.util.List;

public class FreeChoiceGraphActivity extends FritvalgActivity {

    /**
     * Bundle keys shared by restoreState and onSaveInstanceState; the two must use the same
     * strings.
     */
    private static String isShowGraphClickedKey = "isShowGraphClicked";
    private static String hasFritvalgDataKey = "hasFritvalgData";
    private static String hasRotationAnimationRunKey = "hasRotationAnimationRun";
    private static String seekbarPercentKey = "seekbarPercent";

    @BindView(R.id.seekbar_percent)
    SeekBar seekbarPercent;
    @BindView(R.id.percent_min)
    TextView percentMin;
    @BindView(R.id.percent_max)
    TextView percentMax;
    @BindView(R.id.fake_focus)
    View fakeFocus;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.headline)
    Header headline;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.result_top_label)
    TextView resultTopLabel;
    @BindView(R.id.result_kroner)
    TextView resultKroner;
    @BindView(R.id.free_choice_explanation)
    TextView freeChoiceExplanation;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.top_wrapper)
    View topWrapper;
    @BindView(R.id.result_wrapper)
    View resultWrapper;
    @BindView(R.id.bottom_wrapper)
    View bottomWrapper;
    @BindView(R.id.button_wrapper)
    View buttonWrapper;
    @BindView(R.id.graph_wrapper)
    ConstraintLayout graphWrapper;
    @BindView(R.id.animation_view)
    LottieAnimationView rotateAnimation;
    @BindView(R.id.graph_outer)
    View graphOuter;
    @BindView(R.id.has_previously_registered_free_choice)
    TextView hasPreviouslyRegisteredFreeChoice;


    private BidragGraphView graphView;
    /**
     * X and Y of the last ACTION_DOWN on the graph. A click event has no coordinates, so
     * onGraphClick uses these to find the bar.
     */
    private float[] touchPoint = new float[2];

    /**
     * Set by the expand button. From then on, every seek bar change rebuilds the graph, and
     * showFritvalg shows it after a load.
     */
    private boolean showGraphClicked = false;
    /**
     * True once OK data has arrived or was restored. The Next button stays disabled until then.
     */
    private boolean hasFritvalgData = false;
    /**
     * Limits the rotation hint to one run. The flag is saved, so a rotation does not replay it.
     */
    private boolean hasRotationAnimationRun = false;
    /** Set once setupSeekbar has run; a first load without cached data runs setupGraph then. */
    private boolean seekbarReady = false;

    /**
     * -1 means no saved seek bar position, so setupGraph falls back to the previously selected
     * percent, or to 1.
     */
    private int initialPercent = -1;
    /**
     * Amount of the chart at the selected percent, written by onPercentChanged and passed to the
     * approval screen.
     */
    int selectedAmount = 0;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FreeChoiceGraphActivity.class);
        return intent;
    }

    @OnClick
    public void OnNextClick() {
        // The percent comes from the seek bar's current progress, not from a stored field.
        startActivity(FreeChoiceApproveActivity.createIntent(this, getSelectedPercent(), this.selectedAmount));
    }

    @OnClick
    public void OnExpandClick() {

        // Expanding reveals the result and bottom sections and hides the expand button itself.
        resultWrapper.setVisibility(View.VISIBLE);
        bottomWrapper.setVisibility(View.VISIBLE);
        buttonWrapper.setVisibility(View.GONE);

        showGraphClicked = true;
        // When no forecast is available yet, this only shows the loading message. The graph
        // appears when showFritvalg later gets OK data.
        loadAndShowGraph();
    }

    public void updateExplanation(ContributionChart contributionChart) {
        // With no detail items, the explanation keeps its previous text.
        if (contributionChart.grafDetaljerData.isEmpty()) {
            return;
        }

        PensionDetailItem detail = contributionChart.grafDetaljerData.get(0);

        String engang = detail.sumIaltForventetAendring;
        String rate = detail.maanedligRateOgOphoerendePensionerForventetAendring;
        String livslang = detail.maanedligLivslangForventetAendring;
        String text = "";

        // Each expected change that is not exactly "0" adds one line, each ending in a newline.
        // For example, totals of "0", "150" and "200" give the rate and lifelong lines only.
        if (isNonZeroAmount(engang)) {
            text += getString(R.string.free_choice_graph_label_blue_text_engangs) + "\n";
        }

        if (isNonZeroAmount(rate)) {
            text += getString(R.string.free_choice_graph_label_blue_text_rate) + "\n";
        }

        if (isNonZeroAmount(livslang)) {
            text += getString(R.string.free_choice_graph_label_blue_text_livslang) + "\n";
        }

        freeChoiceExplanation.setText(text);
    }

    public void updateNextButton(int percent) {
        // A selection of 0 percent can never continue, and neither can any percent before data has
        // loaded.
        nextButton.setEnabled(percent > 0 && hasFritvalgData);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Null on a first launch, so all fields keep their declared defaults.
        if (savedInstanceState == null) {
            return;
        }

        showGraphClicked = savedInstanceState.getBoolean(isShowGraphClickedKey, false);
        hasFritvalgData = savedInstanceState.getBoolean(hasFritvalgDataKey, false);
        hasRotationAnimationRun = savedInstanceState.getBoolean(hasRotationAnimationRunKey, false);
        initialPercent = savedInstanceState.getInt(seekbarPercentKey, -1);
    }

    private void setupGraph() {

        // In landscape, the header views are hidden even when no data is available yet.
        hideHeaderViews();
        FreeChoiceData fritvalgData = DataManager.getDefault().getFritvalg();

        if (fritvalgData == null || fritvalgData.bidrag == null) {
            return;
        }

        int count = fritvalgData.bidrag.size();
        int percent = initialPercent;
        // Percent is chosen in this order: the saved seek bar position, then the percent of the
        // previously selected free choice, then 1.
        if (percent == -1) {
            if (fritvalgData.selectedFreeChoice != null) {
                percent = fritvalgData.selectedFreeChoice.procent;
            } else {
                percent = 1;
            }
        }

        if (fritvalgData.tidligereRegistreretFritvalg) {
            hasPreviouslyRegisteredFreeChoice.setVisibility(View.VISIBLE);
            // Shows the previously registered percent when one exists, and otherwise the percent
            // just worked out above.
            hasPreviouslyRegisteredFreeChoice.setText(getString(R.string.free_choice_have_already_made_choice, (fritvalgData.selectedFreeChoice != null ? fritvalgData.selectedFreeChoice.procent : percent) + ""));
        }

        description.setText(getString(R.string.free_choice_graph_text, fritvalgData.maksBidragFritvalg.toString()));
        setupSeekbar(fritvalgData.bidrag, count, percent);

        this.headline.setOnInfoClickListener(this::onInfoClick);
    }

    private void setupSeekbar(List<ContributionChart> chartList, int maxSize, int percent) {

        // The list holds one chart per percent from 0 to size-1. For example, 16 charts give a
        // maximum of 15 %.
        percentMax.setText((maxSize-1) + " %");
        seekbarPercent.setMax(maxSize-1);
        // Progress is set before the listener is attached, so the listener does not fire for it.
        // That is why onPercentChanged is called directly below.
        seekbarPercent.setProgress(percent);
        seekbarReady = true;

        onPercentChanged(percent, chartList);

        seekbarPercent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

                // Reads the list from DataManager on each change rather than the captured
                // chartList, so data replaced by a later load is used.
                onPercentChanged(progress, DataManager.getDefault().getFritvalg().bidrag);

                if (showGraphClicked) {
                    showGraph();
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
    }

    public void onPercentChanged(int percent, List<ContributionChart> chartList) {

        // The label always updates. The amount, Next button and explanation change only when the
        // list has an entry at this index.
        resultTopLabel.setText(getString(R.string.free_choice_contribution_top_label, (percent + "")));

        if (chartList != null && chartList.size() > percent) {
            ContributionChart chart = chartList.get(percent);
            this.selectedAmount = chart.beloeb;
            resultKroner.setText((this.selectedAmount + ""));

            updateNextButton(percent);
            updateExplanation(chart);
        }
    }

    private void startRotationAnimation() {

        // Returns early after the first run in this saved state.
        if (hasRotationAnimationRun) {
            return;
        }

        hasRotationAnimationRun = true;

        // Fades the animation view to 0.9 alpha over 500 ms, then plays the Lottie animation.
        rotateAnimation.animate().alpha(0.9f).setDuration(500).withEndAction(() -> {
            playRotationAnimation();
        }).start();
    }

    private void showGraph() {

        FreeChoiceData data = DataManager.getDefault().getFritvalg();
        // Nothing is drawn unless a chart exists at the selected percent.
        if (data == null || data.bidrag == null || data.bidrag.size() <= getSelectedPercent()) {
            return;
        }

        // Passes 6 in portrait and 11 in landscape to the graph view.
        int barsPerScreen = isPortrait() ? 6 : 11;
        // The previous graph is removed before a new one is added, so repeated seek bar moves do
        // not stack graph views.
        graphWrapper.removeView(graphView);
        graphView = new BidragGraphView(this, data.bidrag.get(getSelectedPercent()).toChartPoints(), barsPerScreen, true);
        // The layout size is taken from the new graph's own chartWidth and chartHeight.
        graphView.setLayoutParams(new ConstraintLayout.LayoutParams(graphView.chartWidth, graphView.chartHeight));

        View.OnTouchListener onTouchlistener = (view, event) -> onGraphTouch(view, event);
        // The click handler captures the data used to build this graph, not whatever is stored
        // later.
        View.OnClickListener onClickListener = (view) -> onGraphClick(data, view);
        graphView.setOnTouchListener(onTouchlistener);
        graphView.setOnClickListener(onClickListener);

        graphWrapper.addView(graphView);
        graphWrapper.setVisibility(View.VISIBLE);

        setLoading(false);
        // Scrolls to the bottom so the newly added graph is in view.
        scrollView.fullScroll(View.FOCUS_DOWN);
        startRotationAnimation();
    }

    private int getSelectedPercent () {
        return seekbarPercent.getProgress();
    }

    private void loadAndShowGraph() {

        // Shows the graph only when a forecast is already available; otherwise it shows a loading
        // state.
        if (DataManager.getDefault().hasFritvalgPrognose()) {
            showGraph();
        } else {
            showLoadingMessage(getString(R.string.loading_frontpage));
            setLoading(true);
        }
    }

    private void hideHeaderViews() {

        // In landscape, the top bar, headline and surrounding sections are removed so the graph
        // fills the screen.
        if (!isPortrait()) {
            topBar.setVisibility(View.GONE);
            headline.setVisibility(View.GONE);
            topWrapper.setVisibility(View.GONE);
            bottomWrapper.setVisibility(View.GONE);
        }
    }

    private boolean isNonZeroAmount(String amount) {
        return !amount.equals("0");
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private boolean onGraphTouch(View v, MotionEvent event) {
        // Only the down event is recorded; moves and ups leave the stored point unchanged.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchPoint[0] = event.getX();
            touchPoint[1] = event.getY();
        }

        // Return false so the onClick is noticed
        return false;
    }

    private void onGraphClick(final FreeChoiceData data, final View v) {

        if (data.bidrag == null || data.bidrag.size() <= getSelectedPercent()) {
            return;
        }

        List<PensionDetailItem> graphDetails = data.bidrag.get(getSelectedPercent()).grafDetaljerData;
        PensionDetailItem detail = null;
        // barIndexAt gives -1 when no bar is hit. The index is also checked against the detail
        // list, so a tap outside it does nothing.
        int index = graphView.barIndexAt(touchPoint);


        if (graphDetails.size() > index && index != -1) {
            detail = graphDetails.get(index);
        }


        if (detail != null) {
            // The tooltip is hidden and the graph redrawn before the detail screen opens.
            this.graphView.showTooltip = false;
            this.graphView.invalidate();
            this.graphView.requestLayout();

            Intent intent = FreeChoiceGraphDetailActivity.createIntent(this, detail);
            startActivity(intent);
        }
    }

    private void onInfoClick(final View view) {

        Intent intent = InfoFreeChoiceGraphActivity.createIntent(this);
        startActivity(intent);
    }

    private void playRotationAnimation() {
        // A repeat count of 1 plays the animation twice in total.
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.addAnimatorListener(new RotationAnimationListener(this));
        rotateAnimation.playAnimation();
    }

    //overrides
    @Override
    public String getTrackingTitle() {
        // The title depends only on whether a free choice was registered before, and defaults when
        // no data is loaded.
        if (DataManager.getDefault().getFritvalg() != null && DataManager.getDefault().getFritvalg().tidligereRegistreretFritvalg == true) {
            return getString(R.string.track_free_choice_graph_page_have_made_choice);
        }
        return getString(R.string.track_free_choice_graph_page_default);
    }

    @Override
    protected String getScreenName() {
        return "FreeChoiceGraphActivity";
    }

    @Override
    protected void showFritvalg(FreeChoiceData fritvalgData) {

        LoadStatus status = StatusMapper.toStatus(fritvalgData.fejlKode);

        // On any failure, the expand button is hidden unless the graph was already opened, so the
        // user cannot expand with no data.
        if (status == LoadStatus.HARD_FAILURE) {
            if (!showGraphClicked) {
                buttonWrapper.setVisibility(View.GONE);
            }

            IPDialog dialog = DialogHelper.createGenericErrorDialog(this);
            DialogHelper.showDialog(this, dialog);

        } else if (status == LoadStatus.SOFT_FAILURE) {
            if (!showGraphClicked) {
                buttonWrapper.setVisibility(View.GONE);
            }

            IPDialog dialog = DialogHelper.createOkDialog(this, getString(R.string.error_generic_title), AppUtils.resolveString(this, fritvalgData.fejlBeskrivelse));
            DialogHelper.showDialog(this, dialog);

        } else if (status == LoadStatus.OK) {

            DataManager.getDefault().setFritvalg(fritvalgData);
            hasFritvalgData = true;
            // On the first successful load without cached data, the seek bar and header are built
            // here, since onCreate could not do it.
            if (!seekbarReady) {
                setupGraph();
            }

            // If the list has no chart at the selected percent, the data is stored but the screen
            // is not refreshed.
            if (fritvalgData.bidrag == null || fritvalgData.bidrag.size() <= getSelectedPercent()) {
                return;
            }

            updateExplanation(fritvalgData.bidrag.get(getSelectedPercent()));
            updateNextButton(this.getSelectedPercent());

            if (showGraphClicked) {
                showGraph();
            }

        } else {
            if (!showGraphClicked) {
                buttonWrapper.setVisibility(View.GONE);
            }

            IPDialog dialog = DialogHelper.createGenericErrorDialog(this);
            DialogHelper.showDialog(this, dialog);
        }
    }

    //overrides
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_choice_graph_activity);
        ButterKnife.bind(this);

        restoreState(savedInstanceState);
        setupGraph();

        // The graph is shown immediately when data was restored and either the user had expanded
        // it in portrait or the screen is in landscape. For example, rotating to landscape before
        // tapping expand shows the graph directly; every other case reloads.
        if (hasFritvalgData && ((isPortrait() && showGraphClicked) || !isPortrait())) {
            resultWrapper.setVisibility(View.VISIBLE);
            showGraph();

        } else {
            loadFritvalg();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(hasFritvalgDataKey, hasFritvalgData);
        outState.putBoolean(isShowGraphClickedKey, showGraphClicked);
        // The saved position comes back as initialPercent, which setupGraph prefers over the
        // stored selection.
        outState.putInt(seekbarPercentKey, getSelectedPercent());
        outState.putBoolean(hasRotationAnimationRunKey, hasRotationAnimationRun);
    }

    /**
     * A static class holding the activity in an explicit field instead of as an implicit outer
     * instance.
     */
    static class RotationAnimationListener implements Animator.AnimatorListener {

        final FreeChoiceGraphActivity graphActivity;

        RotationAnimationListener(FreeChoiceGraphActivity graphActivity) {
            this.graphActivity = graphActivity;
        }

        @Override
        public void onAnimationStart(final Animator animator) {
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            // After the animation ends, the view fades to fully transparent over 500 ms.
            graphActivity.rotateAnimation.animate().alpha(0f).setDuration(500);
        }

        @Override
        public void onAnimationCancel(final Animator animator) {
        }

        @Override
        public void onAnimationRepeat(final Animator animator) {
        }
    }
}
