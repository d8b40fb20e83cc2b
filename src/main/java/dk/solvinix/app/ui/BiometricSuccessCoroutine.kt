package dk.solvinix.app.ui

import androidx.biometric.BiometricPrompt
import session.LoginSession

/**
 * Passes everything straight to completeBiometricLogin. onError may be null.
 */
internal fun LoginActivity.biometricSuccessCoroutine(
    result: BiometricPrompt.d_2,
    activity: LoginSession,
    onSuccess: () -> Unit,
    onError: ((Throwable) -> Unit)?
) {
    completeBiometricLogin(
        result,
        activity,
        onSuccess,
        onError
    )
}
