/*
 * Fragment base that keeps its host as a BaseActivity from onAttach and offers overridable names
 * and toolbar flags. The public tracking getters all derive from getTrackingPageName and the
 * protected names from getScreenName; both default to the simple class name.
 */
package core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

/**
 * Base of the app's fragments: the host activity, and the names screens give themselves for
 * tracking, logging and their toolbar.
 */
public abstract class AppFragment extends Fragment {

    /**
     * Null until onAttach; the cast there throws ClassCastException under any host that is not a
     * BaseActivity.
     */
    protected BaseActivity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseActivity = (BaseActivity) context;
    }

    public String getTrackingPageName() {
        return getClass().getSimpleName();
    }

    public String getTrackingPage() {
        return getTrackingPageName();
    }

    public String getTrackingTitle() {
        return getTrackingPageName();
    }

    public String getAnalyticsTitle() {
        return getTrackingPageName();
    }

    /**
     * Null unless a subclass overrides it.
     */
    public String getTitle() {
        return null;
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    protected String getScreenTag() {
        return getScreenName();
    }

    protected String getTrackingName() {
        return getScreenName();
    }

    protected String getAnalyticsScreenName() {
        return getScreenName();
    }

    protected String getFragmentTag() {
        return getScreenName();
    }

    protected String getFragmentName() {
        return getScreenName();
    }

    protected String getPageName() {
        return getScreenName();
    }

    protected String getLogTag() {
        return getScreenName();
    }

    public boolean isTrackingEnabled() {
        return true;
    }

    /**
     * Follows isTrackingEnabled, so switching tracking off also switches analytics off unless this
     * is overridden.
     */
    public boolean isAnalyticsEnabled() {
        return isTrackingEnabled();
    }

    /**
     * These three flags are false unless a subclass overrides them.
     */
    public boolean showsNavigationIcon() {
        return false;
    }

    public boolean hasNavigationUp() {
        return false;
    }

    public boolean isSearchable() {
        return false;
    }
}
