/*
 * Maps BiometricManager's capability code to this enum, so callers switch on named cases.
 */
package dk.solvinix.app.biometrics

import android.content.Context
import androidx.biometric.BiometricManager

/** Whether the device can authenticate its user with biometrics, as BiometricManager answers. */
object Biometricks {

    enum class BiometricType { SUCCESS, ERROR_NONE_ENROLLED, ERROR_HW_UNAVAILABLE, ERROR_UNKNOWN, ERROR_NO_HARDWARE }

    /**
     * Any code other than the four listed becomes ERROR_UNKNOWN. Unlike SensorPolicy, no
     * authenticator strength is requested here.
     */
    fun from(context: Context): BiometricType = when (BiometricManager.from(context).canAuthenticate()) {
        BiometricManager.BIOMETRIC_SUCCESS -> BiometricType.SUCCESS
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricType.ERROR_NONE_ENROLLED
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricType.ERROR_HW_UNAVAILABLE
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricType.ERROR_NO_HARDWARE
        else -> BiometricType.ERROR_UNKNOWN
    }
}
