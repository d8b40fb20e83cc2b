/*
 * Wraps callback-based AppAuth calls as suspend functions: service discovery, fresh-token actions
 * and token requests. Each one suspends until the library callback fires and then resumes with the
 * app's Result, built from the callback's value and error. Library failures therefore come back as
 * values rather than as thrown exceptions.
 */
package app.openid

import android.net.Uri
import dk.solvinix.app.openid.AuthException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Fetches the issuer's discovery document, and the third argument supplies the HTTP connection
 * builder used for the fetch.
 */
internal suspend fun discoverServices(issuerUri: Uri): Result<AuthorizationServiceConfiguration> = suspendCoroutine { continuation ->
    AuthorizationServiceConfiguration.fetchFromUrl(issuerUri, AuthorizationServiceConfiguration.RetrieveConfigurationCallback { config, ex ->
        continuation.resumeWith(
            kotlin.Result.success(
                Result.of(
                    config,
                    ex ?: AuthException.UnknownError("Something went wrong when discovering services")
                )
            )
        )
    }, GreenbyteOpenIdScope())
}

/**
 * performActionWithFreshTokens refreshes the token first when AuthState considers it expired, and
 * the ID token argument is ignored.
 */
internal suspend fun fetchAccessToken(authState: AuthState, authService: AuthorizationService): Result<String> = suspendCoroutine { continuation ->
    authState.performActionWithFreshTokens(authService, AuthState.AuthStateAction { accessToken, _, ex ->
        continuation.resumeWith(
            kotlin.Result.success(
                Result.of(
                    accessToken,
                    ex ?: AuthException.UnknownError("Something went wrong while fetching accessToken")
                )
            )
        )
    })
}

/**
 * When the exception is null, an UnknownError takes its place, so Result.of always has an error to
 * use.
 */
internal suspend fun performTokenRequest(authService: AuthorizationService, request: TokenRequest): Result<TokenResponse> =
    suspendCoroutine { continuation ->
        authService.performTokenRequest(request, AuthorizationService.TokenResponseCallback { response: TokenResponse?, ex: AuthorizationException? ->
            continuation.resumeWith(
                kotlin.Result.success(
                    Result.of(
                        response,
                        ex ?: AuthException.UnknownError("Something went wrong with [authService.performTokenRequest]")
                    )
                )
            )
        })
    }
