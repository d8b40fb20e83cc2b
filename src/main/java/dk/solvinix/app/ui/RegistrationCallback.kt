package dk.solvinix.app.ui

import logging.Logger
import network.ServiceCallback

/**
 * Only logs each outcome, tagged with the login type. Nothing is retried or shown to the user.
 */
class RegistrationCallback(private val loginType: String) : ServiceCallback<Void>() {
    override fun onNotResponding() {
        Logger.error("LoginActivity", "Registration error: " + loginType)
    }

    override fun onNoInternet() {
        Logger.error("LoginActivity", "Registration offline: " + loginType)
    }

    override fun onServiceModeError(serviceModeText: String) {
        // Logged as info, not error, and serviceModeText is left out of the message.
        Logger.info("LoginActivity", "Registration Service Window: " + loginType)
    }

    override fun onUnauthorized() {
        Logger.error("LoginActivity", "Registration unauthorized: " + loginType)
    }

    override fun onSuccess(response: Void?) {
        Logger.info("LoginActivity", "Registration successful: " + loginType)
    }
}
