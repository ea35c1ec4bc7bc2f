/*
 * Base list screen with pull-down refresh and load-more at the bottom. onCreate sets the layout,
 * looks up the title bar, failure, loading, list and no-data views by fixed ids, adds a footer and
 * wraps the subclass adapter in an animation adapter. It then installs a PullToRefreshLayout over
 * the window decor view, with this activity as the refresh listener. Subclasses report each load
 * result through the getData and getMoreData methods, which switch the failure, no-data and footer
 * views and fill mAdapter from the inherited mModel. Reaching the last row while the footer's
 * loading row shows calls onScrollLast, and scroll events also go to an optional WrapperScroll.
 */
package com.dalmevio.chow.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmerel.baseui.ChowTitleBar;
import com.dalmevio.chow.R;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.Options;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 可以上下拉刷新,适合listview,下拉刷新 页面,上拉加载更多,适合使用此页面
 */
public abstract class BasePullToRefreshListActivity<T extends
        BaseControl, E, T2 extends BaseListAdapter>
        extends BaseActivity<T>
        implements AdapterView.OnItemClickListener, AbsListView
        .OnScrollListener, OnRefreshListener {
    /**
     * Bundle key for whether the footer's loading row was visible; written in onSaveInstanceState
     * and read back in onRestoreInstanceState.
     */
    private static final String SHOWFOOT = "footshow";
    protected ChowTitleBar mTitleBar;
    private RelativeLayout rl_faiLayout;
    public ListView mPullToRefreshListView;
    private AnimationDrawable loadingImageView;
    private RelativeLayout rl_loadingLayout;
    private RelativeLayout rl_nodata;
    /**
     * activity的数据集
     */
    protected T2 mAdapter;
    /**
     * Footer from foot_load_more_2. Its rl_foot_loading and tv_load_more_err children switch
     * between the loading and no-more states, and the visibility of rl_foot_loading is what allows
     * onScrollLast to fire.
     */
    protected View mFootView;
    /**
     * True while the last item is on screen; set by onScroll and read by onScrollStateChanged.
     */
    private boolean islastRow;
    private WrapperScroll mWrapperScroll;

    /**
     * Stays null until initPullRefresh runs, which is why pullBack checks it.
     */
    protected PullToRefreshLayout mPullToRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPullLayout is applied before any lookup, so an overriding layout must contain every
        // id that initView looks up.
        setContentView(getPullLayout());
        // initView must come before initPullRefresh, because the pullable children passed there
        // are the views it finds.
        initView();
        initPullRefresh();
        addListener();
    }

    private void addListener() {
        // findViewById returns null when the layout has no title_bar, hence the check here and in
        // setTitle.
        if(mTitleBar != null){
            mTitleBar.setParentActivity(this);
        }
    }

    protected void initPullRefresh() {
        mPullToRefreshLayout = new PullToRefreshLayout(BasePullToRefreshListActivity.this);
        // Inserts the pull header into the window decor view so the pull gesture works on the
        // failure, no-data and list views, and routes the refresh callback to this activity.
        ActionBarPullToRefresh.from(BasePullToRefreshListActivity.this)
                .insertLayoutInto((ViewGroup) getWindow().getDecorView())
                .options(Options.create().headerLayout(R.layout.pull_header).build())
                .theseChildrenArePullable(new View[]{rl_faiLayout, rl_nodata, mPullToRefreshListView})
                .listener(this)
                .setup(mPullToRefreshLayout);
    }

    /**
     * 子要布局文件id 必须为 no_date 没有数据布局 必须为 load_failed 加载失败能布局
     * 必须为loading_rl  加载中布局
     * 必须为pull_refresh_list 列表
     * 必须为title_bar ActionBar
     */
    private void initView() {
        initTitleBar();
        initFailView();
        initLoadingView();
        initListView();
        initNoData();
    }

    private void initTitleBar() {
        mTitleBar = (ChowTitleBar) findViewById(R.id.title_bar);
    }

    private void initFailView() {
        rl_faiLayout = (RelativeLayout) findViewById(R.id.load_failed);
    }

    private void initLoadingView() {
        rl_loadingLayout = (RelativeLayout) findViewById(R.id.loading_rl);
        ImageView imageView = (ImageView) findViewById(R.id.loading_img);
        // The loading image's drawable must be an AnimationDrawable or the cast throws; the
        // animation starts here and is stopped in getDataComplete.
        loadingImageView = (AnimationDrawable) imageView.getDrawable();
        loadingImageView.start();
    }

    protected void initListView() {
        mPullToRefreshListView = (ListView) findViewById(R.id.pull_refresh_list);
        initFootView();
        // The footer is added before setAdapter, since older platform versions accept footers only
        // before an adapter is set.
        attachFootView(mPullToRefreshListView);
        // mAdapter is read right after this hook and is not assigned anywhere in this class, so it
        // has to be set by then.
        beforeSetAdapter();
        mPullToRefreshListView.setAdapter(getAnimAdapter(mAdapter));
        setCommonListParam(mPullToRefreshListView);
    }

    protected void attachFootView(ListView listView) {
        // Passing false makes the footer unselectable, so a tap on it does not reach onItemClick.
        listView.addFooterView(mFootView, null, false);
        listView.setFooterDividersEnabled(false);
    }

    protected void initFootView() {
        mFootView = getLayoutInflater().inflate(R.layout.foot_load_more_2, null);
    }

    /**
     * 设置 listview 公共属性
     *
     * @param listView
     */
    protected void setCommonListParam(ListView listView) {
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // The divider comes from a colour resource and is drawn at a fixed height of 1 pixel.
        listView.setDivider(getResources().getDrawable(R.color.divider_1));
        listView.setDividerHeight(1);
    }

    private void initNoData() {
        findViewById(R.id.stub_nodate_1).setVisibility(View.VISIBLE);
        rl_nodata = (RelativeLayout) findViewById(R.id.no_date);
        TextView tView = (TextView) rl_nodata.findViewById(R.id.tv_no_date);
        // getTitleNoData returns a string resource id, which setText resolves.
        tView.setText(getTitleNoData());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFootView != null) {
            // Only the footer's loading-row flag is saved; list contents are not kept here.
            outState.putBoolean(SHOWFOOT, mFootView.findViewById(R.id.rl_foot_loading).getVisibility() == View.VISIBLE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing bundle or a false flag hides the loading row, and onScrollLast then stays off
        // until a load shows it again.
        if (savedInstanceState != null && savedInstanceState.getBoolean(SHOWFOOT)) {
            mFootView.findViewById(R.id.rl_foot_loading)
                    .setVisibility(View.VISIBLE);
        } else {
            mFootView.findViewById(R.id.rl_foot_loading)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {
        // Example: first visible 10 and 5 visible of 15 total gives 15 >= 15, so the last row is
        // on screen; an empty list (total 0) never counts as the end.
        islastRow = (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0);
        if (mWrapperScroll != null) {
            mWrapperScroll.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops at the end and both the footer and its loading row are
        // visible. getDataInadequate, getDataEmpty, getMoreDataEmpty and getMoreDataInadequate
        // each hide one of these, which ends further load-more calls.
        if (islastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mFootView.findViewById(R.id
                .rl_foot_loading).getVisibility() == View
                .VISIBLE && mFootView.getVisibility() == View.VISIBLE) {
            onScrollLast();
        }
        if (mWrapperScroll != null) {
            mWrapperScroll.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Holds one extra listener: a new call replaces the old one, and null stops forwarding.
     */
    public void setWrapperScroll(WrapperScroll wrapperScroll) {
        mWrapperScroll = wrapperScroll;
    }

    /**
     * 加载第一页数据,不显示加载更多
     */
    public void getDataInadequate() {
        // The first page is the whole list: hides the no-data and failure views and the whole
        // footer, then replaces the rows with the model's list for key 1.
        rl_nodata.setVisibility(View.GONE);
        rl_faiLayout.setVisibility(View.GONE);
        mFootView.setVisibility(View.GONE);
        List<E> date = (List<E>) mModel.getList(new ModelMap.GInteger(1));
        mAdapter.clearAll();
        mAdapter.addALL(date);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载完成
     */
    public void getDataComplete() {
        // Stops the loading animation, hides the loading overlay and retracts the pull header.
        loadingImageView.stop();
        rl_loadingLayout.setVisibility(View.GONE);
        pullBack();
    }

    /**
     * 没有数据
     */
    public void getDataEmpty() {
        // Clears the rows so the no-data view is the only content, and hides the footer so no
        // load-more follows.
        mAdapter.clearAll();
        mAdapter.notifyDataSetChanged();
        rl_faiLayout.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.VISIBLE);
        mFootView.setVisibility(View.GONE);
    }

    /**
     * 加载失败
     */
    public void getDataFail() {
        // When rows are already shown, a failure changes nothing and the list stays visible; only
        // an empty or missing adapter switches to the failure view.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            mFootView.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.GONE);
            rl_faiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First page with more to come: shows the footer's loading row, so reaching the end calls
     * onScrollLast, and replaces the rows with the model's list for key 1.
     */
    public void getDataAdequate() {
        rl_faiLayout.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.GONE);
        mFootView.setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.GONE);
        List<E> date = (List<E>) mModel.getList(new ModelMap.GInteger(1));
        mAdapter.clearAll();
        mAdapter.addALL(date);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * No further page: keeps the footer but swaps its loading row for tv_load_more_err, which also
     * stops onScrollLast.
     */
    public void getMoreDataEmpty() {
        mFootView.setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.VISIBLE);

    }

    /**
     * Appends the model's list for key 2 to the current rows and keeps the loading row visible for
     * the next page.
     */
    public void getMoreDataAdequate() {
        List<E> date = (List<E>) mModel.getList(new ModelMap.GInteger(2));
        mAdapter.addALL(date);
        mAdapter.notifyDataSetChanged();
        mFootView.setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.GONE);
    }

    /**
     * Appends the list for key 2 as getMoreDataAdequate does, then ends paging by showing
     * tv_load_more_err in place of the loading row.
     */
    public void getMoreDataInadequate() {
        List<E> date = (List<E>) mModel.getList(new ModelMap.GInteger(2));
        mAdapter.addALL(date);
        date.clear();
        mAdapter.notifyDataSetChanged();

        mFootView.setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing, so a failed further load leaves the footer as it was.
     */
    public void getMoreDataFail() {

    }

    /**
     * Default wrapper is the scale-in animation; a subclass can override this to return
     * getBottomAdapter instead.
     */
    protected ListAdapter getAnimAdapter(T2 mAdapter) {
        return getScaleInAdapter(mAdapter);
    }

    /**
     * 拉回
     */
    protected void pullBack() {
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshComplete();
        }
    }

    /**
     * listview 底部弹入效果
     *
     * @param adapter 相应adapter
     * @return
     */
    protected final ListAdapter getBottomAdapter(T2 adapter) {
        AnimationAdapter animCardArrayAdapter = new SwingBottomInAnimationAdapter(adapter);
        // mPullToRefreshListView must already be found here, which initListView does before it
        // calls getAnimAdapter.
        animCardArrayAdapter.setAbsListView(mPullToRefreshListView);
        return animCardArrayAdapter;
    }

    /**
     * listview 放大效果
     *
     * @param adapter 相应adapter
     * @return
     */
    protected final ListAdapter getScaleInAdapter(T2 adapter) {
        AnimationAdapter animCardArrayAdapter = new ScaleInAnimationAdapter(adapter);
        animCardArrayAdapter.setAbsListView(mPullToRefreshListView);
        return animCardArrayAdapter;
    }

    /**
     * 设置 adapter 之前调用
     */
    public void beforeSetAdapter() {

    }

    /**
     * 返回子类布局
     */
    public int getPullLayout() {
        // An override must still provide every id initView uses, including stub_nodate_1 and
        // loading_img.
        return R.layout.pullrefresh_listview_base_layout;
    }

    /**
     * 获取空提示
     */
    abstract int getTitleNoData();

    /**
     * 提供上拉加载更多和加载失败重试 判断
     */
    abstract void onScrollLast();

    /**
     * listview的滑动监听器
     */
    public interface WrapperScroll {

        /**
         * 滚动时的回调
         *
         * @param view
         * @param firstVisibleItem
         * @param visibleItemCount
         * @param totalItemCount
         */
        public void onScroll(AbsListView view, int firstVisibleItem, int
                visibleItemCount, int totalItemCount);

        /**
         * 滑动状态改变的回调
         *
         * @param view
         * @param scrollState
         */
        public void onScrollStateChanged(AbsListView view, int scrollState);
    }
    /**
     * Does nothing when the layout has no title_bar view.
     */
    protected void setTitle(String title){
        if(mTitleBar != null){
            mTitleBar.setTitle(title);
        }
    }

}
