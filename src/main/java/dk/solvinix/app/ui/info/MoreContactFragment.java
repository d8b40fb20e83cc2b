/*
 * Shows a contact page with one tap target that dials a phone number from resources and shows a
 * dialog when no app accepts the dial request. onCreateView inflates the layout and binds the
 * click handler through ButterKnife. The page also gives its base class a tracking name and a
 * fragment tag.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;
import app.data.IntentUtils;

public class MoreContactFragment extends BaseFragment {

    public static MoreContactFragment newInstance() {
        return new MoreContactFragment();
    }

    @Override
    public String getTrackingName() {
        return getString(R.string.track_contact_us_page);
    }

    @Override
    protected String getFragmentTag() {
        return MoreContactFragment.class.getSimpleName();
    }

    @OnClick(R.id.call_us_outer)
    public void callUsClick(){
        // Falls back to a dialog when no app can handle the dial intent
        if(!IntentUtils.startDialIntent(getContext(), getString(R.string.contact_dialog_phone_number))) {
            DialogHelper.showNoCallAppDialog(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_contact_fragment, container, false);
        // Binding has to come after inflation because the lookup of call_us_outer searches inside
        // this view.
        ButterKnife.bind(this, view);

        return view;
    }
}
