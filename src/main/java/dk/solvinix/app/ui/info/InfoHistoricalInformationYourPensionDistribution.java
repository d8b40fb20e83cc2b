/*
 * Shows an info screen of five header-and-description pairs, any of which a caller can hide. Each
 * hide method only sets a flag. onCreateView reads the flags after inflating and binding, and sets
 * both views of each flagged pair to GONE so the pair takes no space. The hide calls must
 * therefore happen before the view is created; a call made after onCreateView changes nothing on
 * screen until the view is inflated again. All flags start false, so by default all five pairs
 * show.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;

public class InfoHistoricalInformationYourPensionDistribution extends BaseFragment {

    public static InfoHistoricalInformationYourPensionDistribution newInstance() {
        InfoHistoricalInformationYourPensionDistribution fragment = new InfoHistoricalInformationYourPensionDistribution();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "InfoHistoricalSavingsYourPensionDistributionFragment";
    }

    @Override
    public String getTrackingPageName() {
        // Returns null instead of a tracking page name, unlike the fragments here that read one
        // from a string resource.
        return null;
    }

    @BindView(R.id.your_pension_distribution_info_livslang_header) TextView livsLangHeader;
    @BindView(R.id.your_pension_distribution_info_livslang_description) TextView livsLangMessage;

    @BindView(R.id.your_pension_distribution_info_rate_header) TextView rateHeader;
    @BindView(R.id.your_pension_distribution_info_rate_description) TextView rateMessage;

    @BindView(R.id.your_pension_distribution_info_alder_header) TextView alderHeader;
    @BindView(R.id.your_pension_distribution_info_alder_description) TextView alderMessage;

    @BindView(R.id.your_pension_distribution_info_kapital_header) TextView kapitalHeader;
    @BindView(R.id.your_pension_distribution_info_kapital_description) TextView kapitalMessage;

    @BindView(R.id.your_pension_distribution_info_udstationeret_header) TextView udstationeretHeader;
    @BindView(R.id.your_pension_distribution_info_udstationeret_description) TextView udstationeretMessage;

    /**
     * The flags are plain instance fields, so they last as long as this fragment instance does.
     * Calling a hide method twice has the same effect as calling it once.
     */
    private boolean livsLangHidden = false;
    private boolean rateHidden = false;
    private boolean alderHidden = false;
    private boolean kapitalHidden = false;
    private boolean udstationeretHidden = false;

    public void hideLivsLang() {
        livsLangHidden = true;
    }

    public void hideRate() {
        rateHidden = true;
    }

    public void hideAlder() {
        alderHidden = true;
    }

    public void hideKapital() {
        kapitalHidden = true;
    }

    public void hideUdstationeret() {
        udstationeretHidden = true;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.your_pension_distribution_info_fragment, container, false);
        ButterKnife.bind(this, view);

        // This code only hides; a pair whose flag is false keeps the visibility set in the layout.
        if (livsLangHidden) {
            livsLangHeader.setVisibility(View.GONE);
            livsLangMessage.setVisibility(View.GONE);
        }

        if (rateHidden) {
            rateHeader.setVisibility(View.GONE);
            rateMessage.setVisibility(View.GONE);
        }

        if (alderHidden) {
            alderHeader.setVisibility(View.GONE);
            alderMessage.setVisibility(View.GONE);
        }

        if (kapitalHidden) {
            kapitalHeader.setVisibility(View.GONE);
            kapitalMessage.setVisibility(View.GONE);
        }

        if (udstationeretHidden) {
            udstationeretHeader.setVisibility(View.GONE);
            udstationeretMessage.setVisibility(View.GONE);
        }

        return view;
    }
}
