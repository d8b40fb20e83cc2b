/*
 * Static screen that only inflates its layout; it has no arguments or state.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;

/**
 * What the home tab's sustainability cards measure.
 */
public class MoreInfoFragment extends BaseFragment {

    /**
     * Returns the BaseFragment type, so callers can pass it straight to replaceFragment.
     */
    public static BaseFragment newInstance() {
        return new MoreInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_info_fragment, container, false);
    }
}
