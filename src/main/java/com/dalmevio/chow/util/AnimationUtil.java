/*
 * View animation helpers in two styles. The nineoldandroids property animators (animateF,
 * alphaAnimate and the Rotate methods) change the view's real translation, alpha or rotation and
 * persist. Where a listener is attached, it sets visibility: VISIBLE on start and GONE when the
 * alpha ends at 0. The android.view.animation tweens (the Animate* translate methods, the
 * *FadeInOrOut methods and the scale methods) only move or fade what is drawn. Those tweens snap
 * back when they end unless fillAfter is set. AnimateViewVisible, AnimateViewGone and
 * welcomeLoading are presets built on animateF.
 */
package com.dalmevio.chow.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class AnimationUtil {


    /**
     * alpha animation with translation: direction 0 along X, 1 along Y, 2 along both
     */
    public static void animateF(final View view,int durationMillis,float startAlpha,final float endAlpha,float startX,float endX,float startY,
                                float endY,int direction,long startDelay){
        // Any direction other than 0, 1 or 2 adds no animator, so neither translation nor alpha is
        // changed.
        AnimatorSet animatorSet=new AnimatorSet();
        if (direction==0){
            animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "translationX", startX,endX),
            ObjectAnimator.ofFloat(view, "alpha", startAlpha,endAlpha));
        }
        if (direction==1){
            animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "translationY", startY,endY),
            ObjectAnimator.ofFloat(view, "alpha", startAlpha,endAlpha));
        }
        if (direction==2){

            animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "translationX", startX,endX),
            ObjectAnimator.ofFloat(view, "translationY", startY,endY),
            ObjectAnimator.ofFloat(view, "alpha", startAlpha,endAlpha));
        }

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A fade out to 0 leaves the view GONE.
                if (endAlpha == 0) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The delay holds back the whole set; every child starts together after it.
        animatorSet.setStartDelay(startDelay);
        // The set's duration overrides each child animator's duration, so all of them run for
        // durationMillis.
        animatorSet.setDuration(durationMillis).start();
    }
    public static void FlipAnimate(View view1,View view2){

    }


    /**
     * RotateLoading by viewpropertyanimator
     * @param view
     */
    public static void RotateLoading(final View view) {
        // rotation() sets an absolute target angle, so a view that is already at 360 degrees does
        // not turn on a second call. The animator starts by itself on the next frame.
        ViewPropertyAnimator.animate(view).rotation(360).setDuration(2000);

    }
    public static void Rotate(View view,long angle,long duration,long delay){
        // The long angle becomes the absolute target rotation in degrees, reached after the given
        // delay.
        ViewPropertyAnimator.animate(view).rotation(angle).setDuration(duration).setStartDelay(delay);
    }
    public static void RotateLoadingAlways(View view) {
        // 3600 degrees over 20000 ms with a linear interpolator gives ten full turns at 180
        // degrees per second.
        ViewPropertyAnimator.animate(view).rotation(3600).setDuration(20000).setInterpolator(new LinearInterpolator());

    }

    public static void AnimateGone(View view,int duration,float startX,float endX,float startY,float endY,int direction){
        AnimationSet animationSet = new AnimationSet(true);
        // All four values are fractions of the view's own size; for example, startX 0 and endX 1
        // slide the view one full width to the right. No fillAfter is set, so the view is drawn
        // back at its place afterwards.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,startX, Animation.RELATIVE_TO_SELF,endX, Animation.RELATIVE_TO_SELF,startY, Animation.RELATIVE_TO_SELF,endY);

        translateAnimation.setDuration(duration);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }
    public static void AnimateVisiable(View view,int duration,float startX,float endX,float startY,float endY,int direction){

        AnimationSet animationSet = new AnimationSet(true);
        // This is the same self-relative translation as AnimateGone; visibility is left unchanged.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,startX, Animation.RELATIVE_TO_SELF,endX, Animation.RELATIVE_TO_SELF,startY, Animation.RELATIVE_TO_SELF,endY);
        translateAnimation.setDuration(duration);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }
    public static void AnimateVisiableUp(View view,int duration,float startX,float endX,float startY,float endY,int direction){
        AnimationSet animationSet = new AnimationSet(true);
        // X is a fraction of the view's own width, but Y is a fraction of the parent's height; for
        // example, startY 1 and endY 0 rise from one parent height below.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,startX, Animation.RELATIVE_TO_SELF,endX, Animation.RELATIVE_TO_PARENT,startY, Animation.RELATIVE_TO_PARENT,endY);
        translateAnimation.setDuration(duration);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }

    public static void welcomeLoading(final View view){
        // direction 1 gives a Y-only move, from 200 px below to 0 over 1500 ms; alpha stays at 1,
        // so the view only slides up.
        animateF( view, 1500, 1, 1, 0, 0, 200, 0, 1, 0);
    }

    /**
     * alphaAnimate
     * @param view
     */
    public static void alphaAnimate(final View view, final int duration, final float startAlpha, final float endAlpha){
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view,"alpha",startAlpha,endAlpha));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An endAlpha of 0 ends GONE and any positive endAlpha ends VISIBLE; a negative
                // one leaves the VISIBLE set at start.
                if(endAlpha==0){
                    view.setVisibility(View.GONE);
                }
                if(endAlpha>0){
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.setDuration(duration).start();
    }

    /**
     * leftFadeInOrOut
     * @param view
     * @param duration
     * @param isIn true 进  false 出
     */
    public static void leftFadeInOrOut(View view, int duration , boolean isIn){
        AnimationSet animationLeftOutSet = new AnimationSet(true);
        // Values are fractions of the parent's width: in slides from -1 (one width off the left
        // edge) to 0, and out slides from 0 to -1.
        TranslateAnimation translateAnimationLeftOut = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,isIn?-1:0, Animation.RELATIVE_TO_PARENT,isIn?0:-1, TranslateAnimation.RELATIVE_TO_PARENT,0 ,TranslateAnimation.RELATIVE_TO_PARENT, 0);
        AlphaAnimation  alphaAnimation = new AlphaAnimation(isIn?0:1, isIn?1:0);
        animationLeftOutSet.addAnimation(translateAnimationLeftOut);
        animationLeftOutSet.addAnimation(alphaAnimation);
        animationLeftOutSet.setDuration(duration);
        // fillAfter is set only for the out case, so the view stays drawn off-screen and
        // transparent after it leaves. An in animation ends at its normal place.
        animationLeftOutSet.setFillAfter(!isIn);
        view.startAnimation(animationLeftOutSet);
    }

    /**
     * rightFadeInOrOut
     * @param view
     * @param duration
     * @param isIn
     */
    public static void rightFadeInOrOut(View view, int duration , boolean isIn){
        AnimationSet animationLeftOutSet = new AnimationSet(true);
        // This mirrors leftFadeInOrOut, using +1 of the parent's width, so the view enters from
        // and leaves to the right.
        TranslateAnimation translateAnimationRightOut = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,isIn?1:0, Animation.RELATIVE_TO_PARENT,isIn?0:1, TranslateAnimation.RELATIVE_TO_PARENT,0 ,TranslateAnimation.RELATIVE_TO_PARENT, 0);
        // The alpha runs 0 to 1 for in and 1 to 0 for out, the same as the left variant.
        AlphaAnimation  alphaAnimation = new AlphaAnimation(isIn?0:1, !isIn?0:1);
        animationLeftOutSet.addAnimation(translateAnimationRightOut);
        animationLeftOutSet.addAnimation(alphaAnimation);
        animationLeftOutSet.setDuration(duration);
        animationLeftOutSet.setFillAfter(!isIn);
        view.startAnimation(animationLeftOutSet);
    }


    /**
     * bottomFadeInOrOut
     * @param view
     * @param duration
     * @param isIn
     */
    public static void bottomFadeInOrOut(View view, int duration , boolean isIn){
        AnimationSet animationLeftOutSet = new AnimationSet(true);
        // There is no translation here despite the name; only the alpha changes, with the same
        // in/out and fillAfter rules.
        AlphaAnimation  alphaAnimation = new AlphaAnimation(isIn?0:1, !isIn?0:1);
        animationLeftOutSet.addAnimation(alphaAnimation);
        animationLeftOutSet.setDuration(duration);
        animationLeftOutSet.setFillAfter(!isIn);
        view.startAnimation(animationLeftOutSet);
    }


    public static void AnimateViewVisible(View view,int durationMillis,float startX,float endX,float startY,float endY,int direction,long startDelay){
        // Alpha is fixed at 0 to 1; the caller only picks the path, direction and delay.
        animateF(view, durationMillis, 0,1, startX, endX, startY, endY, direction, startDelay);
        // VISIBLE is set at once here rather than left to the listener in animateF.
        view.setVisibility(View.VISIBLE);
    }

    public static void AnimateViewGone(View view,int durationMillis,float startX,float endX,float startY,float endY,int direction,long startDelay){
        // Fades out; animateF sets the view GONE when the fade ends.
        animateF(view, durationMillis, 1,0, startX, endX, startY, endY, direction, startDelay);
    }

    /**
     * scaleAnimate
     * @param view
     */
    public static void scaleAnimate(View view,int duration){
        // The pivot is at half the width and the top edge, so the view grows from nothing out of
        // its top-centre.
        ScaleAnimation scaleAnimation =new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(duration);
        view.startAnimation(scaleAnimation);
    }

    public static void animateScaleAlpha(final View view,final int duration,final float fromX, final float toX, final float fromY, final float toY){
        // This uses the same top-centre pivot as scaleAnimate, but the caller chooses the scale
        // range.
        ScaleAnimation scaleAnimation =new ScaleAnimation(fromX,toX,fromY,toY,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alphaAnimation;
        // fromY below 0.5 counts as opening and fades in, for example fromY 0 and toY 1. Otherwise
        // it fades out, for example fromY 1 and toY 0.
        if (fromY<0.5f){
            alphaAnimation= new AlphaAnimation(0.0f,1.0f);
        }else{
            alphaAnimation= new AlphaAnimation(1.0f,0.0f);
        }
        AnimationSet animationSet =new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // The set's duration applies to both the scale and the alpha, so they finish together.
        animationSet.setDuration(duration);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Opening or closing, the view shows while it animates.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // toY above 0.5 counts as open and stays VISIBLE; otherwise the view ends GONE,
                // for example when it closes to toY 0.
                if (toY>0.5f){
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
