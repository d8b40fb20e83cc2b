/*
 * Home screen fragment that fills a freshly inflated layout from the shared DataManager: a
 * time-of-day greeting, the as-of date, a counting current pension amount, a return box, a remote
 * theme image or animation, and a horizontally snapping row of sustainability cards with matching
 * indicator dots. onCreateView binds the views with ButterKnife first and then runs each filler in
 * turn, so every filler relies on bound fields. Once the screen is built it may show a bottom
 * sheet about contact details, spacing these prompts with a timestamp kept in AppPreferences.
 * Callers can request a scroll back to the top through scrollToAnchor, which is carried out after
 * a short delay.
 */
package dk.solvinix.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.navigation.HomeAnchor;
import app.pension.customize.ContactMissingSheet;
import app.pension.customize.ContactUpdateSheet;
import app.pension.data.PolicyStatus;
import app.pension.data.SustainabilityCategory;
import app.pension.data.SustainabilityItem;
import app.data.AppPreferences;
import app.data.AppUtils;
import app.data.DataManager;

import fragments.MoreInfoFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.airbnb.lottie.LottieAnimationView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.info.HistoricalReturnFragment;
import dk.solvinix.app.ui.info.HistoricalSavingsFragment;
import dk.solvinix.app.ui.info.InfoReturnFragment;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.SnappingScrollLayout;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxSustainable;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxWithValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

public final class HomeFragment extends BaseFragment {

    /**
     * Single shared factory instance that newInstance goes through.
     */
    public static final Companion companion = new Companion(null);

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    @BindView(R.id.headline)
    public Header headline;

    @BindView(R.id.theme_image)
    public ImageView themeImage;

    @BindView(R.id.theme_animation)
    public LottieAnimationView themeAnimation;

    @BindView(R.id.header)
    public TextView header;

    @BindView(R.id.current_pension_wrapper)
    public View currentPensionWrapper;

    @BindView(R.id.total_pension_wrapper)
    public View totalPensionWrapper;

    @BindView(R.id.at_date)
    public TextView atDate;

    @BindView(R.id.current_pension_amount)
    public TextView currentPensionAmount;

    @BindView(R.id.return_wrapper)
    public View returnWrapper;

    @BindView(R.id.return_details_wrapper)
    public View returnDetailsWrapper;

    @BindView(R.id.return_header)
    public Header returnHeader;

    @BindView(R.id.return_white_box)
    public WhiteBoxWithValue returnWhiteBox;

    @BindView(R.id.sustainable_wrapper)
    public LinearLayout sustainableWrapper;

    @BindView(R.id.sustainable_card_wrapper)
    public LinearLayout sustainableCardWrapper;

    @BindView(R.id.sustainable_scrollview)
    public SnappingScrollLayout sustainableScrollView;

    @BindView(R.id.info_green)
    public View infoGreen;

    @BindView(R.id.info)
    public View info;

    @BindView(R.id.indicator_wrapper)
    public LinearLayout indicatorWrapper;

    @BindView(R.id.sustainable_header)
    public Header sustainableHeader;

    /**
     * Insertion-ordered map emptied by clearViewCache when the view is destroyed; no other method
     * here reads or writes it.
     */
    public Map<Integer, View> viewCache;

    /**
     * Items for the current view, grouped by category in the fixed order buildSustainableCards
     * asks for; card i and indicator dot i both come from element i.
     */
    private final List<SustainabilityItem> sustainableItems = new ArrayList<>();

    /**
     * Anchor requested through scrollToAnchor, held until the delayed reset consumes it and sets
     * it back to null.
     */
    private HomeAnchor scrollSection;

    @Override
    protected String getTrackingName() {
        return "HomeFragment";
    }

    /**
     * Reports tracking as disabled for this screen, even though a tracking name and title are
     * still supplied on request.
     */
    @Override
    public boolean isTrackingEnabled() {
        return false;
    }

