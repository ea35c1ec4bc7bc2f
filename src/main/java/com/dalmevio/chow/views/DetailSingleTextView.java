/*
 * Adds one underlined text to a detail layout and forwards taps on it to the listener given at
 * construction. getView inflates the layout through the inherited inflater, binds the text view,
 * styles it, wires the click and appends it to the root.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

/**
 * 只包含一个文本的部件
 * 			添加点击事件
 */

public class DetailSingleTextView extends DetailViewInteface<String> {

    public interface TextContextViewClickListener {
        void TextContextViewClick();
    }

    @InjectView(R.id.tv_note_tips)
    TextView mTvNoteTips;

    /**
     * Called on every tap of the text, so it must be non-null by then or the click throws.
     */
    private TextContextViewClickListener listener;

    public DetailSingleTextView(Activity context, TextContextViewClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void getView(String s, LinearLayout rootView) {
        View convertView ;
        convertView = mInflate.inflate(R.layout.detail_single_text_view, null);
        ButterKnife.inject(this, convertView);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on in the next step.
        mTvNoteTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvNoteTips.getPaint().setAntiAlias(true);//抗锯齿

        mTvNoteTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.TextContextViewClick();
            }
        });

        rootView.addView(convertView);
    }
}
