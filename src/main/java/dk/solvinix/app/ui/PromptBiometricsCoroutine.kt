/*
 * Shows the biometric prompt for the login activity, doing nothing else.
 */
package dk.solvinix.app.ui

internal fun LoginActivity.promptBiometricsCoroutine() {
    showBiometricPrompt()
}
