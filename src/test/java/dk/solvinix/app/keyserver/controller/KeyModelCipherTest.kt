package dk.solvinix.app.keyserver.controller

import app.keystore.Base64Codec
import dk.solvinix.app.keyserver.model.KeyModel
import java.security.SecureRandom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyModelCipherTest {
    private fun newKey() = KeyModel("key-1", Base64Codec.encodeBase64(ByteArray(32).also { SecureRandom().nextBytes(it) }), "secret")

    @Test
    fun decryptsWhatItEncrypted() {
        val key = newKey()
        val encrypted = KeyModelCipher.encrypt(key, "refresh-token".toByteArray())!!

        assertEquals("refresh-token", String(KeyModelCipher.decrypt(key, encrypted)!!))
    }

    @Test
    fun anotherKeyCannotDecrypt() {
        val encrypted = KeyModelCipher.encrypt(newKey(), "refresh-token".toByteArray())!!

        assertNull(KeyModelCipher.decrypt(newKey(), encrypted))
    }
}
