package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The extra-pension calculator in the demo: its input checks and the bundled result. */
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
}
