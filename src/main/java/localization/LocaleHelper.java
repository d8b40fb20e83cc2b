package localization;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.data.AppPreferences;

/**
 * The app's language: the code the member chose (stored in AppPreferences), else the device's
 * language when it is English, else Danish.
 */
public final class LocaleHelper {

    public static final String DANISH = "da";
    public static final String ENGLISH = "en";

    private LocaleHelper() {
    }

    public static String getLanguage() {
        String stored = AppPreferences.getInstance().getLocale();
        if (stored != null) {
            return stored;
        }
        return ENGLISH.equals(Locale.getDefault().getLanguage()) ? ENGLISH : DANISH;
    }

    public static Locale getLocale() {
        return new Locale(getLanguage());
    }

    /** The context in the app's language. */
    public static Context wrap(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(getLocale());
        return base.createConfigurationContext(configuration);
    }
}
