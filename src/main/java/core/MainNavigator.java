/*
 * Host interface for tab fragments. It swaps screens within a tab, toggles the bottom bar and
 * shows sheets. It also registers load callbacks and starts forecast fetches.
 */
package core;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.pension.data.PayoutType;

import base.BaseActivity;

import callbacks.FragmentCallback;

import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.base.ResumeCallback;

/**
 * The main screen as its tab fragments see it: navigation inside a tab, the bottom navigation,
 * and the data loads they wait for.
 */
public interface MainNavigator {

    /**
     * tabIndex is the index a MainFragment was created with, which MainFragment.getContainerId
     * returns.
     */
    void replaceFragmentInTab(BaseFragment fromFragment, BaseFragment newFragment, int tabIndex);

    void setBottomNavigationVisible(boolean visible);

    void showBottomSheet(BottomSheetDialogFragment bottomSheet, String tag);

    void addOevrigDataCallback(FragmentCallback callback);

    void addBetalingerDataCallback(FragmentCallback callback);

    void addPrognoseDataCallback(FragmentCallback callback);

    void fetchPrognoseDataForAge(Integer age);

    void fetchPrognoseData(Integer age, PayoutType payoutType, Integer distributionFrom, Integer distributionTo);

    void addPensionTabCallback(ResumeCallback tabSelectionCallback);

    /**
     * Has the same signature as FragmentPresenter's two-argument showError, so an activity
     * implementing both needs only one method.
     */
    void showError(BaseActivity.ErrorType type, String message);
}
