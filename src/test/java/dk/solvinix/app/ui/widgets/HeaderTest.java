/*
 * Builds widgets directly on a bare Robolectric Activity, without any of the app's screens, and
 * then inspects their views. The Header test passes a built AttributeSet to the constructor and
 * reads the header's package-visible text, info and underline views. The WhiteBoxExpandable test
 * calls setters and render() twice on the same box. The last test detaches a CountDownWidget and a
 * TopBar by replacing the activity's content view, then advances the clock and supplies policy
 * data to check that neither widget reacts.
 */
package dk.solvinix.app.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;
import app.pension.data.PensionPolicy;
import cache.FileCacheReader;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Widgets set up from their XML attributes (the styleable they read by index) and from their setters. */
@RunWith(RobolectricTestRunner.class)
public class HeaderTest {

    @Test
    public void headerTakesItsTextInfoIconAndStyleFromXml() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The values are given as strings, as they would be written in layout XML. They are
        // converted to the boolean and enum values Header reads when it obtains its styleable
        // attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.headerText, "Din pension")
                .addAttribute(R.attr.headerShowInfo, "true")
                .addAttribute(R.attr.headerUnderline, "false")
                .addAttribute(R.attr.headerTextStyle, "large_black")
                .build();

        Header header = new Header(activity, attrs);

        assertEquals("Din pension", header.text.getText().toString());
        assertEquals(View.VISIBLE, header.info.getVisibility());
        // headerUnderline set to false hides the underline with INVISIBLE, which keeps its space,
        // rather than GONE.
        assertEquals(View.INVISIBLE, header.underline.getVisibility());
        // The large_black style is checked by its effects: the black colour here and the
        // text_large size on the next line.
        assertEquals(activity.getColor(R.color.black), header.text.getCurrentTextColor());
        // getTextSize returns a float while the dimension is given in whole pixels, so the two are
        // compared with a tolerance of half a pixel.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.text_large), header.text.getTextSize(), 0.5f);
    }

    @Test
    public void anExpandableBoxRenderedAgainShowsTheRowsItHasNow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With a null AttributeSet, nothing comes from XML and every state below comes from the
        // setters.
        WhiteBoxExpandable box = new WhiteBoxExpandable(activity, null);
        box.setFirstExpanded(true, "Skattefrit", "");
        // This first render sees the first row with an empty amount.
        box.render();

        box.setFirstExpanded(true, "Skattefrit", "100.000");
        box.setSecondExpanded(true, "Skattepligtigt", "250.000");
        // The second render must show the amounts and the second row that were set since the first
        // render. The loop checks that the amount, the currency, the add icon and the second row's
        // wrapper are all visible, so nothing hidden by the first render may stay hidden.
        box.render();

        for (int id : new int[] {R.id.first_expanded_amount, R.id.first_expanded_currency, R.id.add_icon, R.id.second_expanded_wrapper}) {
            assertEquals(View.VISIBLE, box.findViewById(id).getVisibility());
        }
    }

    /** A widget whose screen is gone: the countdown stops and the top bar hears no more policy updates. */
    @Test
    public void widgetsLeavingTheScreenLetGo() {
        // Clears this data first, so the later setOevrigData call is a change a TopBar would show
        // if it were still listening.
        DataManager.getDefault().clearOevrigData();
        Activity activity = Robolectric.setupActivity(Activity.class);
        CountDownWidget countDown = new CountDownWidget(activity, null);
        activity.setContentView(countDown);
        // The countdown target is three seconds from now, so the five-second idle below goes past
        // it.
        countDown.setCountDownTime(System.currentTimeMillis() + 3000);
        TopBar topBar = new TopBar(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(topBar);
        // Each setContentView replaces the previous content. The countdown leaves the window when
        // the top bar is set, and the top bar leaves when this plain View is set.
        activity.setContentView(new View(activity));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five seconds would have finished a countdown that kept ticking, so false here means it
        // stopped once it was detached.
        assertFalse(countDown.isFinished());
        // Loads the demo policy through the file cache and hands it to DataManager. This is the
        // update a listening TopBar would pick up.
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "OevrigData.json", json -> DataManager.getDefault()
                .setOevrigData(DateFormatter.createGson().fromJson(json, PensionPolicy.class)));
        ShadowLooper.idleMainLooper();
        // After the looper has run, the unread count must still be empty, because the detached top
        // bar no longer receives the policy.
        assertEquals("", topBar.messagesUnreadCount.getText().toString());
    }
}
