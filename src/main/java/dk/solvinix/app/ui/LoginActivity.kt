/*
 * Runs the sign-in screen, which has four panels: a menu with sign-in and demo buttons, a PIN pad
 * that serves for entering, creating and repeating a PIN, a CPR field and a registration-success
 * panel. setScreen shows at most one of them at a time. The Flow read from the launching intent
 * decides the ending: LOGIN loads front-page data and opens the main screen, while CHANGE_PIN and
 * ENABLE_BIOMETRIC_SETTINGS finish the activity. The fields flow, step, firstPin and userInfo
 * carry state between callbacks, and the nested helper classes read and change that state through
 * public methods such as storeUserInfo, setLoginStatus and routeByFlow. Network calls are enqueued
 * with callbacks, while PIN and biometric restores run as coroutines in lifecycleScope.
 */
package dk.solvinix.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import tracking.Tracker
import app.data.AppUtils
import app.data.DataManager
import app.data.DateFormatter
import app.data.IntentUtils
import app.data.RegistrationStep
import app.data.ServerMode
import app.navigation.DeepLinkHandler
import app.pension.data.AppVersionInfo
import app.pension.data.DocumentCategoryResponse
import app.pension.data.LoginStatus
import app.pension.data.MemberProfile
import app.pension.data.ServiceModeConfig
import app.styleables.BuildFlags
import base.BaseActivity
import cache.FileCacheReader
import dk.solvinix.app.App
import dk.solvinix.app.R
import app.openid.Result.Failure
import app.openid.OpenId
import app.openid.ReadableError
import app.openid.Result
import app.openid.Result.Success
import dk.solvinix.app.utils.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import dk.solvinix.app.keyserver.model.KeyModel
import network.ServiceCallback
import network.isNetworkError
import dk.solvinix.app.openid.keyserver.UserLockedException
import retrofit2.HttpException
import java.net.HttpURLConnection

class LoginActivity : BaseActivity(), BiometricActivityEvents {

    /**
     * HIDE_ALL is paired with no panel in setScreen, so passing it hides all four panels.
     */
    enum class Screen { MENU_SPLASH_SCREEN, PIN_INPUT, CPR_INPUT, REGISTRATION_SUCCESS, HIDE_ALL }

    /**
     * Callers choose the flow through createIntentWithFlow. Without the extra the activity runs
     * LOGIN.
     */
    enum class Flow { LOGIN, CHANGE_PIN, ENABLE_BIOMETRIC_SETTINGS }

