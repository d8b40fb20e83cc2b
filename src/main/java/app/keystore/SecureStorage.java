/*
 * Persists the login values as strings in one private SharedPreferences file, opened lazily on
 * first access. Byte arrays are Base64-encoded on write and decoded on read. A missing entry reads
 * back as null, or as -1 for the migration level. Each setter commits its own edit with apply, and
 * passing null removes the entry.
 */
package app.keystore;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SecureStorage {
    private final Lazy<SharedPreferences> sharedPreferencesHolder;
    private final String keyKeyName;
    private final String longSecretKeyName;
    private final String longSecretIvKeyName;
    private final String refreshTokenKeyName;
    private final String migrationLevelKeyName;
    private final String usernameKeyName;

    public SecureStorage(String storageName) {
        Intrinsics.checkNotNullParameter(storageName, "storageName");
        // These fixed key names address data already on disk, so renaming one leaves the old value
        // unreadable.
        keyKeyName = "keyKey";
        refreshTokenKeyName = "refreshTokenKey";
        usernameKeyName = "usernameKey";
        longSecretKeyName = "longSecretKey";
        longSecretIvKeyName = "longSecretIvKey";
        migrationLevelKeyName = "migrationLevelKey";
        // The file is opened only when a value is first read or written, not at construction.
        sharedPreferencesHolder = LazyKt.lazy(new SharedPreferencesInitializer(storageName));
    }

    private final SharedPreferences getSharedPreferences() {
        SharedPreferences value = sharedPreferencesHolder.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-sharedPreferences>(...)");
        return value;
    }

    /**
     * Leaves the migration level untouched, so a later migrate does not see the storage as new.
     */
    public final void clearAll() {
        setKeyId(null);
        setRefreshToken(null);
        setLongSecretIv(null);
        setLongSecret(null);
        setUsername(null);
    }

    public final byte[] getLongSecret() {
        byte[] bytes;
        String encoded = getSharedPreferences().getString(longSecretKeyName, null);

        if (encoded != null) {
            bytes = Base64Codec.decodeBase64(encoded);
        } else {
            bytes = null;
        }
        return bytes;
    }

    public final byte[] getRefreshToken() {
        byte[] bytes;
        String encoded = getSharedPreferences().getString(refreshTokenKeyName, null);

        if (encoded != null) {
            bytes = Base64Codec.decodeBase64(encoded);
        } else {
            bytes = null;
        }
        return bytes;
    }

    public final String getKeyId() {
        return getSharedPreferences().getString(keyKeyName, null);
    }

    public final byte[] getLongSecretIv() {
        byte[] bytes;
        String encoded = getSharedPreferences().getString(longSecretIvKeyName, null);

        if (encoded != null) {
            bytes = Base64Codec.decodeBase64(encoded);
        } else {
            bytes = null;
        }
        return bytes;
    }

    public final int getMigrationLevel() {
        // -1 marks storage that has never been migrated.
        return getSharedPreferences().getInt(migrationLevelKeyName, -1);
    }

    public final void setLongSecret(byte[] byteArray) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        getSharedPreferences().edit().putString(longSecretKeyName, byteArray != null ? Base64Codec.encodeBase64(byteArray) : null).apply();
    }

    public final void setRefreshToken(byte[] byteArray) {
        getSharedPreferences().edit().putString(refreshTokenKeyName, byteArray != null ? Base64Codec.encodeBase64(byteArray) : null).apply();
    }

    public final void setKeyId(String keyId) {
        getSharedPreferences().edit().putString(keyKeyName, keyId).apply();
    }

    public final void setLongSecretIv(byte[] byteArray) {
        getSharedPreferences().edit().putString(longSecretIvKeyName, byteArray != null ? Base64Codec.encodeBase64(byteArray) : null).apply();
    }

    public final void setMigrationLevel(int level) {
        getSharedPreferences().edit().putInt(migrationLevelKeyName, level).apply();
    }

    public final void setUsername(String username) {
        getSharedPreferences().edit().putString(usernameKeyName, username).apply();
    }
}
