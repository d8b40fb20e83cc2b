/*
 * Handles a failed login by logging the message, clearing OpenId storage and session, resetting
 * the login screen and ending the loading state.
 */
package dk.solvinix.app.ui

import logging.Logger
import app.openid.OpenId

class LoginActivityLoginErrorHandler(private val activity: LoginActivity) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        Logger.log("LoginActivity", errorMessage ?: "Unknown employee login error.")
        OpenId.clearStorage()
        OpenId.clearSession()
        LoginActivity.resetLogin(activity)
        activity.setLoading(false)
    }
}
