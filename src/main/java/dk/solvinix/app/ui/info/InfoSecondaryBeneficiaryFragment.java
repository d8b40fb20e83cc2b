/*
 * Shows information about the secondary beneficiary with one highlighted link word in its text.
 * Tapping anywhere on that text shows the leaving-app dialog for the target page, with a tracking
 * resource specific to this screen.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;

public class InfoSecondaryBeneficiaryFragment extends BaseFragment
{

    @BindView(R.id.link_text)
    TextView linkText;

    public static InfoSecondaryBeneficiaryFragment newInstance()
    {
        return new InfoSecondaryBeneficiaryFragment();
    }

    @Override
    protected String getScreenTag()
    {
        return "InfoSecondaryBeneficiaryFragment";
    }

    @Override
    public String getTrackingPageName()
    {
        return getString(R.string.track_secondary_beneficiary_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.info_secondary_beneficiary_fragment, container, false);
        ButterKnife.bind(this, view);

        // The body link text resource is used as the format argument and again as the highlight
        // target. Both must be the same string for the highlight to land.
        final String linkString = getString(R.string.info_insurance_secondary_beneficiary_after_body_text,
                getString(R.string.info_insurance_secondary_beneficiary_body_link_text));
        final Spannable spannable = ViewUtils.highlightText(getContext(), linkString, getString(R.string.info_insurance_secondary_beneficiary_body_link_text));
        linkText.setText(spannable);
        linkText.setOnClickListener(InfoSecondaryBeneficiaryFragment.this::onLinkClicked);

        return view;
    }


    /**
     * Goes through the leaving-app dialog rather than opening the browser directly.
     */
    private void onLinkClicked(View view) {
        DialogHelper.showLeavingAppDialog(getActivity(), R.string.info_insurance_secondary_beneficiary_body_link_link,
                R.string.track_insurance_secondary_info_link);
    }
}
