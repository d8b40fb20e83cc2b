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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DialogHelper's dialogs, shown as the screens show them. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void leavingAppDialogAsksFirstThenOpensTheLink() {
        DialogHelper.showLeavingAppDialog(activity, R.string.production_backend_url, R.string.app_name);
        Dialog dialog = shown();

        assertEquals("You are leaving the app", text(dialog, R.id.title));
        assertEquals("The link opens in your browser.", text(dialog, R.id.description));
        assertEquals("Cancel", text(dialog, R.id.button_left));
        dialog.findViewById(R.id.button_right).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://production.invalid/backend/", browser.getDataString());
    }
}
