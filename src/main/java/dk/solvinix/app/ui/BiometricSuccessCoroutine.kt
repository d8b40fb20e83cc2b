/*
 * Passes a biometric authentication result, the activity and both callbacks unchanged to
 * completeBiometricLogin, where onError may be null.
 */
package dk.solvinix.app.ui

import androidx.biometric.BiometricPrompt

internal fun LoginActivity.biometricSuccessCoroutine(
    result: BiometricPrompt.AuthenticationResult,
    activity: LoginActivity,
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
