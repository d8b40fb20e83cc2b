/*
 * Shows a fixed screen for the case where the employer has already paid. It only inflates its
 * layout, binds it, supplies its tracking title and screen name, and reports a screen view each
 * time it resumes.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import base.BaseActivity;

import dk.solvinix.app.R;

import tracking.Tracker;

public class FreeChoiceEmployeerHasPaidActivity extends BaseActivity {

    //creators
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FreeChoiceEmployeerHasPaidActivity.class);
        return intent;
    }

    @Override
    public String getTrackingTitle() {
        return getString(R.string.track_free_choice_already_have_payments_page);
    }

    @Override
    protected String getScreenName() {
        // The screen name differs from the class name, so tracking keyed on this string sees the
        // shorter value.
        return "FreeChoiceHasPaidActivity";
    }


    //overrides
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_choice_employeer_has_paid_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so returning to this screen from another one is tracked again.
        Tracker.getInstance().trackScreen(this);
    }
}
