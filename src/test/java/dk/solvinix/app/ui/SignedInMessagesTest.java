/*
 * Exercises a signed-in member's letters and document screens against the server held by the
 * MainScreen.StandIn rule. Before each test, signIn keeps the intents that sign-in started and
 * loads the extra data into the shared DataManager singleton. After each test, the manager is put
 * back into demo mode. Each test builds activities with Robolectric and polls with
 * MainScreen.waitFor while background loading and sending finish. It then checks both what the
 * screens show and what the server recorded.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.DataManager;
import app.data.ServerMode;
import app.pension.data.MailMessage;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

/** A signed-in member's letters and union-representative documents, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignedInMessagesTest {

    /**
     * Supplies the server whose recorded requests, read ids and service mode the tests inspect and
     * change.
     */
    @Rule
    public final MainScreen.StandIn standIn = new MainScreen.StandIn();
    /**
     * Intents started by sign-in, in order; index 1 is expected to be the
     * ForTillidsrepraesantanterActivity intent, which the second test asserts before using it.
     */
    private List<Intent> signInScreens;

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each test starts signed in and with the screens sign-in would
        // open.
        signInScreens = MainScreen.signInScreens(standIn.server);
        // what the main screen loads after sign-in
        DataManager.getDefault().setOevrigData(App.getApi().hentOevrigeData().execute().body());
    }

    @After
    public void stop() {
        // DataManager is process-wide, so without this reset the next test class would start in
        // server mode.
        DataManager.getDefault().setMode(ServerMode.DEMO);
    }

    @Test
    public void letterOpensFromTheServerAndIsMarkedReadThere() throws Exception {
        // Uses the first letter in the list delivered at sign-in.
        MailMessage letter = DataManager.getDefault().getDokumentListe().get(0);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, PdfActivity.createIntent(App.getInstance(), letter)).setup().get();
        // Opening is asynchronous: first wait until the server has recorded "700112" as read, then
        // until the PDF view has rendered both pages.
        MainScreen.waitFor(() -> standIn.server.getReadDocuments().contains("700112"));
        MainScreen.waitFor(() -> activity.pdfView.getPageCount() == 2);
        assertEquals(1, DataManager.getDefault().countDokumenter());
    }

    @Test
    public void aRepresentativesUnionDocumentsOpenAboveTheFrontPageAndTheChosenOnesAreSentByEmail() throws Exception {
        Intent documents = signInScreens.get(1);
        assertEquals(ForTillidsrepraesantanterActivity.class.getName(), documents.getComponent().getClassName());
        ForTillidsrepraesantanterActivity activity = Robolectric.buildActivity(ForTillidsrepraesantanterActivity.class, documents).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recycler_view);
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand, 480
        // wide exactly and up to 4000 high; without this it would have no children to find.
        categories.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        categories.layout(0, 0, 480, 4000);
        assertEquals(2, categories.getChildCount());
        // Each category row holds its own nested list of documents.
        RecyclerView first = categories.getChildAt(0).findViewById(R.id.item_list);
        RecyclerView second = categories.getChildAt(1).findViewById(R.id.item_list);
        assertEquals("Vedtægter", ((TextView) first.getChildAt(1).findViewById(R.id.link)).getText().toString());
        first.getChildAt(1).findViewById(R.id.link).performClick();
        // Robolectric only records the started intent, so the test builds TrPdfActivity from it
        // itself.
        TrPdfActivity document = Robolectric.buildActivity(TrPdfActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The shadow DownloadManager only records the request and fetches nothing.
        DownloadManager.Request download = shadowOf((DownloadManager) document.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals(standIn.server.getBaseUrl() + "/public/TRDokument/TR2", shadowOf(download).getUri().toString());
        // So the test fetches the PDF from the server URL itself, writes it to the request's
        // destination, and then broadcasts completion with id 0L as the system would.
        try (InputStream pdf = new URL(shadowOf(download).getUri().toString()).openStream()) {
            Files.copy(pdf, Paths.get(shadowOf(download).getDestination().getPath()));
        }
        document.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        MainScreen.waitFor(() -> document.pdfView.getPageCount() == 1);
        // Ticks TR2 in the first category and the first document of the second category; the
        // request below must list them in that order, ["TR2","TR3"].
        first.getChildAt(1).findViewById(R.id.checkbox).performClick();
        second.getChildAt(0).findViewById(R.id.checkbox).performClick();
        ((TextView) activity.findViewById(R.id.edit_text_email)).setText("tr@example.dk");
        View swipe = activity.findViewById(R.id.swipe_btn);
        // A drag across the button: down at x 0, then up 50 ms later at its full width.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, swipe.getWidth(), 10, 0));
        MainScreen.waitFor(() -> activity.findViewById(R.id.confirmation_wrapper).isShown());
        // Body of the first SendTRBesked request the server received.
        JsonObject sent = standIn.server.getRequests("SendTRBesked").get(0);
        assertEquals("tr@example.dk", sent.get("ModtagerEmail").getAsString());
        assertEquals("[\"TR2\",\"TR3\"]", sent.get("DokumentIdListe").toString());
    }

    /**
     * Text of a view in the most recent dialog; it throws while no dialog has shown yet, so
     * callers poll it with waitFor.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void aUnionDocumentWhoseDownloadFailsShowsTheLetterError() throws Exception {
        // Opens the document directly from its URL without the list, and no file is ever written
        // for it.
        TrPdfActivity document = Robolectric.buildActivity(TrPdfActivity.class,
                TrPdfActivity.createIntent(App.getInstance(), standIn.server.getBaseUrl() + "/public/TRDokument/TR2")).setup().get();
        // the system reports a failed download as complete too, and leaves no file
        document.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Success means the letter-loading error dialog appears, and no "Download Completed" toast
        // was shown.
        MainScreen.waitFor(() -> App.getInstance().getString(R.string.error_loading_letter_title).equals(dialogText(R.id.title)));
        assertFalse(ShadowToast.showedToast("Download Completed"));
    }

    @Test
    public void sendingInTheServiceWindowShowsItsTextAndGivesTheFormBack() throws Exception {
        ForTillidsrepraesantanterActivity activity = Robolectric.buildActivity(ForTillidsrepraesantanterActivity.class, signInScreens.get(1)).setup().get();
        // Fills the selection and e-mail directly on the activity's fields rather than through
        // clicks.
        activity.selectedDocuments.add(DataManager.getDefault().getDocumentCategories().kategoriListe.get(0).trDokumentListe.get(0));
        activity.editTextEmail.setText("tr@example.dk");
        // Service mode is switched on after the screen loaded but before sending, so only the send
        // request meets it.
        standIn.server.setServiceMode("Lukket til kl. 6");
        View swipe = activity.findViewById(R.id.swipe_btn);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, swipe.getWidth(), 10, 0));
        MainScreen.waitFor(() -> "Lukket til kl. 6".equals(dialogText(R.id.description)));
        // The server's text is shown in a dialog, and the content and top-bar button stay usable,
        // so the form can be sent again.
        assertEquals(View.VISIBLE, activity.content.getVisibility());
        assertTrue(activity.topBar.findViewById(R.id.right_text).isEnabled());
    }
}
