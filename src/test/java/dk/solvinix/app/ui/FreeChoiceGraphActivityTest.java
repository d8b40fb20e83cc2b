/*
 * Exercises the free-choice graph screen on demo data. Each test starts from demoEntry, builds the
 * screen and idles the main looper before moving the slider. Results are read straight off the
 * views: the kroner amount, the explanation text, the graph child and whether the next button is
 * enabled.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.data.DataManager;
import dk.solvinix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Free choice in the demo: the calculation for the chosen percent, and the limits of the choice. */
@RunWith(RobolectricTestRunner.class)
public class FreeChoiceGraphActivityTest {

    private FreeChoiceGraphActivity activity;
    private SeekBar percent;

    @Before
    public void openFreeChoice() {
        MainScreen.startDemo();
        activity = Robolectric.buildActivity(FreeChoiceGraphActivity.class).setup().get();
        // Idling once runs what the screen posted while being created, so the slider and labels
        // hold demo data before a test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        percent = activity.findViewById(R.id.seekbar_percent);
    }

    @Test
    public void theChosenPercentShowsItsAmountItsExplanationAndItsGraph() {
        // The slider goes to 2, the button wrapper is tapped, and the slider goes back to 1. The
        // assertions below expect the values for 1 after that detour.
        percent.setProgress(2);
        activity.findViewById(R.id.button_wrapper).performClick();
        percent.setProgress(1);
        shadowOf(Looper.getMainLooper()).idle();

        // 433 kroner is the demo amount at position 1. At 2 it is 867, as the next test shows.
        assertEquals("433", ((TextView) activity.findViewById(R.id.result_kroner)).getText().toString());
        // The explanation ends in a newline, so the comparison includes it.
        assertEquals(activity.getString(R.string.free_choice_graph_label_blue_text_rate) + "\n",
                ((TextView) activity.findViewById(R.id.free_choice_explanation)).getText().toString());
        ViewGroup graphs = activity.findViewById(R.id.graph_wrapper);
        // Exactly one child after several selections shows that the graph is replaced, not
        // stacked.
        assertEquals(1, graphs.getChildCount());
        assertTrue(graphs.getChildAt(0) instanceof BidragGraphView);
        assertTrue(activity.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void withNoCachedChoiceTheSliderFollowsOnceTheChoiceHasLoaded() throws Exception {
        // Clearing the cached fritvalg makes the new screen load it. The slider is moved and
        // checked only after it has arrived.
        DataManager.getDefault().getOevrigData().fritvalg = null;
        FreeChoiceGraphActivity fresh = Robolectric.buildActivity(FreeChoiceGraphActivity.class).setup().get();
        MainScreen.waitFor(() -> DataManager.getDefault().getFritvalg() != null);
        SeekBar slider = fresh.findViewById(R.id.seekbar_percent);
        slider.setProgress(2);

        // A max of 3 matches the 3 % label, so the positions run from 0 to 3.
        assertEquals(3, slider.getMax());
        assertEquals("867", ((TextView) fresh.findViewById(R.id.result_kroner)).getText().toString());
    }

    @Test
    public void theChoiceRunsFromNothingToTheMaximumAndNothingCannotGoOn() {
        assertEquals(3, percent.getMax());
        assertEquals("3 %", ((TextView) activity.findViewById(R.id.percent_max)).getText().toString());
        percent.setProgress(0);
        // At 0 the next button is disabled, so there is nothing to approve.
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
    }
}
