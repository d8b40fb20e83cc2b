/*
 * Manages the stored login material: a key id, a refresh token, an encrypted long secret with its
 * IV, and a username, all held in a SecureStorage named by the tag. Construction runs the migrator
 * first, so every later read sees storage at the current level. isReady is true only when all four
 * of key id, refresh token, secret and IV are present. reset clears everything except the
 * migration level.
 */
package app.keystore;

import dk.solvinix.app.keyserver.model.KeyModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import javax.crypto.Cipher;

public final class KeyStoreController {
    private final String tag = "KeyStoreController";
    private final SecureStorage storage;
    private final StorageMigrator migrator;

    public KeyStoreController() {
        storage = new SecureStorage(tag);
        migrator = new StorageMigrator();

        // Runs before any other method can touch storage, and it may wipe values that an older
        // layout left behind.
        migrator.migrate(storage);
    }

    private final void clearKeyAndToken() {
        // Writing null removes the entry, so the matching has check turns false.
        storage.setKeyId(null);
        storage.setRefreshToken(null);
    }

    public final boolean isReady() {
        // True only when all four of key id, refresh token, long secret and IV are present; any
        // one missing makes it false.
        return hasKeyAndRefreshToken() && hasLongSecretAndIv();
    }

    public final void reset() {
        clearKeyAndToken();
        clearLongSecret();
        storage.setUsername(null);
    }

    public final byte[] getLongSecret() {
        return storage.getLongSecret();
    }

    public final byte[] getRefreshToken() {
        return storage.getRefreshToken();
    }

    public final String getKeyId() {
        return storage.getKeyId();
    }

    public final byte[] getLongSecretIv() {
        return storage.getLongSecretIv();
    }

    public final boolean hasKeyId() {
        return storage.getKeyId() != null;
    }

    public final boolean hasKeyAndRefreshToken() {
        return hasKeyId() && hasRefreshToken();
    }

    public final boolean hasLongSecretAndIv() {
        return storage.getLongSecret() != null && storage.getLongSecretIv() != null;
    }

    public final boolean hasRefreshToken() {
        return storage.getRefreshToken() != null;
    }

    public final void clearLongSecret() {
        storage.setLongSecret(null);
        storage.setLongSecretIv(null);
    }

    /**
     * The caller must pass a cipher that is already set up for encryption. The IV is stored next
     * to the ciphertext so that the same cipher settings can decrypt it later.
     */
    public final void encryptAndStore(Cipher cipher, KeyModel keyModel) throws Exception {
        Intrinsics.checkNotNullParameter(cipher, "cipher");
        Intrinsics.checkNotNullParameter(keyModel, "keyModel");
        String secret = keyModel.getSecret();
        // The secret is encoded with UTF-8; decryption must use the same charset.
        byte[] bytes = secret.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        byte[] encryptedValue = cipher.doFinal(bytes);
        // getIV is read after doFinal. If the cipher gives no IV, null is stored and
        // hasLongSecretAndIv reports false.
        byte[] iv = cipher.getIV();

        storage.setLongSecret(encryptedValue);
        storage.setLongSecretIv(iv);
    }

    public final void storeRefreshToken(byte[] encryptedRefreshToken, String keyId) {
        Intrinsics.checkNotNullParameter(encryptedRefreshToken, "encryptedRefreshToken");
        Intrinsics.checkNotNullParameter(keyId, "keyId");
        // These are two separate writes, so a failure between them can leave a key id without a
        // token.
        storage.setKeyId(keyId);
        storage.setRefreshToken(encryptedRefreshToken);

    }
}
