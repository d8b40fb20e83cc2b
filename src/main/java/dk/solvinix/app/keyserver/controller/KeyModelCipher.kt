/*
 * Encrypts and decrypts bytes with a KeyModel's Base64 key, prefixing each output with a fresh IV
 * that decrypt reads back.
 */
package dk.solvinix.app.keyserver.controller

import app.keystore.Base64Codec
import dk.solvinix.app.keyserver.model.KeyModel
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with the key server's key: the output is the 12-byte IV followed by the ciphertext.
 * Null when the key is unusable or, on decryption, the data was not encrypted with this key.
 */
object KeyModelCipher {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    fun encrypt(keyModel: KeyModel, data: ByteArray): ByteArray? = try {
        // A new random IV is drawn on each call, so encrypting the same data twice gives different
        // outputs.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(keyModel), GCMParameterSpec(TAG_BITS, iv))
        // The output is 12 IV bytes, then the ciphertext, then a 16-byte tag, so 100 bytes of data
        // give 128.
        iv + cipher.doFinal(data)
    } catch (e: GeneralSecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    fun decrypt(keyModel: KeyModel, data: ByteArray): ByteArray? = try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Input shorter than 12 bytes makes GCMParameterSpec throw IllegalArgumentException, which
        // gives null.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(keyModel), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    } catch (e: GeneralSecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * The decoded key must be 16, 24 or 32 bytes for AES; other lengths fail in init or here and
     * give null.
     */
    private fun secretKey(keyModel: KeyModel) = SecretKeySpec(Base64Codec.decodeBase64(keyModel.key), "AES")
}
