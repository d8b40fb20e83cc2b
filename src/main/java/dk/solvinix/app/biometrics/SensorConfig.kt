/*
 * Reports the declared face and fingerprint hardware features, asked anew at each read; enrollment
 * is not checked.
 */
package dk.solvinix.app.biometrics

import android.content.pm.PackageManager
import dk.solvinix.app.App

/** The biometric sensors the device declares. */
object SensorConfig {
    @JvmStatic
    val isFaceSensor: Boolean
        get() = App.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)

    @JvmStatic
    val isFingerSensor: Boolean
        get() = App.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}
