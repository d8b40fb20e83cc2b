/*
 * Shows the user's insurance cover once the shared data has loaded, split into healthcare,
 * critical illness, loss of earning capacity, death and beneficiary sections. onCreateView shows a
 * loading state and registers a callback. On success, populateViews fills or hides each section
 * from DataManager and the content becomes visible. On failure, an error text appears instead. A
 * caller can request a scroll position at any time through setScrollTarget. The target is held in
 * pendingScrollTarget and consumed by a delayed scroll, which runs at once if data is already
 * there or after loading. Info headers swap in matching info fragments, and external links go
 * through a leaving-app dialog.
 */
package dk.solvinix.app.ui;

import callbacks.FragmentCallback;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.info.InfoCriticalIllnessFragment;
import dk.solvinix.app.ui.info.InfoDeathFragment;
import dk.solvinix.app.ui.info.InfoHealthcareFragment;
import dk.solvinix.app.ui.info.InfoLossEarningCapacityFragment;
import dk.solvinix.app.ui.info.InfoPrimaryBeneficiaryFragment;
import dk.solvinix.app.ui.info.InfoSecondaryBeneficiaryFragment;
import dk.solvinix.app.ui.widgets.ContactUsWidget;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxSimple;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxSimpleText;
import dk.solvinix.app.utils.DialogHelper;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.FragmentUtils;
import app.data.ViewUtils;

import java.util.List;

import app.pension.data.PolicyStatus;

import app.navigation.InsuranceAnchor;

public class InsuranceFragment extends BaseFragment {

