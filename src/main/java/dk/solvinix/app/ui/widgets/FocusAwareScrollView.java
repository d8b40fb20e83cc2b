/*
 * A NestedScrollView that passes scroll changes to its own listeners and reports when chosen child
 * views scroll into sight. reportVisibleWhenSettled waits half a second, records the scroll view's
 * bounds and screen position, then installs a scroll-change listener. After every scroll that
 * listener runs checkAndReport on each view not yet reported. It removes itself once every view
 * has been reported. Entries in scrollListeners receive each raw scroll change before the
 * superclass handles it.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class FocusAwareScrollView extends NestedScrollView {


    /**
     * Created empty in the constructor and walked from its last entry to its first on every scroll
     * change.
     */
    private List<ScrollListener> scrollListeners;

    public FocusAwareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollListeners = new ArrayList<>();
    }

    // Reports the view once its top plus the given percentage of its height lies above the bottom edge
    final boolean checkAndReport(View view, final int bottom, final int top, float visibleFraction, VisibleViewCallback callback)
    {
        final boolean visible;
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Compares the view's offset below the scroll view's top, plus visibleFraction percent of
        // its height, with bottom. Example: a view at screen y 900 with height 200, top 100 and
        // visibleFraction 1 gives 800 + 2 = 802, so it counts as visible when bottom is at least
        // 802.
        visible = (location[1] - top + (int)(visibleFraction / 100f * view.getMeasuredHeight())) <= bottom;
        if (visible)
        {
            View content = this.getChildAt(0);
            int contentHeight = content.getHeight();
            int localScrollY = getScrollY();
            int localViewY = view.getScrollY();
            int totalYPixels = localScrollY + localViewY + view.getHeight();
            // Scroll position plus the view's own scroll and height, as a percentage of the first
            // child's height. Example: scrollY 300, view scroll 0, view height 200 and content
            // height 1000 give 500 / 1000 * 100 = 50. Values above 100 are not clamped.
            int contentScrollYPercent = (int)(totalYPixels/ (double)contentHeight*100d);
            callback.onVisible(view, contentScrollYPercent);
        }
        return visible;
    }

    public void reportVisibleWhenSettled(final ArrayList<View> views, final VisibleViewCallback callback)
    {
        // One flag per view, indexed like views, so the list must keep its size and order after
        // this call.
        final boolean[] reported = new boolean[views.size()];
        // The 500 ms delay lets layout settle before the bounds and screen position are captured.
        // They are taken once and reused for every later scroll.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                final Rect scrollBounds = new Rect();
                FocusAwareScrollView.this.getHitRect(scrollBounds);
                final int[] location = new int[2];
                getLocationOnScreen(location);
                // Replaces any scroll-change listener already set on this view. Views are checked
                // only when a scroll happens, not when the listener is installed.
                setOnScrollChangeListener(new OnScrollChangeListener() {
                    boolean settled = true;
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        settled = true;
                        for (int i = 0; i < views.size(); i++) {
                            if (!reported[i]) {
                                // Passing 1 means 1 percent of the view's height must pass the
                                // bottom edge. Once a flag is true it stays set, so each view is
                                // reported at most once.
                                reported[i] = checkAndReport(views.get(i), scrollBounds.bottom, location[1], 1, callback);
                            }
                            if (!reported[i]) {
                                settled = false;
                            }
                        }
                        if (settled) {
                            // Detaches itself when every flag is true, which ends the checks.
                            FocusAwareScrollView.this.setOnScrollChangeListener((OnScrollChangeListener)null);
                        }
                    }
                });
            }
        }, 500);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Walks backwards so later entries hear first, and all of them run before the superclass's
        // own scroll handling.
        for(int i = scrollListeners.size() - 1; i >= 0; i--)
        {
            scrollListeners.get(i).onScrolled(this, l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }


    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    public interface VisibleViewCallback
    {
        /**
         * Receives a view that passed checkAndReport and the percentage computed there.
         */
        void onVisible(View v, int contentPercentVisible);
    }

    public interface ScrollListener {

        void onScrolled(FocusAwareScrollView scrollView, int l, int t, int oldl, int oldt);

    }

}
