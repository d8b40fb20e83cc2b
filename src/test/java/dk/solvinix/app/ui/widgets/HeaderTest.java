package dk.solvinix.app.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import dk.solvinix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A widget set up from its XML attributes (the styleable it reads by index). */
@RunWith(RobolectricTestRunner.class)
public class HeaderTest {

    @Test
    public void headerTakesItsTextInfoIconAndStyleFromXml() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.headerText, "Din pension")
                .addAttribute(R.attr.headerShowInfo, "true")
                .addAttribute(R.attr.headerUnderline, "false")
                .addAttribute(R.attr.headerTextStyle, "large_black")
                .build();

        Header header = new Header(activity, attrs);

        assertEquals("Din pension", header.text.getText().toString());
        assertEquals(View.VISIBLE, header.info.getVisibility());
        assertEquals(View.INVISIBLE, header.underline.getVisibility());
        assertEquals(activity.getColor(R.color.black), header.text.getCurrentTextColor());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.text_large), header.text.getTextSize(), 0.5f);
    }
}
