package tracking;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import dk.solvinix.app.App;
import logging.Logger;

/**
 * Usage tracking: events (named by a string resource or a plain name, with optional parameters)
 * and screen views (named by the activity and, when given, the fragment). The app has no
 * analytics service here, so each event is written to the log under the tag "Tracker".
 */
public final class Tracker {

    public static final String PARAM_ERROR = "error";
    public static final String PARAM_DURATION = "duration";
    public static final String ERROR_KEY = "error_key";

    private static final String TAG = "Tracker";
    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    private static String name(@StringRes int resId) {
        return App.getInstance().getString(resId);
    }

    public void trackEvent(@StringRes int resId) {
        trackEvent(name(resId));
    }

    public void trackEvent(String event) {
        Logger.info(TAG, "event " + event);
    }

    public void track(@StringRes int resId) {
        trackEvent(resId);
    }

    public void track(String event) {
        trackEvent(event);
    }

    public void trackEventWithParams(@StringRes int resId, Bundle params) {
        Logger.info(TAG, "event " + name(resId) + " " + params);
    }

    public void trackWithParams(@StringRes int resId, Bundle params) {
        trackEventWithParams(resId, params);
    }

    public void trackEventWithValue(@StringRes int resId, String key, long value) {
        Logger.info(TAG, "event " + name(resId) + " " + key + "=" + value);
    }

    public void trackVideo(String videoId) {
        trackEvent("video " + videoId);
    }

    public void trackScreen(Activity activity) {
        Logger.info(TAG, "screen " + activity.getClass().getSimpleName());
    }

    public void trackScreen(Activity activity, Fragment fragment) {
        Logger.info(TAG, "screen " + activity.getClass().getSimpleName() + "/" + fragment.getClass().getSimpleName());
    }

    public void track(Activity activity, Fragment fragment) {
        trackScreen(activity, fragment);
    }

    public void track(Activity activity, String category, String label) {
        Logger.info(TAG, "screen " + activity.getClass().getSimpleName() + " " + category + " " + label);
    }

    public void trackPage(Activity activity) {
        trackScreen(activity);
    }

    public void trackPage(Activity activity, @StringRes int resId) {
        Logger.info(TAG, "screen " + activity.getClass().getSimpleName() + " " + name(resId));
    }

    public void trackPageView(Activity activity, String category, String label) {
        track(activity, category, label);
    }

    public void trackActivity(Activity activity) {
        trackScreen(activity);
    }

    public void trackActivityResumed(Activity activity) {
        trackScreen(activity);
    }
}
