/*
 * Shared setup and lookups for the screen tests. demoEntry and signIn put the app in a starting
 * state for a test. demoEntry loads demo data directly, while signIn runs a full sign-in against
 * the StandInServer: the OpenID browser leg over HTTP, then the PIN flow in LoginActivity. Both
 * first call the session handler's onAppExit, so an earlier test's session does not carry over.
 * waitFor is the common way to wait for network or timed work, and the StandIn rule owns the
 * server for one test and clears the OpenID state afterwards.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;
import app.openid.OpenId;
import app.pension.data.MemberProfile;
import cache.FileCacheReader;
import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.notifications.NotificationMessagingService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.firebase.messaging.RemoteMessage;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The main screen as the login screen's demo entry opens it, and the lookups the screen tests use. */
public final class MainScreen {

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private MainScreen() {
    }

    public static MainActivity startDemo() {
        return start(demoEntry());
    }

    /** What the login screen's demo entry leaves: DEMO mode and the bundled member profile. */
    public static Intent demoEntry() {
        App.getSessionHandler().onAppExit();
        DataManager.getDefault().setMode(ServerMode.DEMO);
        // FileCacheReader hands the bundled profile's JSON to the callback, which parses it with
        // the Gson from DateFormatter. The idle below lets a posted callback run before the intent
        // is returned.
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "ForsideData.json", json -> DataManager.getDefault()
                .setForsideData(DateFormatter.createGson().fromJson(json, MemberProfile.class)));
        idle();
        return MainActivity.createLaunchIntent(App.getInstance());
    }

    public static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Two seconds of looper time let delayed startup work finish before the screen is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    public static void selectTab(MainActivity main, int tab) {
        main.bottomNavigation.setCurrentItem(tab, true);
        // Idling lets the tab's fragment be created before the caller looks it up.
        idle();
    }

    /** The shown (added, not hidden) fragment of the type, in any fragment manager of the screen. */
    public static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * The search is depth-first, and a match at this level wins before its children are searched.
     * Children of fragments that are not added are skipped, and null means no shown fragment of
     * the type exists.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The texts of the view's visible text views, in layout order. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden rows add
        // no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and other TextView subclasses count too. Every text, even an empty one, is
            // followed by a newline.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the graph's bar of the index (the graph is drawn first, which places its bars). */
    public static void tapBar(BidragGraphView graph, int index) {
        // The bitmap only serves as a canvas sized to the chart.
        graph.draw(new Canvas(Bitmap.createBitmap(graph.chartWidth, graph.chartHeight, Bitmap.Config.ARGB_8888)));
        // The loop scans right along a line at 80 % of the chart's height, one pixel at a time, to
        // the first x inside the wanted bar. In a 500-pixel-tall chart, y is 400. The index must
        // have a bar that crosses that line.
        float y = graph.chartHeight * 0.8f;
        float x = 0;
        while (graph.barIndexAt(new float[] {x, y}) != index) x++;
        long now = SystemClock.uptimeMillis();
        // The touch lands 2 px inside the bar's left edge, off the boundary. Down and up 50 ms
        // apart make a tap.
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + 2, y, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 2, y, 0));
        idle();
    }

    public static void idle() {
        // Runs everything due now on the paused main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop polls up to 400 times with a 25 ms sleep, about 10 s of real time, idling the
        // looper each round so main-thread callbacks from background work can run. The final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * First sign-in (the browser leg as the stand-in's authorization page answers it), a PIN, no
     * biometrics, up to the main screen.
     */
    public static Intent signIn(StandInServer server) throws Exception {
        return signInScreens(server).get(0);
    }

    /** The screens the sign-in opens, the main screen first. */
    public static List<Intent> signInScreens(StandInServer server) throws Exception {
        // Any earlier session is ended first so that the first-sign-in path is the one taken.
        App.getSessionHandler().onAppExit();
        LoginActivity login = signUp(server, "2580");
        login.findViewById(R.id.login_continue).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the dialog that follows continue is the no-biometrics choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        return startedScreens(login);
    }

    /** The browser leg, as the browser hands it back: the stand-in's authorization page redirects at once. */
    public static Intent authorize(StandInServer server) throws Exception {
        App app = App.getInstance();
        String base = server.getBaseUrl() + "/openid/";
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                new AuthorizationServiceConfiguration(Uri.parse(base + "authorize"), Uri.parse(base + "token")),
                app.getString(R.string.open_id_plys_client_id), ResponseTypeValues.CODE,
                Uri.parse(app.getString(R.string.open_id_plys_redirect_uri))).setScope("openid").build();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.toUri().toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        // toIntent packs the response as the result intent that LoginActivity reads.
        return new AuthorizationResponse.Builder(request).fromUri(Uri.parse(connection.getHeaderField("Location"))).build().toIntent();
    }

    /** First sign-in up to the created PIN. */
    public static LoginActivity signUp(StandInServer server, String pin) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // The authorization result is delivered straight to onActivityResult as RESULT_OK, so no
        // browser runs.
        login.onActivityResult(37291, Activity.RESULT_OK, authorize(server));
        waitFor(() -> login.findViewById(R.id.login_pin).isShown());
        // The PIN is entered twice, once to choose it and once to confirm it.
        enterPin(login, pin);
        enterPin(login, pin);
        waitFor(() -> login.findViewById(R.id.login_registration_success).isShown());
        return login;
    }

    public static void enterPin(LoginActivity login, String pin) {
        ((EditText) login.findViewById(R.id.login_input)).setText(pin);
        login.findViewById(R.id.login_pin_ok).performClick();
        idle();
    }

    /** The screens the activity starts (e.g. login: the main screen, then a union representative's documents). */
    public static List<Intent> startedScreens(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        List<Intent> started = new ArrayList<>();
        // Each intent taken is inserted at the front, reversing the order the queue yields them.
        // The loop ends when the queue is empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    /** The tap intent of the notification that a push with the link (anchor may be null) posts. */
    public static Intent pushTap(String deepLink, String anchor) {
        Bundle delivered = new Bundle();
        // The bundle carries the gcm.n keys plus the deeplink and anchor extras. A null anchor is
        // stored as null.
        delivered.putString("gcm.n.e", "1");
        delivered.putString("gcm.n.title", "Besked");
        delivered.putString("deeplink", deepLink);
        delivered.putString("anchor", anchor);
        // The service handles the message as it would a live push and posts through the shadowed
        // NotificationManager. get(0) is the first posted notification.
        NotificationMessagingService service = Robolectric.setupService(NotificationMessagingService.class);
        service.onMessageReceived(new RemoteMessage(delivered));
        Notification posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The saved intent is what tapping the notification would send.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    /** The stand-in server around one test; after it, the member's OpenID session and stored keys are gone. */
    public static final class StandIn extends ExternalResource {
        /**
         * Assigned in before and set anew for every test.
         */
        public StandInServer server;

        @Override
        protected void before() throws IOException {
            server = StandInServer.start(StandInServer.PORT);
        }

        @Override
        protected void after() {
            // The OpenID session and storage are cleared before the server stops, leaving no
            // tokens for the next test's sign-in.
            OpenId.INSTANCE.clearSession();
            OpenId.INSTANCE.clearStorage();
            server.stop();
        }
    }
}
