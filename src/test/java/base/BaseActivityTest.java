package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.DataManager;
import app.pension.data.MemberProfile;
import dk.solvinix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The errors the backend reports, as a screen hands them to BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
    }

    private final Screen screen = Robolectric.setupActivity(Screen.class);

    @Test
    public void sessionExpiredEndsTheSessionAndStartsLoginAsANewTask() {
        DataManager.getDefault().setForsideData(new MemberProfile());

        screen.showError(BaseActivity.ErrorType.SESSION_EXPIRED);

        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("dk.solvinix.app.ui.LoginActivity", login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(DataManager.getDefault().getForsideData());
    }

    @Test
    public void serviceWindowShowsTheServersText() {
        screen.showError(BaseActivity.ErrorType.SERVICE_WINDOW, "Vi opdaterer systemet til kl. 18");
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        TextView description = dialog.getDialog().findViewById(R.id.description);
        assertEquals("Vi opdaterer systemet til kl. 18", description.getText().toString());
    }
}
