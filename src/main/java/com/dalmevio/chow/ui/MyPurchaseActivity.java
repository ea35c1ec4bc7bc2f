/*
 * Lists the user's purchase clients. It requests them through mControl on create and on every
 * resume, and shows a message dialog while the request runs. Two public callbacks then close the
 * dialog and either fill the list from the model or show the no-data text.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.MyClientEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.MypurchaseAdapter;
import com.dalmevio.chow.ui.control.SingleControl;

import java.util.List;

public class MyPurchaseActivity extends BaseActivity<SingleControl> {
    private List<MyClientEntity> entity;
    MypurchaseAdapter adapter;
    @InjectView(R.id.ll_back) LinearLayout llBack;
    @InjectView(R.id.tv_title) TextView tvTitle;
    @InjectView(R.id.tv_right) TextView tvRight;
    @InjectView(R.id.tv_nodata) TextView tvNodata;
    @InjectView(R.id.lv_mypurchase) ListView lvMypurchase;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mypurchase);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_purchase_house));
        // onResume follows onCreate, so on first start the client list is requested twice.
        mControl.getMyClient();
        msgDialogShow(this);
    }


    public void getMyClientCallBack() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.GONE);
        // Rows come from the model under the integer key 1, and a fresh adapter replaces the old
        // one on each callback.
        entity = mModel.getList(new ModelMap.GInteger(1));
        adapter = new MypurchaseAdapter(this, entity);
        lvMypurchase.setAdapter(adapter);
    }

    public void getMyClientNodata() {
        msgDialogDismiss();
        // Any rows from an earlier load stay in the list; only the no-data text is shown.
        tvNodata.setVisibility(View.VISIBLE);
    }

    @Override protected void onResume() {
        super.onResume();
        mControl.getMyClient();
    }

}
