/*
 * Shows the monthly payments info screen, whose only wired view is a read-more line. The line's
 * text is the read-more format string with the shown-link phrase inserted and then highlighted.
 * Tapping the line asks startWebIntent to open the separate used-link address with a tracking
 * resource id. When that call returns false, the no-web-app dialog is shown.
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

public class InfoMonthlyPaymentsFragment extends BaseFragment {

    public static InfoMonthlyPaymentsFragment newInstance() {
        InfoMonthlyPaymentsFragment fragment = new InfoMonthlyPaymentsFragment();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "InfoMonthlyPaymentsFragment";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_monthly_payments_info_page);
    }

    @BindView(R.id.read_more_link) TextView readMoreLink;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_monthly_payments_fragment, container, false);
        ButterKnife.bind(this, view);

        // Highlighting looks for the phrase inside the formatted text, so the shown-link resource
        // must be the same string that was inserted through the placeholder.
        readMoreLink.setText(ViewUtils.highlightText(getContext(),
                getString(R.string.monthly_payments_read_more_text, getString(R.string.monthly_payments_read_more_shown_link)),
                getString(R.string.monthly_payments_read_more_shown_link)));
        readMoreLink.setOnClickListener(clicked -> onReadMoreClicked(clicked));

        return view;
    }

    private void onReadMoreClicked(View view) {
        if (!IntentUtils.startWebIntent(getContext(), getString(R.string.monthly_payments_read_more_used_link), R.string.track_monthly_payments_info_link)) {
            DialogHelper.showNoWebAppDialog(getActivity());
        }
    }
}
