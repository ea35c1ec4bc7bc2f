/*
 * Shows a send count in a detail layout, either as plain text or as a number counting up from
 * zero. getView inflates the layout, binds the text field, fills it through showSendCount and
 * appends it to the root. setFromAdd therefore has to be called before getView for the animation
 * to take effect.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FocusInfoTextView;
import com.nineoldandroids.animation.ValueAnimator;

public class DetailSentCountView extends DetailViewInteface<String> {

    @InjectView(R.id.tpf_send_count)
    FocusInfoTextView mTvSendCount;

    /**
     * When true, showSendCount animates the number instead of setting it directly.
     */
    boolean fromAdd = false;

    public DetailSentCountView(Activity context) {
        super(context);
    }

    public void showSendCount(String s) {

        if (fromAdd) {
            final ValueAnimator valueAnimator = new ValueAnimator();
            // s must be an integer string or parseInt throws; for example "12" counts from 0 to
            // 12, starting after a 1000 ms delay and running for 1500 ms.
            valueAnimator.setIntValues(0, Integer.parseInt(s));
            valueAnimator.setStartDelay(1000);
            valueAnimator.setDuration(1500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTvSendCount.setText("" + animation.getAnimatedValue());
                }
            });
            valueAnimator.start();
        } else {
            // The concatenation turns a null s into the text "null" instead of failing.
            mTvSendCount.setText("" + s);
        }

    }

    @Override
    protected void getView(String s, LinearLayout rootView) {
        View myView;
        myView = LayoutInflater.from(mContext).inflate(R.layout.layout_sent_count, null);
        ButterKnife.inject(this, myView);
        showSendCount(s);
        rootView.addView(myView);
    }

    public void setFromAdd(boolean fromAdd) {
        this.fromAdd = fromAdd;
    }
}
