package dk.solvinix.app.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import dk.solvinix.app.App
import dk.solvinix.app.R
import dk.solvinix.app.utils.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.pension.data.LoginStatus
import app.pension.data.MemberLoginInfo
import network.ServiceCallback
import app.openid.OpenId
import app.data.RegistrationStep
import tracking.Tracker

/**
 * Handles the app return from the OpenID site.
 */
internal fun LoginActivity.registrationResultCoroutine(
    scope: CoroutineScope,
    intent: Intent
) {
    // No access-token callback is passed. Both outcomes are moved onto the main thread through
    // lifecycleScope before any UI work.
    OpenId.handleLoginResultAndGetAccessToken(
        scope,
        intent,
        keyModel = null,
        onAccessToken = {
            Tracker.getInstance().trackEvent(R.string.track_login_web_success)

            lifecycleScope.launch(Dispatchers.Main) {
                employeeCheckCoroutine()
            }
        },
        onFailed = { error ->
            lifecycleScope.launch(Dispatchers.Main) {
                handleOpenIdError(error)
            }
        }
    )
}

// Checks whether the user is an employee before continuing.
private fun LoginActivity.employeeCheckCoroutine() {
    // Shared failure path: logs, drops the stored OpenID data and session so the user is logged
    // out, and stops loading.
    val onFailure: (String?) -> Unit = { error: String? ->
        Logger.error(
            "LoginActivity",
            error ?: "Unknown error determining whether user is an employee."
        )
        OpenId.clearStorage()
        OpenId.clearSession()
        setLoading(false)
    }

    // Set before the employee check; the failure handler does not undo it.
    setLoginStatus(LoginStatus.createMitIdSuccess())

    App.getApi().hentErAnsatiIP().enqueue(object : ServiceCallback<MemberLoginInfo>() {
        override fun onNotResponding() {
            // A null message makes the handler log its generic unknown-error text.
            onFailure(null)
        }

        override fun onNoInternet() {
            onFailure("Offline")
        }

        override fun onServiceModeError(serviceModeText: String) {
            onFailure("ServiceMode: $serviceModeText")
        }

        override fun onUnauthorized() {
            onFailure("Unauthorized")
        }

        override fun onSuccess(info: MemberLoginInfo?) {
            // A null info gives a null code, which matches no branch but the last and opens
            // registration creation.
            val code = info?.fejlKode
            when {
                code == 1 -> {
                    openStep(RegistrationStep.RegistrationCreate)
                }
                // Employee access denied.
                code == -1 || code == 2 || code == 3 || code == 4 -> {
                    // Each of these codes implies info was non-null, since code came from it.
                    DialogHelper.showOkDialog(
                        this@employeeCheckCoroutine,
                        getString(R.string.employee_access_denied_alert_title),
                        getString(R.string.employee_login_error_title) + "\n" + getString(
                            R.string.employee_login_error_message,
                            info!!.fejlbesked
                        )
                    )
                    // Log out.
                    onFailure(info.fejlbesked)
                }
                // Checked only after the error codes, so a denied code wins over this flag.
                info?.ansatMaaLoggeIndForMedlem == true -> {
                    setScreen(LoginActivity.Screen.CPR_INPUT)
                }
                else -> {
                    openStep(RegistrationStep.RegistrationCreate)
                }
            }

            // Runs after every branch, including the denied one where onFailure already stopped
            // loading.
            setLoading(false)
        }
    })
}
