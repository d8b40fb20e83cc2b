package network;

import android.content.Context;

import auth.AuthProvider;

import app.styleables.BuildFlags;

import app.data.AppPreferences;
import app.data.DateFormatter;

import dk.solvinix.app.openid.keyserver.UserLockedException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jb.a_2;

import app.openid.AuthInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ya.c0_2;
import ya.n_2;
import ya.u_2;
import ya.x_2;

public class ServiceFactory {

	/**
	 * The environment comes from the stored preference id. Unknown ids already fall back inside
	 * fromValue, so the default branch only mirrors Plys.
	 */
	private String resolveBaseUrl(Context context, BackendUrl backendUrlType) {
		Environment environment = Environment.fromValue(AppPreferences.get().getBackendEnvironmentId());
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
	private static c0_2 throwIfUserLocked(u_2.a_2 chain) throws IOException {
		c0_2 response = chain.e(chain.request().h().a());
		if (response.m() == 204) {
			throw new UserLockedException();
		}

		return response;
	}

	/**
	 * A new client is built on every call. Only PRIVATE gets AuthInterceptor and n_2, and only
	 * KEY_SERVER gets the 204 check.
	 */
	private Retrofit buildRetrofit(Context context, BackendUrl backendUrl) {
		x_2.b_2 builder = new x_2.b_2();

		if (backendUrl == BackendUrl.PRIVATE) {
			builder.a(new AuthInterceptor());
		}

		if (backendUrl == BackendUrl.PRIVATE) {
			n_2 retryInterceptor = new n_2();
			retryInterceptor.j(3);
			builder.g(retryInterceptor);
		}

		if (backendUrl == BackendUrl.KEY_SERVER) {
			builder.a(ServiceFactory::throwIfUserLocked);
		}

		u_2 authInterceptor = AuthProvider.getInterceptor();
		if (authInterceptor != null) {
			builder.b(authInterceptor);
		}

		builder
				.h(120, TimeUnit.SECONDS)
				.i(20, TimeUnit.SECONDS)
				.f(20, TimeUnit.SECONDS);

		// Full body logging is added only in debug builds.
		if (BuildFlags.isDebug()) {
			a_2 logging = new a_2();
			logging.e(a_2.a_3.BODY);
			builder.a(logging);
		}

		x_2 client = builder
				.c();

		// Dates in request and response bodies go through the format from DateFormatter, so both
		// sides must agree on it.
		String baseUrl = resolveBaseUrl(context, backendUrl);
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(client)
				.addConverterFactory(GsonConverterFactory.create(DateFormatter.createDateFormat()))
				.build();
	}

	/**
	 * Each service gets its own Retrofit and client. No instance is shared between calls.
	 */
	public <TService> TService createService(Context context, BackendUrl backendUrl, Class<TService> service) {
		return buildRetrofit(context, backendUrl).create(service);
	}
}
