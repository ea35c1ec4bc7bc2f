/*
 * Lists the user's own houses and opens a screen by listing type. onCreate asks the control for
 * the list and shows a progress dialog; getMyHouse fills the ListView from the model and
 * getMyHouseNoData shows the empty text, and both close the dialog.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.MyHouseAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.util.List;

public class MyHouseActivity extends BaseActivity<PageControl> {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;
    @InjectView(R.id.lv_myhouse)
    ListView lvMyhouse;
    MyHouseAdapter adapter;
    private List<SaleHouseListEntity> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhouse);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_house));
        mControl.getMyHouseList();
        msgDialogShow(this);
        lvMyhouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes by the item's type string: "售" and "租" open the house detail with "sale"
                // or "rent", "已售" and "已租" open their own screens with the id, and any other type
                // does nothing. data must already be loaded, since it is indexed by the clicked
                // position.
                if (data.get(position).getType().equals("售")) {
                    NavigateManager.gotoMyHouseDetailActivity(MyHouseActivity.this, "sale", data.get(position).getId());
                } else if (data.get(position).getType().equals("租")) {
                    NavigateManager.gotoMyHouseDetailActivity(MyHouseActivity.this, "rent", data.get(position).getId());
                } else if (data.get(position).getType().equals("已售")) {
                    NavigateManager.gotoMyCompletedHouse(MyHouseActivity.this,data.get(position).getId());
                } else if (data.get(position).getType().equals("已租")) {
                    NavigateManager.gotoMyRentHouseActivity(MyHouseActivity.this,data.get(position).getId());
                }


            }
        });
    }


    public void getMyHouse() {
        msgDialogDismiss();
        // Reads the list from the model under key GInteger(1) and keeps it in data, which the
        // click handler indexes.
        data = mModel.getList(new ModelMap.GInteger(1));
        tvNodata.setVisibility(View.GONE);
        // A new adapter replaces any earlier one on each call, so the list shows only this result.
        adapter = new MyHouseAdapter(MyHouseActivity.this, data, true);
        lvMyhouse.setAdapter(adapter);

    }

    public void getMyHouseNoData() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.VISIBLE);
    }
}
