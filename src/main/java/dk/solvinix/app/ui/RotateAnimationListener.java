/*
 * Animator listener for the rotate hint: when the Lottie animation ends, it fades the fragment's
 * animation view to fully transparent over 500 ms, reading the view field directly through package
 * access; every other event is ignored.
 */
package dk.solvinix.app.ui;

import android.animation.Animator;

class RotateAnimationListener implements Animator.AnimatorListener {

    final PensionFragment fragment;

    RotateAnimationListener(PensionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.rotateAnimation.animate().alpha(0.0f).setDuration(500);
    }

    @Override
    public void onAnimationCancel(Animator animator) { }

    @Override
    public void onAnimationRepeat(Animator animator) { }
};
