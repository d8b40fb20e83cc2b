package dk.solvinix.app.ui

import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import tracking.Tracker
import app.data.AppUtils
import app.data.RegistrationStep
import dk.solvinix.app.R
import app.openid.Result.Failure
import app.openid.OpenId
import dk.solvinix.app.openid.RegistrationError
import app.openid.Result
import app.openid.Result.Success
import dk.solvinix.app.utils.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import dk.solvinix.app.keyserver.model.KeyModel
import network.isNetworkError
import security.BiometricPin

class LoginActivity : ERLoginActivity<Data, Extra, OldExtra>(), BiometricActivityEvents {

    class VerifyPinCoroutine(private val pin: String, private val activity: LoginActivity) {
        suspend operator fun invoke(coroutineScope: CoroutineScope) {
            val loginResult = OpenId.tryRestoreFromPasswordAsync(pin, coroutineScope).await()
            val result = loginResult.result
            if (result is Success) {
                // The result may arrive off the main thread, so the UI and storage steps are moved
                // to Main.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.storeUserInfo(result.value)
                    // When enabling biometrics from settings, the verified pin is passed on
                    // instead of saving the biometric pin and routing.
                    if (activity.currentFlow() == Flow.ENABLE_BIOMETRIC_SETTINGS)
                        activity.enableBiometricSettings(pin)
                    else {
                        activity.saveBiometricPin(BiometricPin.getBiometriPin())
                        Tracker.getInstance().track(R.string.track_login_pin_success)
                        activity.showScreen(Screen.HIDE_ALL)
                        activity.routeByFlow()
                    }
                }
            } else if (result is Failure) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // A failed restore still stores the user info carried by the login result.
                    activity.storeUserInfo(loginResult.key)
                    Tracker.getInstance().trackWithParams(R.string.track_login_pin_failure, bundleOf(
                        Tracker.ERROR_KEY to "tryRestoreFromPasswordAsync/${result.error.message}"))
                    activity.showLoginError(result.error)
                }
            }
        }
    }

    class AuthenticateBiometricCoroutine(private val cryptoObject: BiometricPrompt.CryptoObject, private val activity: LoginActivity, private val onSuccess: () -> Unit) {
        suspend operator fun invoke(coroutineScope: CoroutineScope) {
            // A null cipher returns silently, with no error shown, no tracking and no stored user
            // info.
            val result = OpenId.tryRestoreFromBiometricAsync(cryptoObject.cipher ?: return, coroutineScope).await().result
            if(result is Success) {
                // Unlike VerifyPinCoroutine, this runs on the caller's dispatcher with no switch
                // to Main.
                activity.storeUserInfo(result.value)
                onSuccess()
            } else if (result is Failure){
                Logger.d("LoginActivity", "Biometric login failed", result.error)

                activity.showLoginError(result.error)
                Tracker.getInstance().trackWithParams(R.string.track_login_pin_failure, bundleOf(
                    Tracker.ERROR_KEY to "tryRestoreFromBiometricAsync/${result.error.message}"))

                // A network failure also clears the stored biometric keys. Other failures keep
                // them.
                if(result.error.isNetworkError())
                    OpenId.clearBiometricKeys()
            }
        }
    }

    class CreatePinSuccess(private val activity: LoginActivity, private val result: Success<KeyModel>) {
        operator fun invoke() {
            activity.storeUserInfo(result.value)
            activity.setLoading(false)
            // Only flows other than CHANGE_PIN and ENABLE_BIOMETRIC_SETTINGS save the biometric
            // pin here.
            when (activity.currentFlow()) {
                Flow.CHANGE_PIN -> activity.runBiometricCheck()
                Flow.ENABLE_BIOMETRIC_SETTINGS -> activity.showBiometricAsk(false)
                else -> {
                    activity.saveBiometricPin(BiometricPin.getBiometriPin())
                    activity.showScreen(Screen.REGISTRATION_SUCCESS)
                }
            }
        }
    }

    class CreatePinFailure(private val activity: LoginActivity, private val result: Result<KeyModel>) {
        operator fun invoke() {
            activity.setLoading(false)
            // Both dialogs share this listener, so retry always returns to RegistrationCreate
            // whether the cause was connectivity or the backend.
            val onRetry = View.OnClickListener { onRetryClicked(activity, it) }
            Tracker.getInstance().trackWithParams(R.string.track_login_web_failure, bundleOf(
                Tracker.ERROR_KEY to "loginWithNewPinAsync/${(result as Failure).error.message}"))
            if (!AppUtils.isNetworkAvailable(activity))
                DialogHelper.showDialog(activity, DialogHelper.IPDialog.newInstance(activity.getString(R.string.error_no_internet_title), activity.getString(R.string.error_no_internet_description), activity.getString(R.string.error_no_internet_button_retry), null)
                    .setOnLeftClickListener(onRetry))
            else
                DialogHelper.showDialog(activity, DialogHelper.IPDialog.newInstance(activity.getString(R.string.error_backend_not_responding_title), activity.getString(R.string.error_backend_not_responding_description), activity.getString(R.string.error_backend_not_responding_button_ok), null)
                    .setOnLeftClickListener(onRetry))
        }

        companion object {
            private fun onRetryClicked(activity: LoginActivity, view: View) {
                activity.navigateTo(RegistrationStep.RegistrationCreate)
            }
        }
    }

    /**
     * Wraps the activity's handler as a plain function value for callers expecting
     * (RegistrationError) -> Unit.
     */
    class RegistrationErrorHandler(private val activity: LoginActivity) : (RegistrationError) -> Unit {
        override fun invoke(p1: RegistrationError) {
            activity.handleRegistrationError(p1)
        }
    }

    class BiometricAskListener(private val activity: LoginActivity) : DialogHelper.IPBiometricAskDialog.Listener {
        override fun onEnableClicked() {
            showBiometricPrompt(false)
        }

        override fun onCancelClicked() {
            OpenId.clearBiometricKeys() //Make sure we remove any old keys
            activity.onSuccessProceed()
        }

        private fun showBiometricPrompt(disableBioIfPasswordUnknown: Boolean) {
            activity.setLoading(false)
            // Both success and error callbacks hop to Main before touching the activity.
            activity.showBiometricPromptForFlow({
                activity.lifecycleScope.launch(Dispatchers.Main) { activity.onSuccessProceed() }
            }, { throwable ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    Logger.d("LoginActivity","Something went wrong when trying to show biometric prompt when setting it up", throwable)
                    // a network error is retried once, with disableBioIfPasswordUnknown set
                    if(throwable != null && throwable.isNetworkError() && !disableBioIfPasswordUnknown) {
                        OpenId.clearBiometricKeys()
                        // Keys are cleared before the retry. The retry passes true, so a second
                        // network error falls to the else branch and proceeds without biometrics.
                        // This bounds the loop to one retry.
                        retryBiometric(this@BiometricAskListener, true)
                    } else {
                        OpenId.clearBiometricKeys()
                        activity.onSuccessProceed()
                    }
                }
            })
        }

        companion object {
            fun retryBiometric(listener: BiometricAskListener, disableBioIfPasswordUnknown: Boolean) {
                listener.showBiometricPrompt(disableBioIfPasswordUnknown)
            }
        }
    }
}
