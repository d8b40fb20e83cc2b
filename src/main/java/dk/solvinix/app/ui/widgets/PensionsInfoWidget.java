/*
 * A panel with a Header and a button that open pension information screens through a host
 * BaseFragment. The header's info icon opens InfoPensionsInfoFragment. The button, wired in
 * PensionsInfoWidget_ViewBinding, opens PensionsInfoFragment for real users and otherwise shows an
 * access-denied dialog. setBaseFragmentCallback must be called first, or every action that needs a
 * fragment does nothing.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.PensionsInfoFragment;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.info.InfoPensionsInfoFragment;
import dk.solvinix.app.utils.DialogHelper;

import app.data.DataManager;
import app.data.ServerMode;
import app.data.ViewUtils;

public class PensionsInfoWidget extends LinearLayout {


    @BindView(R.id.pensionsinfo_header)
    Header pensionsInfoHeader;

    private BaseFragment fragment;

    public PensionsInfoWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.pensions_info_widget, this, true);
        ButterKnife.bind(this, content);

        // Routes the header's info taps here; Header forwards them only while an icon is visible.
        pensionsInfoHeader.setOnInfoClickListener((View view) -> {onInfoClicked(view);});
    }

    private void onInfoClicked(View view)
    {
        if (fragment != null)
        {
            fragment.replaceFragment(fragment, InfoPensionsInfoFragment.newInstance());
        }
    }

    @OnClick
    public void pensionsInfoClicked()
    {
        // The mode is checked before the fragment, so a user who is not real gets the dialog even
        // when no fragment is set.
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            if (fragment != null) {
                fragment.replaceFragment(fragment, PensionsInfoFragment.newInstance());
            }
        }
        else
        {
            DialogHelper.showAccessDeniedDialog(ViewUtils.getAppCompatActivity(getContext()));
        }
    }

    public void setBaseFragmentCallback(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

}
