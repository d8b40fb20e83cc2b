/*
 * Shows a healthcare info screen whose two text sections carry tappable links. In section4 one
 * link opens a web page; in section5 one link starts the phone dialer and another opens a web
 * page. onCreateView inflates the layout and binds the views through ButterKnife. It then builds
 * each section's text with ViewUtils.applySpans, which pairs each link phrase with the
 * ClickableSpan at the same array index. The link targets are read from string resources only when
 * a link is tapped.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.widgets.InfoListItem;
import dk.solvinix.app.utils.DialogHelper;

import app.data.IntentUtils;
import app.data.ViewUtils;

public class InfoHealthcareFragment extends BaseFragment {

    public static InfoHealthcareFragment newInstance() {
        InfoHealthcareFragment fragment = new InfoHealthcareFragment();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "InfoHealthcareFragment";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_healthcare_info_page);
    }

    @BindView(R.id.healthcare_section_4) InfoListItem section4;
    @BindView(R.id.healthcare_section_5) TextView section5;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_healthcare_fragment, container, false);
        // Binding must come before the setText calls below, because section4 and section5 stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this, view);


        // The phrase array and the span array run in parallel, so the first span handles the first
        // phrase. The 0 passed to startWebIntent sits in the int slot where other screens here
        // pass a tracking string id.
        section4.setText(ViewUtils.applySpans(getString(R.string.healthcare_section_4_text),
                new String[] {getString(R.string.healthcare_section_4_link_1_text)},
                new ClickableSpan[] {new ClickableSpan() {
                    @Override
                    public void onClick(final View widget) {
                        IntentUtils.startWebIntent(getContext(), getString(R.string.healthcare_section_4_link_1_url), 0);
                    }
                }}));

        // section 5:

        section5.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set on the line above, is what lets taps on the spans reach their
        // onClick; without it the ClickableSpans show but do nothing.
        section5.setText(ViewUtils.applySpans(getString(R.string.healthcare_section_5_text),
                new String[] {getString(R.string.healthcare_section_5_link_1_text), getString(R.string.healthcare_section_5_link_2_text)},
                new ClickableSpan[] {new ClickableSpan() {
                    @Override
                    public void onClick(final View widget) {
                        // The resource holds a tel: URI, and stripping the prefix leaves the bare
                        // number that startDialIntent takes. When startDialIntent returns false, a
                        // dialog about the missing call app is shown instead.
                        String phoneNumber = getString(R.string.healthcare_section_5_link_1_url).replace("tel:", "");
                        if (!IntentUtils.startDialIntent(getContext(), phoneNumber)) {
                            DialogHelper.showNoCallAppDialog(getActivity());
                        }
                    }
                }, new ClickableSpan() {
                    @Override
                    public void onClick(final View widget) {
                        IntentUtils.startWebIntent(getContext(), getString(R.string.healthcare_section_5_link_2_url), 0);
                    }
                }}));

        return view;
    }

}
