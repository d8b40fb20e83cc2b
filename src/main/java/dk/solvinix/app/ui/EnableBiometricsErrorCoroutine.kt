/*
 * Reacts to the result of enabling biometrics from settings: a recoverable key error clears the
 * keys and retries once, any other error shows a generic dialog whose left button reopens the
 * biometric prompt, which also opens directly when there is no error.
 */
package dk.solvinix.app.ui

import biometrics.BiometricErrors
import dk.solvinix.app.utils.DialogHelper
import logging.Logger
import app.openid.OpenId

internal fun LoginActivity.enableBiometricsErrorCoroutine(
    error: Throwable?,
    handled: Boolean
) {
    Logger.exception(
        "LoginActivity",
        "Something went wrong when trying to show biometric prompt when enabling biometrics from settings",
        error
    )

    if (error != null) {
        if (BiometricErrors.isRecoverableKeyError(error) && !handled) {
            // Reset the biometric keys and try once more.
            OpenId.clearBiometricKeys()
            // Passing handled = true sends a repeated key error to the dialog.
            promptEnableBiometrics(handled = true)
        } else {
            DialogHelper.showDialog(
                this,
                DialogHelper.createGenericErrorDialog(this).setOnLeftClickListener {
                    showBiometricPrompt()
                }
            )
        }
    } else {
        showBiometricPrompt()
    }
}
