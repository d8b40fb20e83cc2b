/*
 * Counts a fragment as the app's own exactly when it is a BaseFragment instance; null gives false.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import dk.solvinix.app.ui.base.BaseFragment;

/**
 * The app's own screens among a fragment manager's fragments.
 */
public final class FragmentFilter {

    private FragmentFilter() {
    }

    public static boolean isIncluded(Fragment fragment) {
        return fragment instanceof BaseFragment;
    }
}
