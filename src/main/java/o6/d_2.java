/*
 * Lazy singleton that sends verbose messages through c and error messages through a to Android's
 * Log under one fixed tag.
 */
package o6;

import android.util.Log;

public class d_2 {
    private static d_2 a;

    private d_2() {
    }

    /**
     * Synchronized, so first calls that race still create a single instance.
     */
    public static synchronized d_2 b() {
        if (a == null) {
            a = new d_2();
        }
        return a;
    }

    public void c(String str) {
        Log.v("FirebaseAppDistribution", str);
    }

    public void a(String str) {
        Log.e("FirebaseAppDistribution", str);
    }
}
