package dk.solvinix.app.ui

import logging.Logger
import network.ServiceCallback

/**
 * Only logs each outcome, tagged with fejlKode. Nothing is retried or shown to the user.
 */
class RegistrationCallback(private val fejlKode: String) : ServiceCallback<Void>() {
    override fun onNotResponding() {
        Logger.error("LoginActivity", "Registration error: " + fejlKode)
    }

    override fun onNoInternet() {
        Logger.error("LoginActivity", "Registration offline: " + fejlKode)
    }

    override fun onServiceModeError(s: String) {
        // Logged as info, not error, and s is left out of the message.
        Logger.info("LoginActivity", "Registration Service Window: " + fejlKode)
    }

    override fun onUnauthorized() {
        Logger.error("LoginActivity", "Registration unauthorized: " + fejlKode)
    }

    override fun onSuccess(aVoid: Void?) {
        Logger.info("LoginActivity", "Registration successful: " + fejlKode)
    }
}
