package dk.solvinix.app.openid.keyserver;

import retrofit2.http.Body;
import retrofit2.http.POST;

import keyservice.CreateKeyRequest;
import keyservice.KeyRequest;
import keyservice.KeyResponse;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions as seen from Java. The Continuation receives the KeyResponse, and the
 * return value may be the coroutine suspension marker.
 */
public interface OpenIdKeyService {
    @POST("keyservice/v1/createkey")
    Object createKey(@Body CreateKeyRequest request, Continuation<? super KeyResponse> continuation);

    @POST("keyservice/v1/key")
    Object getKey(@Body KeyRequest request, Continuation<? super KeyResponse> continuation);
}
