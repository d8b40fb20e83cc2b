/*
 * Shows a static information screen. onCreate inflates the layout and binds it, with no bound
 * fields or click handlers. Each resume reports the screen to the tracker, and newIntent returns a
 * plain launch intent with no extras.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import dk.solvinix.app.R;

import base.BaseActivity;
import tracking.Tracker;

public class InfoPensionGraphOverviewActivity extends BaseActivity {


    public static Intent newIntent(Context context) {
        return new Intent(context, InfoPensionGraphOverviewActivity.class);
    }

    @Override
    public String getTrackingPageName()  {
        return getString(R.string.track_pension_graph_info_overview_page);
    }

    @Override
    protected String getScreenName() {
        return "InfoPensionGraphOverviewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_pension_graph_overview_activity);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }
}
