/*
 * Three prompt triggers: the first two take a handled Boolean, while showBiometricPrompt takes
 * nothing.
 */
package dk.solvinix.app.ui

/** The biometric prompts the login screen shows: to log in, and to switch biometric login on. */
interface BiometricActivityEvents {
    fun promptBiometricLogin(handled: Boolean)
    fun promptEnableBiometrics(handled: Boolean)
    fun showBiometricPrompt()
}
