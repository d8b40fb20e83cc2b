/*
 * Checks the extra-pension calculator: in demo mode an empty amount is raised to the minimum 100
 * and the bundled result shows, and for a signed-in member the shown result must equal the
 * server's answer to the same request. The member test first asks the API itself, with amount 500
 * and the age field's years times 12 as months, then clicks calculate, so the server must count
 * two HentPrognose requests. The finally block clears the OpenId session and storage and stops the
 * server, since OpenId.INSTANCE is a static object shared with later tests.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.openid.OpenId;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The extra-pension calculator: its input checks, the demo's bundled result and a member's result. */
@RunWith(RobolectricTestRunner.class)
public class PensionCalculatorActivityTest {

    @Test
    public void anEmptyAmountIsRaisedToTheMinimumAndTheResultShows() {
        MainScreen.demoEntry();
        PensionCalculatorActivity activity = Robolectric.buildActivity(PensionCalculatorActivity.class).setup().get();
        EditText amount = activity.findViewById(R.id.edit_text_amount);
        // Focusing before emptying the field makes the click meet an empty amount as a member's
        // typing would leave it.
        amount.requestFocus();
        amount.setText("");

        activity.findViewById(R.id.calculate_button).performClick();
        // Two seconds of looper time run the calculation's posted work and show the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("100", amount.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_wrapper).getVisibility());
        TextView result = activity.findViewById(R.id.result_white_box).findViewById(R.id.amount);
        // The result shows a dot as thousands separator, so 86400 reads as 86.400.
        assertEquals("86.400", result.getText().toString());
    }

    @Test
    public void aMemberGetsTheServersFigures() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.PORT);
        try {
            MainScreen.signIn(server);
            PensionCalculatorActivity activity = Robolectric.buildActivity(PensionCalculatorActivity.class).setup().get();
            String age = ((EditText) activity.findViewById(R.id.edit_text_age)).getText().toString();
            // Age in years times 12 gives months, e.g. an age of 40 sends 480; the expected figure
            // only matches if the screen also sends amount 500.
            String expected = App.getApi().hentPrognoseforEkstraPension("500", Integer.parseInt(age) * 12).execute().body().extraPensionPresent;

            activity.findViewById(R.id.calculate_button).performClick();
            TextView result = activity.findViewById(R.id.result_white_box).findViewById(R.id.amount);
            // Both conditions are needed: the count of two proves the screen made its own request,
            // and the text match proves its response reached the result box.
            MainScreen.waitFor(() -> server.getRequests("HentPrognose").size() == 2 && expected.equals(result.getText().toString()));
        } finally {
            OpenId.INSTANCE.clearSession();
            OpenId.INSTANCE.clearStorage();
            server.stop();
        }
    }
}
