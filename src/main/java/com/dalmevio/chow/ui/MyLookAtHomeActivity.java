/*
 * Shows the user's visit appointments in a paged list with pull-to-refresh and pull-to-load-more.
 * Requests go through the control with page and pageSize; the four callbacks then decide whether
 * results replace the list (first page or refresh), append to it (next page) or leave it, and
 * whether load-more stays enabled. The adapter displays the entity list, which is only changed in
 * place.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.MyVisitEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.MyLookAtHomeAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.views.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyLookAtHomeActivity extends BaseActivity<PageControl> implements XListView.IXListViewListener {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;
    @InjectView(R.id.lv_mylookathome)
    XListView lvMylookathome;
    MyLookAtHomeAdapter adapter;
    /**
     * Passed to the adapter in onCreate; the callbacks clear and fill it in place and then call
     * notifyDataSetChanged, so the reference must not be swapped.
     */
    List<MyVisitEntity> entity;
    private int page = 1;
    /**
     * Items per request, and also the size below which a page counts as the last.
     */
    private int pageSize = 5;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylookathome);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_appointment_record));
        lvMylookathome.setPullLoadEnable(true);
        lvMylookathome.setPullRefreshEnable(true);
        lvMylookathome.setXListViewListener(this);
        // Created on the main thread, so the delayed refresh and load-more runnables run there
        // too.
        mHandler = new Handler();
        entity = new ArrayList<MyVisitEntity>();
        adapter = new MyLookAtHomeAdapter(MyLookAtHomeActivity.this, entity);
        lvMylookathome.setAdapter(adapter);
        mControl.getMyVisit(page, pageSize);
        msgDialogShow(this);
    }

    public void getMyVisitBack() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.GONE);
        List<MyVisitEntity> data = mModel.getList(new ModelMap.GInteger(1));
        // A short page means there is no more to load: with pageSize 5, a page of 3 items turns
        // load-more off, while exactly 5 leaves it on until a later request returns no data.
        if (data != null && data.size() < pageSize) {
            lvMylookathome.setPullLoadEnable(false);
        } else {
            lvMylookathome.setPullLoadEnable(true);
        }
        entity.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void getMyVisitOne() {//刷新后清空再填充
        msgDialogDismiss();
        tvNodata.setVisibility(View.GONE);
        entity.clear();
        List<MyVisitEntity> data = mModel.getList(new ModelMap.GInteger(1));
        if (data != null && data.size() < pageSize) {
            lvMylookathome.setPullLoadEnable(false);
        } else {
            lvMylookathome.setPullLoadEnable(true);
        }
        entity.addAll(data);
        adapter.notifyDataSetChanged();

    }

    public void getMyVisitOneNoData() {//刷新后数据为空
        msgDialogDismiss();
        tvNodata.setVisibility(View.VISIBLE);
        entity.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the items already shown and only turns load-more off, unlike getMyVisitOneNoData,
     * which empties the list and shows the empty text.
     */
    public void getMyVisitNoData() {
        tvNodata.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        lvMylookathome.setPullLoadEnable(false);
    }

    /**
     * Stops both spinners and stamps the refresh time right after the request is sent, not when
     * its result arrives.
     */
    private void onLoad() {
        lvMylookathome.stopRefresh();
        lvMylookathome.stopLoadMore();
        lvMylookathome.setRefreshTime(getTime());
    }

    private String getTime() {
        // The pattern gives year, month and day with Chinese unit characters, two spaces, then
        // 24-hour time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String timeNow = formatter.format(curDate);
        return timeNow;
    }

    @Override
    public void onRefresh() {//下拉刷新
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh restarts at page 1 after a 2000 ms delay.
                page = 1;
                mControl.getMyVisit(page, pageSize);
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {//加载更多
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request, for example from 1 to 2 on the first
                // load-more.
                page++;
                mControl.getMyVisit(page, pageSize);
                onLoad();
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on the first start. It always asks for page 1 with 5
        // items and resets the page field to 1.
        page = 1;
        mControl.getMyVisit(1, 5);
    }
}
