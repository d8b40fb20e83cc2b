/*
 * Runs a screen where the user picks an age and a monthly amount with paired seekbars and text
 * fields, then gets a present and a future extra pension figure, either from the API or, in demo
 * mode, from a cached JSON file. onCreate reads the earliest and current pension age, sizes the
 * seekbars and binds each field to its seekbar so that either one updates the other. In every case
 * seekbar progress holds the value minus its minimum. calculate commits any focused field, shows
 * the result box, and runs a random-number animation until showResult or hideResult ends it.
 */
package dk.solvinix.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxWithValueAndTabs;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.DateFormatter;
import app.data.IntentUtils;
import app.data.ViewUtils;

import app.pension.data.ExtraPensionInfo;
import app.pension.data.Notice;

import cache.FileCacheReader;

import tracking.Tracker;

import network.ServiceCallback;

import ui.pension.GreenClickableSpan;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

public class PensionCalculatorActivity extends BaseActivity {

    @BindView(R.id.edit_text_age)
    EditText editTextAge;
    @BindView(R.id.edit_text_amount)
    EditText editTextAmount;
    @BindView(R.id.seekbar_age)
    SeekBar seekbarAge;
    @BindView(R.id.seekbar_amount)
    SeekBar seekbarAmount;
    @BindView(R.id.result_white_box)
    WhiteBoxWithValueAndTabs resultWhiteBox;
    @BindView(R.id.result_wrapper)
    View resultWrapper;
    @BindView(R.id.return_header)
    Header returnHeader;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.amount_min)
    TextView amountMin;
    @BindView(R.id.amount_max)
    TextView amountMax;
    @BindView(R.id.age_min)
    TextView ageMin;
    @BindView(R.id.age_max)
    TextView ageMax;
    @BindView(R.id.demo_description_text)
    TextView demoText;
    @BindView(R.id.read_more_link)
    TextView readMoreLink;
    @BindView(R.id.fake_focus)
    View fakeFocus;

    /**
     * These are defaults, and onCreate replaces minAge and startAge from DataManager before any
     * seekbar is set up. Amounts run from 100 to 5000 in steps of 100, which gives an amount
     * seekbar range of 0 to 4900.
     */
    int minAge = 0;
    int maxAge = 75;
    int startAge = 0;
    int ageStep = 1;
    int minAmount = 100;
    int maxAmount = 5000;
    int startAmount = 500;
    int amountStep = 100;


    /**
     * Restores the start values and hides any result, and the top bar's right text calls it.
     */
    private void resetAll() {
        updateViews();
    }

    /**
     * Sets each seekbar to its start value minus the minimum and writes the matching formatted
     * text. The seekbar limits progress to its range, so a startAge below minAge gives progress 0
     * and the text shows minAge. The result tabs go back to 0 and the result box stays hidden
     * until the next calculation.
     */
    private void updateViews() {
        this.seekbarAge.setProgress(startAge - minAge);
        this.setTextProgress(seekbarAge.getProgress(), editTextAge, minAge);

        this.seekbarAmount.setProgress(startAmount - minAmount);
        this.setTextProgress(this.seekbarAmount.getProgress(), editTextAmount, minAmount);

        this.resultWhiteBox.setAmountTabLeft("0");
        this.resultWhiteBox.setAmountTabRight("0");

        // The demo notice is only shown here and is never hidden again.
        if (DataManager.getDefault().isDemo()) {
            this.demoText.setVisibility(View.VISIBLE);
        }

        this.resultWrapper.setVisibility(View.GONE);
    }

    /**
     * Labels both ends of each range and sizes each seekbar to max minus min; for example, ages 60
     * to 75 give a seekbar max of 15. It then calls updateViews to place the thumbs.
     */
    private void setupBounds() {
        this.ageMin.setText("" + minAge + " " + getString(R.string.pension_extra_payment_age_unit));
        this.ageMax.setText("" + maxAge + " " + getString(R.string.pension_extra_payment_age_unit));

        this.seekbarAge.setMax(maxAge - minAge);

        this.amountMin.setText("" + minAmount + " " + getString(R.string.pension_extra_payment_monthly_amount_unit));
        this.amountMax.setText("" + maxAmount + " " + getString(R.string.pension_extra_payment_monthly_amount_unit));

        this.seekbarAmount.incrementProgressBy(this.amountStep);
        this.seekbarAmount.setMax(maxAmount - minAmount);

        updateViews();
    }

    /**
     * Links a text field to a seekbar. Leaving the field or pressing Done clamps the typed value
     * and copies it to the seekbar, and a user drag writes the snapped value back into the field.
     * min, max and step are captured by value here, so the fields must already hold their final
     * values when this is called.
     */
    private void bindInputs(SeekBar seekbar, EditText editText, int min, int max, int step) {
        editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(seekbar, editText, min, max, v, hasFocus));

        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(editText, seekbar, min, max, v, actionId, event));

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipping programmatic changes stops the setProgress calls in applyInput and
                // updateViews from rewriting the text. For example, dragging the amount seekbar to
                // progress 437 gives 400, and the field shows 500.
                if (fromUser) {
                    // Snap the progress to the step size; the minimum is added by setTextProgress
                    int amount = (progress / step) * step;
                    setTextProgress(amount, editText, min);
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Reads the field with the '.' grouping separators removed, uses 0 when the text is not a
     * number, clamps to min..max, then reformats the field and moves the seekbar. For the amount
     * field, "7.250" parses to 7250, is clamped to 5000, shows as "5.000" and sets progress 4900.
     * Empty text becomes 0 and then 100.
     */
    private void applyInput(SeekBar seekbar, EditText editText, int min, int max) {
        String input = editText.getText().toString();
        Integer currentValue = parseInt(input.replace(".", ""));
        if (currentValue < min) currentValue = min;
        if (currentValue > max) currentValue = max;
        formatAndSetText(editText, currentValue);
        seekbar.setProgress(currentValue - min);
    }

    /**
     * Turns seekbar progress back into a value by adding min, and puts the cursor after the
     * formatted text.
     */
    public void setTextProgress(int progress, EditText editText, int min) {
        editText.setSelection(formatAndSetText(editText, min + progress).length());
    }

    /**
     * Returns the formatted text so callers can use its length as a cursor position.
     */
    public String formatAndSetText(EditText editText, int amount) {
        DecimalFormat formatter = createFormatter();
        String formattedAmount = formatter.format(amount);
        editText.setText(formattedAmount);
        return formattedAmount;
    }

    /**
     * Keeps the default locale's number pattern but forces '.' as the grouping separator, so 5000
     * typically becomes "5.000". The parsing elsewhere depends on stripping exactly this
     * character.
     */
    protected static DecimalFormat createFormatter() {
        DecimalFormat formatter = new DecimalFormat();
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);
        return formatter;
    }

    /**
     * Any text that cannot be parsed, including empty or null input, gives 0 instead of throwing.
     * Callers then clamp that 0 or multiply it.
     */
    private Integer parseInt(String input) {
        try {
            return Integer.valueOf(input);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * When the text has a space, only the part before the first space is parsed and 1 is added, so
     * "66 x" gives 67. Text without a space is parsed whole. Text that cannot be parsed counts as
     * 0, or as 1 in the space case.
     */
    private Integer parseAge(String input) {
        if (input.contains(" ")) {
            String[] vals = input.split(" ");
            String firstVal = vals[0];
            return parseInt(firstVal) + 1;
        } else {
            return parseInt(input);
        }
    }

    /**
     * end() runs the update listener one last time, so it is called before the real amounts are
     * written and no random number overwrites them. Both tabs get their amounts, and the main
     * amount follows whichever tab is selected.
     */
    public void showResult(ValueAnimator valueAnimator, String presentAmount, String futureAmount) {
        valueAnimator.end();
        this.resultWhiteBox.setAmountTabLeft(presentAmount);
        this.resultWhiteBox.setAmountTabRight(futureAmount);
        if (resultWhiteBox.isLeftSelected())
            resultWhiteBox.setAmount(presentAmount);
        else
            resultWhiteBox.setAmount(futureAmount);
    }

    /**
     * The view binding attaches this to the calculate button.
     */
    @OnClick
    public void onCalculateClick() {
        calculate();
    }

    /**
     * Committing a focused field first makes sure a value typed without pressing Done is clamped
     * before the age is read and sent. The scroll is posted so that it runs after the newly
     * visible result box has been laid out and has a bottom position.
     */
    private void calculate() {
        if (this.editTextAge.hasFocus()) {
            this.commitInput(editTextAge, seekbarAge, minAge, maxAge);
        }

        if (this.editTextAmount.hasFocus()) {
            this.commitInput(editTextAmount, seekbarAmount, minAmount, maxAmount);
        }

        this.resultWrapper.setVisibility(View.VISIBLE);
        this.scrollView.post(this::scrollToResult);

        // This is the age text without grouping dots, and it feeds both the result caption and the
        // month count.
        String age = editTextAge.getText().toString().replace(".", "");
        Random random = new Random();

        resultWhiteBox.setText(getString(R.string.pension_extra_payment_result_age_format, age));

        DecimalFormat formatter = createFormatter();

        // Random amounts fill the result box while the request runs, and each outcome handled
        // below ends the animator through showResult or hideResult.
        ValueAnimator valueAnimator = createAnimator(random, formatter);
        valueAnimator.start();

        if (DataManager.getDefault().isDemo()) {
            loadDemoPrognosis(valueAnimator);
        } else {
            // The request takes the period in months, so age 67 gives 804, and an age that cannot
            // be parsed gives 0. The amount is sent as plain digits with no grouping dots.
            final int months = parseInt(age) * 12;
            App.getApi().hentPrognoseforEkstraPension(editTextAmount.getText().toString().replace(".", ""), months).enqueue(new ServiceCallback<ExtraPensionInfo>() {
                @Override public void onNotResponding() {
                    Tracker.getInstance().trackEvent(R.string.track_hent_pension_extra_payment_result_api_failure);
                    hideResult(valueAnimator);
                    DialogHelper.showMessageDialog(PensionCalculatorActivity.this, getErrorDialog());
                }

                @Override public void onNoInternet() {
                    Tracker.getInstance().trackEvent(R.string.track_hent_pension_extra_payment_result_api_failure);
                    hideResult(valueAnimator);
                    DialogHelper.showNoInternetDialog(PensionCalculatorActivity.this);
                }

                // Unlike the other failures, this service-window case passes the server's message
                // on and is not tracked as an API failure.
                @Override public void onServiceModeError(String serviceMessage) {
                    hideResult(valueAnimator);
                    showError(ErrorType.SERVICE_WINDOW, serviceMessage);
                }

                @Override public void onUnauthorized() {
                    Tracker.getInstance().trackEvent(R.string.track_hent_pension_extra_payment_result_api_failure);
                    hideResult(valueAnimator);
                    showError(ErrorType.SESSION_EXPIRED);
                }

                @Override public void onSuccess(ExtraPensionInfo result) {
                    // A result counts only when the response reports success and both figures are
                    // non-empty.
                    if (AppUtils.isSuccess(result) && !TextUtils.isEmpty(result.extraPensionPresent) && !TextUtils.isEmpty(result.extraPensionFuture)) {
                        Tracker.getInstance().trackEvent(R.string.track_hent_pension_extra_payment_result_api_succes);
                        Tracker.getInstance().trackPageView(PensionCalculatorActivity.this,
                                getString(R.string.track_pension_extra_payment_present_page),
                                getString(R.string.track_pension_extra_payment_present_page));
                        showResult(valueAnimator, result.extraPensionPresent, result.extraPensionFuture);
                    } else {
                        // A response with an error code shows its resolved description. Anything
                        // else, including a null result, is handled like a service that did not
                        // respond, which tracks the failure and shows the generic error dialog.
                        if (result != null && result.fejlKode != null) {
                            Notice errorDialog = new Notice();
                            errorDialog.title = getString(R.string.error_generic_title);
                            errorDialog.message = AppUtils.resolveString(PensionCalculatorActivity.this, result.fejlBeskrivelse);
                            DialogHelper.showMessageDialog(PensionCalculatorActivity.this, errorDialog);
                        } else {
                            onNotResponding();
                        }

                        hideResult(valueAnimator);
                    }
                }
            });
        }
    }

    /**
     * Animates from 0 to 10000 over 60 seconds on a decelerating curve, so updates keep firing the
     * whole time. The animated value itself is never read; each frame just draws a new random
     * amount. The 60 seconds limit how long the placeholder runs if nothing ends it.
     */
    private ValueAnimator createAnimator(Random random, DecimalFormat formatter) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(10000);
        valueAnimator.setDuration(60000);
        valueAnimator.addUpdateListener(v -> showRandomAmount(random, formatter, v));
        valueAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        return valueAnimator;
    }

    /**
     * Stops the placeholder animation and hides the result box, leaving the tab amounts as they
     * were.
     */
    public void hideResult(ValueAnimator valueAnimator) {
        valueAnimator.end();
        this.resultWrapper.setVisibility(View.GONE);
    }

    /**
     * Normalises the typed text, hides the keyboard and clamps the value through applyInput. When
     * the placeholder view can take focus, moving focus to it takes focus off the field. That also
     * runs the focus listener's applyInput on the text that is already clamped.
     */
    public void commitInput(EditText editText, SeekBar seekBar, int min, int max) {
        editText.setText(createFormatter().format(parseInt(editText.getText().toString().replace(".", ""))));
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.applyInput(seekBar, editText, min, max);
        fakeFocus.requestFocus();
    }

    private void scrollToResult() {
        this.scrollView.smoothScrollTo(0, resultWrapper.getBottom());
    }

    /**
     * nextInt(899999) returns 0 to 899998, so amounts run from 100000 to 999998 and always have
     * six digits before formatting.
     */
    private void showRandomAmount(Random random, DecimalFormat formatter, ValueAnimator valueAnimator) {
        String randomAmount = formatter.format(random.nextInt(900000 - 1) + 100000);
        resultWhiteBox.setAmount(randomAmount);
    }

    @Override public String getTrackingTitle() {
        return getString(R.string.track_pension_extra_payment_page);
    }

    @Override
    protected String getScreenName() {
        return PensionCalculatorActivity.class.getSimpleName();
    }

    private void onResetClicked(View view) {
        resetAll();
    }

    /**
     * Order matters here. Views must be bound before they are used, and minAge and startAge must
     * be read before setupBounds sizes the seekbars and before bindInputs captures the bounds.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pension_calculator_activity);

        ButterKnife.bind(this);

        topBar.setRightTextClickListener(this::onResetClicked);

        this.minAge = parseInt(DataManager.getDefault().getTidligstePensionsalder());
        this.startAge = parseAge(DataManager.getDefault().getPensionsalder());

        this.setupBounds();

        this.bindInputs(seekbarAge, editTextAge, minAge, maxAge, ageStep);
        this.bindInputs(seekbarAmount, editTextAmount, minAmount, maxAmount, amountStep);

        // Writes startAge straight into the field, replacing the text that updateViews built from
        // the range-limited seekbar progress.
        this.formatAndSetText(editTextAge, startAge);

        // The clickable spans below need this movement method to receive taps.
        this.readMoreLink.setMovementMethod(LinkMovementMethod.getInstance());

        String readMoreText = getString(R.string.pension_extra_payment_result_read_more_shown_link);
        String readMoreLinkTwo = getString(R.string.pension_extra_payment_result_read_more_shown_link_two);
        String[] links = new String[]{readMoreText, readMoreLinkTwo};

        // The first link opens a web intent directly, while the second goes through the
        // leaving-app dialog.
        ClickableSpan link1 = new GreenClickableSpan(this) {
            @Override
            public void onClick(View widget) {
                IntentUtils.startWebIntent(PensionCalculatorActivity.this, getString(R.string.pension_extra_payment_result_read_more_used_link), R.string.track_pension_extra_payment_result_link);
            }
        };

        ClickableSpan link2 = new GreenClickableSpan(this) {
            @Override
            public void onClick(View widget) {
                DialogHelper.showLeavingAppDialog(PensionCalculatorActivity.this, R.string.pension_extra_payment_result_read_more_used_link_two, R.string.track_pension_extra_payment_result_link_2);
            }
        };

        ClickableSpan[] readMoreLinks = new ClickableSpan[]{link1, link2};

        // The link texts and their spans are passed as parallel arrays in the same order. Both
        // texts are also the format arguments of the full sentence.
        Spannable readMore = ViewUtils.applySpans(getString(R.string.pension_extra_payment_result_read_more_text, readMoreText, readMoreLinkTwo), links, readMoreLinks);

        this.readMoreLink.setText(readMore);

        returnHeader.setOnInfoClickListener(this::onInfoClicked);
    }

    private void onInfoClicked(View view) {
        startActivity(InfoPensionCalculatorActivity.newIntent(this));
    }

    /**
     * Only losing focus applies the input; gaining focus leaves the text free to edit.
     */
    private void onFocusChanged(SeekBar seekBar, EditText editText, int min, int max, View v, boolean hasFocus) {
        if (!hasFocus) applyInput(seekBar, editText, min, max);
    }

    /**
     * Returns true only for Done, which consumes the action so the default handling does not also
     * run. Other actions are left to the system.
     */
    private boolean onEditorAction(EditText editText, SeekBar seekBar, int min, int max, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            commitInput(editText, seekBar, min, max);
            return true;
        }
        return false;
    }

    @Override protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackActivityResumed(this);
    }

    /**
     * Reads the demo JSON from a path prefixed by the current mode. If the read throws, the result
     * is hidden and a fixed dialog is shown instead.
     */
    private void loadDemoPrognosis(ValueAnimator valueAnimator) {
        try {
            FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "HentPrognose.json", s -> onDemoJson(valueAnimator, s));
        } catch (Exception e) {
            hideResult(valueAnimator);
            Notice errorDialog = new Notice();
            errorDialog.title = "Demo data unavailable";
            errorDialog.message = "something went wrong loading the demo data";
            DialogHelper.showMessageDialog(PensionCalculatorActivity.this, errorDialog);
        }
    }

    /**
     * Parses the JSON with the app's configured Gson and waits one second before showing the
     * figures, so the random animation is visible briefly, as with a real request. new Handler()
     * posts to the looper of the thread running this callback.
     */
    private void onDemoJson(ValueAnimator valueAnimator, String json) {
        final ExtraPensionInfo info = DateFormatter.createGson().fromJson(json, ExtraPensionInfo.class);

        new Handler().postDelayed(() -> onDemoResult(valueAnimator, info), 1000);
    }

    private void onDemoResult(ValueAnimator valueAnimator, ExtraPensionInfo info) {
        showResult(valueAnimator, info.extraPensionPresent, info.extraPensionFuture);
    }

    /**
     * Other screens use this intent to open the activity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PensionCalculatorActivity.class);
    }
}
