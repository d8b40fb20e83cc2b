/*
 * Retrofit interface for the key server's two POST endpoints; a non-2xx reply makes the suspend
 * call throw HttpException.
 */
package dk.solvinix.app.openid.keyserver

import retrofit2.http.Body
import retrofit2.http.POST

import keyservice.CreateKeyRequest
import keyservice.KeyRequest
import keyservice.KeyResponse

interface OpenIdKeyService {
    @POST("keyservice/v1/createkey")
    suspend fun createKey(@Body request: CreateKeyRequest): KeyResponse

    @POST("keyservice/v1/key")
    suspend fun getKey(@Body request: KeyRequest): KeyResponse
}
