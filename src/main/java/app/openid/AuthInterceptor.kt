/*
 * Attaches a bearer token and app metadata headers to each request passing through OkHttp, or cuts
 * the call short when no token is available. intercept gets the token by blocking the OkHttp
 * thread on OpenId's suspend token lookup. It then either replaces the request's headers or
 * returns a locally built 418 response with an empty body, without contacting the network.
 */
package app.openid

import localization.LocaleHelper
import logging.Logger
import app.styleables.BuildFlags
import java.io.IOException
import kotlinx.coroutines.runBlocking
import app.openid.Result.Failure
import app.openid.Result.Success
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

class AuthInterceptor : Interceptor {

    private fun buildHeaders(token: String) = HashMap<String, String>().apply {
        put("Authorization", "Bearer $token")
        put("X-App-Id", BuildFlags.getApplicationId())
        put("X-App-Version", BuildFlags.getVersionName())
        put("X-App-Language", LocaleHelper.getLanguage())
        put("X-Device-Platform", "android")

        // The header is sent only when onBehalfOfCpr is non-blank.
        if (OpenId.onBehalfOfCpr.isNotBlank()) {
            put("on-behalf-of-cpr", OpenId.onBehalfOfCpr)
        }
    }

    /**
     * Built locally with no network exchange, and its body reports zero length and no content
     * type.
     */
    private fun noAuthResponse(chain: Interceptor.Chain): Response {
        return Response.Builder()
            .code(418)
            .message("NO AUTH => NO GO")
            .body(NoAuthResponseBody())
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .build()
    }

    /**
     * Blocks the calling thread until OpenId answers. It yields null when there is no auth state
     * or the lookup fails, and logs either case.
     */
    private fun getTokenBlocking() = runBlocking {
        if (OpenId.hasAuthState()) {
            when (val result = OpenId.getAccessToken()) {
                is Success -> result.value
                is Failure -> {
                    Logger.logError("OpenId", "Could not get access token", result.error)
                    null
                }
            }
        } else {
            Logger.log("OpenId", "User is not logged in")
            null
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val builder = original.newBuilder().apply {
            val token = getTokenBlocking()

            if (token == null) {
                val url = try {
                    original.url.toUrl().toString()
                } catch (e: Exception) {
                    Logger.logError("AuthInterceptor", "Error getting url", e)
                    null
                }

                val message = "Trying to call endpoint without JWT token: + ${url ?: "NO_URL"}"
                Logger.logException(
                    "AuthInterceptor",
                    message,
                    RuntimeException(message)
                )

                Logger.log("AuthInterceptor", "Trying to request with no auth, this is NOT okay, so cancelling the request")
                // This non-local return leaves intercept from inside apply, so chain.proceed is
                // never reached and no request goes out.
                return noAuthResponse(chain)
            }

            // headers() replaces all headers of the original request with only the ones built
            // here, rather than adding to them.
            headers(buildHeaders(token).toHeaders())
        }

        return chain.proceed(builder.build())
    }

    private class NoAuthResponseBody() : ResponseBody() {
        override fun contentLength() = 0L
        override fun contentType(): MediaType? = null
        override fun source(): BufferedSource {
            return Buffer()
        }
    }

    companion object
}
