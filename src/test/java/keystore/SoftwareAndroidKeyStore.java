/*
 * Provides a java.security Provider named AndroidKeyStore, with a KeyStore and an AES KeyGenerator
 * that share one static map of secret keys by alias. A key made through Generator is stored under
 * the alias from the KeyGenParameterSpec, so a later KeyStore getKey call with that alias returns
 * the same key. install() must run before the code under test looks up the provider. It also
 * empties the map so that keys do not carry over from one test to the next.
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test only: the device's "AndroidKeyStore" provider, which Robolectric lacks, holding its keys in
 * memory. An AES key generated under a KeyGenParameterSpec is kept under the spec's alias, as on a device.
 */
public final class SoftwareAndroidKeyStore extends Provider {

    /**
     * The map is static so that every Store and Generator the JCA creates sees the same keys. As a
     * ConcurrentHashMap it rejects null, so putting a key under a null alias throws
     * NullPointerException.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private SoftwareAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "In-memory AndroidKeyStore for tests");
        // These entries map algorithm names to class names, which the JCA instantiates by
        // reflection. That is why Store and Generator are public static classes with the default
        // public constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers an empty store under the name "AndroidKeyStore", replacing the one of an earlier test. */
    public static void install() {
        // Security.addProvider ignores a provider whose name is already installed, so the provider
        // from an earlier test has to be removed first.
        Security.removeProvider("AndroidKeyStore");
        KEYS.clear();
        Security.addProvider(new SoftwareAndroidKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is not checked, and an alias that is not present gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * No certificates or creation dates are kept, so these return null for every alias.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Only secret keys can be stored here; any other Key type fails the cast with a
         * ClassCastException.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        /**
         * The stream is ignored, so the KeyStore load call, which the JCA requires before use,
         * leaves the shared map untouched.
         */
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }

    public static final class Generator extends KeyGeneratorSpi {
        private final SecureRandom random = new SecureRandom();
        private String alias;

        /**
         * Only a KeyGenParameterSpec can supply the alias, so initialising without one is refused.
         */
        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("a KeyGenParameterSpec is required"); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException("a KeyGenParameterSpec is required"); }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other spec type fails the cast. Only the alias is taken from the spec; its key
            // size and other settings are not used.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override protected SecretKey engineGenerateKey() {
            // The key is always 256 bits, made from 32 random bytes, whatever size the spec asks
            // for.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Storing the key under the alias is what makes it visible to Store. Generating again
            // for the same alias replaces the earlier key.
            KEYS.put(alias, key);
            return key;
        }
    }
}
