package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;
import app.pension.data.MemberProfile;
import cache.FileCacheReader;
import dk.solvinix.app.R;

import java.time.Duration;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.GlobalScope;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import android.net.Uri;

import app.data.AppPreferences;
import app.openid.OpenId;
import dk.solvinix.app.App;
import network.Environment;
import standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The extra-pension calculator: its input checks, the demo's bundled result and a member's result. */
@RunWith(RobolectricTestRunner.class)
public class PensionCalculatorActivityTest {

    @Before
    public void demoMember() {
        DataManager.getDefault().setMode(ServerMode.DEMO);
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "ForsideData.json", json -> DataManager.getDefault()
                .setForsideData(DateFormatter.createDateFormat().fromJson(json, MemberProfile.class)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyAmountIsRaisedToTheMinimumAndTheResultShows() {
        PensionCalculatorActivity activity = Robolectric.buildActivity(PensionCalculatorActivity.class).setup().get();
        EditText amount = activity.findViewById(R.id.edit_text_amount);
        amount.requestFocus();
        amount.setText("");

        activity.findViewById(R.id.calculate_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("100", amount.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_wrapper).getVisibility());
        TextView result = activity.findViewById(R.id.result_white_box).findViewById(R.id.amount);
        assertEquals("86.400", result.getText().toString());
    }

    @Test
    public void aMemberGetsTheServersFigures() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.PORT);
        try {
            signIn(server);
            DataManager.getDefault().setForsideData(App.getApi().hentForsideData().execute().body());
            PensionCalculatorActivity activity = Robolectric.buildActivity(PensionCalculatorActivity.class).setup().get();
            String age = ((EditText) activity.findViewById(R.id.edit_text_age)).getText().toString();
            String expected = App.getApi().hentPrognoseforEkstraPension("500", Integer.parseInt(age) * 12).execute().body().extraPensionPresent;

            activity.findViewById(R.id.calculate_button).performClick();
            TextView result = activity.findViewById(R.id.result_white_box).findViewById(R.id.amount);
            waitFor(() -> server.getRequests("HentPrognose").size() == 2 && expected.equals(result.getText().toString()));
        } finally {
            OpenId.INSTANCE.clearSession();
            DataManager.getDefault().setMode(ServerMode.DEMO);
            server.stop();
        }
    }

    /** Signs in as the browser leg hands the stand-in's answer back, then works as a member. */
    static void signIn(StandInServer server) throws Exception {
        AppPreferences.getInstance().setBackendEnvironmentId(Environment.Plys.value);
        OpenId.INSTANCE.initialize();
        App app = App.getInstance();
        String base = server.getBaseUrl() + "/openid/";
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                new AuthorizationServiceConfiguration(Uri.parse(base + "authorize"), Uri.parse(base + "token")),
                app.getString(R.string.open_id_plys_client_id), ResponseTypeValues.CODE,
                Uri.parse(app.getString(R.string.open_id_plys_redirect_uri))).setScope("openid").build();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.toUri().toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        Uri redirect = Uri.parse(connection.getHeaderField("Location"));
        boolean[] signedIn = new boolean[1];
        OpenId.INSTANCE.handleLoginResultAndGetAccessToken(GlobalScope.INSTANCE,
                new AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent(), null,
                () -> { signedIn[0] = true; return kotlin.Unit.INSTANCE; }, error -> kotlin.Unit.INSTANCE);
        waitFor(() -> signedIn[0]);
        DataManager.getDefault().setMode(ServerMode.REAL_USER);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
