package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.data.DataManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Approving a free choice: in the demo the letter stays closed and nothing is registered; a member previews the letter and the choice is registered. */
@RunWith(RobolectricTestRunner.class)
public class FreeChoiceApproveActivityTest {

    @Rule
    public final MainScreen.StandIn standIn = new MainScreen.StandIn();

    private static FreeChoiceApproveActivity approve(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist and are
        // laid out before the test touches them.
        return Robolectric.buildActivity(FreeChoiceApproveActivity.class, intent).setup().get();
    }

    /**
     * The swipe is one down event at x 1 and one up event at the view's full width 300 ms later,
     * both at y 10, with no move events in between.
     */
    private static void swipe(View swipe) {
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, swipe.getWidth(), 10, 0));
        // Idling the main looper runs whatever the swipe posted before the caller asserts.
        MainScreen.idle();
    }

    @Test
    public void theDemoRegistersNothing() {
        MainScreen.startDemo();
        // 2 and 867 are passed to createIntent directly, skipping the graph screen. They are the
        // pair the graph screen shows for a slider at 2, since the graph test reads 867 there.
        FreeChoiceApproveActivity activity = approve(FreeChoiceApproveActivity.createIntent(App.getInstance(), 2, 867));

        activity.findViewById(R.id.document).performClick();
        MainScreen.idle();
        // In the demo, the letter tap shows a dialog fragment rather than starting the PDF
        // preview, so no activity was started.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DialogHelper.IPDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        swipe(activity.findViewById(R.id.swipe_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.registration_success).getVisibility());
        assertTrue(standIn.server.getRequests("RegistrerFritvalg").isEmpty());
    }

    @Test
    public void aMembersSwipedChoiceIsRegisteredWithTheServer() throws Exception {
        MainScreen.start(MainScreen.signIn(standIn.server));
        FreeChoiceGraphActivity graph = Robolectric.buildActivity(FreeChoiceGraphActivity.class).setup().get();
        // waitFor polls the main looper until the prognosis is in DataManager, and only then is
        // the slider moved.
        MainScreen.waitFor(() -> DataManager.getDefault().hasFritvalgPrognose());
        ((SeekBar) graph.findViewById(R.id.seekbar_percent)).setProgress(2);
        graph.findViewById(R.id.next_button).performClick();

        // The intent that the next button started is used to build the approve screen, so it
        // carries whatever the graph screen chose.
        FreeChoiceApproveActivity activity = approve(shadowOf(graph).getNextStartedActivity());
        swipe(activity.findViewById(R.id.swipe_btn));
        MainScreen.waitFor(() -> activity.findViewById(R.id.registration_success).isShown());

        JsonObject registered = standIn.server.getFreeChoice();
        assertEquals(2, registered.get("Procent").getAsInt());
        // The registered amount must equal the fritvalg bidrag entry at the same index as the
        // chosen percent.
        assertEquals(DataManager.getDefault().getFritvalg().bidrag.get(2).beloeb.intValue(), registered.get("Beloeb").getAsInt());
        // This key starts in lower case, while the preview request capitalises it. Each assertion
        // uses its own request's field name.
        assertTrue(registered.get("beskedArbejdsgiver").getAsBoolean());
    }

    @Test
    public void aMemberPreviewsTheLetterToTheEmployer() throws Exception {
        MainScreen.start(MainScreen.signIn(standIn.server));
        FreeChoiceApproveActivity activity = approve(FreeChoiceApproveActivity.createIntent(App.getInstance(), 2, 867));

        activity.findViewById(R.id.document).performClick();
        // Robolectric records started activities without launching them, so the preview is built
        // from the recorded intent.
        PreviewPdfActivity letter = Robolectric.buildActivity(PreviewPdfActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        PDFView pdf = letter.findViewById(R.id.pdf_viewer);
        // The letter is fetched and rendered asynchronously, and a page count above zero means it
        // has loaded.
        MainScreen.waitFor(() -> pdf.getPageCount() > 0);

        JsonObject asked = standIn.server.getRequests("PreviewBrev").get(0);
        assertEquals(2, asked.get("Procent").getAsInt());
        assertTrue(asked.get("BeskedArbejdsgiver").getAsBoolean());
    }
}
