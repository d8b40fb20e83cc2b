/*
 * Stores and reads app settings in one SharedPreferences file through a single shared instance,
 * which AppPreferences.getInstance() reaches through Companion.getInstance() and accessInstance().
 * PreferencesProvider fetches the SharedPreferences object lazily on the first getPrefs call, and
 * every getter and setter reuses it after that. When a key is absent the getters fall back to the
 * default environment id, false, 0 or null for strings. Each setter opens a new editor and commits
 * with apply, so the in-memory value changes at once while the disk write happens in the
 * background.
 */
package app.data;

import android.content.SharedPreferences;

import java.util.UUID;

import network.Environment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppPreferences {

    public static final Companion Companion = new Companion(null);

    private static final AppPreferences instance = new AppPreferences();

    private final Lazy<SharedPreferences> sharedPreferencesLazy;

    private AppPreferences() {
        // Kotlin's lazy in its default mode is synchronized, so concurrent first calls still run
        // the provider only once.
        this.sharedPreferencesLazy = LazyKt.lazy(PreferencesProvider.INSTANCE);
    }

    public static final AppPreferences accessInstance() {
        return instance;
    }

    public static final AppPreferences getInstance() {
        return Companion.getInstance();
    }

    private final SharedPreferences getPrefs() {
        return this.sharedPreferencesLazy.getValue();
    }

    public final int getBackendEnvironmentId() {
        return getPrefs().getInt("Preferences.prefsBackendEnvironmentId", Environment.getDefault().value);
    }

    public final boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public final long getContactInfoUpdateTime() {
        return getPrefs().getLong("Preferences.update_contact_info_show", 0);
    }

    public final String getLocale() {
        return getPrefs().getString("Preferences.locale", null);
    }

    public final String getUserName() {
        return getPrefs().getString("Preferences.userName", null);
    }

    public final String getUuid() {
        String uuid = getPrefs().getString("Preferences.uuid", null);
        // When no uuid is stored, a newly generated random UUID string is returned.
        return uuid == null ? UUID.randomUUID().toString() : uuid;
    }

    private final SharedPreferences.Editor newEditor() {
        return getPrefs().edit();
    }

    public final void setBackendEnvironmentId(int id) {
        newEditor().putInt("Preferences.prefsBackendEnvironmentId", id).apply();
    }

    public final void setBoolean(String key, boolean value) {
        newEditor().putBoolean(key, value).apply();
    }

    public final void setContactInfoUpdateTime(long value) {
        newEditor().putLong("Preferences.update_contact_info_show", value).apply();
    }

    public final void setLocale(String locale) {
        newEditor().putString("Preferences.locale", locale).apply();
    }

    public final void setUserName(String userName) {
        newEditor().putString("Preferences.userName", userName).apply();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppPreferences getInstance() {
            return AppPreferences.accessInstance();
        }
    }
}
