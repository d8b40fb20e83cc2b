/*
 * Checks that the accelerometer drives the landscape graph. A fake accelerometer is registered and
 * fed readings. A sideways reading on the pension tab starts GraphLandscapeActivity, and an
 * upright reading makes that screen finish.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;

import dk.solvinix.app.App;
import dk.solvinix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Turning the phone on the pension tab opens the landscape graph; held upright again it closes. */
@RunWith(RobolectricTestRunner.class)
public class GraphLandscapeActivityTest {

    private SensorManager sensors;

    @Before
    public void anAccelerometer() {
        sensors = (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager starts with no sensors. An accelerometer is added so that
        // getDefaultSensor returns one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /**
     * Sends x and y as one reading to every listener registered with the manager. Gravity of 9.8
     * along x reads as the phone on its side, and along y as upright.
     */
    private void tilt(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, 0}).build());
        MainScreen.idle();
    }

    @Test
    public void turningThePhoneOnThePensionTabOpensTheLandscapeGraph() {
        MainActivity main = MainScreen.startDemo();
        // Tab 1 is the pension tab, where turning the phone should open the graph.
        MainScreen.selectTab(main, 1);

        tilt(9.8f, 0.2f);
        Intent landscape = shadowOf(main).getNextStartedActivity();
        assertEquals(GraphLandscapeActivity.class.getName(), landscape.getComponent().getClassName());

        // Robolectric does not launch the started activity, so it is built by hand from the
        // recorded intent.
        GraphLandscapeActivity graph = Robolectric.buildActivity(GraphLandscapeActivity.class, landscape).setup().get();
        assertTrue(((ViewGroup) graph.findViewById(R.id.graph_wrapper)).getChildAt(0) instanceof BidragGraphView);
        tilt(0.2f, 9.8f);
        // isFinishing turns true once finish() has been called, so the upright reading closed the
        // screen.
        assertTrue(graph.isFinishing());
    }
}
