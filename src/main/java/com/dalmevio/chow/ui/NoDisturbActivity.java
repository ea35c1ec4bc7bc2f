/*
 * Screen for switching a do-not-disturb period on or off and picking its start and end hours. The
 * period is kept in DefaultSharePrefrence as one "start-end" string, and null or empty means off.
 * onCreate injects the views, initView reads the stored string to set the toggle, row and label,
 * and initListener handles later toggles. Tapping the time row runs showSelectTime, which loads
 * both hour wheels from the stored string and slides the panel in. The wheel listeners keep
 * mSelectStart and mSelectEnd current, and confirm joins them, saves them and slides the panel
 * out.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalmevio.chow.R;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.adapter.TakeTimeAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.listener.SlideOutDownAnimatorListener;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TipTool;
import com.solok.datetime.OnWheelChangedListener;
import com.solok.datetime.WheelAdapter;
import com.solok.datetime.WheelView;
import com.zcw.togglebutton.ToggleButton;

import java.util.List;

/**
 * 勿扰策略设置活动
 *
 */
public class NoDisturbActivity extends BaseActivity<BaseControl> {


    @InjectView(R.id.tb_no_disturb)
    ToggleButton mTbNoDisturb;
    @InjectView(R.id.no_disturb_time)
    TextView mNoDisturbTime;
    @InjectView(R.id.no_disturb_rl)
    RelativeLayout mNoDisturbRl;
    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;

    @InjectView(R.id.wv_start)
    WheelView mWvStart;
    @InjectView(R.id.wv_end)
    WheelView mWvEnd;

