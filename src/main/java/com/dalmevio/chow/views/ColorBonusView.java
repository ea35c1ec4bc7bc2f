/*
 * Stacks five hidden icon images at the end edge of a FrameLayout and, on showWithAnim, slides
 * them out one after another with chained translationX animations. Their width is only known after
 * layout, so a posted task records it and derives the spacing; until then showWithAnim does
 * nothing. Each icon's arrival nudges every icon already out a little further left, and when the
 * last icon's final nudge ends, all icons spring back by different amounts using positions saved
 * in mFinalMoveRecord.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalmevio.chow.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩蛋图标
 *
 */
public class ColorBonusView extends FrameLayout {

    private int initOffset = 0; //第一个图标偏移距离
    private float baseOffset = -1; // 偏移基准
    private int mBonusViewWidth = -1; // 每个彩蛋的宽度
    private long moveTime = 220;
    private long moveLittleTime = 200;
    private long returnTime = 110;
    private List<View> mViewList = new ArrayList<>();
    /**
     * One slot per icon, so it fits exactly the five views built in initView.
     */
    private float[] mFinalMoveRecord = new float[5];


    public ColorBonusView(Context context) {
        this(context, null);
    }

    public ColorBonusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBonusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        final ImageView viewOne = getImageView(R.drawable.notification_icon1);
        ImageView viewTwo = getImageView(R.drawable.notification_icon2);
        ImageView viewThree = getImageView(R.drawable.notification_icon3);
        ImageView viewFour = getImageView(R.drawable.notification_icon4);
        ImageView viewFive = getImageView(R.drawable.notification_icon5);
        //绘制彩蛋视图
        addView(viewOne);
        addView(viewTwo);
        addView(viewThree);
        addView(viewFour);
        addView(viewFive);
        //填充list
        fillViewList(viewOne, viewTwo, viewThree, viewFour, viewFive);
        //计算视图宽度
        viewOne.post(new Runnable() {
            @Override
            public void run() {
                mBonusViewWidth = viewOne.getWidth();
                baseOffset = (float) (mBonusViewWidth / 1.5);
            }
        });

    }

    public void showWithAnim() {
        // Also returns once the first icon is visible, and nothing in this class hides the icons
        // again, so after they are out further calls do nothing.
        if (mBonusViewWidth < 0 || isBonusShow()) return;
        final int size = mViewList.size();
        for (int i = 0; i < size; i++) {
            final int index = i;
            final View view = mViewList.get(index);
            //计算总偏移量
            final float offset = index == 0 ? initOffset + (size - index) * mBonusViewWidth
                    : initOffset + (size - index) * mBonusViewWidth + (index - 1) * baseOffset;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, -offset);
            // Each icon starts after the previous one has finished its 220 ms slide.
            objectAnimator.setStartDelay(index * moveTime);
            objectAnimator.setDuration(moveTime);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    //显示View
                    view.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // getMoveViews(index) returns icons 0 to index, all those already out; icon i
                    // is nudged from offset + (index - i) * width, its current position. Example:
                    // when icon 2 lands at 330, icon 0 moves from 510 to 570, icon 1 from 420 to
                    // 480 and icon 2 from 330 to 390.
                    if (index > 0) {
                        //取出需要移小的视图
                        List<View> tempList = getMoveViews(index);

                        final int len = tempList.size();
                        for (int i = 0; i < len; i++) {
                            final int index2 = len - i - 1;
                            //最后一个视图动画结束时记录最终偏移量
                            int move = mViewList.size() - 1;
                            // Every slot is written synchronously in this loop, so all are set
                            // before any nudge started here can end. Example: for the last icon
                            // they are 690, 600, 510, 420 and 330.
                            if (view.equals(mViewList.get(move))) {
                                mFinalMoveRecord[i] = offset + index2 * mBonusViewWidth + baseOffset;
                            }
                            //执行移动
                            moveLittle(tempList.get(i), offset + index2 * mBonusViewWidth, baseOffset, index);
                        }

                    }
                }
            });
            objectAnimator.start();
        }
    }

    /**
     * 取出需要移小的视图
     */
    private List<View> getMoveViews(int index) {
        List<View> tempList = new ArrayList<>();
        for (int j = 0; j < mViewList.size(); j++) {
            if (j <= index) tempList.add(mViewList.get(j));
        }
        return tempList;
    }

    private boolean isBonusShow() {
        return !(mViewList.isEmpty() || mViewList.get(0) == null) && mViewList.get(0).getVisibility() == View.VISIBLE;
    }

    //移小偏移量
    private void moveLittle(final View view, float baseMove, float offset, final int thisIndex) {
        // Moves the view a further offset to the left, starting from where the caller computed it
        // currently sits.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -baseMove, -(offset + baseMove));
        animator.setDuration(moveLittleTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int move = mViewList.size() - 1;
                // True only for the last icon's own nudge in the last round, so the spring-back
                // runs once per slide-out.
                if (view.equals(mViewList.get(move)) && thisIndex == move) {
                    for (int k = 0; k < mViewList.size(); k++) {
                        // Icon k moves back right by baseOffset times (k + 1): positions 690, 600,
                        // 510, 420 and 330 end at 630, 480, 330, 180 and 30, evenly 150 apart.
                        float offset = baseOffset * (k + 1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewList.get(k), "translationX", -mFinalMoveRecord[k], -(mFinalMoveRecord[k] - offset));
                        animator.setDuration(returnTime);
                        animator.setInterpolator(new OvershootInterpolator());
                        animator.start();
                    }
                }
            }
        });
        animator.start();
    }

    private void fillViewList(View... views) {
        for (View view : views) {
            mViewList.add(view);
        }

    }

    private ImageView getImageView(int resDrawable) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        imageView.setLayoutParams(layoutParams);
        // Starts INVISIBLE; showWithAnim makes each icon visible when its slide begins.
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), resDrawable));
        imageView.setVisibility(View.INVISIBLE);
        return imageView;
    }
}
