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
    val handler: (String?) -> Unit = { error: String? ->
        Logger.error(
            "LoginActivity",
            error ?: "Unknown error determining whether user is an employee."
        )
        OpenId.clearStorage()
        OpenId.clearSession()
        setLoading(false)
        Unit
    }

    // Set before the employee check; the failure handler does not undo it.
    setLoginStatus(LoginStatus.createMitIdSuccess())

    App.getApi().hentErAnsatiIP().enqueue(object : ServiceCallback<MemberLoginInfo>() {
        override fun onNotResponding() {
            // A null message makes the handler log its generic unknown-error text.
            handler(null)
        }

        override fun onNoInternet() {
            handler("Offline")
        }

        override fun onServiceModeError(s: String) {
            handler("ServiceMode: $s")
        }

        override fun onUnauthorized() {
            handler("Unauthorized")
        }

        override fun onSuccess(item: MemberLoginInfo?) {
            // A null item gives a null code, which matches no branch but the last and opens
            // registration creation.
            val res = item?.fejlKode
            when {
                res == 1 -> {
                    openStep(RegistrationStep.RegistrationCreate)
                }
                // Employee access denied.
                res == -1 || res == 2 || res == 3 || res == 4 -> {
                    // Each of these codes implies item was non-null, since res came from it.
                    DialogHelper.showOkDialog(
                        this@employeeCheckCoroutine,
                        getString(R.string.employee_access_denied_alert_title),
                        getString(R.string.employee_login_error_title) + "\n" + getString(
                            R.string.employee_login_error_message,
                            item!!.fejlbesked
                        )
                    )
                    // Log out.
                    handler(item.fejlbesked)
                }
                // Checked only after the error codes, so a denied code wins over this flag.
                item?.ansatMaaLoggeIndForMedlem == true -> {
                    setScreen(LoginActivity.Screen.CPR_INPUT)
                }
                else -> {
                    openStep(RegistrationStep.RegistrationCreate)
                }
            }

            // Runs after every branch, including the denied one where handler already stopped
            // loading.
            setLoading(false)
        }
    })
}
