/*
 * Shows the pension forecast as a bar chart and closes the screen when the phone is turned back
 * upright. onCreate builds a BidragGraphView from DataManager's forecast and adds it to the bound
 * wrapper, invisible at first. onResume reveals the graph after a delay and registers an
 * accelerometer listener; onPause hides it again and unregisters. A touch listener records where a
 * press started, so the click listener can find the tapped bar and open its detail screen. If no
 * forecast is loaded, no graph is created and only the sensor handling runs.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import app.data.DataManager;
import app.pension.data.ForecastData;
import app.pension.data.PensionDetailItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;

import logging.Logger;

import java.util.List;

public class GraphLandscapeActivity extends BaseActivity {

    private BidragGraphView graphView;
    /**
     * The x and y of the last press, written by the touch listener and read by the click listener
     * on the same view.
     */
    private float[] touchPosition = new float[2];
    private SensorEventListener sensorListener;
    private SensorManager sensorManager;

    @BindView(R.id.graph_wrapper)
    ConstraintLayout graphWrapper;

    public static Intent createIntent(Context context) {
        return new Intent(context, GraphLandscapeActivity.class);
    }

    @Override
    protected String getScreenName() {
        return "GraphLandscapeActivity";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_pension_graph_landscape_page);
    }

    /**
     * Returns early when no forecast is loaded, leaving graphView null; onPause and onResume check
     * for that.
     */
    public void setupGraph() {
        ForecastData forecastData = DataManager.getDefault().getPensionData();
        if(forecastData == null){
            return;
        }
        graphView = new BidragGraphView(this, forecastData.toChartPoints(), 11);
        // Sized from the chart's own dimensions rather than from the wrapper.
        graphView.setLayoutParams(new ConstraintLayout.LayoutParams(graphView.chartWidth, graphView.chartHeight));

        // Returning false lets the view continue its own handling, so the click listener still
        // fires after the position is saved.
        View.OnTouchListener touchListener = (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchPosition[0] = event.getX();
                touchPosition[1] = event.getY();
            }
            return false;
        };

        View.OnClickListener clickListener = v -> {
            // Check whether the touch was localized on a chart point
            PensionDetailItem detail;

            List<PensionDetailItem> detailData = forecastData.getGrafDetaljerData();
            // A result of -1 means no bar was hit; an index past the end of the detail list is
            // also treated as no bar, and the click does nothing.
            int index = graphView.barIndexAt(touchPosition);

            if (detailData.size() > index && index != -1) {
                detail = detailData.get(index);
            } else {
                detail = null;
            }
            if (detail != null) {
                // Stop touchevents on view from being active any more
                graphView.showTooltip = false;
                graphView.invalidate(); // Redraw the view as we changed a value
                graphView.requestLayout();

                // Start new activity and pass detail
                Intent intent = PensionGraphDetailActivity.createDetailIntent(this, detail);
                startActivity(intent);
            }
        };

        graphView.setOnTouchListener(touchListener);
        graphView.setOnClickListener(clickListener);
        // Added fully transparent; onResume is what makes it visible.
        graphView.setAlpha(0.0f);
        graphWrapper.addView(graphView);
    }

    private void showGraph() {
        graphView. setAlpha(1.0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_landscape_activity);
        ButterKnife.bind(this);

        setupGraph();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (graphView != null) {
            graphView.setAlpha(0.0f);
        }
        Logger.log("GraphLandscapeActivity", "onPause");
        unregisterSensors();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (graphView != null) {
            // Animates alpha to 0, which it already is, over 700 ms and then sets it to 1, so the
            // graph appears about 700 ms after each resume.
            graphView
                    .animate()
                    .alpha(0.0f)
                    .setDuration(700)
                    .withEndAction(() -> {
                        showGraph();
                    })
                    .start();
        }
        Logger.log("GraphLandscapeActivity", "onResume");
        registerSensors();
    }

    private void registerSensors() {
        sensorListener = new SensorEventListener() {
            // Starts at -1 so the first reading always counts as a change. Because a new listener
            // is made on each resume, the first upright reading after a resume finishes the
            // activity.
            int lastOrientation = -1; // Not initialized

            @Override
            public void onSensorChanged(SensorEvent event) {
                float[] v = event.values;

                final int LANDSCAPE = 1; // Portrait is 0

                // Landscape means gravity lies mostly along x: x below -5 or above 5 while y stays
                // between -5 and 5. A reading of (9.8, 0.2) is landscape; (0.3, 9.7) is portrait.
                boolean offTheForehead = v[0] < -5 && v[1] < 5 && v[1] > -5;
                boolean onTheForehead = v[0] > 5 && v[1] < 5 && v[1] > -5;
                if (offTheForehead || onTheForehead) {
                    if (lastOrientation != LANDSCAPE) {
                        Logger.log("Sensor", "Landscape");
                        // x: < -5, y: < 5 && > -5
                        // x: > 5, y: < 5 && > -5
                    }
                    lastOrientation = LANDSCAPE;
                } else {
                    if (lastOrientation != 0) {
                        Logger.log("Sensor", "Portrait");
                        // Any reading outside those bands counts as portrait and closes the
                        // screen; that includes a phone lying flat, where x and y are both near 0.
                        finish();
                    }
                    lastOrientation = 0;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * sensorManager is set in registerSensors, which onResume calls before onPause can run.
     */
    private void unregisterSensors() {
        sensorManager.unregisterListener(sensorListener);
    }
}
