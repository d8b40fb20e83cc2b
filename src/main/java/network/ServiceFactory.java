/*
 * Builds Retrofit service proxies for one of the backends and picks the base URL from the
 * environment stored in preferences. Each createService call builds a new OkHttp client and adds
 * interceptors that depend on the backend kind. It then wraps the client in Retrofit with a Gson
 * converter and main-thread callbacks. Key-server responses that come back with 204 become a
 * UserLockedException and never reach Retrofit.
 */
package network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import auth.AuthProvider;

import app.styleables.BuildFlags;

import app.data.AppPreferences;
import app.data.DateFormatter;

import dk.solvinix.app.openid.keyserver.UserLockedException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import app.openid.AuthInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ServiceFactory {

	private String resolveBaseUrl(Context context, BackendUrl backendUrlType) {
		// The stored id goes through fromValue, so an unknown id already falls back to the build's
		// default environment before this switch.
		Environment environment = Environment.fromValue(AppPreferences.getInstance().getBackendEnvironmentId());
		switch (environment) {
			case Plys:
				return context.getString(backendUrlType.getPlysUrl());
			case Staging:
				return context.getString(backendUrlType.getStagingUrl());
			case Production:
				return context.getString(backendUrlType.getProductionUrl());
			default:
				return context.getString(backendUrlType.getPlysUrl());
		}
	}

	// The key server answers with 204 when the user is locked
	private static Response throwIfUserLocked(Interceptor.Chain chain) throws IOException {
		// The request is sent on unchanged; throwing below replaces the 204 response, so the
		// caller gets an error instead of an empty body.
		Response response = chain.proceed(chain.request().newBuilder().build());
		if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
			throw new UserLockedException();
		}

		return response;
	}

	/**
	 * A new client is built on every call. Only PRIVATE gets AuthInterceptor and a Dispatcher, and only
	 * KEY_SERVER gets the 204 check.
	 */
	private Retrofit buildRetrofit(Context context, BackendUrl backendUrl) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		if (backendUrl == BackendUrl.PRIVATE) {
			builder.addInterceptor(new AuthInterceptor());
		}

		if (backendUrl == BackendUrl.PRIVATE) {
			Dispatcher dispatcher = new Dispatcher();
			// At most 3 PRIVATE requests run at once on this client and the rest are queued. Each
			// created service has its own dispatcher, so the limit applies per service, not across
			// services.
			dispatcher.setMaxRequests(3);
			builder.dispatcher(dispatcher);
		}

		if (backendUrl == BackendUrl.KEY_SERVER) {
			builder.addInterceptor(ServiceFactory::throwIfUserLocked);
		}

		// Added as a network interceptor, so it runs after the application interceptors and sees
		// each request actually sent, including redirects and retries.
		Interceptor authInterceptor = AuthProvider.getInterceptor();
		if (authInterceptor != null) {
			builder.addNetworkInterceptor(authInterceptor);
		}

		// Reads may take up to 120 seconds, while connecting and writing are cut off after 20.
		builder
				.readTimeout(120, TimeUnit.SECONDS)
				.writeTimeout(20, TimeUnit.SECONDS)
				.connectTimeout(20, TimeUnit.SECONDS);

		// Added last among the application interceptors, so it logs headers and full bodies after
		// the interceptors above have changed the request.
		if (BuildFlags.isDebug()) {
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			logging.setLevel(HttpLoggingInterceptor.Level.BODY);
			builder.addInterceptor(logging);
		}

		OkHttpClient client = builder
				.build();

		// The base URL is resolved on each build, so a changed environment preference applies only
		// to services created afterwards; existing services keep their old base URL.
		String baseUrl = resolveBaseUrl(context, backendUrl);
		// Callbacks such as ServiceCallback's run on the main thread through the context's main
		// executor.
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(client)
				.callbackExecutor(ContextCompat.getMainExecutor(context))
				.addConverterFactory(GsonConverterFactory.create(DateFormatter.createGson()))
				.build();
	}

	/**
	 * Each call builds a new Retrofit and client, so services created separately do not share
	 * connection pools or dispatchers.
	 */
	public <TService> TService createService(Context context, BackendUrl backendUrl, Class<TService> service) {
		return buildRetrofit(context, backendUrl).create(service);
	}
}