    @InjectView(R.id.ll_panel)
    LinearLayout mLlPanel;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Hour labels now selected on the start and end wheels: seeded by showSelectTime, updated by
     * the wheel listeners and joined with "-" on confirm.
     */
    private String mSelectStart;
    private String mSelectEnd;

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb);
        ButterKnife.inject(this);
        initView();
        initListener();
    }

    /**
     * Turning the toggle on shows the row and stores the default period from resources, so the
     * label and the preference agree. Turning it off hides the row and stores an empty string,
     * which initView reads as off on the next visit.
     */
    private void initListener() {
        mTbNoDisturb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

                if (on) {
                    mNoDisturbRl.setVisibility(View.VISIBLE);
                    getDefaultSharePrefrence().no_disturb(getString(R.string
                            .no_disturb_default));
                    mNoDisturbTime.setText(getString(R.string.no_disturb_default));
                } else {
                    mNoDisturbRl.setVisibility(View.GONE);
                    getDefaultSharePrefrence().no_disturb("");

                }
            }
        });
    }

    /**
     * Restores the screen from the stored period. The string is split on "-"; when both halves are
     * equal the label reads 全天 (all day), otherwise the stored string is shown as it is.
     */
    private void initView() {
        String noDisturbString = getSharePrefence(DefaultSharePrefrence.class).no_disturb();

        if (noDisturbString == null || "".equals(noDisturbString)) {
            mTbNoDisturb.setToggleOff();
            mNoDisturbRl.setVisibility(View.GONE);
        } else {
            mTbNoDisturb.setToggleOn();
            mNoDisturbRl.setVisibility(View.VISIBLE);
            String[] times = noDisturbString.split("-");
            if (times[0].equals(times[1])) {
                mNoDisturbTime.setText("全天");
            } else {
                mNoDisturbTime.setText(noDisturbString);
            }

        }
    }

    /**
     * Seeds the picker from the saved preference rather than from the label, so the wheels open at
     * the stored hours.
     */
    @OnClick(R.id.no_disturb_rl)
    public void showTimePicker() {
        showSelectTime(getSharePrefence(DefaultSharePrefrence.class).no_disturb());
    }

    /**
     * Sets up one hour wheel as non-cyclic, with five visible rows, opened at currentIndex and
     * labelled from the given string resource. ADDITIONAL_ITEM_HEIGHT is assigned through the
     * WheelView class, so the value applies to every wheel.
     */
    private void initWhellView(WheelView wheelView, WheelAdapter adapter, OnWheelChangedListener
            listener, int currentIndex, int lebal) {
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false);
        wheelView.setNeedShaddos(false);
        wheelView.setVisibleItems(5);
        wheelView.setCurrentItem(currentIndex);
        wheelView.TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.font_size_smaller);
        WheelView.ADDITIONAL_ITEM_HEIGHT = getResources().getDimensionPixelSize(R.dimen
                .activity_user_module_big_margin);
        wheelView.setLabel(getString(lebal));
        // Removing the listener before adding it keeps repeated openings of the picker from
        // registering it twice.
        wheelView.removeChangingListener(listener);
        wheelView.addChangingListener(listener);

    }

    /**
     * Reads the item at the wheel's current position rather than using newValue, and stores it as
     * the start hour.
     */
    OnWheelChangedListener wheelListenerStart = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int postion = wheel.getCurrentItem();
            mSelectStart = wheel.getAdapter().getItem(postion);
        }
    };
    /**
     * Same as the start listener, but writes mSelectEnd.
     */
    OnWheelChangedListener wheelListenerEnd = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int postion = wheel.getCurrentItem();
            mSelectEnd = wheel.getAdapter().getItem(postion);

        }
    };

    @OnClick(R.id.btn_cancel)
    public void onClickCancleTimePick(View v) {
        hideShare();
    }

    /**
     * Stores start + "-" + end. When the two are equal the label shows 全天, but the stored string
     * keeps both parts, and initView shows 全天 again on the next visit. The panel then slides out.
     */
    @OnClick(R.id.btn_confirm)
    public void onClickConfirmTimePick(View v) {
        String formatTime = mSelectStart + "-" + mSelectEnd;
        if (mSelectEnd.equals(mSelectStart)) {
            mNoDisturbTime.setText("全天");
        } else {
            mNoDisturbTime.setText(formatTime);
        }

        getDefaultSharePrefrence().no_disturb(formatTime);

        hideShare();
    }

    /**
     * Both adapters share the same 0–23 list, and currentTime must split on "-" into exactly two
     * parts. getHours turns each part into a wheel index, so an hour of 7 becomes index 7. Any
     * other shape shows the 时间格式异常 toast and leaves the wheels unchanged. The panel is then
     * toggled: if hidden it becomes visible and slides up over 200 ms, otherwise it slides out.
     */
    public void showSelectTime(String currentTime) {
        List<String> hours = StringUtils.getListNumberString(0, 23);
        TakeTimeAdapter mAdapterStart = new TakeTimeAdapter(hours);
        TakeTimeAdapter mAdapterEnd = new TakeTimeAdapter(hours);

        String[] args = currentTime.split("-");
        if (args.length == 2) {
            int defStart = getHours(args[0]);
            int defEnd = getHours(args[1]);
            initWhellView(mWvStart, mAdapterStart, wheelListenerStart, defStart, R.string.empty);
            initWhellView(mWvEnd, mAdapterEnd, wheelListenerEnd, defEnd, R.string.empty);
            // Seeds the selections from the adapters, so confirming without moving a wheel still
            // saves the loaded hours.
            mSelectStart = mAdapterStart.getItem(defStart);
            mSelectEnd = mAdapterEnd.getItem(defEnd);
        } else {
            TipTool.onCreateToastDialog(this, "时间格式异常");
        }


        if (mLlPanel.getVisibility() == View.GONE || mLlPanel.getVisibility() == View.INVISIBLE) {
            mLlPanel.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp).duration(200).playOn(mLlPanel);
        } else {
            hideShare();
        }
    }

    /**
     * Returns the hour before ":" in one part, so "22:30" gives 22. A part without exactly one ":"
     * gives 0, and a non-numeric hour makes parseInt throw NumberFormatException.
     */
    private int getHours(String time) {
        String[] args = time.split(":");
        if (args.length == 2) {
            return Integer.parseInt(args[0]);
        } else {
            return 0;
        }
    }

    /**
     * Slides the panel down over 200 ms and hands it to SlideOutDownAnimatorListener for the end
     * of the animation. showSelectTime reads the panel's visibility to decide whether to show or
     * hide it.
     */
    public void hideShare() {
        YoYo.with(Techniques.SlideOutDown).duration(200).withListener(new
                SlideOutDownAnimatorListener(mLlPanel)).playOn(mLlPanel);

    }
}
