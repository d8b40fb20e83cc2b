/*
 * Activity for the free-choice graph info layout; createIntent builds the explicit Intent that
 * starts it. onCreate sets the layout and binds ButterKnife, and onResume reports the page to
 * Tracker using the localized title.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import butterknife.ButterKnife;

import dk.solvinix.app.R;

import tracking.Tracker;

public class InfoFreeChoiceGraphActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, InfoFreeChoiceGraphActivity.class);
    }

    @Override
    public String getTrackingTitle() {
        return getString(R.string.track_free_choice_info_page);
    }

    @Override
    protected String getTrackingName() {
        return "InfoFreeChoiceGraphActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_free_choice_graph_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so each return to the screen is reported again.
        Tracker.getInstance().trackPage(this);
    }
}
