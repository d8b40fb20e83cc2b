/*
 * Hides all screens after biometric login success, then routes by flow.
 */
package dk.solvinix.app.ui

internal fun LoginActivity.biometricLoginSuccessCoroutine() {
    setScreen(LoginActivity.Screen.HIDE_ALL)
    routeByFlow()
}
