package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.AppPreferences;
import app.data.DataManager;
import app.data.ServerMode;
import app.openid.OpenId;
import app.pension.data.MailMessage;
import dk.solvinix.app.App;
import dk.solvinix.app.R;
import kotlinx.coroutines.GlobalScope;
import network.Environment;
import standin.StandInServer;

/** A signed-in member's letters and union-representative documents, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignedInMessagesTest {

    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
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
        AtomicBoolean signedIn = new AtomicBoolean();
        OpenId.INSTANCE.handleLoginResultAndGetAccessToken(GlobalScope.INSTANCE,
                new AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent(), null,
                () -> { signedIn.set(true); return null; }, error -> null);
        MainScreen.waitFor(signedIn::get);
        DataManager.getDefault().setMode(ServerMode.REAL_USER);
        // what the main screen loads after sign-in
        DataManager.getDefault().setOevrigData(App.getApi().hentOevrigeData().execute().body());
    }

    @After
    public void stop() {
        OpenId.INSTANCE.clearSession();
        DataManager.getDefault().setMode(ServerMode.DEMO);
        server.stop();
    }


    @Test
    public void letterOpensFromTheServerAndIsMarkedReadThere() throws Exception {
        MailMessage letter = DataManager.getDefault().getDokumentListe().get(0);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, PdfActivity.createIntent(App.getInstance(), letter)).setup().get();
        MainScreen.waitFor(() -> server.getReadDocuments().contains("700112"));
        MainScreen.waitFor(() -> activity.pdfView.getPageCount() == 2);
        assertEquals(1, DataManager.getDefault().countDokumenter());
    }

    @Test
    public void chosenUnionDocumentsAreSentByEmail() throws Exception {
        AtomicBoolean loaded = new AtomicBoolean();
        LoginActivity.loadUserData(Robolectric.buildActivity(LoginActivity.class).setup().get(), () -> { loaded.set(true); return null; });
        MainScreen.waitFor(loaded::get);
        ForTillidsrepraesantanterActivity activity = Robolectric.buildActivity(ForTillidsrepraesantanterActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recycler_view);
        categories.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        categories.layout(0, 0, 480, 4000);
        assertEquals(2, categories.getChildCount());
        RecyclerView first = categories.getChildAt(0).findViewById(R.id.item_list);
        RecyclerView second = categories.getChildAt(1).findViewById(R.id.item_list);
        assertEquals("Vedtægter", ((TextView) first.getChildAt(1).findViewById(R.id.link)).getText().toString());
        first.getChildAt(1).findViewById(R.id.checkbox).performClick();
        second.getChildAt(0).findViewById(R.id.checkbox).performClick();
        ((TextView) activity.findViewById(R.id.edit_text_email)).setText("tr@example.dk");
        View swipe = activity.findViewById(R.id.swipe_btn);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, swipe.getWidth(), 10, 0));
        MainScreen.waitFor(() -> activity.findViewById(R.id.confirmation_wrapper).isShown());
        JsonObject sent = server.getRequests("SendTRBesked").get(0);
        assertEquals("tr@example.dk", sent.get("ModtagerEmail").getAsString());
        assertEquals("[\"TR2\",\"TR3\"]", sent.get("DokumentIdListe").toString());
    }

    @Test
    public void freeChoiceLetterPreviewOpens() throws Exception {
        PreviewPdfActivity activity = Robolectric.buildActivity(PreviewPdfActivity.class,
                PreviewPdfActivity.createIntent(App.getInstance(), 3, false)).setup().get();
        MainScreen.waitFor(() -> activity.pdfView.getPageCount() == 1);
        assertEquals(3, server.getRequests("PreviewBrev").get(0).get("Procent").getAsInt());
    }
}
