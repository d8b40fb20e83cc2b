/*
 * Shows a follow-us page with three tap targets that open social profile links, and ButterKnife
 * binds each handler in onCreateView. Facebook is tried first as an app link in a view intent and
 * falls back to a web link. Instagram and LinkedIn go straight to IntentUtils.startWebIntent.
 * Every web launch passes the same tracking string resource.
 */
package dk.solvinix.app.ui.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import app.data.IntentUtils;

public class MoreFollowUsFragment extends BaseFragment {

    public static MoreFollowUsFragment newInstance() {
        return new MoreFollowUsFragment();
    }

    @Override
    public String getTrackingName() {
        return getString(R.string.track_follow_us_page);
    }

    @Override
    protected String getFragmentTag() {
        // The tag is a fixed string, not the class's simple name, so it does not match
        // MoreFollowUsFragment.
        return "MoreFollowFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_fragment_follow_us_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.more_follow_facebook_outer)
    public void followUsFacebookClicked(){
        // Try the native Facebook app first, fall back to the web link
        try {
            String facebookAppLink = getString(R.string.settings_follow_us_facebook_app_link_android);
            Intent facebookNativeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookAppLink));
            startActivity(facebookNativeIntent);
        }catch (Exception e){
            IntentUtils.startWebIntent(getActivity(), getString(R.string.settings_follow_us_facebook_link), R.string.track_send_msg_info_page);
        }
    }

    @OnClick(R.id.more_follow_instagram_outer)
    public void followUsInstagramClicked(){
        IntentUtils.startWebIntent(getActivity(),
                getString(R.string.settings_follow_us_instagram_link),
                R.string.track_send_msg_info_page);
    }

    @OnClick(R.id.more_follow_linkedin_outer)
    public void followUsLinkedinClicked(){
        IntentUtils.startWebIntent(getActivity(),
                getString(R.string.settings_follow_us_linkedin_link),
                R.string.track_send_msg_info_page);
    }

}
