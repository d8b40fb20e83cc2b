/*
 * Logs a biometric login prompt result, then retries once after clearing keys on a recoverable key
 * error, or shows a generic dialog that returns to the splash menu.
 */
package dk.solvinix.app.ui

import biometrics.BiometricErrors
import dk.solvinix.app.utils.DialogHelper
import logging.Logger
import app.openid.OpenId
import app.data.RegistrationStep

internal fun LoginActivity.biometricLoginErrorCoroutine(
    error: Throwable?,
    handled: Boolean
) {
    Logger.exception(
        "LoginActivity",
        "Something went wrong when trying to show biometric prompt when logging in",
        error
    )

    if (error != null) {
        if (BiometricErrors.isRecoverableKeyError(error) && !handled) {
            // Reset the biometric keys and try once more.
            OpenId.clearBiometricKeys()
            // Passing handled = true sends a repeated key error to the dialog instead.
            promptBiometricLogin(handled = true)
        } else {
            DialogHelper.showDialog(
                this,
                DialogHelper.createGenericErrorDialog(this).setOnLeftClickListener {
                    setLoading(false)
                    setScreen(LoginActivity.Screen.MENU_SPLASH_SCREEN)
                }
            )
        }
    } else {
        // With no error, loading ends and the plain login step opens.
        setLoading(false)
        openStep(RegistrationStep.Login)
    }
}
