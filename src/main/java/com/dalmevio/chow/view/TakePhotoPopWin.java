package com.dalmevio.chow.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalmevio.chow.R;

/**
 * The "take a photo / pick from the album / cancel" choice of a form's picture field; the two
 * choices go to the caller's listener (ids btn_take_photo, btn_pick_photo).
 */
public class TakePhotoPopWin extends PopupWindow {
    public TakePhotoPopWin(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_take_photo, null);
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
