/*
 * Wires the three social tap targets of MoreFollowUsFragment to its click methods and undoes that
 * wiring on unbind. The constructor looks up each required view by id, keeps it in a field and
 * attaches a debounced listener that calls the matching handler. unbind throws if it has already
 * run. Otherwise it sets the target to null, clears each listener and field, and then lets the
 * base binding release its part.
 */
package dk.solvinix.app.ui.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

public class MoreFollowUsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MoreFollowUsFragment target;
    private View facebookOuterView;
    private View instagramOuterView;
    private View linkedinOuterView;

    public MoreFollowUsFragment_ViewBinding(final MoreFollowUsFragment target, View source) {
        super(target, source);

        this.target = target;

        // One local variable is reused for every lookup, so each view is first stored in its own
        // field, where unbind can reach it later.
        View view;
        view = Utils.findRequiredView(source, R.id.more_follow_facebook_outer, "method 'followUsFacebookClicked'");
        facebookOuterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followUsFacebookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.more_follow_instagram_outer, "method 'followUsInstagramClicked'");
        instagramOuterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followUsInstagramClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.more_follow_linkedin_outer, "method 'followUsLinkedinClicked'");
        linkedinOuterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followUsLinkedinClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the fragment.
        facebookOuterView.setOnClickListener(null);
        facebookOuterView = null;
        instagramOuterView.setOnClickListener(null);
        instagramOuterView = null;
        linkedinOuterView.setOnClickListener(null);
        linkedinOuterView = null;
        super.unbind();
    }
}
