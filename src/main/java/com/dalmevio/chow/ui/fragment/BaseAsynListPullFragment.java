/*
 * Drives a list screen whose body switches among a loading spinner, a failure panel, a no-data
 * panel and a ListView with a load-more footer. onCreateView inflates the layout, and
 * onViewCreated then wires the spinner, list, footer and no-data panel before calling
 * beforeSetAdapter. Loading results arrive through the getData callbacks. These read the first
 * page (key 1) or the next page (key 2) from mModel into mAdapter and set the footer state. The
 * footer's loading row also acts as a flag: when the list stops at its end with that row visible,
 * onScrollLast is called, and the row's visibility is saved and restored across state changes.
 */
package com.dalmevio.chow.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.List;

/**
 * T is the control type handed to the parent, E the list item type and T2 the adapter. mAdapter is
 * wrapped in initListView and used without null checks by the data callbacks, so subclasses must
 * set it before then.
 */
public abstract class BaseAsynListPullFragment<T extends BaseControl, E, T2 extends BaseListAdapter>
        extends BaseAsynPullFragment<T> implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    protected View mFootView;
    /**
     * Set by onScroll whenever the last row is on screen, and read by onScrollStateChanged.
     */
    private boolean islastRow;
    protected View mLastDivider;
    private static final String SHOWFOOT = "footshow";
    private RelativeLayout rl_nodata;
    private RelativeLayout rl_faiLayout;
    private RelativeLayout rl_loadingLayout;
    private AnimationDrawable loadingImageView;
    protected T2 mAdapter;//让子类来实现
    /**
     * Last item of the most recently loaded page; stays null until a page with items arrives.
     */
    private E lastEntity;
    /**
     * Assigned in initListView, so it is null until onViewCreated has run.
     */
    public ListView pullToRefreshListView;

    /**
     * Root view from onCreateView; findViewById below searches it, so that method works only after
     * onCreateView.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against container.
        mRootView = inflater.inflate(getPullLayout(), null);
        return mRootView;
    }

    // 会和onCreateView共用一个
    public View findViewById(int resourceId){
        // Throws NullPointerException if called before onCreateView has set mRootView.
        return mRootView.findViewById(resourceId);
    }

    /**
     * Subclasses override this to change the layout, which must still contain every id looked up
     * in initView, initListView and initNoData.
     */
    public int  getPullLayout(){
       return R.layout.pullrefresh_listview_base_layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's setup, so the parent's view work is done before the list is
        // built.
        initView(view);
    }


    /**
     * 初始化listview
     */
    private void initView(View rootView) {
        rl_faiLayout = (RelativeLayout) rootView.findViewById(R.id.load_failed);
        rl_loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_rl);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.loading_img);
        imageView.clearAnimation();
        // The spinner drawable starts here and is stopped only in getDataComplete.
        loadingImageView = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
        imageView.setImageDrawable(loadingImageView);
        loadingImageView.start();
        initListView(rootView);
        initNoData(rootView);
        // Hook that runs last, after the list, footer and no-data panel exist and the adapter is
        // already attached.
        beforeSetAdapter();

    }

    protected void initListView(View rootView){
        pullToRefreshListView = (ListView) rootView.findViewById(R.id.pull_refresh_list);
        // The footer is added before setAdapter; on Android versions before 4.4, ListView throws
        // if a footer is added after an adapter has been set.
        initFootView();
        attachFootView();
        pullToRefreshListView.setFooterDividersEnabled(false);
        // The list holds the animation wrapper, while the data callbacks fill mAdapter and notify
        // it directly.
        pullToRefreshListView.setAdapter(getAnimAdapter(mAdapter));
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setOnScrollListener(this);
        pullToRefreshListView.setDivider(getResources().getDrawable(R.color.divider_1));
        pullToRefreshListView.setDividerHeight(1);
    }

    protected void initFootView() {
        // Inflated without a parent; attachFootView puts it into the list.
        mFootView = getLayoutInflater(null).inflate(R.layout.foot_load_more_2, null);
        mLastDivider = mFootView.findViewById(R.id.last_divider);
    }

    protected void attachFootView() {
        // A null data object and isSelectable false make the footer unclickable, so onItemClick is
        // never raised for it.
        pullToRefreshListView.addFooterView(mFootView, null, false);
    }

    private void initNoData(View rootView) {
        // Making the stub visible inflates it, after which no_date can be found.
        rootView.findViewById(R.id.stub_nodate_1).setVisibility(View.VISIBLE);
        rl_nodata = (RelativeLayout) rootView.findViewById(R.id.no_date);
        TextView tView = (TextView) rl_nodata.findViewById(R.id.tv_no_date);
        tView.setText(getTitleNoData());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records whether the loading row is showing, that is, whether more pages are still
        // expected.
        if (mFootView != null) {
            outState.putBoolean("footshow", mFootView
                    .findViewById(R.id.rl_foot_loading).getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // With no saved state the loading row is hidden. mFootView is used without a null check;
        // this works because onViewCreated builds the footer before onViewStateRestored is called.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("footshow")) {
            mFootView.findViewById(R.id.rl_foot_loading).setVisibility(
                    View.VISIBLE);
        } else {
            mFootView.findViewById(R.id.rl_foot_loading).setVisibility(
                    View.GONE);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first 10, visible 5, total 15 gives 15 >= 15, so true; an empty list (total 0)
        // always gives false.
        islastRow = firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only when scrolling has stopped at the end and the loading
        // row is visible. Hiding that row, as getMoreDataEmpty, getMoreDataInadequate and
        // getDataInadequate do, stops further requests.
        if (islastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && mFootView.findViewById(R.id.rl_foot_loading)
                .getVisibility() == View.VISIBLE) {
            onScrollLast();
        }
    }

    /**
     * 滑到最下面触发
     */
    protected abstract void onScrollLast();

    /**
     * 获取无数据 提示文案
     */
    protected abstract int getTitleNoData();

    /**
     * 数据不足 回调
     */
    public void getDataInadequate() {
        // The first page was short, so the footer shows its end divider but no loading row, and
        // reaching the end asks for nothing more.
        rl_nodata.setVisibility(View.GONE);
        rl_faiLayout.setVisibility(View.GONE);
        mFootView.setVisibility(View.VISIBLE);
        mLastDivider.setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.GONE);
        // Key 1 holds the first page in the model. The page must be non-empty, because get(size -
        // 1) throws on an empty list.
        List<E> date = (List<E>) mModel
                .getList(new ModelMap.GInteger(1));
        mAdapter.clearAll();
        mAdapter.addALL(date);
        mAdapter.notifyDataSetChanged();
        lastEntity = date.get(date.size() - 1);
        // The model's page list is emptied once its items have been handed to the adapter.
        date.clear();
    }


    /**
     * 数据加载完成，隐藏加载视图
     */
    public void getDataComplete() {
        // Stops the spinner and hides the loading layout, then calls the parent's pullBack.
        loadingImageView.stop();
        rl_loadingLayout.setVisibility(View.GONE);
        pullBack();
    }

    /**
     * 无数据回调，显示没有数据视图
     */
    public void getDataEmpty() {
        // Clears old rows, shows the no-data text from the subclass, and hides the footer so no
        // load-more can start.
        mAdapter.clearAll();
        mAdapter.notifyDataSetChanged();
        rl_faiLayout.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.VISIBLE);
        updateNoData(getTitleNoData());
        mFootView.setVisibility(View.GONE);
    }

    /**
     * 数据加载失败
     */
    public void getDataFail() {
        // The failure panel appears only when nothing is listed; if rows are already shown, a
        // failure leaves the screen as it is.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            mFootView.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.GONE);
            rl_faiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据 饱和
     */
    public void getDataAdequate() {
        // The first page was full, so the loading row stays visible and reaching the end calls
        // onScrollLast. Unlike getDataInadequate, this method does not clear the model's list.
        rl_faiLayout.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.GONE);
        mFootView.setVisibility(View.VISIBLE);
        mLastDivider.setVisibility(View.GONE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.GONE);
        List<E> date = (List<E>) mModel
                .getList(new ModelMap.GInteger(1));
        mAdapter.clearAll();
        mAdapter.addALL(date);
        mAdapter.notifyDataSetChanged();
        // Throws on an empty page, like the other page callbacks.
        lastEntity = date.get(date.size() - 1);
    }

    /**
     * 加载更多 已无数据
     */
    public void getMoreDataEmpty() {
        // No further page: the footer shows tv_load_more_err instead of the loading row, which
        // blocks onScrollLast.
        mFootView.setVisibility(View.VISIBLE);
        mLastDivider.setVisibility(View.GONE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.VISIBLE);
    }

    /**
     * 加载更多 数据饱和，可继续加载
     */
    public void getMoreDataAdequate() {
        // Key 2 holds the next page. Its items are appended to the existing rows rather than
        // replacing them, and the loading row is kept visible for the page after.
        List<E> date = (List<E>) mModel
                .getList(new ModelMap.GInteger(2));
        mAdapter.addALL(date);
        mAdapter.notifyDataSetChanged();
        lastEntity = date.get(date.size() - 1);
        mFootView.setVisibility(View.VISIBLE);
        mLastDivider.setVisibility(View.GONE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.VISIBLE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.GONE);
        date.clear();

    }

    /**
     * 加载更多 数据不足，不再继续加载
     */
    public void getMoreDataInadequate() {
        // A short page is the last one: it is appended, then the loading row is hidden so loading
        // stops.
        List<E> date = (List<E>) mModel
                .getList(new ModelMap.GInteger(2));
        mAdapter.addALL(date);
        mAdapter.notifyDataSetChanged();
        lastEntity = date.get(date.size() - 1);
        date.clear();
        mFootView.setVisibility(View.VISIBLE);
        mLastDivider.setVisibility(View.GONE);
        mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
        mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.VISIBLE);
    }

    /**
     * 加载更多出错时 的界面显示
     */
    public void getMoreDataFail() {
    }

    /**
     * 默认支持缩放进入动画效果
     */
    protected ListAdapter getAnimAdapter(T2 adapter) {
        // Subclasses can override this to choose getBottomAdapter or another wrapper.
        return getScaleInAdapter(adapter);
    }

    /**
     * 下部轻扫动画效果
     */
    protected final ListAdapter getBottomAdapter(T2 adapter) {
        AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(adapter);
        // The wrapper needs the list view to animate rows; initListView assigns
        // pullToRefreshListView before it calls getAnimAdapter.
        animAdapter.setAbsListView(pullToRefreshListView);
        return animAdapter;
    }

    /**
     * 由小到大的缩放进入动画效果
     */
    protected final ListAdapter getScaleInAdapter(T2 adapter) {
        AnimationAdapter animAdapter = new ScaleInAnimationAdapter(adapter);
        animAdapter.setAbsListView(pullToRefreshListView);
        return animAdapter;
    }


    public E getLastEntity() {
        return lastEntity;
    }

    protected void beforeSetAdapter() {
    }

    /**
     * Takes a string resource id, the same kind of value that getTitleNoData returns.
     */
    public void updateNoData(int string_id) {
        ((TextView) rl_nodata.findViewById(R.id.tv_no_date)).setText(getString(string_id));
    }

    public void setFootDividerVisibility(int visibility) {
        // Unlike setFootViewVisibility there is no null check, so call this only after
        // initFootView.
        mLastDivider.setVisibility(visibility);
    }


    public void setFootViewVisibility(int visibility) {
        if (mFootView != null) {
            mFootView.setVisibility(visibility);
        }
    }


}
