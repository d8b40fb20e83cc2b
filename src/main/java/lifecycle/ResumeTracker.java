package lifecycle;

import android.os.SystemClock;

/**
 * When the main screen last came to the foreground.
 */
public final class ResumeTracker {

    private static long lastResume;

    private ResumeTracker() {
    }

    public static void track() {
        lastResume = SystemClock.elapsedRealtime();
    }
}
