/*
 * Shows a risk info screen with a fixed description and a read-more line whose link phrase is
 * highlighted. Tapping anywhere on that line, not only on the phrase, opens the link's web
 * address. If startWebIntent reports failure, a dialog about the missing web app is shown.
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
import dk.solvinix.app.utils.DialogHelper;

import app.data.IntentUtils;
import app.data.ViewUtils;

public class InfoHistoricalSavingsRiskFragment extends BaseFragment {

    public static InfoHistoricalSavingsRiskFragment newInstance() {
        InfoHistoricalSavingsRiskFragment fragment = new InfoHistoricalSavingsRiskFragment();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "InfoHistoricalReturnRiskFragment";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_historical_savings_risk_page);
    }

    @BindView(R.id.risk_text) TextView riskText;
    @BindView(R.id.read_more_link) TextView readMoreLink;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_historical_return_risk_fragment, container, false);
        ButterKnife.bind(this, view);

        riskText.setText(getString(R.string.historical_savings_risk_description_new));

        // The same shown-link string fills the placeholder in the read-more text and is then
        // passed to highlightText as the part to mark, so both uses must come from one resource to
        // match.
        readMoreLink.setText(ViewUtils.highlightText(getActivity(),
                getString(R.string.historical_savings_risk_readmore, getString(R.string.historical_savings_risk_shown_link)),
                getString(R.string.historical_savings_risk_shown_link)));
        readMoreLink.setOnClickListener(clicked -> onReadMoreClicked(clicked));

        return view;
    }

    private void onReadMoreClicked(View view) {
        // The address that opens comes from a different resource than the shown phrase, so the
        // visible text and the target can differ.
        if (!IntentUtils.startWebIntent(getActivity(), getString(R.string.historical_savings_risk_used_link), R.string.track_historical_savings_risk_info_link)) {
            DialogHelper.showNoWebAppDialog(getActivity());
        }
    }
}