    @Override
    public String getTrackingTitle() {
        String title = getString(R.string.track_home_page);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.track_home_page)");
        return title;
    }

    /**
     * Wired by HomeFragment_ViewBinding to the savings graph view; puts the historical savings
     * screen in place of this one.
     */
    @OnClick(R.id.savings_graph)
    public final void savingsGraphClicked() {
        replaceFragment(this, HistoricalSavingsFragment.newInstance());
    }

    /**
     * Appends every item of the given category to sustainableItems, keeping their order from the
     * source list and matching on enum identity. Items of other categories are skipped, so one
     * call per category groups the list by category.
     */
    private final void addCategoryItems(SustainabilityCategory category, ArrayList<SustainabilityItem> dataSustainable) {
        for (final SustainabilityItem item : dataSustainable) {
            if (item.category == category) {
                sustainableItems.add(item);
            }
        }
    }

    public HomeFragment() {
        viewCache = new LinkedHashMap<>();
    }

    // Asks the member to review contact info: after 3 months if none is registered, otherwise after 12 months.
    private final void scheduleContactReminder() {
        // A month is counted as a flat 30 days, so 3 months is 90 days (7,776,000,000 ms) and 12
        // months is 360 days; long arithmetic keeps these products from overflowing int.
        final long DAY_MILLIS = 86400000;
        final long MONTH_MILLIS = 30 * DAY_MILLIS;

        long currentTime = System.currentTimeMillis();

        // Time the last prompt was shown; both sheets overwrite it with the current time, so after
        // any prompt the next one waits a full interval again.
        long checkTime = AppPreferences.Companion.getInstance().getContactInfoUpdateTime();

        // The 3-month rule applies only when neither email nor phone is present; having either one
        // switches to the 12-month rule.
        if (!DataManager.getDefault().hasEmail() && !DataManager.getDefault().hasTelefon()) {
            // Example: with stored time T, at T + 91 days the sum T + 90 days is below now and the
            // missing sheet opens; at exactly T + 90 days the strict comparison still holds it
            // back.
            if ((checkTime + 3 * MONTH_MILLIS) < currentTime) {
                showMissingSheet(currentTime);
            }
        } else if ((checkTime + 12 * MONTH_MILLIS) < currentTime) {
            showUpdateSheet(currentTime);
        }
    }

    /**
     * Counts the shown amount up from 0 to the stored value. The stored text uses '.' as thousands
     * separator, which is stripped for parsing and put back when each frame is formatted. An empty
     * or unparsable amount hides the whole current-pension block instead.
     */
    private final void animateCurrentPension() {
        // An Alderspension policy returns before touching any view.
        if (DataManager.getDefault().getTilstandState() == PolicyStatus.Alderspension) {
            return;
        }
        final String pension = DataManager.getDefault().getPensionsopsparing();
        if (TextUtils.isEmpty(pension)) {
            Logger.info("HomeFragment", "Current pension amount is empty");
            View view = currentPensionWrapper;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
            return;
        }
        // Example: "1.234.567" becomes "1234567" and animates to 1234567. Any other non-digit, or
        // a value above 2,147,483,647, makes parseInt throw and lands in the catch below.
        final String separatorRemoved = StringsKt.replace(pension, ".", "", false);
        int endValue;
        try {
            endValue = Integer.parseInt(separatorRemoved);
        } catch (Exception e) {
            Logger.error("HomeFragment", "Parsing current pension amount failed", e);
            View view = currentPensionWrapper;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, endValue);
        // The run lasts 1500 ms; each update reads the animated Integer back through its string
        // form.
        animator.setDuration(1500);
        animator.addUpdateListener(animation -> {

            Intrinsics.checkNotNullParameter(animation, "animation");
            int value = Integer.parseInt(animation.getAnimatedValue().toString());

            // The default-locale pattern supplies the grouping size; only the separator character
            // is forced to '.', matching the stored format whatever the device locale would use.
            final DecimalFormat formatter = new DecimalFormat();
            DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
            symbols.setGroupingSeparator('.');
            formatter.setDecimalFormatSymbols(symbols);
            final String amountText = formatter.format(value);
            TextView textView = currentPensionAmount;
            Intrinsics.checkNotNull(textView);
            textView.setText(amountText);

        });
        // A decelerate factor of 1.5 makes the count rise fast and slow down toward the final
        // amount.
        animator.setInterpolator(new DecelerateInterpolator(1.5f));
        animator.start();
    }

    /**
     * Builds one card per kept item inside the horizontal scroller and one indicator dot per card,
     * then hands the dots to the scroller. Only the five listed categories are gathered, in that
     * order; items of any other category never appear. With no items the whole sustainability
     * section is hidden, though the trailing spacer and touch handling are still set up.
     */
    private final void buildSustainableCards() {
        ArrayList dataSustainable = DataManager.getDefault().getSustainabilities();
        // A view made again on the same fragment starts from an empty list, not the last view's.
        sustainableItems.clear();
        addCategoryItems(SustainabilityCategory.AFFALD, dataSustainable);
        addCategoryItems(SustainabilityCategory.VAND, dataSustainable);
        addCategoryItems(SustainabilityCategory.CO2, dataSustainable);
        addCategoryItems(SustainabilityCategory.STROEM, dataSustainable);
        addCategoryItems(SustainabilityCategory.ENERGI, dataSustainable);

        // Indicator images in card order, passed to the scroller so dot i belongs to card i.
        final ArrayList<ImageView> indicatorViews = new ArrayList<>();
        for (final SustainabilityItem item : sustainableItems) {

            final WhiteBoxSustainable whiteBox = new WhiteBoxSustainable(getContext(), item, this);
            final ViewGroup sustainableCardWrapper = this.sustainableCardWrapper;
            Intrinsics.checkNotNull(sustainableCardWrapper);
            sustainableCardWrapper.addView(whiteBox);

            final Context frameContext = getContext();
            Intrinsics.checkNotNull(frameContext);
            final ViewGroup frameLayout = new FrameLayout(frameContext);
            // Each dot starts with the unselected drawable; this method never switches it.
            final ImageView marker = new ImageView(getContext());
            marker.setImageResource(R.drawable.indication_unselected);
            frameLayout.addView(marker);
            indicatorViews.add(marker);
            final ViewGroup indicatorWrapper = this.indicatorWrapper;
            Intrinsics.checkNotNull(indicatorWrapper);
            indicatorWrapper.addView(frameLayout);

            // Gap between dots. Its layout params are only present once addView has given it
            // defaults, so the width is set after adding it and applies on the next layout pass.
            final View separator = new Space(getContext());
            indicatorWrapper.addView(separator);
            final ViewGroup.LayoutParams layoutParams = separator.getLayoutParams();
            final Context context = getContext();
            Intrinsics.checkNotNull(context);
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.card_padding);
        }

        // One spacer after the last card, sized by card_left_spacing; added after the loop, so it
        // sits at the end of the row.
        final View leftPadding = new Space(getContext());
        ViewGroup sustainableCardWrapper = this.sustainableCardWrapper;
        Intrinsics.checkNotNull(sustainableCardWrapper);
        sustainableCardWrapper.addView(leftPadding);
        final ViewGroup.LayoutParams layoutParams = leftPadding.getLayoutParams();
        final Context context = getContext();
        Intrinsics.checkNotNull(context);
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.card_left_spacing);

        SnappingScrollLayout sustainableScrollView = this.sustainableScrollView;
        Intrinsics.checkNotNull(sustainableScrollView);
        // Touch handling and the indicator list are set only after every card exists, so the
        // scroller gets the complete row.
        sustainableScrollView.initTouchHandling();
        sustainableScrollView.setIndicatorSelections(indicatorViews);

        if (this.sustainableItems.isEmpty()) {
            View view = this.sustainableWrapper;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the theme at DataManager's URL: a URL ending in .json, in any case, plays as an
     * endlessly repeating Lottie animation, and any other non-empty URL is loaded by Coil into the
     * theme image asynchronously. An empty URL, or a missing target view, leaves the views
     * untouched.
     */
    private final void loadTheme() {
        final String url = DataManager.getDefault().getThemeUrl();
        if (url.length() > 0) {
            if (StringsKt.endsWith(url, ".json", true)) {
                if (themeAnimation != null) {
                    themeAnimation.setAnimationFromUrl(url);
                    themeAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    themeAnimation.playAnimation();
                }
            } else {
                ImageView imageView = themeImage;
                if (imageView != null) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    ImageRequest.Builder builder = new ImageRequest.Builder(context).data(url).target(imageView);
                    imageLoader.enqueue(builder.build());
                }

            }
        }
    }

    /**
     * Sheet for members who have an email or a phone, prefilled with both stored values; its
     * update button leads to the profile screen and its confirm button only dismisses it.
     */
    private final void showUpdateSheet(final long currentTime) {
        ContactUpdateSheet bottomSheetDialog = new ContactUpdateSheet();

        bottomSheetDialog.setOnUpdateAction(new UpdateSheetAction(bottomSheetDialog, this));
        bottomSheetDialog.setOnConfirmAction(new ConfirmSheetAction(bottomSheetDialog));
        bottomSheetDialog.setEmail(DataManager.getDefault().getEmail());
        bottomSheetDialog.setPhone(DataManager.getDefault().getTelefon());

        // The reminder time is saved before the sheet is shown, so the interval restarts even if
        // the member ignores or dismisses the sheet.
        AppPreferences.Companion.getInstance().setContactInfoUpdateTime(currentTime);
        mainCallback.showBottomSheet(bottomSheetDialog, "ContactInfoOutdated");
    }

    /**
     * Sheet for members with neither email nor phone; its single action leads to the profile
     * screen, and it is shown under the same tag as the update sheet.
     */
    private final void showMissingSheet(final long currentTime) {
        ContactMissingSheet bottomSheetDialog = new ContactMissingSheet();
        bottomSheetDialog.setOnMissingAction(new MissingSheetAction(bottomSheetDialog, this));
        AppPreferences.Companion.getInstance().setContactInfoUpdateTime(currentTime);
        mainCallback.showBottomSheet(bottomSheetDialog, "ContactInfoOutdated");
    }

    /**
     * Defers resetScroll by 250 ms on a Handler bound to the calling thread's looper; with no
     * pending anchor nothing is posted.
     */
    private final void scheduleScrollReset() {
        if (scrollSection != null) {
            new Handler().postDelayed(() -> resetScroll(this), 250);
        }
    }

    /**
     * Scrolls the page smoothly to the top only for HOME_TOP; any other anchor is just cleared, so
     * a later reset needs a fresh scrollToAnchor call.
     */
    private static final void resetScroll(HomeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (fragment.scrollSection == HomeAnchor.HOME_TOP) {
            NestedScrollView view = fragment.scrollView;
            Intrinsics.checkNotNull(view);
            AppUtils.smoothScrollTo(view, 0);
        }
        fragment.scrollSection = null;
    }

    /**
     * Formats the greeting resource for the current hour with the getMedlemsNavn value, then trims
     * it. Returns early when the header is not bound, since updateToolbarVisibility also calls it.
     */
    private final void updateHeadline() {
        if (headline == null) {
            return;
        }

        final String memberName = DataManager.getDefault().getMedlemsNavn();
        final Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 4 to 8 pick the morning text, 9 to 17 the generic text, and 18 through 3 the
        // evening text; for example 3 o'clock gives evening and 9 o'clock gives generic.
        final int headRes = (hour < 18 && hour >= 4)
                ? (hour >= 4 && hour < 9)
                    ? R.string.home_morning_headline
                    : R.string.home_generic_headline
                : R.string.home_evening_headline;

        final Header header = headline;
        Intrinsics.checkNotNull(header);

        // trim spaces
        final String userText = getString(headRes, memberName);
        Intrinsics.checkNotNullExpressionValue(userText, "getString(prefixStringRes, memberName)");
        final CharSequence value = userText;

            // Works like String.trim, dropping chars up to U+0020 first from the front, then from
            // the back. Example " ab ": startIndex moves to 1, endIndex moves from 3 to 2, and
            // subSequence(1, 3) gives "ab". An empty or all-blank text ends with startIndex past
            // endIndex and yields an empty string.
            int startIndex = 0;
            int endIndex = value.length() - 1;
            boolean startFound = false;

            while (startIndex <= endIndex) {
                boolean blank = value.charAt(!startFound ? startIndex : endIndex) <= 32;
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                    } else {
                        ++startIndex;
                    }
                } else {
                    if (!blank) {
                        break;
                    }
                    --endIndex;
                }
            }


        final CharSequence text = value.subSequence(startIndex, endIndex + 1);
        header.setText(text.toString());
    }

    /**
     * Hides the return block unless DataManager has both the AfkastIXAar and the AfkastAntalAar
     * values; otherwise it fills the box text from the count and the amount from AfkastIXAar.
     */
    private final void updateReturnBox() {
        final boolean hasIx = DataManager.getDefault().hasAfkastIXAar();
        final boolean hasYears = DataManager.getDefault().hasAfkastAntalAar();

        if (!hasIx || !hasYears) {
            View view = returnWrapper;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
            return;
        }

        WhiteBoxWithValue whiteBoxWithValue = returnWhiteBox;
        Intrinsics.checkNotNull(whiteBoxWithValue);

        // The count is compared as text: exactly "1" picks home_return_last_year, and anything
        // else, such as "5", is inserted into home_return_last_years.
        whiteBoxWithValue.setText(
                Intrinsics.areEqual(DataManager.getDefault().getAfkastAntalAar(), "1") ? getString(R.string.home_return_last_year) : getString(R.string.home_return_last_years, DataManager.getDefault().getAfkastAntalAar())
        );

        whiteBoxWithValue.setAmount(DataManager.getDefault().getAfkastIXAar());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        final View view = inflater.inflate(R.layout.home_fragment, container, false);

        // Binding must come first: every view field used below is null until ButterKnife fills it
        // from this view.
        ButterKnife.bind(this, view);
        updateHeadline();
        TextView atDateView = this.atDate;
        Intrinsics.checkNotNull(atDateView);
        atDateView.setText(DataManager.getDefault().getPrDato());

        Header returnHeader = this.returnHeader;
        Intrinsics.checkNotNull(returnHeader);
        // Each listener calls a static helper that receives this fragment and replaces it with the
        // matching detail screen.
        returnHeader.setOnInfoClickListener(clicked -> onReturnInfoClicked(this, clicked));

        Header sustainableHeader = this.sustainableHeader;
        Intrinsics.checkNotNull(sustainableHeader);
        sustainableHeader.setOnInfoClickListener(clicked -> onSustainableInfoClicked(this, clicked));

        View returnWrapper = this.returnWrapper;
        Intrinsics.checkNotNull(returnWrapper);
        returnWrapper.setOnClickListener(clicked -> onReturnClicked(this, clicked));

        updateReturnBox();

        // Alderspension and Invalid states get the retired subtext and lose the total-pension
        // block; only the other states run the count-up animation.
        if (DataManager.getDefault().getTilstandState() == PolicyStatus.Alderspension || DataManager.getDefault().getTilstandState() == PolicyStatus.Invalid) {
            TextView headerView = this.header;
            Intrinsics.checkNotNull(headerView);
            headerView.setText(R.string.home_subtext_one_retired);
            View totalPensionView = this.totalPensionWrapper;
            Intrinsics.checkNotNull(totalPensionView);
            totalPensionView.setVisibility(View.GONE);
        } else {
            TextView headerView = this.header;
            Intrinsics.checkNotNull(headerView);
            headerView.setText(R.string.home_subtext_one);
            animateCurrentPension();
        }

        // These run against the freshly inflated layout each time, so cards go into empty
        // containers; the contact reminder runs last and may put a sheet over the finished screen.
        loadTheme();
        buildSustainableCards();
        scheduleContactReminder();
        return view;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Factory behind newInstance; the constructor taking a DefaultConstructorMarker only forwards
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HomeFragment create() {
            return new HomeFragment();
        }
    }

    public static final HomeFragment newInstance() {
        return companion.create();
    }

    /**
     * A null anchor posts no reset, and a reset already posted then finds null and does not
     * scroll.
     */
    public final void scrollToAnchor(HomeAnchor section) {
        scrollSection = section;
        scheduleScrollReset();
    }

    private static final void onReturnInfoClicked(HomeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.replaceFragment(fragment, InfoReturnFragment.newInstance());
    }

    private static final void onSustainableInfoClicked(HomeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.replaceFragment(fragment, MoreInfoFragment.newInstance());
    }

    private static final void onReturnClicked(HomeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.replaceFragment(fragment, HistoricalReturnFragment.newInstance());
    }

    /**
     * Refreshes the greeting after the base update, so the text follows the current hour whenever
     * toolbar visibility is recomputed.
     */
    @Override
    public void updateToolbarVisibility() {
        super.updateToolbarVisibility();
        updateHeadline();
    }
}
