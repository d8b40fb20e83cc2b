/*
 * Keeps the process's single App in a static field set in onCreate and serves it as the Context.
 * The three Retrofit services are built on first request through ServiceFactory with their
 * BackendUrl, then reused. The SessionHandler exists from construction.
 */
package dk.solvinix.app;

import android.app.Application;
import android.content.Context;

import dk.solvinix.app.network.IPService;
import dk.solvinix.app.network.IpPublicService;
import dk.solvinix.app.openid.keyserver.OpenIdKeyService;

import network.BackendUrl;
import network.ServiceFactory;

/**
 * The Application: the process-wide Context, the Retrofit services of the three backends
 * (built through ServiceFactory on first use) and the session handler.
 */
public class App extends Application {

    /**
     * Null until onCreate runs, so the static getters here return null or throw if called earlier.
     */
    private static App instance;

    private final SessionHandler sessionHandler = new SessionHandler();
    private IPService api;
    private IpPublicService publicService;
    private OpenIdKeyService openIdKeyService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * getContext and getAppContext return the same object as getInstance.
     */
    public static Context getAppContext() {
        return instance;
    }

    /** The member's backend (with the Bearer token). */
    public static IPService getApi() {
        if (instance.api == null) {
            // Built once per process; later calls return this same instance.
            instance.api = new ServiceFactory().createService(instance, BackendUrl.PRIVATE, IPService.class);
        }
        return instance.api;
    }

    /**
     * getService and getApiService are aliases for getApi and share its instance.
     */
    public static IPService getService() {
        return getApi();
    }

    public static IPService getApiService() {
        return getApi();
    }

    /** The public backend: service mode and app versions. */
    public static IpPublicService getPublicService() {
        if (instance.publicService == null) {
            instance.publicService = new ServiceFactory().createService(instance, BackendUrl.PUBLIC, IpPublicService.class);
        }
        return instance.publicService;
    }

    public static OpenIdKeyService getOpenIdKeyService() {
        if (instance.openIdKeyService == null) {
            instance.openIdKeyService = new ServiceFactory().createService(instance, BackendUrl.KEY_SERVER, OpenIdKeyService.class);
        }
        return instance.openIdKeyService;
    }

    public static SessionHandler getSessionHandler() {
        // There is one handler per App, shared by all callers.
        return instance.sessionHandler;
    }
}
