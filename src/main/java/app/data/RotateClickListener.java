/*
 * Toggles a target view between expanded and collapsed on each click, using ViewUtils.expand and
 * collapse, and plays a matching rotation animation on a separate arrow view.
 */
package app.data;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import dk.solvinix.app.R;

public class RotateClickListener implements View.OnClickListener {
    /**
     * Starts false, so the first click expands the target; it flips after every click whether or
     * not an animation is still running.
     */
    private boolean isExpanded = false;
    private View target;
    private View arrow;

    public RotateClickListener(View target, View arrow) {
        this.target = target;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        if(isExpanded) {
            ViewUtils.collapse(target);
            Animation anim = AnimationUtils.loadAnimation(target.getContext(), R.anim.rotate_right_clockwise);
            arrow.startAnimation(anim);
        } else {
            ViewUtils.expand(target);
            Animation anim = AnimationUtils.loadAnimation(target.getContext(), R.anim.rotate_left_counter_clockwise);
            arrow.startAnimation(anim);
        }

        isExpanded = !isExpanded;
    }
}
