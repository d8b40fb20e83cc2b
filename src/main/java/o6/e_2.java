/*
 * Persists one boolean in a private SharedPreferences file; a reads it and returns false until it
 * is first written.
 */
package o6;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {

    private final SharedPreferences a;

    public e_2(Context context) {
        a = context.getSharedPreferences("FirebaseAppDistributionSignInStorage", Context.MODE_PRIVATE);
    }

    public boolean a() {
        return a.getBoolean("firebase_app_distribution_signin", false);
    }

    /**
     * apply changes the in-memory value at once and writes to disk later, so a following a call
     * already sees the new value.
     */
    public void b(boolean status) {
        a.edit()
                .putBoolean("firebase_app_distribution_signin", status)
                .apply();
    }

}
