/*
 * Runs a MockWebServer on the port the App's public service calls and requests
 * latestVersionAndForceUpdate through a ServiceCallback that records which handler ran. Each test
 * queues the responses that its path needs. These are a single 401, a 500 followed by the answer
 * to the service-mode query, or no server at all with no active network.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.pension.data.AppVersionInfo;
import dk.solvinix.app.App;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dispatch of a failed call, through the public service the App builds (Plys: port 8765). */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallbackTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Set by whichever callback method runs and null until then. It starts as null in every test,
     * because JUnit builds a new instance per method.
     */
    private String outcome;

    @Before
    public void start() throws Exception {
        // The port is fixed because the App builds the service's base URL itself. If another
        // process holds port 8765, start fails.
        server.start(8765);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String call() throws InterruptedException {
        App.getPublicService().latestVersionAndForceUpdate().enqueue(new ServiceCallback<AppVersionInfo>() {
            @Override public void onSuccess(AppVersionInfo result) { outcome = "success"; }
            @Override public void onNoInternet() { outcome = "no internet"; }
            @Override public void onUnauthorized() { outcome = "unauthorized"; }
            @Override public void onNotResponding() { outcome = "not responding"; }
            @Override public void onServiceModeError(String text) { outcome = "service mode: " + text; }
        });
        // Polls for at most 500 rounds of 10 ms, about five seconds. Idling the main looper in
        // each round lets a result that was posted to it reach the callback.
        for (int i = 0; i < 500 && outcome == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null if no callback ran within the time limit.
        return outcome;
    }

    @Test
    public void unauthorizedGoesStraightToOnUnauthorized() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        assertEquals("unauthorized", call());
        // A 401 calls onUnauthorized without making a second request.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void serverErrorAsksForServiceModeAndShowsItsText() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(
                "{\"IsInServicemodeAndroid\":true,\"InServicemodeTextAndroid\":\"Lukket til kl. 6\"}"));
        assertEquals("service mode: Lukket til kl. 6", call());
        // The first request taken is the failed call. The second must be the service-mode query
        // made after the 500.
        server.takeRequest();
        assertEquals("/public/isinservicemode", server.takeRequest().getPath());
    }

    @Test
    public void serverErrorOutsideServiceModeIsNotResponding() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // An empty object carries no service-mode flag, so the call is reported as not responding.
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals("not responding", call());
    }

    @Test
    public void ioErrorWithoutNetworkIsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network and the server stopped, the call fails with an I/O error, which
        // is reported as no internet rather than not responding.
        server.shutdown();
        assertEquals("no internet", call());
    }
}
