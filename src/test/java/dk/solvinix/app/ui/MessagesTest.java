/*
 * Drives the messages features of the demo main screen under Robolectric: the envelope's unread
 * count and the letter list, opening a letter in PdfActivity, opening an attachment in
 * BilagAttachmentActivity, and the letter error dialog for an empty id or undecodable content.
 * Every test starts from the main screen that the @Before method builds, so the assertions count
 * against the demo data held by DataManager, which starts with two unread letters. A click never
 * starts the next activity by itself; the test takes the recorded Intent and builds that activity
 * from it. Work posted to the main looper only runs when the looper is drained.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.DataManager;
import app.pension.data.MailMessage;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Built fresh before every test; even the tests that only read DataManager depend on the demo
     * data this start loads.
     */
    private MainActivity main;

    /** The demo entry of the login (DEMO mode, the bundled member profile), then the main screen. */
    @Before
    public void demoMainScreen() {
        main = MainScreen.startDemo();
    }

    /**
     * Runs every task posted to the main looper so far; Robolectric's paused looper otherwise
     * leaves posted work, such as rendering a PDF, undone.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void envelopeShowsTheUnreadCountAndTheLettersInTheirOrderAndATapOpensOneLetter() {
        // The demo data starts with two unread letters; letterOpensWithItsPagesAndIsMarkedRead
        // relies on the same starting count of 2.
        assertEquals("2", ((TextView) main.findViewById(R.id.messages_unread_count)).getText().toString());
        main.findViewById(R.id.messages_wrapper).performClick();
        // performClick only records the Intent for MessagesActivity, so the activity is built from
        // that recorded Intent to follow the app's own path.
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // a refresh of the member data while the list is shown
        DataManager.getDefault().setOevrigData(DataManager.getDefault().getOevrigData());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand, 480 pixels wide and up to 4000 high, so every
        // row is bound as a child and getChildCount covers all four letters; without a layout pass
        // the RecyclerView has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
        }
        // The expected titles follow the list's row order, so a change in how letters are sorted
        // fails here.
        assertEquals(java.util.Arrays.asList("Ændringer i dine forsikringer pr. 1. januar 2027", "Udbetaling ved tab af erhvervsevne ophører",
                "Din pensionsrapport 2025", "Afgørelse om midlertidig udbetaling ved tab af erhvervsevne"), java.util.Arrays.asList(titles));
        // Row 1 is unread and shows its indicator; row 2 is read and keeps the indicator
        // INVISIBLE, so its space stays in the row.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.unread_indicator_wrapper).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.unread_indicator_wrapper).getVisibility());
        // Row 3 must hide its clip icon as GONE.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.clip).getVisibility());

        View row = list.getChildAt(1);
        // The touch point is 10 pixels inside the second row's top-left corner, so the down and up
        // pair lands on that row and goes through the RecyclerView's touch handling rather than
        // performClick.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, which keeps the pair a tap and not a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        // The letter travels as a Serializable extra under DOCUMENT_EXTRA, and its saperionid
        // shows which row was opened.
        assertEquals("900377", ((MailMessage) opened.getSerializableExtra("DOCUMENT_EXTRA")).saperionid);
        // One tap must start exactly one activity; a second recorded Intent means the row's click
        // handling fired twice.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void letterOpensWithItsPagesAndIsMarkedRead() {
        // Letter 0 is one of the two unread letters, so opening it must lower the count from 2 to
        // 1.
        MailMessage letter = DataManager.getDefault().getDokumentListe().get(0);
        assertEquals(2, DataManager.getDefault().countDokumenter());
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, PdfActivity.createIntent(App.getInstance(), letter)).setup().get();
        // The PDF is loaded by posted work, so pdfView has no pages until the looper is drained.
        idle();
        assertEquals(1, activity.pdfView.getPageCount());
        assertEquals(1, DataManager.getDefault().countDokumenter());
        // The letter screen must request SCREEN_ORIENTATION_NOSENSOR, so the rotation sensor does
        // not turn it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void attachmentOpens() {
        MailMessage letter = DataManager.getDefault().getDokumentListe().get(0);
        // The attachment comes from letter 0's getFirstBilag, and its PDF must show two pages
        // against the letter's one.
        BilagAttachmentActivity activity = Robolectric.buildActivity(BilagAttachmentActivity.class,
                BilagAttachmentActivity.createIntent(App.getInstance(), letter.getFirstBilag())).setup().get();
        idle();
        assertEquals(2, activity.pdfView.getPageCount());
    }

    /**
     * getLatestDialog gives null when no dialog has been shown, so callers drain the looper first
     * or this throws.
     */
    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void letterWithoutIdIsRefused() {
        MailMessage letter = new MailMessage();
        // An empty saperionid must be refused: the error dialog shows and the unread count stays
        // at 2, so the letter is not marked read.
        letter.saperionid = "";
        Robolectric.buildActivity(PdfActivity.class, PdfActivity.createIntent(App.getInstance(), letter)).setup();
        idle();
        assertEquals(App.getInstance().getString(R.string.error_loading_letter_title), dialogTitle());
        assertEquals(2, DataManager.getDefault().countDokumenter());
    }

    @Test
    public void malformedBase64ShowsTheLetterError() {
        // The letter at index 3 opens normally; the test then hands displayBase64Pdf a string with
        // an asterisk, outside the Base64 alphabet, so decoding fails and the letter error dialog
        // appears once the looper is drained.
        MailMessage letter = DataManager.getDefault().getDokumentListe().get(3);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, PdfActivity.createIntent(App.getInstance(), letter)).setup().get();
        activity.displayBase64Pdf("not*base64", activity.pdfView);
        idle();
        assertEquals(App.getInstance().getString(R.string.error_loading_letter_title), dialogTitle());
    }
}
