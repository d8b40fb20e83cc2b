/*
 * Shows DialogHelper's leaving-app dialog on an AppCompatActivity and reads it back from the
 * support fragment manager, where it is held as a DialogFragment. The first test checks the
 * dialog's texts and that the right button starts a view intent for the URL resource. The second
 * recreates the activity while the dialog is open, clicks the restored dialog, and checks that the
 * new activity instance started the intent.
 */
package dk.solvinix.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import dk.solvinix.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** DialogHelper's dialogs, shown as the screens show them. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    /**
     * A new activity is built for each test, because JUnit creates a new instance of the class for
     * every test method. setupActivity resumes it so that fragments can be committed.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    private Dialog shown() {
        // Idling runs the pending fragment transaction; until it runs, the fragment list is empty.
        // Index 0 relies on the dialog being the activity's only fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void leavingAppDialogAsksFirstThenOpensTheLink() {
        // The link and the app name are passed as resource ids, not as strings.
        DialogHelper.showLeavingAppDialog(activity, R.string.production_backend_url, R.string.app_name);
        Dialog dialog = shown();

        // These are the English texts, because this class sets no language qualifier.
        assertEquals("You are leaving the app", text(dialog, R.id.title));
        assertEquals("The link opens in your browser.", text(dialog, R.id.description));
        assertEquals("Cancel", text(dialog, R.id.button_left));
        dialog.findViewById(R.id.button_right).performClick();

        // The started intent is read from the activity's shadow. Its data is the text of the URL
        // resource.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://production.invalid/backend/", browser.getDataString());
    }

    /** A screen that notes what it starts, since the started screens are noted for the whole app. */
    public static class Screen extends AppCompatActivity {
        /**
         * Each Screen instance has its own list, so after recreate() the list holds only what the
         * rebuilt screen started.
         */
        final List<Intent> started = new ArrayList<>();

        @Override
        public void startActivity(Intent intent) {
            // The intent is noted before the normal start, which the shadow also records for the
            // whole app.
            started.add(intent);
            super.startActivity(intent);
        }
    }

    @Test
    public void leavingAppDialogKeptOverARotationOpensTheLinkFromTheNewScreen() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        DialogHelper.showLeavingAppDialog(screen.get(), R.string.production_backend_url, R.string.app_name);
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate(), the controller's get() returns the new instance. The dialog is looked
        // up on that instance, not on the one it was first shown from.
        Screen rotated = screen.recreate().get();
        ((DialogFragment) rotated.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The link must be opened by the rebuilt screen, so the first entry in its own list is
        // checked.
        assertEquals("https://production.invalid/backend/", rotated.started.get(0).getDataString());
    }
}
