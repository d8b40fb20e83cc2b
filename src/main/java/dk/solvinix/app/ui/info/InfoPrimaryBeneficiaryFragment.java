/*
 * Shows information about the primary beneficiary in two paragraphs. The first paragraph carries
 * two separate clickable spans: a web link that first shows a leaving-app dialog, and a phone
 * number that is dialed. The second paragraph works differently, since one click listener on its
 * whole TextView shows the leaving-app dialog for another page. Both the words and the spans are
 * built from string resources on each call to onCreateView.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.data.IntentUtils;
import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;
import ui.pension.GreenClickableSpan;

public class InfoPrimaryBeneficiaryFragment extends BaseFragment
{

    @BindView(R.id.info_insurance_primary_beneficiary_before_list_text)
    TextView readMoreLink;
    @BindView(R.id.link_text)
    TextView linkText;

    public static InfoPrimaryBeneficiaryFragment newInstance()
    {
        return new InfoPrimaryBeneficiaryFragment();
    }

    @Override
    protected String getScreenTag()
    {
        return "InfoPrimaryBeneficiaryFragment";
    }

    @Override
    public String getTrackingPageName()
    {
        return getString(R.string.track_primary_beneficiary_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.info_primary_beneficiary_fragment, container, false);
        ButterKnife.bind(this, view);

        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        readMoreLink.setMovementMethod(LinkMovementMethod.getInstance());

        // The order matters: index 0 is the web link text and index 1 the phone number, and
        // clickableSpans must follow the same order.
        final String[] wordsToHighlight = {
                getString(R.string.info_insurance_primary_beneficiary_before_list_shown_link),
                getString(R.string.info_insurance_primary_beneficiary_before_list_number)
        };

        // Span 0 handles the link and span 1 the number, matching the order in wordsToHighlight.
        final ClickableSpan[] clickableSpans = {
                new GreenClickableSpan(getActivity())
                {
                    @Override
                    public void onClick(View widget)
                    {
                        // Goes through the leaving-app dialog with the target URL resource and a
                        // tracking resource, rather than opening the browser directly.
                        DialogHelper.showLeavingAppDialog(InfoPrimaryBeneficiaryFragment.this.getActivity(), R.string.info_insurance_primary_beneficiary_before_list_used_link,
                                R.string.track_insurance_link);
                    }
                },
                new GreenClickableSpan(getActivity())
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The same number resource that is shown in the text is dialed. If dialing
                        // fails, the no-call-app dialog follows.
                        if (!IntentUtils.startDialIntent(InfoPrimaryBeneficiaryFragment.this.getContext(), InfoPrimaryBeneficiaryFragment.this.getString(R.string.info_insurance_primary_beneficiary_before_list_number)))
                            DialogHelper.showNoCallAppDialog(InfoPrimaryBeneficiaryFragment.this.getActivity());
                    }
                }
        };

        // The String array is passed as the varargs Object array. Word 0 fills the first
        // placeholder and word 1 the second, for example the link text at %1$s and the number at
        // %2$s.
        final String textForReadMoreLink = getString(R.string.info_insurance_primary_beneficiary_before_list_text, wordsToHighlight);
        // The words and spans are passed as parallel arrays, so adding a link means adding to both
        // in the same position.
        final Spannable readMoreSpannable = ViewUtils.applySpans(textForReadMoreLink, wordsToHighlight, clickableSpans);
        readMoreLink.setText(readMoreSpannable);

        // This paragraph uses the single highlight-and-listener approach instead of spans, so a
        // tap anywhere on linkText triggers onLinkClicked.
        final String linkString = getString(R.string.info_insurance_primary_beneficiary_after_after_list_text,
                getString(R.string.info_insurance_primary_beneficiary_body_link_text));
        final Spannable spannable = ViewUtils.highlightText(getContext(), linkString, getString(R.string.info_insurance_primary_beneficiary_body_link_text));
        linkText.setText(spannable);
        linkText.setOnClickListener(InfoPrimaryBeneficiaryFragment.this::onLinkClicked);

        return view;
    }


    private void onLinkClicked(View view) {
        DialogHelper.showLeavingAppDialog(getActivity(), R.string.info_insurance_primary_beneficiary_body_link_link, R.string.track_insurance_link);
    }
}
