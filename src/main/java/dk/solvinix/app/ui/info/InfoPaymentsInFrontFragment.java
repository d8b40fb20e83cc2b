/*
 * Shows an information screen about payments. When the shared DataManager reports the policy
 * status Aktiv, it reveals a wrapper and picks one of two texts depending on whether an
 * income-dependent benefit exists. It always builds a "read more" sentence whose link word is
 * highlighted, and a tap on it opens a web page. If the web page cannot be opened, a dialog is
 * shown instead. ButterKnife.bind fills the view fields inside onCreateView, so they are usable
 * only after that call.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.data.DataManager;
import app.data.IntentUtils;
import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;
import app.pension.data.PolicyStatus;

public class InfoPaymentsInFrontFragment extends BaseFragment
{

    @BindView(R.id.info_payments_income_dependent)
    TextView incomeDependent;
    @BindView(R.id.payments_active_deep_link)
    TextView deepLink;
    @BindView(R.id.active_wrapper)
    LinearLayout activeWrapper;

    @Override
    protected String getScreenTag()
    {
        return "InfoPaymentsInFrontFragment";
    }

    @Override
    public String getTrackingPageName()
    {
        return getString(R.string.track_payments_in_front_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.info_payments_in_front_fragment, container, false);
        ButterKnife.bind(this, view);

        // Only the Aktiv status touches the wrapper and the income text. For any other status both
        // keep the state given in the layout.
        if(DataManager.getDefault().getTilstand() == PolicyStatus.Aktiv)
        {
            activeWrapper.setVisibility(View.VISIBLE);

            if(DataManager.getDefault().hasIndkomstYdelse())
            {
                incomeDependent.setText(R.string.payments_in_frontpage_income_dependent_service);
            }
            else
            {
                incomeDependent.setText(R.string.payments_in_frontpage_no_income_dependent_service);
            }
            // INVISIBLE rather than GONE, so in demo mode the text still takes up its space in the
            // layout.
            incomeDependent.setVisibility(DataManager.getDefault().isDemo() ? View.INVISIBLE : View.VISIBLE);
        }

        final String deepLinkString = getString(R.string.payments_in_frontpage_shown_link);
        // The same shown link string is inserted into the format text and passed to highlightText,
        // so the highlighted span matches exactly what appears in the sentence.
        final String fullString = getString(R.string.payments_in_frontpage_bodytext_read_more, deepLinkString);
        final Spannable spannable = ViewUtils.highlightText(getContext(), fullString, deepLinkString);
        deepLink.setText(spannable);
        // The listener sits on the whole TextView, so a tap anywhere on it opens the link, not
        // just on the highlighted words.
        deepLink.setOnClickListener(InfoPaymentsInFrontFragment.this::onDeepLinkClicked);

        return view;
    }

    private void onDeepLinkClicked(View view)
    {
        // A false result from startWebIntent leads to the no-web-app dialog. The third argument is
        // the tracking string resource for this link.
        if (!IntentUtils.startWebIntent(getContext(), getString(R.string.payments_in_frontpage_used_link), R.string.track_payments_in_front_info_deep_link))
            DialogHelper.showNoWebAppDialog(getActivity());
    }
}
