/*
 * Supplies a javax.crypto Cipher bound to one secret key kept in the platform key store under a
 * fixed alias. The cipher is initialised either for encryption or, using an IV read back from
 * KeyStoreController, for decryption. The cipher, key store and key generator all come from
 * KeystoreFactory; this class only chooses the key and the mode. hasStoredKey tells callers
 * whether both the key entry and the stored IV are present, and deleteKey removes only the key
 * entry, leaving the IV storage untouched.
 */
package dk.solvinix.app.openid.biometrics;

import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import logging.Logger;

import keystore.KeystoreFactory;

import util.CipherKeyPair;

import app.keystore.KeyStoreController;

public final class BiometricCipherKeystore {
    /**
     * One alias is shared by lookup, deletion and the presence check, so all three act on the same
     * key entry.
     */
    private final String alias = "alias";

    private final KeyStoreController ivStorage = new KeyStoreController();

    private CipherKeyPair<Cipher, SecretKey> createCipherAndKey() throws Exception {
        Cipher cipher = KeystoreFactory.INSTANCE.getCipher();
        // getKey is called with a null password; a missing entry returns null, which falls through
        // to a freshly generated key.
        SecretKey storedKey = (SecretKey) KeystoreFactory.INSTANCE.getKeyStore().getKey(alias, null);
        SecretKey key = storedKey == null
                ? KeystoreFactory.INSTANCE.getKeyGenerator().generateKey()
                : storedKey;

        return new CipherKeyPair<>(cipher, key);
    }

    public final void deleteKey() throws Exception {
        KeyStore keyStore = KeystoreFactory.INSTANCE.getKeyStore();
        keyStore.deleteEntry(alias);
    }

    public final Cipher createCipher(boolean isEncrypting) throws Exception {
        try {
            CipherKeyPair<Cipher, SecretKey> keyPair = createCipherAndKey();
            if(keyPair == null) {
                return null;
            }
            Cipher cipher = keyPair.getCipher();
            SecretKey key = keyPair.getKey();

            // Encryption is initialised without an IV, so the provider supplies one; decryption
            // needs the IV read back from ivStorage.
            if (isEncrypting) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } else {
                byte[] longSecretIv = ivStorage.getLongSecretIv();
                // With no stored IV the method returns null rather than throwing, so callers must
                // treat null as "cannot decrypt".
                if(longSecretIv == null) {
                    return null;
                }
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(longSecretIv));
            }

            return cipher;
        } catch (KeyPermanentlyInvalidatedException exception) {
            Logger.error("OpenId", "", exception);
            throw new KeyPermanentlyInvalidatedExceptionCompat();
        }
    }

    public final boolean hasStoredKey() {
        boolean hasKey;
        // Any key store exception counts as "no key", so this check never throws.
        try {
            KeyStore keyStore = KeystoreFactory.INSTANCE.getKeyStore();
            if (keyStore.containsAlias(alias)) {
                if (ivStorage.isReady()) {
                    hasKey = true;
                } else {
                    hasKey = false;
                }
            } else {
                hasKey = false;
            }
        } catch (Exception e) {
            hasKey = false;
        }

        return hasKey;
    }

    public static final class KeyPermanentlyInvalidatedExceptionCompat extends Exception {
        public KeyPermanentlyInvalidatedExceptionCompat() {
            super("Key permanently invalidated");
        }
    }
}