    private var flow = Flow.LOGIN
    /**
     * Decides what onPinEntered does with the typed PIN. Only openStep changes it, and openStep
     * also sets the matching title.
     */
    private var step = RegistrationStep.Login
    /**
     * Holds the PIN typed at RegistrationCreate until RegistrationRepeat compares against it. It
     * stays null until the first creation entry.
     */
    private var firstPin: String? = null
    /**
     * Holds the last KeyModel received from a restore or a PIN creation.
     * showBiometricPromptForFlow encrypts this value after authentication and reports an error
     * when it is null.
     */
    private var userInfo: KeyModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // A missing extra, or one that is not a Flow, falls back to LOGIN.
        flow = intent.getSerializableExtra(EXTRA_FLOW) as? Flow ?: Flow.LOGIN
        view<View>(R.id.login_sign_in).setOnClickListener { signIn() }
        view<View>(R.id.login_demo).setOnClickListener { startDemo() }
        view<View>(R.id.login_pin_ok).setOnClickListener { onPinEntered() }
        view<View>(R.id.login_cpr_ok).setOnClickListener { onCprEntered() }
        view<View>(R.id.login_continue).setOnClickListener { showBiometricAsk(true) }
        // Only the login flow shows the menu and runs the version and service-mode checks. The
        // other flows open straight at PIN entry in the Login step, so the current PIN is verified
        // first.
        if (flow == Flow.LOGIN) {
            setScreen(Screen.MENU_SPLASH_SCREEN)
            checkVersion()
            checkServiceMode()
        } else {
            openStep(RegistrationStep.Login)
        }
    }

    fun setScreen(screen: Screen) {
        // Each panel id is paired with the screen it belongs to. A panel is visible only when its
        // screen equals the one requested.
        for ((id, shownOn) in listOf(R.id.login_menu to Screen.MENU_SPLASH_SCREEN, R.id.login_pin to Screen.PIN_INPUT,
                R.id.login_cpr to Screen.CPR_INPUT, R.id.login_registration_success to Screen.REGISTRATION_SUCCESS))
            view<View>(id).visibility = if (screen == shownOn) View.VISIBLE else View.GONE
    }

    /**
     * The non-null assertion throws at the call when an id is missing from the current layout.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    /**
     * Clearing the input matters most when moving to RegistrationRepeat. Without it, the PIN typed
     * at RegistrationCreate would still be in the field.
     */
    fun openStep(registrationStep: RegistrationStep) {
        step = registrationStep
        view<TextView>(R.id.login_pin_title).setText(when (registrationStep) {
            RegistrationStep.Login -> R.string.login_pin_title
            RegistrationStep.RegistrationCreate -> R.string.login_pin_create_title
            RegistrationStep.RegistrationRepeat -> R.string.login_pin_repeat_title
        })
        view<EditText>(R.id.login_input).setText("")
        setScreen(Screen.PIN_INPUT)
    }

    fun currentFlow(): Flow = flow

    fun storeUserInfo(info: KeyModel?) {
        userInfo = info
    }

    /**
     * Sends the status to the API asynchronously. The status's loginType is handed to
     * RegistrationCallback, which handles the response.
     */
    fun setLoginStatus(status: LoginStatus) {
        App.getApi().registrerLogin(status).enqueue(RegistrationCallback(status.loginType))
    }

    private fun checkVersion() {
        App.getPublicService().latestVersionAndForceUpdate().enqueue(object : ServiceCallback<AppVersionInfo>(true) {
            override fun onSuccess(info: AppVersionInfo?) {
                val version = BuildFlags.getVersionName()
                // The force-update threshold is checked first, so a version below both thresholds
                // gets the blocking dialog rather than the optional one. A null info or a null
                // threshold gives false in isOlderVersion, so no dialog appears.
                when {
                    isOlderVersion(version, info?.latestForceUpdateToVersionAndroid) -> showForceUpdate()
                    isOlderVersion(version, info?.latestAndroidVersion) -> DialogHelper.showDialog(this@LoginActivity, DialogHelper.createVersionUpdateDialog(
                        this@LoginActivity, getString(R.string.login_version_update_title), getString(R.string.login_version_update_description))
                        .setOnLeftClickListener { openStore() })
                }
            }

            // Failures of this check are ignored, and the menu stays usable.
            override fun onNoInternet() {}
            override fun onUnauthorized() {}
            override fun onNotResponding() {}
            override fun onServiceModeError(serviceModeText: String) {}
        })
    }

    /** This version no longer works: sign-in and demo stay hidden, and the dialog stands again after each trip to the store. */
    private fun showForceUpdate() {
        setScreen(Screen.HIDE_ALL)
        DialogHelper.showDialog(this, DialogHelper.createVersionDownloadDialog(this, getString(R.string.login_version_force_title),
            getString(R.string.login_version_force_description)).setOnLeftClickListener { openStore(); showForceUpdate() })
    }

    /**
     * Builds a market: URI from the application id, so the store's page for this app is opened.
     */
    private fun openStore() = IntentUtils.startWebIntent(this, "market://details?id=" + BuildFlags.getApplicationId(), R.string.track_login_version_download)

    private fun checkServiceMode() {
        App.getPublicService().isInServiceMode().enqueue(object : ServiceCallback<ServiceModeConfig>(true) {
            override fun onSuccess(config: ServiceModeConfig?) {
                // Service-mode text takes precedence over notification text. When both flags are
                // off, or config is null, the text is null.
                val text = when {
                    config?.isInServicemode == true -> config.inServicemodeText
                    config?.showNotification == true -> config.notificationText
                    else -> null
                }
                view<TextView>(R.id.login_service_text).apply {
                    setText(text)
                    // The banner is hidden for null text and also for empty text, even when a flag
                    // is set.
                    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            override fun onNoInternet() {}
            override fun onUnauthorized() {}
            override fun onNotResponding() {}
            override fun onServiceModeError(serviceModeText: String) {}
        })
    }

    /**
     * The mode is switched to DEMO before loadUserData is called, because loadUserData checks the
     * mode. In demo mode it reads cached JSON instead of calling the API.
     */
    private fun startDemo() {
        DataManager.getDefault().setMode(ServerMode.DEMO)
        setLoading(true)
        loadUserData(this) { showFrontPageAfterLoad(this) }
    }

    /**
     * Options are tried in order: biometric login if usable, then a stored PIN, then full OpenId
     * registration. Registration errors come back through RegistrationErrorHandler to
     * handleOpenIdError.
     */
    private fun signIn() {
        when {
            OpenId.canUseBiometricLogin() -> promptBiometricLogin(false)
            OpenId.hasPinCredentials() -> openStep(RegistrationStep.Login)
            else -> {
                setLoading(true)
                OpenId.attemptRegister(lifecycleScope, this, RegistrationErrorHandler(this))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only registration results that carry data are processed. Other request codes are left to
        // the base class.
        if (OpenId.isRegisterRequestCode(requestCode) && data != null) {
            setLoading(true)
            registrationResultCoroutine(lifecycleScope, data)
        }
    }

    /**
     * Hides loading, shows the error's title and description resources, and returns to the menu.
     */
    fun handleOpenIdError(error: ReadableError) {
        setLoading(false)
        DialogHelper.showOkDialog(this, getString(error.title), getString(error.description))
        setScreen(Screen.MENU_SPLASH_SCREEN)
    }

    /**
     * Example for CHANGE_PIN: in Login step the old PIN is verified, and routeByFlow then opens
     * RegistrationCreate. Typing 1234 stores firstPin and opens RegistrationRepeat. Typing 1234
     * again creates the PIN. Typing 1235 instead shows the mismatch dialog and goes back to
     * RegistrationCreate.
     */
    private fun onPinEntered() {
        val pin = view<EditText>(R.id.login_input).text.toString()
        when (step) {
            RegistrationStep.Login -> {
                setLoading(true)
                // The coroutine receives the launched coroutine's own scope for the async restore.
                lifecycleScope.launch { VerifyPinCoroutine(pin, this@LoginActivity)(this) }
            }
            RegistrationStep.RegistrationCreate -> {
                firstPin = pin
                openStep(RegistrationStep.RegistrationRepeat)
            }
            // While firstPin is null it cannot equal the typed string, so the mismatch branch
            // runs.
            RegistrationStep.RegistrationRepeat -> if (pin == firstPin) {
                setLoading(true)
                lifecycleScope.launch { createPinCoroutine(pin) }
            } else {
                DialogHelper.showOkDialog(this, getString(R.string.login_pin_mismatch_title), getString(R.string.login_pin_mismatch_description))
                openStep(RegistrationStep.RegistrationCreate)
            }
        }
    }

    /**
     * The typed CPR is stored on OpenId, not validated, and the flow continues as after a
     * successful PIN check.
     */
    private fun onCprEntered() {
        OpenId.onBehalfOfCpr = view<EditText>(R.id.login_cpr_input).text.toString()
        setScreen(Screen.HIDE_ALL)
        routeByFlow()
    }

    /**
     * The checks are ordered. A locked user clears OpenId storage and returns to the menu. A
     * network error shows the no-internet dialog. HTTP 401 is treated as a wrong PIN and clears
     * the field for another try. Anything else gets the generic dialog.
     */
    fun showLoginError(error: Throwable) {
        setLoading(false)
        when {
            error is UserLockedException -> {
                OpenId.clearStorage()
                DialogHelper.showOkDialog(this, getString(R.string.login_locked_title), getString(R.string.login_locked_description))
                setScreen(Screen.MENU_SPLASH_SCREEN)
            }
            error.isNetworkError() -> DialogHelper.showNoInternetDialog(this)
            error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                DialogHelper.showOkDialog(this, getString(R.string.login_pin_wrong_title), getString(R.string.login_pin_wrong_description))
                view<EditText>(R.id.login_input).setText("")
            }
            else -> DialogHelper.showGenericErrorDialog(this)
        }
    }

    /**
     * CHANGE_PIN moves on to entering the new PIN, and ENABLE_BIOMETRIC_SETTINGS just closes.
     * LOGIN switches to REAL_USER and fetches the front-page data. LoginActivityServiceCallback
     * handles that response, with LoginActivityLoginErrorHandler handling errors.
     */
    fun routeByFlow() {
        when (flow) {
            Flow.CHANGE_PIN -> {
                setLoading(false)
                openStep(RegistrationStep.RegistrationCreate)
            }
            Flow.ENABLE_BIOMETRIC_SETTINGS -> finish()
            Flow.LOGIN -> {
                // loadUserData checks this mode, so setting REAL_USER here makes it call the API
                // rather than reading demo files.
                DataManager.getDefault().setMode(ServerMode.REAL_USER)
                setLoading(true)
                App.getApi().hentForsideData().enqueue(LoginActivityServiceCallback(this, this, LoginActivityLoginErrorHandler(this)))
            }
        }
    }

    /**
     * Only the login flow still has front-page data to load. The other flows are complete at this
     * point.
     */
    fun onSuccessProceed() {
        if (flow == Flow.LOGIN) routeByFlow() else finish()
    }

    /**
     * The biometric question is asked only when OpenId reports that biometric login can be used.
     * Otherwise the flow proceeds.
     */
    fun runBiometricCheck() {
        if (OpenId.canUseBiometricLogin()) showBiometricAsk(false) else onSuccessProceed()
    }

    /**
     * The Continue button on the success panel passes true, which skips the dialog when biometric
     * login is unavailable. With false the dialog is always shown.
     */
    fun showBiometricAsk(onlyIfAvailable: Boolean) {
        if (onlyIfAvailable && !OpenId.isBiometricLoginAvailable()) {
            onSuccessProceed()
            return
        }
        DialogHelper.showDialog(this, DialogHelper.IPBiometricAskDialog.newInstance().setListener(BiometricAskListener(this)))
    }

    fun enableBiometricSettings(pin: String) {
        setLoading(false)
        promptBiometricsCoroutine()
    }

    override fun showBiometricPrompt() {
        promptEnableBiometrics(false)
    }

    /**
     * The handled flag is only passed on to the error coroutine.
     */
    override fun promptEnableBiometrics(handled: Boolean) {
        showBiometricPromptForFlow({ onSuccessProceed() }, { enableBiometricsErrorCoroutine(it, handled) })
    }

    /**
     * Gets the cipher for storing from getCipher(true). After authentication, userInfo is
     * encrypted with that cipher, and a Failure from storing goes to onError. A missing cipher or
     * missing key is reported as IllegalStateException, and an authentication error is wrapped in
     * an Exception built from its message.
     */
    fun showBiometricPromptForFlow(onSuccess: () -> Unit, onError: (Throwable?) -> Unit) {
        val cipher = OpenId.getCipher(true) ?: return onError(IllegalStateException("No biometric cipher"))
        biometricPrompt(object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // userInfo is read when authentication succeeds, not when the prompt opens, so a
                // value stored while the prompt is showing is the one saved.
                val key = userInfo ?: return onError(IllegalStateException("No key to store"))
                val stored = OpenId.storeWithCipher(cipher, key)
                if (stored is Failure) onError(stored.error) else onSuccess()
            }

            // In BiometricPrompt, the negative "use PIN" button also arrives here as an
            // authentication error.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                onError(Exception(errString.toString()))
            }
        }, cipher)
    }

    /**
     * Uses getCipher(false) for restoring rather than storing. A prompt error or cancel reaches
     * the error coroutine with a null throwable.
     */
    override fun promptBiometricLogin(handled: Boolean) {
        val cipher = OpenId.getCipher(false) ?: return biometricLoginErrorCoroutine(IllegalStateException("No biometric cipher"), handled)
        biometricPrompt(object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                setLoading(true)
                biometricSuccessCoroutine(result, this@LoginActivity, { biometricLoginSuccessCoroutine() }, { biometricLoginErrorCoroutine(it, handled) })
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                biometricLoginErrorCoroutine(null, handled)
            }
        }, cipher)
    }

    /**
     * Without a CryptoObject it reports an error, if onError was given. Otherwise the restore runs
     * in the activity's lifecycleScope. onError is not passed on, because the coroutine reports
     * its own failures through showLoginError.
     */
    fun completeBiometricLogin(result: BiometricPrompt.AuthenticationResult, activity: LoginActivity, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)?) {
        val cryptoObject = result.cryptoObject
        if (cryptoObject == null) onError?.invoke(IllegalStateException("No crypto object"))
        else activity.lifecycleScope.launch { AuthenticateBiometricCoroutine(cryptoObject, activity, onSuccess)(this) }
    }

    /**
     * The cipher is wrapped in a CryptoObject, so the cipher that authentication unlocks comes
     * back in the success result. BiometricPrompt requires the negative button text when device
     * credentials are not allowed.
     */
    private fun biometricPrompt(callback: BiometricPrompt.AuthenticationCallback, cipher: javax.crypto.Cipher) {
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.login_biometric_title, OpenId.getBiometricLabel(true)))
            .setNegativeButtonText(getString(R.string.login_biometric_use_pin))
            .build()
        // Uses the main executor, so the callbacks run on the main thread and can touch views.
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), callback).authenticate(info, BiometricPrompt.CryptoObject(cipher))
    }

    companion object {
        /**
         * Flow is an enum and therefore Serializable, which lets onCreate read it back with
         * getSerializableExtra.
         */
        private const val EXTRA_FLOW = "flow"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        @JvmStatic
        fun createIntentWithFlow(context: Context, flow: Flow): Intent = createIntent(context).putExtra(EXTRA_FLOW, flow)

        @JvmStatic
        fun resetLogin(activity: LoginActivity) {
            activity.setScreen(Screen.MENU_SPLASH_SCREEN)
        }

        @JvmStatic
        fun loadUserData(activity: LoginActivity, onLoaded: () -> Unit) {
            // Outside demo mode, the document list is fetched, and onLoaded runs on every outcome,
            // failures included, so login is never held up by this list. Categories are stored
            // only when AppUtils.isSuccess accepts the response.
            if (DataManager.getDefault().mode != ServerMode.DEMO) {
                // the union-representative documents (ForTillidsrepraesantanterActivity reads them)
                App.getApi().hentTrDokumentliste().enqueue(object : ServiceCallback<DocumentCategoryResponse>() {
                    override fun onSuccess(response: DocumentCategoryResponse?) {
                        if (AppUtils.isSuccess(response)) DataManager.getDefault().setDocumentCategories(response)
                        onLoaded()
                    }
                    override fun onNoInternet() = onLoaded()
                    override fun onUnauthorized() = onLoaded()
                    override fun onNotResponding() = onLoaded()
                    override fun onServiceModeError(serviceModeText: String) = onLoaded()
                })
                return
            }
            // Demo mode reads the front-page JSON under the DEMO path prefix, parses it with the
            // app's date-aware Gson and stores it as front-page data.
            FileCacheReader.read(ServerMode.DEMO.pathPrefix + "ForsideData.json") { json ->
                DataManager.getDefault().setForsideData(DateFormatter.createGson().fromJson(json, MemberProfile::class.java))
                onLoaded()
            }
        }

        @JvmStatic
        fun showFrontPageAfterLoad(activity: LoginActivity) {
            activity.setLoading(false)
            // a push's link (deeplink, anchor) that opened the login goes on to the main screen
            val main = DeepLinkHandler.getInstance().copyFromBundle(MainActivity.createLaunchIntent(activity), activity.intent.extras)
            // a union representative gets the union-representative documents above the front page
            if (DataManager.getDefault().documentCategories?.kategoriListe.isNullOrEmpty()) activity.startActivity(main)
            else activity.startActivities(arrayOf(main, ForTillidsrepraesantanterActivity.createIntent(activity)))
            // Finishing removes the login screen, so Back from the main screen does not return
            // here.
            activity.finish()
        }

        /**
         * Compares dot-separated numeric parts, treating a non-number as 0 and a missing part as
         * 0. Example: "2.10" vs "2.9.1" differs at index 1 (10-9=1), so false. "2.9" vs "2.9.1"
         * differs at index 2 (0-1), so true. Equal versions and a null other give false.
         */
        internal fun isOlderVersion(version: String, other: String?): Boolean {
            val parts = version.split(".").map { it.toIntOrNull() ?: 0 }
            val otherParts = other?.split(".")?.map { it.toIntOrNull() ?: 0 } ?: return false
            for (i in 0 until maxOf(parts.size, otherParts.size)) {
                val diff = parts.getOrElse(i) { 0 } - otherParts.getOrElse(i) { 0 }
                if (diff != 0) return diff < 0
            }
            return false
        }
    }

    /**
     * Awaits the PIN restore, then does all follow-up on Dispatchers.Main in the activity's scope.
     * On Failure, the key carried by the login result is still stored before the error is shown.
     */
    class VerifyPinCoroutine(private val pin: String, private val activity: LoginActivity) {
        suspend operator fun invoke(coroutineScope: CoroutineScope) {
            val loginResult = OpenId.tryRestoreFromPasswordAsync(pin, coroutineScope).await()
            val result = loginResult.result
            if (result is Success) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.storeUserInfo(result.value)
                    // When enabling biometrics, a verified PIN leads to the biometric prompt
                    // instead of the login path. In that case no login status is registered and
                    // nothing is tracked.
                    if (activity.currentFlow() == Flow.ENABLE_BIOMETRIC_SETTINGS)
                        activity.enableBiometricSettings(pin)
                    else {
                        activity.setLoginStatus(LoginStatus.createBiometriPin())
                        Tracker.getInstance().track(R.string.track_login_pin_success)
                        activity.setScreen(Screen.HIDE_ALL)
                        activity.routeByFlow()
                    }
                }
            } else if (result is Failure) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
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
            // Restores with the cipher that biometric authentication has unlocked, awaiting the
            // result in the coroutine launched by completeBiometricLogin.
            val result = OpenId.tryRestoreFromBiometricAsync(cryptoObject.cipher ?: return, coroutineScope).await().result
            if(result is Success) {
                activity.storeUserInfo(result.value)
                onSuccess()
            } else if (result is Failure){
                Logger.d("LoginActivity", "Biometric login failed", result.error)

                // The user sees the error before the failure is tracked and the keys are possibly
                // cleared.
                activity.showLoginError(result.error)
                Tracker.getInstance().trackWithParams(R.string.track_login_pin_failure, bundleOf(
                    Tracker.ERROR_KEY to "tryRestoreFromBiometricAsync/${result.error.message}"))

                // A failure other than the network clears the stored biometric keys. A network
                // failure keeps them.
                if(!result.error.isNetworkError())
                    OpenId.clearBiometricKeys()
            }
        }
    }

    /**
     * Runs after a new PIN is created. CHANGE_PIN asks about biometrics only when biometric login
     * is usable, and ENABLE_BIOMETRIC_SETTINGS always asks. LOGIN registers the PIN login and
     * shows the success panel, whose Continue button calls showBiometricAsk(true).
     */
    class CreatePinSuccess(private val activity: LoginActivity, private val result: Success<KeyModel>) {
        operator fun invoke() {
            activity.storeUserInfo(result.value)
            activity.setLoading(false)
            when (activity.currentFlow()) {
                Flow.CHANGE_PIN -> activity.runBiometricCheck()
                Flow.ENABLE_BIOMETRIC_SETTINGS -> activity.showBiometricAsk(false)
                else -> {
                    activity.setLoginStatus(LoginStatus.createBiometriPin())
                    activity.setScreen(Screen.REGISTRATION_SUCCESS)
                }
            }
        }
    }

    /**
     * The current network state decides which dialog is shown. Both dialogs use the same retry
     * action.
     */
    class CreatePinFailure(private val activity: LoginActivity, private val result: Result<KeyModel>) {
        operator fun invoke() {
            activity.setLoading(false)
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
            /**
             * Retry restarts at RegistrationCreate, so both PIN entries have to be typed again.
             */
            private fun onRetryClicked(activity: LoginActivity, view: View) {
                activity.openStep(RegistrationStep.RegistrationCreate)
            }
        }
    }

    /**
     * Wraps the activity's handler as a plain function value for callers expecting
     * (ReadableError) -> Unit.
     */
    class RegistrationErrorHandler(private val activity: LoginActivity) : (ReadableError) -> Unit {
        override fun invoke(error: ReadableError) {
            activity.handleOpenIdError(error)
        }
    }

    /**
     * Enable opens the storing prompt. Cancel clears any biometric keys and continues the flow
     * without biometrics.
     */
    class BiometricAskListener(private val activity: LoginActivity) : DialogHelper.IPBiometricAskDialog.BiometricAskListener {
        override fun onEnableClicked() {
            showBiometricPrompt(false)
        }

        override fun onCancelClicked() {
            OpenId.clearBiometricKeys() //Make sure we remove any old keys
            activity.onSuccessProceed()
        }

        /**
         * The first call passes false. A network error then clears the keys and tries once more
         * with true. Any later error, or any other error, clears the keys and continues the flow
         * without biometrics. Both outcomes move to Dispatchers.Main before touching the activity.
         */
        private fun showBiometricPrompt(disableBioIfPasswordUnknown: Boolean) {
            activity.setLoading(false)
            activity.showBiometricPromptForFlow({
                activity.lifecycleScope.launch(Dispatchers.Main) { activity.onSuccessProceed() }
            }, { throwable ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    Logger.d("LoginActivity","Something went wrong when trying to show biometric prompt when setting it up", throwable)
                    // a network error is retried once, with disableBioIfPasswordUnknown set
                    if(throwable != null && throwable.isNetworkError() && !disableBioIfPasswordUnknown) {
                        OpenId.clearBiometricKeys()
                        retryBiometric(this@BiometricAskListener, true)
                    } else {
                        OpenId.clearBiometricKeys()
                        activity.onSuccessProceed()
                    }
                }
            })
        }

        companion object {
            /**
             * Calls the private showBiometricPrompt from the companion with the given flag.
             */
            fun retryBiometric(listener: BiometricAskListener, disableBioIfPasswordUnknown: Boolean) {
                listener.showBiometricPrompt(disableBioIfPasswordUnknown)
            }
        }
    }
}
