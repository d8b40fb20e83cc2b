/*
 * ButterKnife binding class that ButterKnife.bind locates by its TopBar_ViewBinding name and
 * constructs for a TopBar. It looks up each child of the inflated top_bar layout by id and stores
 * it in TopBar's package-visible fields. It also wires the chevron and messages clicks to TopBar's
 * handler methods.
 */
package dk.solvinix.app.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopBar_ViewBinding implements Unbinder {

    private TopBar target;

    private View chevronView;

    private View messagesView;

    /**
     * Each findRequired call throws an exception naming the field when the id is absent or the
     * view has the wrong type, so a layout lacking any of these views cannot be bound.
     */
    public TopBar_ViewBinding(TopBar target, View source) {
        this.target = target;
        target.outer = Utils.findRequiredView(source, R.id.outer, "field 'outer'");
        target.demoText = Utils.findRequiredViewAsType(source, R.id.demo_text, "field 'demoText'", TextView.class);
        this.chevronView = Utils.findRequiredView(source, R.id.chevron_wrapper, "field 'chevronWrapper' and method 'chevronClicked'");
        target.chevronWrapper = chevronView;
        // DebouncingOnClickListener drops further clicks until the frame after one is handled, so
        // a double tap goes back only once.
        this.chevronView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.chevronClicked();
            }
        });
        target.chevronLeft = Utils.findRequiredViewAsType(source, R.id.chevron_left, "field 'chevronLeft'", ImageView.class);
        target.backText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backText'", TextView.class);
        this.messagesView = Utils.findRequiredView(source, R.id.messages_wrapper, "field 'messagesWrapper' and method 'onMessagesClicked'");
        target.messagesWrapper = messagesView;
        this.messagesView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onMessagesClicked();
            }
        });
        target.rightTextWrapper = Utils.findRequiredView(source, R.id.right_text_wrapper, "field 'rightTextWrapper'");
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.messagesUnreadCount = Utils.findRequiredViewAsType(source, R.id.messages_unread_count, "field 'messagesUnreadCount'", TextView.class);
    }

    /**
     * Clears nothing: the target's fields and both click listeners stay in place after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
