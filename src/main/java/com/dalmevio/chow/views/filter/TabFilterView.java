/*
 * A single, equally weighted tab in a horizontal filter bar, made of a RadioButton inflated from
 * widget_tab_filter. The constructors only differ in where the title comes from: none, a string
 * resource or a plain string. Each one stores the title and then runs initialize.
 */
package com.dalmevio.chow.views.filter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dalmevio.chow.R;

/**
 * Class: TabFilterView <br>
 * Description: Tab筛选条件
 */
public class TabFilterView extends LinearLayout {
    private Context     mContext;
    private String mTitle;
    private RadioButton mRadioButton;

    /**
     * No title is given here, so mTitle stays null and the radio button starts with no text.
     */
    public TabFilterView(Context context) {
        super(context);
        this.mContext = context;
        initialize();
    }

    public TabFilterView(Context context, @StringRes int title) {
        super(context);
        this.mContext = context;
        this.mTitle = context.getString(title);
        initialize();
    }

    public TabFilterView(Context context, String title) {
        super(context);
        this.mContext = context;
        this.mTitle = title;
        initialize();
    }

    private void initParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Width MATCH_PARENT with weight 1 lets each tab in a horizontal LinearLayout take an
        // equal share of the space.
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);
        // These values are raw pixels, not dp, so the visible padding changes with screen density.
        setPadding(5, 35, 5, 35);
        setGravity(Gravity.CENTER);
    }

    private void initialize() {
        // 初始化布局文件与属性
        initParams();
        // 加载内部view
        View innerView = LayoutInflater.from(mContext).inflate(R.layout.widget_tab_filter, this);
        mRadioButton = (RadioButton) innerView.findViewById(R.id.rb_tab_filter);
        mRadioButton.setText(mTitle);
        // With state saving off, the framework does not restore this view's saved state, so a
        // tab's checked state is set by setChecked and not by state restore.
        setSaveEnabled(false);
    }

    public void setText(int resTitle) {
        mRadioButton.setText(resTitle);
    }
    public void setText(String resTitle) {
        mRadioButton.setText(resTitle);
    }

    public void setChecked(boolean isCheck) {
        mRadioButton.setChecked(isCheck);
    }
}
