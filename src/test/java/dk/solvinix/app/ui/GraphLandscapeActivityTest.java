package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;
import app.pension.data.MemberProfile;
import cache.FileCacheReader;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Turning the phone on the pension tab opens the landscape graph; held upright again it closes. */
@RunWith(RobolectricTestRunner.class)
public class GraphLandscapeActivityTest {

    private SensorManager sensors;

    @Before
    public void demoMemberWithAnAccelerometer() {
        App.getSessionHandler().onAppExit();
        DataManager.getDefault().setMode(ServerMode.DEMO);
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "ForsideData.json", json -> DataManager.getDefault()
                .setForsideData(DateFormatter.createDateFormat().fromJson(json, MemberProfile.class)));
        shadowOf(Looper.getMainLooper()).idle();
        sensors = (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private void tilt(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, 0}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turningThePhoneOnThePensionTabOpensTheLandscapeGraph() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.bottomNavigation.setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idle();

        tilt(9.8f, 0.2f);
        Intent landscape = shadowOf(main).getNextStartedActivity();
        assertEquals(GraphLandscapeActivity.class.getName(), landscape.getComponent().getClassName());

        GraphLandscapeActivity graph = Robolectric.buildActivity(GraphLandscapeActivity.class, landscape).setup().get();
        assertTrue(((ViewGroup) graph.findViewById(R.id.graph_wrapper)).getChildAt(0) instanceof BidragGraphView);
        tilt(0.2f, 9.8f);
        assertTrue(graph.isFinishing());
    }
}
