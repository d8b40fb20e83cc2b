package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;
import app.pension.data.ForecastData;
import app.pension.data.PensionDetailItem;
import cache.FileCacheReader;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The forecast graph from the demo forecast: a tap on a bar opens that bar's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class GraphLandscapeActivityTest {

    private ForecastData forecast;

    @Before
    public void loadDemoForecast() {
        DataManager.getDefault().setMode(ServerMode.DEMO);
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "PrognoseData.json",
                json -> forecast = DateFormatter.createDateFormat().fromJson(json, ForecastData.class));
        shadowOf(Looper.getMainLooper()).idle();
        DataManager.getDefault().setPensionData(forecast);
    }

    @Test
    public void tapOnABarOpensThatBarsDetails() {
        GraphLandscapeActivity activity = Robolectric.buildActivity(GraphLandscapeActivity.class).setup().get();
        BidragGraphView graph = (BidragGraphView) ((ViewGroup) activity.findViewById(R.id.graph_wrapper)).getChildAt(0);
        graph.draw(new Canvas(Bitmap.createBitmap(graph.chartWidth, graph.chartHeight, Bitmap.Config.ARGB_8888)));

        float y = graph.chartHeight * 0.8f;
        float x = 0;
        while (graph.barIndexAt(new float[] {x, y}) != 2) x++;
        tap(graph, x + 2, y);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PensionGraphDetailActivity.class.getName(), detail.getComponent().getClassName());
        PensionGraphDetailActivity screen = Robolectric.buildActivity(PensionGraphDetailActivity.class, detail).setup().get();
        assertEquals(forecast.getGrafData().get(2).aarAlder + " " + screen.getString(R.string.pension_extra_payment_age_unit), ((TextView) screen.findViewById(R.id.aarAlder)).getText().toString());
        assertEquals(forecast.getGrafDetaljerData().get(2).aarligIaltForventet + " " + screen.getString(R.string.danish_currency_name), ((TextView) screen.findViewById(R.id.total_amount)).getText().toString());
    }

    @Test
    public void instalmentEndingSurvivesTheTripToTheDetailScreen() {
        PensionDetailItem item = forecast.getGrafDetaljerData().get(0);
        item.aoRateSlutteriIndevaerendeAar = true;
        item.aoRateDato = "12.03.2045";
        Parcel parcel = Parcel.obtain();
        PensionGraphDetailActivity.createDetailIntent(App.getInstance(), item).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);

        PensionGraphDetailActivity screen = Robolectric.buildActivity(PensionGraphDetailActivity.class, received).setup().get();
        TextView instalment = screen.findViewById(R.id.pension_instalment_amount);
        assertEquals(View.VISIBLE, instalment.getVisibility());
        assertTrue(instalment.getText().toString().contains("12.03.2045"));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
