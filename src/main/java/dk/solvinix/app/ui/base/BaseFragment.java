/*
 * Supplies the shared base for tab fragments. In onAttach it takes the host activity as a
 * MainNavigator, which it then uses to set bottom navigation visibility, to swap fragments within
 * a tab and, together with the Tracker, to record screen views. Layouts may include a waiting view
 * and a top bar; both are optional. Subclasses override shouldShowToolbar, and a fragment at the
 * top of a tab overrides getContainerId. Because onCreate and onHiddenChanged call into
 * mainCallback, onAttach must run first and the host must implement MainNavigator.
 */
package dk.solvinix.app.ui.base;

import core.AppFragment;
import base.BaseActivity;
import core.FragmentPresenter;
import core.MainNavigator;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import dk.solvinix.app.R;

import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.WaitingInformation;

import logging.Logger;
import tracking.Tracker;

public abstract class BaseFragment extends AppFragment {

    protected MainNavigator mainCallback;

    @BindView(R.id.waiting_information)
    WaitingInformation waitingInformation;

    @BindView(R.id.top_bar)
    TopBar topBar;

    private void trackScreen() {
        updateToolbarVisibility();
        Tracker.getInstance().track((BaseActivity) getActivity(), this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Only showing a hidden fragment counts as a new screen view; hiding it tracks
            // nothing.
            trackScreen();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement MainNavigator fails here at once, rather than later with
        // a null mainCallback in onCreate or replaceFragment.
        if (!(getActivity() instanceof MainNavigator)) {
            throw new RuntimeException("Activity doesn't implement MainCallback");
        }
        mainCallback = (MainNavigator) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateToolbarVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topBar != null) {
            topBar.updateUnreadCount();
        }
    }

    public void replaceFragment(BaseFragment parent, BaseFragment fragment) {
        mainCallback.replaceFragmentInTab(parent, fragment, getContainerId());
    }

    public void updateToolbarVisibility() {
        mainCallback.setBottomNavigationVisible(shouldShowToolbar());
    }

    protected FragmentPresenter getNavigator() {
        return baseActivity;
    }

    protected int getContainerId() {
        final Fragment parent = getParentFragment();

        // Climbs the parent chain until some fragment overrides this method; a fragment with no
        // BaseFragment parent and no override throws.
        if (parent == null || !(parent instanceof BaseFragment)) {
            throw new RuntimeException("parentFragment == null || ! instanceof BaseFragment");
        } else {
            return ((BaseFragment) parent).getContainerId();
        }
    }

    protected void setLoading(boolean waiting) {
        // waitingInformation is bound as optional, so a layout without it only logs a warning
        // here; setWaitingText below ignores the same case silently.
        if (waitingInformation == null) {
            Logger.warn(getLogTag(), "Attempt to call loading() with no WaitingInformation available");
            return;
        }
        waitingInformation.setLoading(waiting);
    }

    protected void setWaitingText(String text) {
        if (waitingInformation == null) {
            return;
        }
        waitingInformation.setText(text);
    }

    protected boolean shouldShowToolbar() {
        return true;
    }
}
