/*
 * Shows one purchase demand for the selected city as a header above a list of second-hand houses
 * matched to it. initData asks PageControl for the demand. getEntityCallBack takes it from slot 1
 * of mModel, fills the header, then requests the first 20 matching houses; the list end and
 * pull-to-refresh reuse the demand's id. The edit menu opens the demand form, and a result of 20
 * from that form closes this screen and opens an empty form.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.DemandHouseDetailEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.SpUtil;

public class DemandHouseDetailActivity extends BasePullToRefreshListActivity<PageControl, SaleHouseListEntity, HouseListAdapter> {
    /**
     * Page size for both the first load and each further page.
     */
    private static final int LIMIT_COUNT = 20;

    /**
     * The request code and result flag share the value 20, but onActivityResult checks only the
     * result code.
     */
    private static final int DELETE_PURCHASE_REQUEST_CODE = 20;
    private static final int DELETE_PURCHASE_RESULT_FLAG = 20;
    @InjectView(R.id.tv_district)
    TextView tvDistrict;
    @InjectView(R.id.tv_budget)
    TextView tvBudget;
    @InjectView(R.id.tv_label)
    TextView tvLabel;
    @InjectView(R.id.tv_label_value)
    TextView tvLabelValue;
    @InjectView(R.id.rl_label)
    RelativeLayout rlLabel;
    @InjectView(R.id.tv_label_line)
    View tvLabelLine;
    @InjectView(R.id.tv_suit_house)
    TextView tvSuitHouse;
    @InjectView(R.id.ll_container)
    LinearLayout llContainer;

    private DemandHouseDetailEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAdapter = new HouseListAdapter(this, true);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_demand_house);
        initData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag = true;
        switch (item.getItemId()) {
            case R.id.menu_edit_house:
                NavigateManager.goToPurchaseRemandActivity(this, entity, DELETE_PURCHASE_REQUEST_CODE);
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * 购房需求实体请求后的回调函数
     */
    public void getEntityCallBack() {
        // The demand is read from slot 1 of mModel; initView and then getData use it, so the
        // header is filled before the house list is requested.
        entity = (DemandHouseDetailEntity) mModel.get(1);
        initView(entity);
        getData();
    }

    public void getData() {
        if (entity == null) {
            // The demand has not loaded yet, so request it again; its callback loads the list.
            initData();
            return;
        }
        mControl.getFavouriteSecondHouseList(entity.getId(), LIMIT_COUNT);
    }

    /**
     * 初始化购房需求详情
     */
    private void initView(DemandHouseDetailEntity entity) {
        // District and region are joined with a dash, so "A" and "B" give "A-B". Only when both
        // equal the no-limit string is the district shown alone; if just one of them is no-limit,
        // that text still appears after the dash.
        StringBuffer sbDistrict = new StringBuffer("");
        //不限区域
        if (entity.getDistrict().equals(getString(R.string.purchase_demand_activity_no_limit)) && entity.getRegion().equals(getString(R.string.purchase_demand_activity_no_limit))) {
            sbDistrict.append(entity.getDistrict());
        } else {
            sbDistrict.append(entity.getDistrict());
            sbDistrict.append("-");
            sbDistrict.append(entity.getRegion());
        }
        tvDistrict.setText(sbDistrict);
        // The budget is shown inside the purchase_detail_budget_unit text with its fractional part
        // cut off, so "150.50" becomes "150".
        tvBudget.setText(getString(R.string.purchase_detail_budget_unit, getExactPrice(entity.getExpect_price())));
        if (IsNullOrEmpty.isEmpty(entity.getFavorites())) {
            // With no favorites, the label row and its divider are hidden.
            rlLabel.setVisibility(View.GONE);
            tvLabelLine.setVisibility(View.GONE);
        } else {
            tvLabelValue.setText(getLabels(entity));
        }
    }

    /**
     * 获取标签信息
     */
    private String getLabels(DemandHouseDetailEntity entity) {
        StringBuffer sbLabel = new StringBuffer("");
        //按照空格隔开对应
        if (entity != null) {
            if (!IsNullOrEmpty.isEmpty(entity.getFavorites())) {
                // Favorites are stored separated by semicolons, and each semicolon becomes two
                // spaces, so "a;b;c" shows as "a  b  c".
                sbLabel.append(entity.getFavorites().replaceAll(";", "  "));
            }
        }
        return sbLabel.toString();
    }

    /**
     * 获取精确的金额数目
     */
    private String getExactPrice(String needPriceString) {
        StringBuffer stringBuffer = new StringBuffer("");
        if (!IsNullOrEmpty.isEmpty(needPriceString)) {
            // Truncates at the first dot rather than rounding, so "99.9" gives "99"; a string
            // without a dot is kept whole, and empty input gives an empty result.
            if (needPriceString.contains(".")) {
                int mark = needPriceString.indexOf(".");
                stringBuffer.append(needPriceString.substring(0, mark));
            } else {
                stringBuffer.append(needPriceString);
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void beforeSetAdapter() {
        super.beforeSetAdapter();
        // The detail layout is inflated as the list's header and injected from that view, so the
        // injected fields point into the header.
        View view = LinearLayout.inflate(this, R.layout.activity_demand_house_detail, null);
        ButterKnife.inject(this, view);
        mPullToRefreshListView.addHeaderView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_demand_house, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initData() {
        //初始化购买需求表
        mControl.getBuyHouseDemand(SpUtil.getSelectedCity(DemandHouseDetailActivity.this).getId());

    }

    @Override
    int getTitleNoData() {
        return R.string.demand_house_detail_activity_favourite_no_house;
    }


    @Override
    void onScrollLast() {
        if (entity == null) {
            // Without a loaded demand there is no id to page by, so nothing is requested.
            return;
        }
        mControl.getFavouriteSecondHouseListMore(entity.getId(), LIMIT_COUNT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and house rows start at 1, so position 3 maps to adapter item
        // 2.
        if (position <= 0)
            return;
        NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position - 1).getId());
    }

    @Override
    public void onRefreshStarted(View view) {
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case DELETE_PURCHASE_RESULT_FLAG:
                // finish only marks the screen to close; the form below is still started, with no
                // demand, so it opens empty.
                finish();
                //删除后跳转到购房需求填写页面
                NavigateManager.goToPurchaseRemandActivity(this, null);
                break;
        }
    }
}
