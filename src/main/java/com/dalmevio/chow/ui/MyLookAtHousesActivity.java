/*
 * Shows the user's house viewings in two tabs chosen by a radio group. Houses waiting to be viewed
 * appear in a plain list, and houses already viewed appear in the pull-to-refresh list inherited
 * from the base class. houseType records the current tab, and the initial load, tab switches and
 * refreshes all go through getDifferentTypeData, which asks mControl for that tab's list. The
 * public success, empty and failure methods and the overridden getData hooks fill the lists,
 * toggle views and set the tab labels.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AlreadyLookHouseEntity;
import com.dalmevio.chow.entity.AlreadyLookHouseInfoEntity;
import com.dalmevio.chow.entity.WithLookHouseEntity;
import com.dalmevio.chow.ui.adapter.MyAlreadyLookHouseAdapter;
import com.dalmevio.chow.ui.adapter.MyWithLookHouseAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.util.List;

/**
 * 我的看房
 */
public class MyLookAtHousesActivity
        extends BasePullToRefreshListActivity<PageControl, AlreadyLookHouseEntity, MyAlreadyLookHouseAdapter>
        implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Values of houseType switched on in getDifferentTypeData; any other value makes it fetch
     * nothing.
     */
    private static final int             WITH_LOOK_TYPE     = 0;

    private static final int             ALREADY_LOOK_TYPE  = 1;

    /** 标题栏返回 */
    @InjectView(R.id.iv_back)
    ImageView                            mIvBack;

    /** 标题栏标题 */
    @InjectView(R.id.tv_house_title)
    TextView                             mTvTitle;

    /** 标题栏容器 */
    @InjectView(R.id.rl_title_bar)
    RelativeLayout                       mRlTitleBar;

    /** 待看房按钮 */
    @InjectView(R.id.rb_left)
    RadioButton                          mRbLeft;

    /** 已看房按钮 */
    @InjectView(R.id.rb_right)
    RadioButton                          mRbRight;

    /** Radio容器 */
    @InjectView(R.id.rg_container)
    RadioGroup                           mRgContainer;

    /** 待看房列表 */
    @InjectView(R.id.lv_with_look)
    ListView                             mLvWithLook;

    /** 加载失败容器 */
    @InjectView(R.id.rl_with_look_fail)
    RelativeLayout                       mRlWithLookFail;

    /** 待看房容器 */
    @InjectView(R.id.rl_with_look_container)
    RelativeLayout                       mRlWithLookContainer;

    /**
     * Container for the already-viewed tab; manageShowTypeView keeps it opposite in visibility to
     * mRlWithLookContainer.
     */
    @InjectView(R.id.fl_rootview)
    FrameLayout                          mFlRootview;
    @InjectView(R.id.ll_content_type)
    LinearLayout                         mLlContentType;
    /**
     * Hint text inside the failure container; getWithLookHouseEmpty replaces it with the
     * no-waiting-houses message.
     */
    @InjectView(R.id.tv_with_look_hint)
    TextView                             mTvWithLookHint;
    @InjectView(R.id.iv_with_look_hint)
    ImageView                            mIvWithLookHint;

    /**
     * Adapter for the waiting list, built on the first successful load and reused afterwards; the
     * inherited mAdapter holds the already-viewed rows.
     */
    private MyWithLookHouseAdapter       mWithLookHouseAdapter;

    /**
     * Starts on the waiting tab, so the first load in onCreate fetches the waiting list.
     */
    private int                          houseType          = WITH_LOOK_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mAdapter is assigned before super.onCreate, so it is already in place when any
        // base-class setup runs.
        mAdapter = new MyAlreadyLookHouseAdapter(this);
        super.onCreate(savedInstanceState);
        // mPullToRefreshLayout is touched only after the base setup in super.onCreate; the pull
        // gesture is turned off for this screen.
        mPullToRefreshLayout.setEnabled(false);
        // Injection follows super.onCreate so the layout from getPullLayout is expected to be set;
        // every id bound by the injector must exist.
        ButterKnife.inject(this);
        initListener();
        getDifferentTypeData();
    }

    @Override
    public int getPullLayout() {
        return R.layout.activity_my_look_at_house;
    }

    private void initListener() {
        mRgContainer.setOnCheckedChangeListener(this);
        // The waiting list shares onItemClick, whose parent check ignores its clicks.
        mLvWithLook.setOnItemClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Example: tapping rb_right sets houseType to 1, shows mFlRootview, hides the waiting
        // container, then fetches the already-viewed list. An unknown id leaves houseType and
        // visibility alone but still refetches the current tab.
        switch (checkedId) {
            case R.id.rb_left:
                houseType = WITH_LOOK_TYPE;
                manageShowTypeView(true);
                break;
            case R.id.rb_right:
                houseType = ALREADY_LOOK_TYPE;
                manageShowTypeView(false);
                break;
            default:
                break;
        }

        getDifferentTypeData();
    }

    /**
     * Only starts the request through mControl for the tab houseType names; it does not touch any
     * views.
     */
    public void getDifferentTypeData() {
        switch (houseType) {
            case WITH_LOOK_TYPE:
                mControl.getWithLookHouseList();
                break;
            case ALREADY_LOOK_TYPE:
                mControl.getAlreadyWithLookHouseList();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void backOperation() {
        finish();
    }

    /**
     * 待看房初始化加载失败
     */
    public void getWithLookHouseFail() {
        // Hides the list and shows the failure container; the hint icon and text stay as they
        // currently are.
        mLvWithLook.setVisibility(View.GONE);
        mRlWithLookFail.setVisibility(View.VISIBLE);
    }

    /**
     * 待看房初始化时加载成功
     */
    public void getWithLookHouseSuccess() {
        // Reads the rows stored in the model under the key "3".
        List<WithLookHouseEntity> list = mModel.getList("3");
        // The adapter is built once; clearAll runs before addALL, so a reload replaces the rows
        // instead of appending to them.
        if (null == mWithLookHouseAdapter) {
            mWithLookHouseAdapter = new MyWithLookHouseAdapter(this);
        }

        mWithLookHouseAdapter.clearAll();
        mWithLookHouseAdapter.addALL(list);
        mLvWithLook.setAdapter(mWithLookHouseAdapter);
        mRlWithLookFail.setVisibility(View.GONE);
        mLvWithLook.setVisibility(View.VISIBLE);
        // Passes the row count for the left tab label, e.g. 4 rows gives count 4.
        getWithLookTypeCount(list.size());
    }

    /**
     * 待看房初始化加载成功但数据集是空
     */
    public void getWithLookHouseEmpty() {
        mLvWithLook.setVisibility(View.GONE);
        mRlWithLookFail.setVisibility(View.VISIBLE);
        // INVISIBLE hides the icon but keeps its space in the layout, and the hint switches to the
        // no-waiting message.
        mIvWithLookHint.setVisibility(View.INVISIBLE);
        mTvWithLookHint.setText(getString(R.string.my_look_at_house_no_with_look_house));
    }

    /**
     * 已看房初始化加载成功且数据量足够
     */
    @Override
    public void getDataAdequate() {
        // Runs the base handling first, then reads the count from the first row's getCount rather
        // than from the number of rows.
        super.getDataAdequate();
        if (null != mAdapter) {
            getAlreadyWithLookTypeCount(mAdapter.getItem(0).getCount());
        }
    }

    /**
     * 已看房初始化加载成功但数据集是空
     */
    @Override
    public void getDataEmpty() {
        super.getDataEmpty();
        // An empty result passes 0 as the count.
        getAlreadyWithLookTypeCount(0);
    }

    /**
     * 已看房初始化加载成功且数据量不够
     */
    @Override
    public void getDataInadequate() {
        super.getDataInadequate();
        if (null != mAdapter) {
            getAlreadyWithLookTypeCount(mAdapter.getItem(0).getCount());
        }
    }

    /**
     * 初始化已看房按钮文字
     * 
     * @param count 条目数量
     */
    public void getAlreadyWithLookTypeCount(int count) {
        // Sets the right tab label to the fixed default string from resources.
        mRbRight.setText(getString(R.string.my_look_at_house_already_look_houses_default_value));
    }

    /**
     * 初始化待看房按钮文字
     * 
     * @param count 条目数量
     */
    public void getWithLookTypeCount(int count) {
        // Sets the left tab label to the fixed default string from resources.
        mRbLeft.setText(getString(R.string.my_look_at_house_with_look_houses_default_value));
    }

    /**
     * 管理显示的类型
     */
    private void manageShowTypeView(boolean isShowWithLook) {
        // Exactly one container is visible: true shows the waiting container and hides
        // mFlRootview, and false does the reverse.
        mRlWithLookContainer.setVisibility(isShowWithLook ? View.VISIBLE : View.GONE);
        mFlRootview.setVisibility(!isShowWithLook ? View.VISIBLE : View.GONE);
    }

    @Override
    int getTitleNoData() {
        // Resource id handed to the base class for the no-data title of the already-viewed list.
        return R.string.my_look_at_house_no_already_look_house;
    }

    /**
     * 滑动到底部加载更多已看房
     */
    @Override
    void onScrollLast() {
        // Reaching the end only pages the already-viewed list; the waiting list is not paged here.
        mControl.getMoreAlreadyWithLookHouseList();
    }


    /**
     * listview条目点击事件*
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // 判断是否点击事件来自于自定义listview
        if (parent != mLvWithLook) {
            // Clicks from the waiting list are ignored, and a click from any other list opens that
            // row's detail.
            hasLookHouseStepIntoDetail(position);
        }
    }

    /**
     * 已看房条目点击事件*
     */
    private void hasLookHouseStepIntoDetail(int position) {
        // position is used directly as the mAdapter index, and the room id from the entity's house
        // info picks the detail page.
        AlreadyLookHouseEntity entity = mAdapter.getItem(position);
        AlreadyLookHouseInfoEntity houseInfo = entity.getHouse_info();
        NavigateManager.gotoHouseBuyDetailActivity(this, houseInfo.getRoom_id());
    }

    @Override
    public void onRefreshStarted(View view) {
        // A refresh reloads whichever tab houseType currently names.
        getDifferentTypeData();
    }
}
