/*
 * Shows the payments screen, where two tabs switch between an incoming-payments sub-fragment and
 * an outgoing one inside a shared container. onCreateView binds the views, replaces any child
 * fragments with a fresh hidden pair, shows loading and registers a payments data callback with
 * mainCallback. On success the callback reveals the content and selects the initial tab, switching
 * to the outgoing tab when only outgoing lists have entries, and it may scroll. selectTab handles
 * every tab change: it updates the headline and tab backgrounds and, when the chosen sub-fragment
 * is hidden, tracks it and swaps visibility. A scroll target from setScrollTarget is applied after
 * a short delay once hasOevrigData is true.
 */
package dk.solvinix.app.ui.payments;

import base.BaseActivity;
import callbacks.FragmentCallback;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.FragmentUtils;
import app.navigation.PaymentsAnchor;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.info.InfoPaymentsInPaymentFragment;
import dk.solvinix.app.ui.widgets.Header;

import logging.Logger;

import tracking.Tracker;

public class PaymentsFragment extends BaseFragment {

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.empty_error)
    TextView emptyErrorText;

    @BindView(R.id.headline)
    Header headline;

    @BindView(R.id.payment_tab_wrapper)
    View paymentTabWrapper;

    @BindView(R.id.payment_in_tab)
    View paymentInTab;

    @BindView(R.id.payment_out_tab)
    View paymentOutTab;

    @BindView(R.id.payment_sub_fragment_container)
    FrameLayout subFragmentContainer;

    /**
     * Both are recreated in addSubFragments on every view creation; selectTab and showInitialTab
     * call them without null checks.
     */
    private PaymentsInSubFragment inSubFragment;
    private PaymentsOutSubFragment outSubFragment;

    /**
     * Anchor from setScrollTarget; while null, no scroll is scheduled.
     */
    private PaymentsAnchor scrollTarget;

    /**
     * Becomes true only when showInitialTab finishes without throwing; while false,
     * updateToolbarVisibility retries it.
     */
    private boolean initialSelectionDone = false;

    private void addSubFragments() {
        inSubFragment = PaymentsInSubFragment.newInstance();
        // The listener must be set before the child's view is created, because
        // PaymentsInSubFragment registers its data callbacks from it in onCreateView.
        inSubFragment.setListener(mainCallback);
        outSubFragment = PaymentsOutSubFragment.newInstance();
        outSubFragment.setListener(mainCallback);
        // Sub-fragments kept from an earlier view, or restored, give way to the new pair.
        for (Fragment kept : getChildFragmentManager().getFragments()) {
            getChildFragmentManager().beginTransaction().remove(kept).commitNow();
        }
        // Both are added hidden and selectTab later shows one; commitNow attaches them at once, so
        // isHidden and show work as soon as data arrives.
        getChildFragmentManager().beginTransaction()
                .add(R.id.payment_sub_fragment_container, inSubFragment)
                .hide(inSubFragment)
                .add(R.id.payment_sub_fragment_container, outSubFragment)
                .hide(outSubFragment)
                .commitNow();
    }

    @Override
    protected String getPageName() {
        return "PaymentsFragment";
    }

    @Override
    public boolean hasNavigationUp() {
        return false;
    }

    @OnClick
    public void paymentInTabClicked(View tab) {
        // The clicked view is passed on, and its ID picks the branch in selectTab.
        selectTab(tab);
    }

    private void openInfoScreen(View source) {
        replaceFragment(this, InfoPaymentsInPaymentFragment.newInstance());
    }

    @OnClick
    public void paymentOutTabClicked(View tab) {
        selectTab(tab);
    }

    private void scrollToTop() {
        if (scrollTarget != null) {
            // Only PAYMENTS_TOP scrolls, to offset 0; any other anchor does nothing.
            switch (scrollTarget) {
                case PAYMENTS_TOP:
                    AppUtils.smoothScrollTo(scrollView, 0);
                    break;
                default:
                    break;
            }
        }
    }

    private void scheduleScrollToTop() {
        if (scrollTarget != null && DataManager.getDefault().hasOevrigData()) {
            // A Handler created with no argument posts to the calling thread's Looper, so the
            // scroll runs 250 ms later on that thread.
            new Handler().postDelayed(() -> scrollToTop(), 250);
        }
    }

    public static PaymentsFragment newInstance() {
        return new PaymentsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payments_fragment, container, false);
        ButterKnife.bind(this, view);
        addSubFragments();
        // Loading stays on until the payments data callback answers with success or error.
        setLoading(true);
        // Registered on every view creation, so a recreated view registers a new callback.
        mainCallback.addBetalingerDataCallback(new FragmentCallback() {
            @Override
            public void onDataLoaded() {
                // The answer can arrive after the fragment has lost its view, so nothing is
                // touched then.
                if (FragmentUtils.isUnavailable(PaymentsFragment.this)) {
                    return;
                }

                setLoading(false);
                showInitialTab();
                content.setVisibility(View.VISIBLE);
                DataManager dataManager = DataManager.getDefault();
                // Example: zero in-lists and two out-lists switch to the out tab, while zero of
                // both stays on the in tab.
                if (dataManager.getDelindberetningslister().size() <= 0
                        && dataManager.getUdbetalingslister().size() > 0) {
                    selectTab(paymentOutTab);
                }
                // setScrollTarget may have run before the data arrived, so the scroll is tried
                // again now that content is visible.
                scheduleScrollToTop();
            }

            @Override
            public void onDataFailed() {
                if (FragmentUtils.isUnavailable(PaymentsFragment.this)) {
                    return;
                }

                setLoading(false);
                emptyErrorText.setVisibility(View.VISIBLE);
                emptyErrorText.setText(R.string.error_generic_no_action_description);
            }
        });
        return view;
    }

    @Override
    public void updateToolbarVisibility() {
        super.updateToolbarVisibility();
        // Retries the initial selection when delindberetning data is already present but no
        // earlier attempt succeeded.
        if (DataManager.getDefault().hasDelindberetningData() && !initialSelectionDone) {
            showInitialTab();
        }
    }

    /**
     * Selects the primary tab and sets up tracking
     */
    private void showInitialTab() {
        // Any exception is logged and leaves initialSelectionDone false, so a later
        // updateToolbarVisibility can try again.
        try {
            // With no outgoing lists the whole tab row is hidden, leaving only the incoming view.
            if (DataManager.getDefault().getUdbetalingslister().isEmpty()) {
                paymentTabWrapper.setVisibility(View.GONE);
            } else {
                paymentTabWrapper.setVisibility(View.VISIBLE);
            }
            selectTab(paymentInTab);
            // The in sub-fragment reports a title only after enableTitle; the out sub-fragment is
            // told to enable tracking.
            inSubFragment.enableTitle();
            outSubFragment.enableTracking();
            initialSelectionDone = true;
        } catch (Exception e) {
            Logger.logError("PaymentsFragment", "Failed setting initial selection", e);
            initialSelectionDone = false;
        }
    }

    /**
     * Selects which tab should be displayed
     */
    private void selectTab(View tab) {
        if (tab == null) {
            Logger.log("PaymentsFragment", "tab == null");
            return;
        }

        switch (tab.getId()) {
            case R.id.payment_in_tab:
                headline.setText(R.string.payments_headline);
                paymentInTab.setBackgroundResource(R.color.white);
                paymentOutTab.setBackgroundResource(R.color.transparent);
                headline.setInfoVisible(true);
                // Only the incoming tab offers the info button; the outgoing branch hides it.
                headline.setOnInfoClickListener(v -> openInfoScreen(v));
                // Headline and tab colours change regardless; tracking and the switch of visible
                // sub-fragment happen only when that sub-fragment is hidden.
                if (inSubFragment.isHidden()) {
                    Tracker.getInstance().trackScreen((BaseActivity) getActivity(), inSubFragment);
                    getChildFragmentManager().beginTransaction()
                            .show(inSubFragment)
                            .hide(outSubFragment)
                            .commit();
                }
                break;
            case R.id.payment_out_tab:
                headline.setText(R.string.payments_headline_out);
                paymentInTab.setBackgroundResource(R.color.transparent);
                paymentOutTab.setBackgroundResource(R.color.white);
                headline.setInfoVisible(false);
                if (outSubFragment.isHidden()) {
                    Tracker.getInstance().trackScreen((BaseActivity) getActivity(), outSubFragment);
                    getChildFragmentManager().beginTransaction()
                            .show(outSubFragment)
                            .hide(inSubFragment)
                            .commit();
                }
                break;
            default:
                Logger.log("PaymentsFragment", "Unknown tab for click");
                break;
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.track_payments_page);
    }

    /**
     * Store any anchor positions for later use
     *
     * @param anchor anchor values
     */
    public void setScrollTarget(PaymentsAnchor anchor) {
        // Can be called before the view or the data exists; scheduleScrollToTop only posts once
        // hasOevrigData is true, and onDataLoaded calls it again.
        scrollTarget = anchor;
        scheduleScrollToTop();
    }
}
