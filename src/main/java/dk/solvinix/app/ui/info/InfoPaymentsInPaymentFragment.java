/*
 * Shows an information screen about incoming payments with two tappable "read more" sentences,
 * each opening its own web page. updateIncomeVisibility shows exactly one of two texts, depending
 * on the income-dependent benefit flag in the shared member profile. Both the links and the
 * visibility are set up on each call to onCreateView, after ButterKnife.bind has filled the
 * fields. The visibility therefore reflects the profile as it is when the view is created.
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

import app.data.DataManager;
import app.data.IntentUtils;
import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import app.pension.data.MemberProfile;

public class InfoPaymentsInPaymentFragment extends BaseFragment
{

    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.read_more_bottom)
    TextView readMoreBottom;
    @BindView(R.id.income_dependent)
    TextView incomeDependent;
    @BindView(R.id.no_income_dependent)
    TextView noIncomeDependent;

    /**
     * Takes no arguments, so nothing has to be restored when the system re-creates the fragment.
     */
    public static InfoPaymentsInPaymentFragment newInstance()
    {
        return new InfoPaymentsInPaymentFragment();
    }

    @Override
    protected String getScreenTag()
    {
        return "InfoPaymentsInPaymentFragment";
    }

    @Override
    public String getTrackingPageName()
    {
        return getString(R.string.track_payments_in_payments_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.info_payments_in_payment_fragment, container, false);
        ButterKnife.bind(this, view);

        setupLinks();

        updateIncomeVisibility();
        return view;
    }

    private void updateIncomeVisibility()
    {
        // The profile or its flag may be null. That case is treated as having no income-dependent
        // benefit.
        MemberProfile profile = DataManager.getDefault().getForsideData();
        // Boolean.TRUE.equals compares without unboxing, so a null flag cannot throw here.
        if(profile != null && Boolean.TRUE.equals(profile.indkomstYdelse))
        {
            // The two views always have opposite visibility. GONE removes the hidden one from the
            // layout entirely.
            incomeDependent.setVisibility(View.VISIBLE);
            noIncomeDependent.setVisibility(View.GONE);
        }
        else
        {
            incomeDependent.setVisibility(View.GONE);
            noIncomeDependent.setVisibility(View.VISIBLE);
        }
    }

    private void setupLinks()
    {
        // Each sentence is built the same way: its shown link word is inserted into the format
        // string and then highlighted, so the highlight lands on the inserted text.
        final String shownLink3 = getString(R.string.payments_in_frontpage_shown_link_three);
        final String textThreeStr = getString(R.string.payments_in_frontpage_text_three, shownLink3);
        final Spannable spannable3 = ViewUtils.highlightText(getContext(), textThreeStr, shownLink3);
        textThree.setText(spannable3);
        textThree.setOnClickListener(InfoPaymentsInPaymentFragment.this::onTextThreeClicked);

        final String shownLink = getString(R.string.payments_in_frontpage_shown_link);
        final String fullString = getString(R.string.payments_in_frontpage_bodytext_read_more, shownLink);
        final Spannable spannable = ViewUtils.highlightText(getContext(), fullString, shownLink);
        readMoreBottom.setText(spannable);
        readMoreBottom.setOnClickListener(InfoPaymentsInPaymentFragment.this::onReadMoreBottomClicked);
    }

    private void onReadMoreBottomClicked(View view) {
        // 0 is passed where the other screens pass a tracking string resource. The result of
        // startWebIntent is not used.
        IntentUtils.startWebIntent(getContext(), getString(R.string.payments_in_frontpage_used_link), 0);
    }

    private void onTextThreeClicked(View view) {
        // Opens the page for the first sentence, which is a separate resource from its shown link
        // text.
        IntentUtils.startWebIntent(getContext(), getString(R.string.payments_in_frontpage_used_link_three), 0);
    }

}
