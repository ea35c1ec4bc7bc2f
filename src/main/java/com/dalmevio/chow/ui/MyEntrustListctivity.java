/*
 * Lists the user's entrustments. It asks the control for the list in onCreate and again in every
 * onResume. getEntrustListCallback reads the list from mModel under key 1 and installs a new
 * adapter on each load, so the list shown is always the latest fetch.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.MyEntrustEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.MyEntrustListAdapter;
import com.dalmevio.chow.ui.control.SingleControl;

import java.util.List;

public class MyEntrustListctivity  extends  BaseActivity<SingleControl> {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.lv_myentrust)
    ListView lvMyentrust;
MyEntrustListAdapter adapter;
    List<MyEntrustEntity> entity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myentrustlist);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_entrust_list));

        mControl.getEntrustList();
    }
    /**
     * Each call replaces the adapter instead of updating the old one, so repeated reloads from
     * onResume each install a fresh list.
     */
    public void getEntrustListCallback(){
        entity = mModel.getList(new ModelMap.GInteger(1));
        adapter = new MyEntrustListAdapter(this,entity);
        lvMyentrust.setAdapter(adapter);
    }

    /**
     * Refetches whenever the screen becomes visible again, so changes made on other screens show
     * up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mControl.getEntrustList();
    }
}
