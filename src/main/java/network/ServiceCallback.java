package network;

import dk.solvinix.app.App;
import dk.solvinix.app.R;

import app.data.AppUtils;

import app.pension.data.Notice;
import app.pension.data.ServiceModeConfig;

import java.io.IOException;
import java.net.HttpURLConnection;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is a convenience callback for Retrofit calls.
 * <br/><br/>
 * Errors during communication with the backend are passed
 * to dedicated callback methods:
 * <br/><br/>
 * <ul>
 * <li>Webservice call fails due to app not having internet</li>
 * <li>Webservice returns error response telling that user is not authorized to access the resource</li>
 * <li>Backend does not respond or is in service mode</li>
 * </ul>
 *
 * @param <TResponse> Type of response model.
 */
public abstract class ServiceCallback<TResponse> implements Callback<TResponse> {
	private final String logTag = "ServiceCallback";

	private Call<TResponse> call;
	private Notice errorDialog = null;

	private int responseCode = 0;

	private boolean showBackendError = false;

	public ServiceCallback() {
	}

	public ServiceCallback(boolean showBackendError) {
		this.showBackendError = showBackendError;
	}

	public abstract void onSuccess(TResponse response);

	public abstract void onNoInternet();

	public abstract void onUnauthorized();

	public abstract void onNotResponding();

	public abstract void onServiceModeError(String serviceModeText);

	/**
	 * The inner callback is built with showBackendError true. Its own failure therefore goes
	 * straight to onNotResponding (or onNoInternet) instead of starting another service-mode check.
	 */
	private void checkServiceMode(Call<TResponse> call) {
		App.getPublicService().isInServiceMode().enqueue(new ServiceCallback<ServiceModeConfig>(true) {
			@Override
			public void onSuccess(ServiceModeConfig config) {
				if (Boolean.TRUE.equals(config.isInServicemode)) {
					ServiceCallback.this.onServiceModeError(config.inServicemodeText);
				} else {
					ServiceCallback.this.onNotResponding();
				}
			}

			@Override
			public void onNoInternet() {
				ServiceCallback.this.onNoInternet();
			}

			@Override
			public void onUnauthorized() {
				ServiceCallback.this.onNotResponding();
			}

			@Override
			public void onNotResponding() {
				ServiceCallback.this.onNotResponding();
			}

			@Override
			public void onServiceModeError(String serviceModeText) {
			}
		});
	}

	/**
	 * Returns null when no call is stored yet or the URL cannot be read, so the log then shows
	 * "URL: null".
	 */
	private String getRequestUrl() {
		if (call != null) {
			try {
				return call
						.request()
						.url()
						.toString();
			} catch (Exception e) {
				Logger.error(logTag, "Failed getting url from request", e);
			}
		}

		return null;
	}

	/**
	 * Runs at the start of each callback so text from an earlier failure never carries over.
	 */
	private void setGenericError() {
		errorDialog = new Notice();
		errorDialog.title = App.getContext().getString(R.string.error_generic_title);
		errorDialog.message = App.getContext().getString(R.string.error_generic_description);
	}

	/**
	 * Holds whatever the last branch set, which stays the generic text when the service-mode check
	 * is pending.
	 */
	protected Notice getErrorDialog() {
		return errorDialog;
	}

	protected int getResponseCode() {
		return responseCode;
	}

	@Override
	public void onFailure(Call<TResponse> call, Throwable t) {
		setGenericError();

		this.call = call;

		// Only an IOException while the device has no network counts as no internet. Other
		// failures are treated as backend problems.
		if (t instanceof IOException && !AppUtils.isNetworkAvailable(App.getContext())) {
			errorDialog.title = App.getContext().getString(R.string.error_no_internet_title);
			errorDialog.message = App.getContext().getString(R.string.error_no_internet_description);

			onNoInternet();
		} else if (showBackendError) {
			errorDialog.title = App.getContext().getString(R.string.error_backend_not_responding_title);
			errorDialog.message = App.getContext().getString(R.string.error_backend_not_responding_description);
			onNotResponding();
		} else {
			checkServiceMode(call);
		}

		// Logged after dispatch, so the message matches the branch taken. The service-mode result
		// arrives later and is not reflected here.
		String message = errorDialog.message + "\nURL: " + getRequestUrl();
		Logger.error(logTag, message, t);
	}

	@Override
	public void onResponse(Call<TResponse> call, Response<TResponse> response) {
		setGenericError();

		// Stored before dispatch so getRequestUrl and getResponseCode work inside the handlers.
		this.call = call;

		responseCode = response.code();

		if (response.isSuccessful()) {
			onSuccess(response.body());
		} else {
			// 401 is checked first, so it reaches onUnauthorized regardless of showBackendError.
			if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
				onUnauthorized();
			} else if (showBackendError) {
				errorDialog.title = App.getContext().getString(R.string.error_backend_not_responding_title);
				errorDialog.message = App.getContext().getString(R.string.error_backend_not_responding_description);
				onNotResponding();
			} else {
				checkServiceMode(call);
			}

			String message = errorDialog.message + "\nURL: " + getRequestUrl();
			Logger.log(logTag, message);
		}
	}
}
