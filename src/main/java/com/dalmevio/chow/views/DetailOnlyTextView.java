/*
 * Shows one header text: getView inflates a single-text layout, binds it, and adds it to the
 * parent only when the given string is neither null nor empty; otherwise nothing is added.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

public class DetailOnlyTextView extends DetailViewInteface<String>{
    @InjectView(R.id.tv_header_name)
    TextView tvHeaderName;


    public DetailOnlyTextView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String entity, LinearLayout view) {
        final View inflate = LayoutInflater.from(mContext).inflate(
                R.layout.detai_only_textviewl_layout, null);
        ButterKnife.inject(this, inflate);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the parent unchanged.
        if(!TextUtils.isEmpty(entity)){
            tvHeaderName.setText(entity);
            view.addView(inflate);
        }

    }
}