    @BindView(R.id.contact_us)
    ContactUsWidget contactUsWidget;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.healthcare_header)
    Header healthcareHeader;

    @BindView(R.id.healthcare_outer_wrapper)
    View healthcareOuterWrapper;

    @BindView(R.id.critical_illness_header)
    Header criticalIllnessHeader;

    @BindView(R.id.critical_illness_outer_wrapper)
    View criticalIllnessOuterWrapper;

    @BindView(R.id.critical_illness_one_time_wrapper)
    WhiteBoxSimple criticalIllnessOneTimeWrapper;

    @BindView(R.id.loss_earning_capacity_header)
    Header lossEarningCapacityHeader;

    @BindView(R.id.insurance_wrapper_loss_earning_capacity)
    View lossEarningCapacityOuterWrapper;

    @BindView(R.id.loss_earning_capacity_one_time_wrapper)
    WhiteBoxSimple lossEarningCapacityOneTimeWrapper;

    @BindView(R.id.loss_earning_capacity_monthly_wrapper)
    WhiteBoxSimple lossEarningCapacityMonthlyWrapper;

    @BindView(R.id.death_header)
    Header deathHeader;

    @BindView(R.id.death_outer_wrapper)
    View deathOuterWrapper;

    @BindView(R.id.death_one_time_payment_wrapper)
    WhiteBoxSimple deathWhiteBox;

    @BindView(R.id.death_one_time_payment_white_box_expandable)
    WhiteBoxExpandable deathWhiteBoxExpandable;

    @BindView(R.id.PrimaryBeneficiaryHeader)
    Header primaryBeneficiaryHeader;

    @BindView(R.id.SecondaryBeneficiaryHeader)
    Header secondaryBeneficiaryHeader;

    @BindView(R.id.PrimaryBeneficiaryOuterWrapper)
    LinearLayout primaryBeneficiaryOuterWrapper;

    @BindView(R.id.SecondaryBeneficiaryOuterWrapper)
    LinearLayout secondaryBeneficiaryOuterWrapper;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.empty_error)
    TextView emptyErrorText;

    @BindView(R.id.read_more_link)
    TextView readMoreLink;

    @BindView(R.id.top_bar)
    TopBar topBar;

    /**
     * The anchor still to be scrolled to. It is null when no target was set or the scroll has
     * already run. setScrollTarget writes it and only scrollToPendingTarget clears it.
     */
    private InsuranceAnchor pendingScrollTarget;

    /**
     * Schedules scrolling if data is available, otherwise it will be
     * scheduled on succeeded callback.
     */
    private void scheduleScrollToTarget() {
        if (pendingScrollTarget == null) {
            // Already performed or never assigned
            return;
        }
        // Without data the sections are not populated yet. onDataLoaded calls this again after
        // loading.
        if (!DataManager.getDefault().hasOevrigData()) {
            return;
        }
        // The scroll is posted on the calling thread's looper to run 250 ms later, so view
        // positions such as getTop are read when it fires. Two calls before that post two runs,
        // and the second finds the target already cleared.
        new Handler().postDelayed(
                this::scrollToPendingTarget, 250);
    }

    /**
     * Returns true at the first entry whose resolved string is longer than 25 characters, and
     * false for an empty list. For example, entries that resolve to 12 and 31 characters give true
     * at the second entry.
     */
    private boolean hasLongEntry(List<String> dataSource) {
        for (int i = 0; i < dataSource.size(); i++) {
            if ((AppUtils.resolveString(getContext(), dataSource.get(i))).length() > 25) {
                return true;
            }
        }
        return false;
    }

    // Embedded info handlers

    private void onHealthcareInfoClicked(View view) {
        // Each info handler replaces this fragment with the matching info fragment through
        // replaceFragment.
        replaceFragment(this, InfoHealthcareFragment.newInstance());
    }

    private void onCriticalIllnessInfoClicked(View view) {
        replaceFragment(this, InfoCriticalIllnessFragment.newInstance());
    }

    private void onLossEarningCapacityInfoClicked(View view) {
        replaceFragment(this, InfoLossEarningCapacityFragment.newInstance());
    }

    private void onDeathInfoClicked(View view) {
        replaceFragment(this, InfoDeathFragment.newInstance());
    }

    private void onPrimaryBeneficiaryInfoClicked(View view) {
        replaceFragment(this, InfoPrimaryBeneficiaryFragment.newInstance());
    }

    private void onSecondaryBeneficiaryInfoClicked(View view) {
        replaceFragment(this, InfoSecondaryBeneficiaryFragment.newInstance());
    }

    /**
     * This link and the no-show link below go through the leaving-app dialog, with their own link
     * and tracking resources, rather than starting the web page directly.
     */
    private void onAdjustInsuranceClicked(View view) {
        DialogHelper.showLeavingAppDialog(
                getActivity(),
                R.string.insurance_adjust_insurance_used_link,
                R.string.track_insurance_link);
    }

    private void onNoShowInfoClicked(View view) {
        DialogHelper.showLeavingAppDialog(
                getActivity(),
                R.string.backend_begunstigelse_noshow_used_link,
                R.string.track_insurance_primary_info_link);
    }

    private void scrollToPendingTarget() {
        // A second scheduled run finds the target already used by the first.
        if (pendingScrollTarget == null) {
            return;
        }
        // Only two anchors are handled; any other anchor scrolls nowhere but is still cleared
        // below. For the beneficiary anchor, the top bar height is added to the wrapper's top. For
        // example, a top of 900 px and a 120 px bar scroll to 1020.
        switch (pendingScrollTarget) {
            case INSURANCE_FAVORED:
                AppUtils.smoothScrollTo(scrollView, primaryBeneficiaryOuterWrapper.getTop() + topBar.getHeight());
                break;
            case INSURANCE_TOP:
                AppUtils.smoothScrollTo(scrollView, 0);
                break;
        }
        // Clearing the target makes it one-shot, so later scheduleScrollToTarget calls, including
        // the one in onDataLoaded, return early.
        pendingScrollTarget = null;
    }

    /**
     * Takes no arguments; any scroll target is passed afterwards through setScrollTarget.
     */
    public static InsuranceFragment newInstance() {
        return new InsuranceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.insurance_fragment, container, false);
        ButterKnife.bind(this, v);

        // The loading state stays on until one of the two callback methods below ends it.
        setLoading(true);
        mainCallback.addOevrigDataCallback(new FragmentCallback() {
            @Override
            public void onDataLoaded() {
                // The callback can arrive after the fragment has lost its view or host. Both
                // methods therefore return without touching views when FragmentUtils reports the
                // fragment unavailable.
                if (FragmentUtils.isUnavailable(InsuranceFragment.this)) {
                    return;
                }
                setLoading(false);
                // Content and the contact widget are shown only after populateViews has set every
                // section's visibility. The scroll is scheduled last because it reads the
                // positions of the filled sections.
                populateViews();
                content.setVisibility(View.VISIBLE);
                contactUsWidget.setVisibility(View.VISIBLE);
                scheduleScrollToTarget();
            }

            @Override
            public void onDataFailed() {
                if (FragmentUtils.isUnavailable(InsuranceFragment.this)) {
                    return;
                }
                setLoading(false);
                // On failure only the error text and the contact widget appear. Content stays
                // hidden, and a pending scroll target stays set.
                emptyErrorText.setVisibility(View.VISIBLE);
                emptyErrorText.setText(R.string.error_generic_no_action_description);

                contactUsWidget.setVisibility(View.VISIBLE);
            }
        });
        return v;
    }

    /**
     * Sets the scroll target for the insurance fragment.
     * <p>
     * The view scrolls to the target once the data is available.
     *
     * @param insuranceDestination the target to scroll to
     */
    public void setScrollTarget(InsuranceAnchor insuranceDestination) {
        // Stored first so scheduleScrollToTarget sees it. It scrolls now if data is loaded,
        // otherwise from onDataLoaded.
        pendingScrollTarget = insuranceDestination;
        scheduleScrollToTarget();
    }

    /**
     * Runs on each successful load. It sets sections without data to GONE and appends beneficiary
     * rows with addView, after any children the wrappers already hold.
     */
    private void populateViews() {
        // Listeners
        healthcareHeader.setOnInfoClickListener(this::onHealthcareInfoClicked);
        criticalIllnessHeader.setOnInfoClickListener(this::onCriticalIllnessInfoClicked);
        lossEarningCapacityHeader.setOnInfoClickListener(this::onLossEarningCapacityInfoClicked);
        deathHeader.setOnInfoClickListener(this::onDeathInfoClicked);
        primaryBeneficiaryHeader.setOnInfoClickListener(this::onPrimaryBeneficiaryInfoClicked);
        secondaryBeneficiaryHeader.setOnInfoClickListener(this::onSecondaryBeneficiaryInfoClicked);

        // Every value comes from the shared default DataManager. The healthcare section is shown
        // or hidden as a whole, depending on hasSundhedsordning.
        DataManager manager = DataManager.getDefault();
        // Healthcare
        healthcareOuterWrapper.setVisibility(manager.hasSundhedsordning() ? View.VISIBLE : View.GONE);

        // Critical Illness
        if (manager.hasKritiskSygdom()) {
            // When cover exists, its amount is shown. Without cover, the whole critical illness
            // section is hidden, and the empty check below relies on that.
            criticalIllnessOneTimeWrapper.setAmount(manager.getKritiskSygdom());
        } else {
            criticalIllnessOuterWrapper.setVisibility(View.GONE);
        }

        // Loss of earning capacity
        if (manager.hasTaeEngangsbeloebPositive()) {
            lossEarningCapacityOneTimeWrapper.setAmount(manager.getTaeEngangsbeloeb());
        } else {
            lossEarningCapacityOneTimeWrapper.setVisibility(View.GONE);
        }

        // The one-time and monthly boxes are hidden independently. For example, a monthly amount
        // alone leaves the section and that box visible, with the one-time box gone.
        if (manager.hasTaeLoebende()) {
            lossEarningCapacityMonthlyWrapper.setAmount(manager.getTaeLoebende());
        } else {
            lossEarningCapacityMonthlyWrapper.setVisibility(View.GONE);
        }
        // If both are non positive then hide completely instead
        if (!manager.hasTaeEngangsbeloebPositive() && !manager.hasTaeLoebende()) {
            lossEarningCapacityOuterWrapper.setVisibility(View.GONE);
        }

        // Death
        if (manager.hasDoedEngangsbeloeb() && manager.getDoedEngangsbeloeb().equals(manager.getDoedSkattefrit())) {
            // A lump sum equal to the tax-free amount is shown as a single simple box.
            deathWhiteBox.setAmount(manager.getDoedEngangsbeloeb());
        } else {
            deathWhiteBox.setVisibility(View.GONE);
        }

        // This is the inverse of the condition above, so at most one death box is visible. Both,
        // and the section, are hidden without a lump sum.
        if (manager.hasDoedEngangsbeloeb() && !manager.getDoedEngangsbeloeb().equals(manager.getDoedSkattefrit())) {
            // Otherwise, the expandable box shows the lump sum collapsed, with the tax-free amount
            // as its first expanded entry flagged by hasDoedSkattefrit. render then applies these
            // values.
            deathWhiteBoxExpandable.setCollapsedValues(getString(R.string.insurance_death_detailed_once_two), manager.getDoedEngangsbeloeb());
            deathWhiteBoxExpandable.setFirstExpanded(manager.hasDoedSkattefrit(), getString(R.string.insurance_death_taxfree), manager.getDoedSkattefrit());

            deathWhiteBoxExpandable.render();
        } else {
            deathWhiteBoxExpandable.setVisibility(View.GONE);
        }
        if (!manager.hasDoedEngangsbeloeb()) {
            deathOuterWrapper.setVisibility(View.GONE);
        }

        // In case of no sections available
        if (criticalIllnessOuterWrapper.getVisibility() == View.GONE &&
                lossEarningCapacityOuterWrapper.getVisibility() == View.GONE &&
                deathOuterWrapper.getVisibility() == View.GONE) {
            // The check covers only critical illness, loss of earning capacity and death. A user
            // whose only visible section is healthcare still sees the empty text.
            emptyErrorText.setVisibility(View.VISIBLE);
            emptyErrorText.setText(R.string.insurance_empty);
        }

        // Adjust insurance read more
        readMoreLink.setText(ViewUtils.highlightText(getContext(),
                getString(
                        R.string.insurance_adjust_insurance_text,
                        getString(R.string.insurance_adjust_insurance_shown_link)
                ),
                getString(R.string.insurance_adjust_insurance_shown_link)
        ));
        // The adjust link is built and wired for every policy, then shown only for the two policy
        // states checked next.
        readMoreLink.setOnClickListener(this::onAdjustInsuranceClicked);

        // link only shown for active or self-paying policies
        if (manager.getTilstand() == PolicyStatus.Aktiv || manager.getTilstand() == PolicyStatus.Selvbetaler) {
            readMoreLink.setVisibility(View.VISIBLE);
        } else {
            readMoreLink.setVisibility(View.GONE);
        }

        if (!manager.getPrimaerBegunstiget().isEmpty()) {
            List<String> dataSource = manager.getPrimaerBegunstiget();
            for (int i = 0; i < dataSource.size(); i++) {
                final WhiteBoxSimpleText whiteBoxSimpleText = new WhiteBoxSimpleText(getActivity());

                String text = AppUtils.resolveString(getContext(), dataSource.get(i));


                // hasLongEntry scans the whole list, so if any primary entry exceeds 25
                // characters, every primary row gets the default text size, not only the long one.
                if (hasLongEntry(dataSource)) {
                    whiteBoxSimpleText.setDefaultTextSize();
                }

                // matches needs the whole raw key to fit the pattern, which has no special
                // characters, so only that exact key gets the formatted text with its clickable
                // leaving-app link.
                if (dataSource.get(i).matches("backend_begunstigelse_noshow")) {
                    whiteBoxSimpleText.setFormattedText(R.string.backend_begunstigelse_noshow, R.string.backend_begunstigelse_noshow_shown_link);
                    whiteBoxSimpleText.getText().setOnClickListener(this::onNoShowInfoClicked);
                } else {
                    whiteBoxSimpleText.setText(text);
                }

                primaryBeneficiaryOuterWrapper.addView(whiteBoxSimpleText);
            }
        } else {
            primaryBeneficiaryOuterWrapper.setVisibility(View.GONE);
        }
        if (!manager.getSekundaerBegunstiget().isEmpty()) {
            secondaryBeneficiaryOuterWrapper.setVisibility(View.VISIBLE);
            List<String> dataSource = manager.getSekundaerBegunstiget();
            for (int i = 0; i < dataSource.size(); i++) {
                final WhiteBoxSimpleText whiteBoxSimpleText = new WhiteBoxSimpleText(getActivity());

                String text = AppUtils.resolveString(getContext(), dataSource.get(i));
                // Secondary rows are sized one by one: only a row whose own resolved text exceeds
                // 25 characters gets the default size.
                if (text.length() > 25) {
                    whiteBoxSimpleText.setDefaultTextSize();
                }

                whiteBoxSimpleText.setAmount(text);
                secondaryBeneficiaryOuterWrapper.addView(whiteBoxSimpleText);
            }
        } else {
            secondaryBeneficiaryOuterWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_insurance_page);
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "InsuranceFragment";
    }
}
