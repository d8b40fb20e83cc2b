package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import dk.solvinix.app.App;

final class PreferencesProvider extends kotlin.jvm.internal.Lambda<SharedPreferences> implements kotlin.jvm.functions.Function0<SharedPreferences> {

    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    PreferencesProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        // Reads the private "Preferences" file through App.getInstance(), so the App instance must
        // exist before first use.
        return App.getInstance().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }
}
