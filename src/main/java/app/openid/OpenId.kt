/*
 * Runs OpenID Connect login through AppAuth and keeps the session across app restarts by storing
 * the refresh token encrypted. attemptRegister discovers the provider, builds a code request with
 * app-switch parameters and starts the browser activity. handleLoginResultAndGetAccessToken then
 * turns the returned intent into tokens in authState and, given a KeyModel, encrypts the refresh
 * token into storage. On a later start, tryRestoreFromPasswordAsync or
 * tryRestoreFromBiometricAsync gets the KeyModel from the key server, decrypts the stored refresh
 * token, refreshes it and replaces authState. config and keyServer are set by initialize, which
 * the init block runs.
 */
package app.openid

import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity

import com.auth0.android.jwt.JWT

import dk.solvinix.app.App
import dk.solvinix.app.R
import dk.solvinix.app.biometrics.Biometricks
import dk.solvinix.app.biometrics.SensorConfig
import dk.solvinix.app.biometrics.SensorPolicy
import app.data.AppPreferences
import app.keystore.KeyStoreController
import dk.solvinix.app.keyserver.controller.KeyModelCipher
import app.keyserver.controller.KeyServerController
import dk.solvinix.app.keyserver.model.KeyModel
import network.Environment
import dk.solvinix.app.openid.AuthException
import dk.solvinix.app.openid.biometrics.BiometricCipherKeystore
import dk.solvinix.app.openid.keyserver.OpenIdKeyService
import localization.LocaleHelper
import logging.Logger

import javax.crypto.Cipher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.BrowserAllowList

object OpenId {

    /**
     * Persists the key id, the encrypted refresh token and the long secret with its IV across
     * restarts, while authState lives only in memory.
     */
    private val storage = KeyStoreController()

    /**
     * Read by buildAuthRequest, fetchServiceConfig and restoreFromKeyModel; replaced each time
     * initialize runs.
     */
    private lateinit var config: OpenIdConfig

    private lateinit var keyServer: KeyServerController
    /**
     * Null means this process holds no tokens. It is set by handleLoginResult and
     * restoreFromKeyModel and nulled by clearSession.
     */
    private var authState: AuthState? = null

    /**
     * An empty string means no CPR is set; clearSession resets it to empty.
     */
    var onBehalfOfCpr: String = ""

    /**
     * Built once when the object is first used and shared by the code exchange, the refresh
     * requests and getAccessToken; only browsers on the allow list are used for login.
     */
    private val authService = AuthorizationService(
        App.getInstance(),
        AppAuthConfiguration.Builder().setConnectionBuilder(GreenbyteOpenIdScope())
            .setBrowserMatcher(BrowserAllowList(*authConfigurationValues())).build()
    )

    /**
     * Object initializers run in textual order, so storage and authService already exist when
     * initialize runs.
     */
    init {
        initialize()
    }


    /**
     * The code is exchanged before anything is cleared, so a failed exchange leaves the previous
     * user's stored credentials in place. Only after a token arrives is the old session and
     * storage wiped and the new authState built.
     */
    private suspend fun handleLoginResult(intent: Intent?): Result<Unit> {
        if (intent == null) {
            Logger.i("OpenId", "Login result was null")
            return Result.Failure(Exception("Login result was null"))
        }

        val response = AuthorizationResponse.fromIntent(intent)
        // Read even when a response exists, because it is passed into the AuthState constructor
        // below.
        val ex = AuthorizationException.fromIntent(intent)

        if (response == null) {
            // Covers an intent that carries neither a response nor an error.
            val err = ex ?: AuthException.UnknownError("AuthResponse error was null")
            Logger.w("OpenId", "Auth response was null", err)
            return Result.Failure(err)
        }

        // Exchange the code for tokens
        val tokenRequest = response.createTokenExchangeRequest()
        val tokenResult = performTokenRequest(authService, tokenRequest)
        if (tokenResult is Result.Failure) {
            Logger.i("OpenId", "Failed to get token")
            return Result.Failure(tokenResult.error)
        }
        // Clean out old user since we now have a token
        if (hasStoredCredentials()) {
            Logger.i("OpenId", "Deleting existing user")
            clearSession()
            clearStorage()
        }
        // The cast holds because the Failure case returned above.
        authState = AuthState(response, (tokenResult as Result.Success<TokenResponse>).value, ex)

        trySetUserNameViaAccessToken()
        return Result.Success(Unit)
    }

