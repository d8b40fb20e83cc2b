/*
 * Both the platform's key-invalidated exception and the keystore's compat wrapper count; any other
 * error, or null, gives false.
 */
package biometrics

import android.security.keystore.KeyPermanentlyInvalidatedException
import dk.solvinix.app.openid.biometrics.BiometricCipherKeystore

/** Errors after which the biometric key can be deleted and set up again. */
object BiometricErrors {
    fun isRecoverableKeyError(error: Throwable?): Boolean =
        error is BiometricCipherKeystore.KeyPermanentlyInvalidatedExceptionCompat || error is KeyPermanentlyInvalidatedException
}
