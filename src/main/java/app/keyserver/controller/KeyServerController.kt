/*
 * Sends the key server's three requests: create a key from a PIN, or fetch one by PIN or by long
 * secret. All three go through one shared call that turns the response into a KeyModel.
 * IOException and HttpException become a Failure; any other exception leaves the suspend function
 * uncaught.
 */
package app.keyserver.controller

import app.openid.Result
import dk.solvinix.app.keyserver.model.KeyModel
import dk.solvinix.app.openid.keyserver.OpenIdKeyService
import java.io.IOException
import keyservice.CreateKeyRequest
import keyservice.KeyRequest
import keyservice.KeyResponse
import retrofit2.HttpException

/**
 * The key server's calls as Results: a locked user (UserLockedException, HTTP 204), a refused PIN
 * (HttpException) and network errors become a Failure with that exception.
 */
class KeyServerController(private val keyService: OpenIdKeyService) {

    suspend fun createKey(pin: String): Result<KeyModel> = call { keyService.createKey(CreateKeyRequest(pin)) }

    /**
     * Uses the same endpoint as getKeyViaLongSecret; the two differ only in which of KeyRequest's
     * last two arguments is null.
     */
    suspend fun getKey(pin: String, keyId: String): Result<KeyModel> =
        call { keyService.getKey(KeyRequest(keyId, pin, null)) }

    suspend fun getKeyViaLongSecret(longSecret: String, keyId: String): Result<KeyModel> =
        call { keyService.getKey(KeyRequest(keyId, null, longSecret)) }

    private suspend fun call(request: suspend () -> KeyResponse): Result<KeyModel> =
        try {
            val response = request()
            Result.Success(KeyModel(response.keyId, response.key, response.secret))
        } catch (e: IOException) {
            Result.Failure(e)
        } catch (e: HttpException) {
            Result.Failure(e)
        }
}