    /**
     * Discovery failures are passed through unchanged. ActivityNotFoundException becomes
     * NoUsableBrowserFoundException, so callers can tell the user that no browser is available.
     */
    private suspend fun getRegisterIntent(): Result<Intent> {
        // 1) Discover service config (suspending)
        val discovery = fetchServiceConfig()
        if (discovery is Result.Failure) {
            return Result.Failure(discovery.error)
        }
        val cfg = (discovery as Result.Success).value

        // 2) Build authorization request
        val request = buildAuthRequest(cfg)

        // 3) Try to create the intent
        val intent = try {
            authService.getAuthorizationRequestIntent(request)
        } catch (e: ActivityNotFoundException) {
            Logger.e("OpenId", "", e)
            return Result.Failure(AuthException.NoUsableBrowserFoundException.INSTANCE)
        }

        // 4) Return the intent for the caller to start
        return Result.Success(intent)
    }


    @JvmStatic
    fun getDefaultBiometricLabel(): String {
        return getBiometricLabel()
    }

    @JvmStatic
    fun getBiometricLabel(start: Boolean = false): String {
        val context = LocaleHelper.wrap(App.getInstance())
        val biometricType = Biometricks.from(context)
        return when (biometricType) {
            Biometricks.BiometricType.ERROR_NONE_ENROLLED ->
                context.getString(R.string.biometric_type_face_id)
            Biometricks.BiometricType.ERROR_HW_UNAVAILABLE ->
                context.getString(R.string.biometric_type_touch_id)
            else -> if (start) context.getString(R.string.biometric_type_biometric_upper)
            else context.getString(R.string.biometric_type_biometric)
        }
    }

