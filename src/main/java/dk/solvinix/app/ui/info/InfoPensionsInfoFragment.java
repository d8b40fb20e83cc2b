/*
 * Shows pension information text with a phone number highlighted inside a "read more" sentence.
 * Tapping the sentence starts a dial intent for that number. If no app can place the call, a
 * dialog tells the user so.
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

import app.data.IntentUtils;
import app.data.ViewUtils;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;

public class InfoPensionsInfoFragment extends BaseFragment
{

    @BindView(R.id.read_more_link)
    TextView readMoreLink;

    /**
     * Needs no arguments, so plain construction is enough for the system to re-create the
     * fragment.
     */
    public static InfoPensionsInfoFragment newInstance()
    {
        return new InfoPensionsInfoFragment();
    }

    @Override
    protected String getScreenTag()
    {
        return "InfoPensionsInfoFragment";
    }

    @Override
    public String getTrackingPageName()
    {
        return getString(R.string.track_pensionsinfo_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.info_pensionsinfo_fragment, container, false);
        ButterKnife.bind(this, view);

        // One resource serves as the format argument, the highlight target and the dialed number,
        // so the displayed and dialed numbers cannot differ.
        final String phoneNumber = getString(R.string.pensionsinfo_info_read_more_number);
        final String fullString = getString(R.string.pensionsinfo_info_read_more_text, phoneNumber);
        final Spannable spannable = ViewUtils.highlightText(getContext(), fullString, phoneNumber);
        readMoreLink.setText(spannable);
        readMoreLink.setOnClickListener(InfoPensionsInfoFragment.this::onReadMoreClicked);
        return view;
    }

    private void onReadMoreClicked(View view)
    {
        // A false result from startDialIntent means the dial could not start, and the no-call-app
        // dialog is shown instead.
        if (!IntentUtils.startDialIntent(getContext(), getString(R.string.pensionsinfo_info_read_more_number)))
            DialogHelper.showNoCallAppDialog(getActivity());
    }

}
