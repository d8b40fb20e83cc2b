/*
 * Static view helpers for one-shot layout listeners, margin spacing between two views, height
 * animations that expand or collapse a view, finding the AppCompatActivity behind a Context,
 * colored or clickable text parts, and the soft keyboard. The expand and collapse animations take
 * their duration from calculateDuration, rewrite the view's layout height on each frame and call
 * requestLayoutRecursive so the whole subtree is laid out again. expand measures the view's
 * natural height first, while collapse reuses the height from the view's last measurement.
 */
package app.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import dk.solvinix.app.R;

import logging.Logger;

public class ViewUtils {

    /**
     * Registers a wrapper that runs listener once and then unregisters itself; if the observer is
     * no longer alive nothing is registered and listener never runs.
     */
    public static void addOneShotLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    listener.onGlobalLayout();
                    // Removal fetches the view's observer again, since the one captured at
                    // registration may have been replaced.
                    removeLayoutListener(view, this);
                }
            });
        }
    }

    /**
     * Adds 20 dp to the bottom margin of v2 if visible, else v1, and 18 dp to the top margin of v1
     * if visible, else v2, so with only v1 visible v1 gets both. The amounts add to the current
     * margins on every call, and both layout params must be MarginLayoutParams or the cast throws.
     */
    public static void adjustMargins(Context context, View v1, View v2) {
        if (v2.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v2.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin + DimensionUtils.dpToPx(context, 20.0F));
        } else if (v1.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v1.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin + DimensionUtils.dpToPx(context, 20.0F));
        }
        if (v1.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v1.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin + DimensionUtils.dpToPx(context, 18.0F),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        } else if (v2.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v2.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin + DimensionUtils.dpToPx(context, 18.0F),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        }
    }

    public static void collapse(View view) {
        collapse(view, calculateDuration(view, ExpandMode.COLLAPSE));
    }

    public static void collapse(final View view, int duration) {
        // Starts from the last measured height without measuring again.
        final int height = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view becomes GONE instead of being given a height of 0.
                if (interpolatedTime == 1)
                    view.setVisibility(View.GONE);
                else {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Shrinks linearly; for a height of 200 px at interpolatedTime 0.25 this
                    // gives 200 - 50 = 150 px.
                    layoutParams.height = height - (int) (height * interpolatedTime);
                    requestLayoutRecursive(view);
                }
            }
            // Returning true tells the animation system that this animation changes the view's
            // size.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void expand(View view) {
        expand(view, calculateDuration(view, ExpandMode.EXPAND));
    }

    public static void expand(final View view, int duration) {
        // Measuring with UNSPECIFIED in both dimensions gives the height the view wants with no
        // parent limit, and the animation grows to that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = view.getMeasuredHeight();

        // The height is set to 1 px before the view becomes visible, so it does not appear at full
        // height before the first frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Ends on WRAP_CONTENT, so later content changes still resize the view. For a
                // height of 200 px at interpolatedTime 0.5 this gives 100 px.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(height * interpolatedTime);
                requestLayoutRecursive(view);
            }
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        // Walks the ContextWrapper chain through getBaseContext until an AppCompatActivity is
        // found, and returns null when the chain ends at a non-wrapper context without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Colors only the first occurrence of highLightText with R.color.green; for "Total 42 kr" and
     * "42" the span covers indexes 6 to 8.
     */
    public static Spannable highlightText(Context context, String fullString, String highLightText) {
        Spannable spannable = new SpannableString(fullString);
        int start = fullString.indexOf(highLightText);
        int end = start + highLightText.length();
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * spanTexts and spans are parallel arrays, and spans[i] goes on the first occurrence of
     * spanTexts[i]; texts not found are skipped. For "Read terms and privacy" with terms and
     * privacy, the spans cover 5 to 10 and 15 to 22.
     */
    public static Spannable applySpans(String fullText, String[] spanTexts, ClickableSpan[] spans) {
        SpannableString spannable = new SpannableString(fullText);
        for (int i = 0; i < spanTexts.length; i++) {
            String text = spanTexts[i];
            int start = fullText.indexOf(text);
            int end = start + text.length();

            if (start != -1 && end != -1) {
                spannable.setSpan(spans[i], start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Hides the keyboard tied to the view's window token; a null view is only logged.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            Context context = view.getContext();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            Logger.log("Views", "hideKeyboard && view == null");
        }
    }

    /**
     * Tells calculateDuration whether to remeasure the view to its natural height (EXPAND) or to
     * use its current measured height (COLLAPSE).
     */
    public enum ExpandMode {
        COLLAPSE,
        EXPAND
    }

    // Duration in ms equals the view's height in dp, capped at 300.
    public static int calculateDuration(View view, ExpandMode expandMode) {
        if (expandMode == ExpandMode.EXPAND) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        // 450 px at density 3.0 gives 150 dp, so 150 ms, and 1200 px at density 2.0 gives 600 dp,
        // capped to 300 ms; the cast truncates toward zero.
        int px = view.getMeasuredHeight();
        int dp = (int) ((float)px / view.getContext().getResources().getDisplayMetrics().density);

        return (dp > 300) ? 300 : dp;
    }

    private static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(listener);
    }

    /**
     * Runs on every animation frame and requests layout on the view and on every descendant, depth
     * first.
     */
    private static void requestLayoutRecursive(View view) {
        view.requestLayout();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                requestLayoutRecursive(child);
            }
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            Context context = view.getContext();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                  // Flag 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED; a null view
                  // is only logged.
                  imm.showSoftInput(view, 0);
            }
        } else {
            Logger.log("Views", "showKeyboard && view == null");
        }
    }
}
