/*
 * Animator listener that sets its view to GONE when an animation ends, so afterward the view takes
 * no layout space.
 */
package com.dalmevio.chow.ui.listener;

import android.view.View;

import com.nineoldandroids.animation.Animator;

public class SlideOutDownAnimatorListener implements Animator.AnimatorListener {
    View mView;

    public SlideOutDownAnimatorListener(View mView) {
        this.mView = mView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
