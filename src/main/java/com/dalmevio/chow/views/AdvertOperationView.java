/*
 * Builds a bar of three buttons (refresh, copy and the one bound to btn_trurn_on) and passes every
 * click to a listener the owner supplies. getDefaultView must run before any click can arrive,
 * since it inflates the layout, binds the buttons and registers this view as their click handler.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

/**
 * 广告浏览
 *
 */
public class AdvertOperationView extends DetailViewInteface<Object>  implements View.OnClickListener {

    private View convertView;
    @InjectView(R.id.btn_refresh) Button mBtnRefresh;
    @InjectView(R.id.btn_copy)  Button mBtnCopy;
    @InjectView(R.id.btn_trurn_on)  Button mBtnTrurnOn;


    private OnClickBrowserListener listener;
    public AdvertOperationView(Activity context, OnClickBrowserListener listener) {
        super(context);
        this.listener = listener;
    }

    public View getDefaultView() {
        convertView = mInflate.inflate(R.layout.layout_advert_browser_view, null);
        ButterKnife.inject(this, convertView);
        mBtnRefresh.setOnClickListener(this);
        mBtnCopy.setOnClickListener(this);
        mBtnTrurnOn.setOnClickListener(this);
        return convertView;
    }

    @Override
    protected void getView(Object o, LinearLayout rootView) {

    }

    @Override
    public void onClick(View v) {
        // A null listener makes clicks do nothing; the clicked view is passed on so the owner can
        // tell the buttons apart by id.
        if(listener != null)listener.onClickBrowserAction(v);
    }

    public interface OnClickBrowserListener {
        public void onClickBrowserAction(View v);
    }
}
