/*
 * Checks whether a FragmentActivity is null, finishing or destroyed, and switches an activity's
 * requested orientation between sensor-driven and sensor-free.
 */
package app.data;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.FragmentActivity;

public class ActivityUtils {

  public static boolean isActivityDead(FragmentActivity activity) {
    return activity == null || activity.isFinishing() || activity.isDestroyed();
  }

  public static void setOrientationLock(Activity activity, boolean shouldLock) {
    if (shouldLock) {
      // NOSENSOR makes the system ignore the physical orientation sensor, while SENSOR lets the
      // sensor rotate the screen.
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    } else {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
  }
}