    /**
     * Both callbacks run on the IO dispatcher, so callers that touch UI must switch threads. Each
     * branch below calls exactly one of them. A non-null keyModel also persists the refresh token,
     * so a failed store is reported as a failed login even though authState is already set.
     */
    fun handleLoginResultAndGetAccessToken(
        scope: CoroutineScope,
        callbackIntent: Intent?,
        keyModel: KeyModel?,
        onAccessToken: () -> Unit,
        onFailed: (ReadableError) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            val result = handleLoginResult(callbackIntent)
            if (result is Result.Failure) {
                onFailed(mapErrorToReadableText(result.error))
            } else {
                // Fetching the token right after login confirms the new authState can produce an
                // access token before the login is reported as done.
                val accessToken = getAccessToken()
                if (accessToken is Result.Failure) {
                    // Access token failed.
                    onFailed(mapErrorToReadableText(accessToken.error))
                }
                else if (accessToken is Result.Success) {
                    // With no keyModel nothing is persisted. The session lasts only while
                    // authState is held unless loginWithNewPinAsync stores the token later.
                    if (keyModel == null) {
                        onAccessToken()
                    }
                    else {
                        val result = storeRefreshToken(keyModel)
                        if (result is Result.Success) {
                            onAccessToken()
                        } else if (result is Result.Failure) {
                            Logger.e(
                                "OpenId", "Failed at call:" +
                                        " storeRefreshTokenAndKeyIdWithExistingKey", result.error
                            )
                            onFailed(mapErrorToReadableText(result.error))
                        }
                    }
                }
            }
        }
    }

    /**
     * True with a null authState whenever a key id and long secret are stored, which means a
     * restore is possible, not that tokens are loaded.
     */
    fun isLoggedIn(): Boolean {
        return authState != null || hasStoredCredentials()
    }

    // Request code used by attemptRegister when starting the login activity
    fun isRegisterRequestCode(requestCode: Int): Boolean {
        return requestCode == 37291
    }

    fun hasOnBehalfOfCpr(): Boolean {
        // A CPR number of only whitespace counts as none.
        return !onBehalfOfCpr.isNullOrBlank()
    }

    /**
     * The PIN path needs the key and the refresh token. hasStoredCredentials instead checks the
     * key id and the long secret used by biometrics.
     */
    fun hasPinCredentials(): Boolean = storage.hasKeyAndRefreshToken()

    fun hasAuthState(): Boolean {
        return authState != null
    }

    fun isEnabled(): Boolean {
        return hasAuthState()
    }

    suspend fun getAccessToken(): Result<String> {
        val state = authState ?: return Result.Failure(Exception("User not logged in"))
        // A null from fetchAccessToken gives the same "User not logged in" failure as a missing
        // authState, so callers cannot tell the two apart.
        return fetchAccessToken(state, authService)
            ?: Result.Failure(Exception("User not logged in"))
    }


    /**
     * This needs an authState with a refresh token, as left by handleLoginResult. The key is
     * created on the server before the token is checked. On success the server's KeyModel result
     * is returned as is, and the encrypted token is stored under its key id.
     */
    fun loginWithNewPinAsync(pinCode: String, scope: CoroutineScope): Deferred<Result<KeyModel>> =
        scope.async(Dispatchers.IO) {
            // Key from server
            val newKey = keyServer.createKey(pinCode)
            if (newKey is Result.Failure) {
                Logger.e("OpenId", "Failed to get key from KeyServer", newKey.error)
                return@async newKey
            }
            // Use the new key to encrypt the refresh token
            val keyModel = (newKey as Result.Success<KeyModel>).value
            val refreshToken = authState?.refreshToken
            if (refreshToken == null) {
                val err = AuthException.NoRefreshTokenError.INSTANCE
                Logger.e("OpenId", "Refresh token was null", err)
                return@async Result.Failure(err)
            }
            // UTF-8 here matches the UTF-8 decode in restoreFromKeyModel, so the token round-trips
            // unchanged.
            val refreshTokenBytes = refreshToken.toByteArray(Charsets.UTF_8)
            val encrypted = KeyModelCipher.encrypt(keyModel, refreshTokenBytes)
            if (encrypted == null) {
                val err = AuthException.FailedEncryption.INSTANCE
                Logger.e("OpenId", "Could not encrypt with keymodel", err)
                return@async Result.Failure(err)
            }
            // Store the encrypted refresh token
            storage.storeRefreshToken(encrypted, keyModel.keyId)
            return@async newKey
        }


    /**
     * The PIN and the stored key id go to the key server. The returned key, or its failure, goes
     * to restoreFromKeyModel, which does the decrypt and refresh.
     */
    fun tryRestoreFromPasswordAsync(
        pinCode: String,
        scope: CoroutineScope
    ): Deferred<AuthResult> =
        scope.async(Dispatchers.IO) {
            val keyId = storage.keyId
                ?: return@async AuthResult(result = Result.Failure(AuthException.MissingKeyIdInStorage.INSTANCE))
            val key = keyServer.getKey(pinCode, keyId)
            return@async restoreFromKeyModel(key)
        }

    /**
     * The cipher must be set up to decrypt storage.longSecret. Any exception from the decrypt or
     * from the later restore steps becomes a Failure AuthResult without a key.
     */
    fun tryRestoreFromBiometricAsync(cipher: Cipher, scope: CoroutineScope): Deferred<AuthResult> =
        scope.async(Dispatchers.IO) {
            try {
                // Decrypt the stored long secret with the given cipher
                val longSecretBytes = storage.longSecret
                val decrypted = cipher.doFinal(longSecretBytes)
                val longSecretStr = String(decrypted, Charsets.UTF_8)
                // The decrypted long secret takes the place of the PIN when asking the key server
                // for the key.
                return@async tryRestoreFromLongSecret(longSecretStr)
            } catch (e: Exception) {
                AuthResult(result = Result.Failure(e))
            }
        }

    /**
     * Returns null when no cipher can be made, even after the key has been recreated once.
     */
    fun getCipher(encrypt: Boolean): Cipher? {
        return createCipher(encrypt)
    }

    /**
     * Dropping the long secret and key means canUseBiometricLogin reports false until biometrics
     * are set up again.
     */
    fun resetBiometricsIfNeeded() {
        if (!isBiometricLoginAvailable()) {
            clearBiometricKeys()
        }
    }

    /**
     * Only persisted data is reset and authState is left alone; pair this with clearSession for a
     * full logout.
     */
    fun clearStorage() {
        storage.reset()
    }

    /**
     * Failures reach onFailed on the main thread. The login result comes back in the activity's
     * onActivityResult under the request code that isRegisterRequestCode recognizes, and that
     * intent belongs in handleLoginResultAndGetAccessToken.
     */
    fun attemptRegister(
        scope: CoroutineScope,
        callerActivity: FragmentActivity,
        onFailed: (ReadableError) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            // 1) Get the intent on a background thread (wrap failures as Result)
            val registerIntent = getRegisterIntent()

            // 2) Back on Main to launch UI / trigger the Activity
            withContext(Dispatchers.Main) {
                when (registerIntent) {
                    is Result.Success -> callerActivity.startActivityForResult(
                        registerIntent.value,
                        37291
                    )
                    is Result.Failure -> onFailed(mapErrorToReadableText(registerIntent.error))
                }
            }
        }
    }

    /**
     * All three checks must pass. isBiometricKeystoreValid builds a real cipher, so it costs more
     * than the hardware check before it.
     */
    fun canUseBiometricLogin(): Boolean {
        if (!isBiometricLoginAvailable()) {
            return false
        }

        if (!isBiometricKeystoreValid()) {
            return false
        }

        if (!hasBiometricKey()) {
            return false
        }

        return true
    }

    private fun hasBiometricKey(): Boolean {
        val biometricKeystore = BiometricCipherKeystore()
        return biometricKeystore.hasStoredKey()
    }

    /**
     * BiometricManager must report BIOMETRIC_SUCCESS first. Then the type must be in the listed
     * set, and the sensor policy is consulted only for face or finger sensors.
     */
    fun isBiometricLoginAvailable(): Boolean {
        val isBiometricAvailable = BiometricManager
            .from(App.getInstance())
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        if (!isBiometricAvailable) {
            return false
        }

        val biometricType =
            Biometricks.from(App.getInstance())
        val validBiometricType =
            biometricType == Biometricks.BiometricType.SUCCESS ||
                    biometricType == Biometricks.BiometricType.ERROR_NONE_ENROLLED ||
                    biometricType == Biometricks.BiometricType.ERROR_HW_UNAVAILABLE ||
                    biometricType == Biometricks.BiometricType.ERROR_UNKNOWN ||
                    biometricType == Biometricks.BiometricType.ERROR_NO_HARDWARE
        if (!validBiometricType) {
            return false
        }

        // Face and finger sensors both defer to the same SensorPolicy flag, and any other sensor
        // is allowed.
        val isSensorAllowed = when {
            SensorConfig.isFaceSensor -> SensorPolicy.isSensorAllowed
            SensorConfig.isFingerSensor -> SensorPolicy.isSensorAllowed
            else -> true
        }

        return isSensorAllowed
    }

    fun isBiometricKeystoreValid(): Boolean {
        return canUseBiometricKeystore()
    }

    /**
     * Only memory is cleared, so stored credentials still allow a restore with PIN or biometrics.
     */
    fun clearSession() {
        authState = null
        onBehalfOfCpr = ""
    }

    fun clearBiometricKeys() {
        storage.clearLongSecret()
        val keystore = BiometricCipherKeystore()
        // The stored long secret is cleared first, so it is gone even when deleting the keystore
        // key throws.
        try {
            keystore.deleteKey()
        } catch (e: Exception) {
            // Failures while deleting the key are ignored
        }
    }


    /**
     * This decides whether handleLoginResult wipes storage and whether isLoggedIn is true without
     * an authState.
     */
    private fun hasStoredCredentials(): Boolean {
        return storage.hasKeyId() && storage.hasLongSecretAndIv()
    }

    /**
     * This method initializes the config and the key server for the current environment.
     *
     * NOTE: This method is invoked in the OpenId class init.
     */
    fun initialize() {
        // The environment is read from preferences on each call. After a backend switch, calling
        // initialize again swaps config and keyServer, but authService is not rebuilt.
        config = getEnvironmentConfig().toOpenIdConfig()
        val keyService: OpenIdKeyService = App.getOpenIdKeyService()
        keyServer = KeyServerController(keyService)
    }

    private fun getEnvironmentConfig(): ServiceConfig {
        val context = App.getInstance()
        val appPreferences = AppPreferences.getInstance()
        // The when has no else branch, so every Environment value must have a case here.
        val backendEnv = Environment.fromValue(appPreferences.backendEnvironmentId)
        return when (backendEnv) {
            Environment.Plys -> ServiceConfig(
                context.getString(R.string.open_id_plys_client_id),
                context.getString(R.string.open_id_plys_redirect_uri),
                context.getString(R.string.plys_open_id_backend_url),
                context.getString(R.string.plys_mitid_appswitch_url),
            )
            Environment.Staging -> ServiceConfig(
                context.getString(R.string.open_id_staging_client_id),
                context.getString(R.string.open_id_staging_redirect_uri),
                context.getString(R.string.staging_open_id_backend_url),
                context.getString(R.string.staging_mitid_appswitch_url),
            )
            Environment.Production -> ServiceConfig(
                context.getString(R.string.open_id_prod_client_id),
                context.getString(R.string.open_id_prod_redirect_uri),
                context.getString(R.string.production_open_id_backend_url),
                context.getString(R.string.production_mitid_appswitch_url),
            )

        }
    }

    /**
     * Build the OAuth2 authorization request with redirect + APP-SWITCH params
     */
    private fun buildAuthRequest(serviceConfig: AuthorizationServiceConfiguration): AuthorizationRequest {
        // These go along with the standard OAuth parameters; app_switch_url comes from the
        // environment's config.
        val additionalParams = hashMapOf<String, String>(
            "app_switch_os" to "android",
            "enable_app_switch" to "true",
            "app_switch_url" to config.appSwitchUrl
        )
        // The "code" response type selects the authorization code flow. The scopes are joined with
        // spaces, as OAuth 2.0 requires.
        return AuthorizationRequest.Builder(
            serviceConfig,
            config.clientId,
            "code",
            config.redirectUri
        )
            .setScope(config.scopes.joinToString(" "))
            .setAdditionalParameters(additionalParams)
            .build()
    }

    private suspend fun fetchServiceConfig(): Result<AuthorizationServiceConfiguration> {
        // Discovery is fetched again on every call, once per register and once per restore.
        return discoverServices(config.discoveryUri)
    }

    /**
     * It catches Throwable, so Errors thrown by encryptAndStore are also turned into a Failure
     * instead of escaping.
     */
    fun storeWithCipher(cipher: Cipher, keyModel: KeyModel): Result<Unit> {
        return try {
            storage.encryptAndStore(cipher, keyModel)
            Result.Success(Unit)
        } catch (e: Throwable) {
            Logger.e("tryOrFailed", "failed with ", e)
            Result.Failure(e)
        }
    }

    /**
     * Building a decrypt cipher serves as the probe: any exception, such as an invalidated or
     * missing key, counts as invalid and is logged.
     */
    private fun canUseBiometricKeystore(): Boolean {
        return try {
            BiometricCipherKeystore().createCipher(false)
            true
        } catch (e: Exception) {
            Logger.e("OpenId", "Error thrown during check of BiometricKeystore validity", e)
            false
        }
    }

    /**
     * A permanently invalidated key is deleted and creation is tried again. Any other exception,
     * or a failure while deleting, gives null. After a recreation, data encrypted with the old key
     * can no longer be decrypted by the new cipher.
     */
    private fun createCipher(encrypt: Boolean): Cipher? {
        val biometricKeystore = BiometricCipherKeystore()
        return try {
            biometricKeystore.createCipher(encrypt)
        } catch (e: Exception) {
            if (e is BiometricCipherKeystore.KeyPermanentlyInvalidatedExceptionCompat) {
                try {
                    // Recreate the key and try again
                    biometricKeystore.deleteKey()
                    return createCipher(encrypt)
                } catch (e: Exception) {
                    Logger.e("OpenId", "", e)
                }
            }
            null
        }
    }

    /**
     * Same steps as the storing half of loginWithNewPinAsync, but with an existing KeyModel, and
     * it reports a missing token or failed encryption as a Failure.
     */
    private fun storeRefreshToken(keyModel: KeyModel): Result<Unit> {
        val refreshToken = authState?.refreshToken
        if (refreshToken == null) {
            val err = AuthException.NoRefreshTokenError.INSTANCE
            Logger.e("OpenId", "Refresh token (Or AuthState) was null", err)
            return Result.Failure(err)
        }
        val refreshTokenBytes = refreshToken.toByteArray(Charsets.UTF_8)
        val encrypted = KeyModelCipher.encrypt(keyModel, refreshTokenBytes)

        if (encrypted == null) {
            val err = AuthException.FailedEncryption.INSTANCE
            Logger.e("OpenId", "Could not encrypt with KeyModel", err)
            return Result.Failure(err)
        }
        storage.storeRefreshToken(encrypted, keyModel.keyId)
        return Result.Success(Unit)
    }

    /**
     * If encryption fails nothing is written, so the previously stored encrypted token stays in
     * place with no error.
     */
    private fun storeRefreshTokenQuietly(refreshToken: String, keyModel: KeyModel) {
        val refreshTokenBytes = refreshToken.toByteArray(Charsets.UTF_8)
        val encrypted = KeyModelCipher.encrypt(keyModel, refreshTokenBytes)
        if (encrypted != null) {
            storage.storeRefreshToken(encrypted, keyModel.keyId)
        }
    }

    /**
     * Attempt to restore with a LongSecret
     */
    private suspend fun tryRestoreFromLongSecret(longSecret: String): AuthResult {
        val keyId = storage.keyId
            ?: return AuthResult(result = Result.Failure(AuthException.MissingKeyIdInStorage.INSTANCE))
        val key = keyServer.getKeyViaLongSecret(longSecret, keyId)
        return restoreFromKeyModel(key)
    }

    /**
     * Restore from a keyModel obtained from the KeyServer
     */

    private suspend fun restoreFromKeyModel(keyModelRes: Result<KeyModel>): AuthResult {
        if (keyModelRes is Result.Failure) {
            return AuthResult(result = keyModelRes)
        }
        val keyModel = (keyModelRes as Result.Success).value
        val encryptedRefreshToken = storage.refreshToken
            ?: return AuthResult(
                result = Result.Failure(AuthException.MissingRefreshTokenInStorage.INSTANCE),
                key = keyModel
            )

        // Decrypt the refresh token with the keyModel
        val rawBytes = KeyModelCipher.decrypt(keyModel, encryptedRefreshToken)
            ?: return AuthResult(
                result = Result.Failure(AuthException.BadKeyOrEncryption.INSTANCE),
                key = keyModel
            )

        val decryptedToken = String(rawBytes, Charsets.UTF_8)
        Logger.i("OpenId", "RefreshToken decrypted")

        // Build a fresh refresh request
        val discovery = fetchServiceConfig()
        if (discovery is Result.Failure) {
            return AuthResult(
                result = Result.Failure(discovery.error),
                key = keyModel
            )
        }
        val svcConfig = (discovery as Result.Success).value

        // With a refresh token set and no grant type given, AppAuth infers the refresh_token
        // grant.
        val requestBuilder = TokenRequest.Builder(svcConfig, config.clientId)
            .setRefreshToken(decryptedToken)
        val refreshRequest = requestBuilder.build()

        val refreshResult = performTokenRequest(authService, refreshRequest)
        if (refreshResult is Result.Failure) {
            return AuthResult(
                result = Result.Failure(refreshResult.error),
                key = keyModel
            )
        }
        val refreshResponse = (refreshResult as Result.Success).value
        Logger.i("OpenId", "New RefreshToken received")

        // The new state holds the config and the token response only. Unlike handleLoginResult, no
        // authorization response is kept.
        authState = AuthState(svcConfig).apply {
            update(refreshResponse, null)
        }

        // Store the replaced refresh token
        val newRefresh = authState?.refreshToken
        if (newRefresh != null) {
            storeRefreshTokenQuietly(newRefresh, keyModel)
        }

        trySetUserNameViaAccessToken()

        return AuthResult(Result.Success(keyModel))
    }

    /**
     * Errors are only logged and never change the login result. A token without a "certname" claim
     * stores a null user name, and a token that fails to decode leaves the previous name in place.
     */
    private suspend fun trySetUserNameViaAccessToken() {
        when (val accessTokenResult = getAccessToken()) {
            is Result.Success -> {
                // Create a JWT instance with the provided token
                // Get a claim by the claim name
                try {
                    val accessTokenJWT = accessTokenResult.value
                    val jwt = JWT(accessTokenJWT)
                    val userName = jwt.getClaim("certname").asString()
                    AppPreferences.getInstance().userName = userName
                } catch (e: Exception) {
                    Logger.w("OpenId", "Failed to convert JWT token")
                }
            }
            is Result.Failure<*> -> {
                Logger.e("OpenId", "failed with", accessTokenResult.error)
            }
        }
    }
}
