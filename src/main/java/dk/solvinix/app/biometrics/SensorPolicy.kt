/*
 * Asks BiometricManager again at each read; the answer is also false when strong hardware exists
 * but nothing is enrolled.
 */
package dk.solvinix.app.biometrics

import androidx.biometric.BiometricManager
import dk.solvinix.app.App

/** A sensor may sign in only when it is strong enough to unlock a keystore key (class 3). */
object SensorPolicy {
    @JvmStatic
    val isSensorAllowed: Boolean
        get() = BiometricManager.from(App.getInstance())
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
}
