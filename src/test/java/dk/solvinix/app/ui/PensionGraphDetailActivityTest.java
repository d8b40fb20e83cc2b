/*
 * Sends a PensionDetailItem through a real Parcel and back before building
 * PensionGraphDetailActivity from the Intent that comes out, so the screen sees only what the
 * item's parcelling keeps. The item is flagged aoRateSlutteriIndevaerendeAar with a date, and the
 * screen must then show the instalment amount view with that date in its text.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import app.pension.data.PensionDetailItem;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bar's details, as they arrive after the trip through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class PensionGraphDetailActivityTest {

    @Test
    public void anInstalmentEndingThisYearSurvivesTheTripToTheDetails() {
        PensionDetailItem item = new PensionDetailItem();
        item.detaljePrAlderAar = "69";
        item.sumIaltForventet = "0";
        item.maanedligRateOgOphoerendePensionerForventet = "0";
        item.maanedligLivslangForventet = "12.400";
        // The flag and aoRateDato must both survive the Parcel for the instalment line to appear
        // with the date.
        item.aoRateSlutteriIndevaerendeAar = true;
        item.aoRateDato = "12.03.2045";
        Parcel parcel = Parcel.obtain();
        PensionGraphDetailActivity.createDetailIntent(App.getInstance(), item).writeToParcel(parcel, 0);
        // The Parcel must be rewound to position 0, or createFromParcel starts reading at the end
        // of the written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);

        PensionGraphDetailActivity screen = Robolectric.buildActivity(PensionGraphDetailActivity.class, received).setup().get();
        TextView instalment = screen.findViewById(R.id.pension_instalment_amount);
        assertEquals(View.VISIBLE, instalment.getVisibility());
        assertTrue(instalment.getText().toString().contains("12.03.2045"));
    }
}
