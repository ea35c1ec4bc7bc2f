/*
 * Base fragment that shows a model's list in a staggered grid with a loading overlay, a failure
 * view, a no-data view and a load-more footer. Subclasses supply mAdapter before the view is
 * created, the no-data text, and onScrollLast, which runs when the user scrolls to the end.
 * Results come back through the public getData… and getMoreData… callbacks. First-page callbacks
 * replace the adapter's items with the model list under key 1, load-more ones append the list
 * under key 2, and each one toggles the overlays and footer. mHasRequestedMore stops onScroll from
 * asking again until a load-more adds items or a refresh starts.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.etsy.android.grid.StaggeredGridView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.List;

public abstract class  BaseAsynGridPullFragment<T extends BaseControl, E, T2 extends BaseListAdapter> extends BaseAsynPullFragment<T> implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	/**
	 * Must be assigned by the subclass before onViewCreated, since initView wraps it in an
	 * animation adapter.
	 */
	protected T2 mAdapter;
	protected StaggeredGridView pullToRefreshGridView;

	private View mFootView;
	/**
	 * Set when the end of the list triggers onScrollLast; only getMoreDataAdequate and
	 * onRefreshStarted clear it.
	 */
	private boolean mHasRequestedMore;
	private RelativeLayout rl_nodata;
	private RelativeLayout rl_faiLayout;
	private RelativeLayout rl_loadingLayout;
	private AnimationDrawable loadingImageView;
	private static final String SHOWFOOT = "footshow";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.pullrefresh_grid_view, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(View mView) {

		rl_faiLayout = (RelativeLayout) mView.findViewById(R.id.load_failed);
		rl_loadingLayout = (RelativeLayout) mView.findViewById(R.id.loading_rl);
		ImageView imageView = ((ImageView) mView.findViewById(R.id.loading_img));
		// The loading image's drawable must be an AnimationDrawable; it keeps running until
		// getDataComplete stops it.
		loadingImageView = (AnimationDrawable) (imageView).getDrawable();
		loadingImageView.start();
		pullToRefreshGridView = (StaggeredGridView) mView.findViewById(R.id.pull_refresh_grid_view);
		mFootView = getLayoutInflater(null).inflate(R.layout.foot_load_more_2, null);
		// The footer is added as not selectable, so it shows after the items without acting as a
		// clickable grid item.
		pullToRefreshGridView.addFooterView(mFootView, null, false);
		pullToRefreshGridView.setOnScrollListener(this);
		pullToRefreshGridView.setOnItemClickListener(this);
		setScaleAdapter();
		initNoData(mView);
	}

	private void initNoData(View mView) {
		mView.findViewById(R.id.stub_nodate_1).setVisibility(View.VISIBLE);
		rl_nodata = (RelativeLayout) mView.findViewById(R.id.no_date);
		TextView tView = (TextView) rl_nodata.findViewById(R.id.tv_no_date);
		// getTitleNoData returns a string resource id, which setText(int) resolves.
		tView.setText(getTitleNoData());
	}

	abstract int getTitleNoData();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Records whether the footer's loading row was showing, so a recreated view can show it
		// again.
		if (mFootView != null)
			outState.putBoolean(SHOWFOOT, mFootView.findViewById(R.id.rl_foot_loading).getVisibility() == View.VISIBLE);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// A null bundle, as on first creation, hides the loading row; mFootView is already set
		// because onViewCreated runs before this.
		if (savedInstanceState != null && savedInstanceState.getBoolean(SHOWFOOT)) {
			mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.VISIBLE);
		} else {
			mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
		}
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// No more data is requested while a request is pending or while fewer than 20 items are
		// counted.
		if (mHasRequestedMore || totalItemCount < 20) {
			return;
		}
		int lastInScreen = firstVisibleItem + visibleItemCount;
		// With 15 as the first visible item, 6 visible and 21 in total, 15 + 6 = 21 ≥ 21 triggers
		// a load, but only while the footer and its loading row are both visible.
		if (lastInScreen >= totalItemCount && mFootView.getVisibility() == View.VISIBLE
				&& mFootView.findViewById(R.id.rl_foot_loading).getVisibility() == View.VISIBLE) {
			mHasRequestedMore = true;
			onScrollLast();
		}

	}

	abstract void onScrollLast();

	/**
	 * Replaces the list with the first-page data and leaves the footer hidden, so onScroll never
	 * asks for more.
	 */
	public void getDataInadequate() {

		mFootView.setVisibility(View.VISIBLE);
		rl_nodata.setVisibility(View.GONE);
		rl_faiLayout.setVisibility(View.GONE);

		mFootView.setVisibility(View.GONE);

		// Key 1 holds the first-page list; the adapter's items are replaced, not appended.
		List<E> date = mModel.getList(new ModelMap.GInteger(1));
		mAdapter.getData().clear();
		mAdapter.getData().addAll(date);
		mAdapter.notifyDataSetChanged();
	}

	public void getDataComplete() {

		// Ends the animation started in initView before hiding its overlay.
		loadingImageView.stop();
		rl_loadingLayout.setVisibility(View.GONE);
		pullBack();
	}

	public void getDataEmpty() {

		// Empties the grid and shows the no-data view instead of the failure view.
		mAdapter.clearAll();
		mAdapter.notifyDataSetChanged();

		rl_faiLayout.setVisibility(View.GONE);
		rl_nodata.setVisibility(View.VISIBLE);
		mFootView.setVisibility(View.GONE);

	}

	public void getDataFail() {

		// The failure view appears only when nothing is displayed; if items are already shown they
		// stay and no view changes.
		if (!(mAdapter != null && mAdapter.getCount() > 0)) {
			mFootView.setVisibility(View.GONE);
			rl_nodata.setVisibility(View.GONE);
			rl_faiLayout.setVisibility(View.VISIBLE);
		}

	}

	public void getDataAdequate() {

		rl_faiLayout.setVisibility(View.GONE);
		rl_nodata.setVisibility(View.GONE);
		mFootView.setVisibility(View.VISIBLE);

		mFootView.setVisibility(View.VISIBLE);
		// Showing the loading row is what lets onScroll start a load-more once the end is reached.
		mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.VISIBLE);
		mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.GONE);

		List<E> date = mModel.getList(new ModelMap.GInteger(1));
		mAdapter.getData().clear();
		mAdapter.getData().addAll(date);
		mAdapter.notifyDataSetChanged();

	}

	public void getMoreDataEmpty() {

		mFootView.setVisibility(View.VISIBLE);
		mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
		mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.VISIBLE);
	}

	public void getMoreDataAdequate() {
		// Cleared so the next scroll to the end can request another page.
		mHasRequestedMore = false;

		// Key 2 holds the newly loaded page, which is appended after the existing items.
		List<E> date = mModel.getList(new ModelMap.GInteger(2));

		mAdapter.getData().addAll(date);
		mAdapter.notifyDataSetChanged();
		mFootView.setVisibility(View.VISIBLE);
		mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.VISIBLE);
		mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.GONE);

	}

	public void getMoreDataInadequate() {

		List<E> date = mModel.getList(new ModelMap.GInteger(2));
		mAdapter.getData().addAll(date);
		date.clear();
		mAdapter.notifyDataSetChanged();

		mFootView.setVisibility(View.VISIBLE);

		// Swapping the loading row for the message stops onScroll from requesting again, and
		// mHasRequestedMore stays set.
		mFootView.findViewById(R.id.rl_foot_loading).setVisibility(View.GONE);
		mFootView.findViewById(R.id.tv_load_more_err).setVisibility(View.VISIBLE);
	}

	public void getMoreDataFail() {

	}

	protected void setScaleAdapter() {
		AnimationAdapter animCardArrayAdapter = new ScaleInAnimationAdapter(mAdapter);
		// The wrapper needs the grid it animates; the grid then shows the wrapped mAdapter.
		animCardArrayAdapter.setAbsListView(pullToRefreshGridView);
		pullToRefreshGridView.setAdapter(animCardArrayAdapter);
	}

	/**
	 * Subclasses may call this to replace the default scale-in animation with a swing-in from the
	 * bottom.
	 */
	protected void setBottomAdapter() {
		AnimationAdapter animCardArrayAdapter = new SwingBottomInAnimationAdapter(mAdapter);
		animCardArrayAdapter.setAbsListView(pullToRefreshGridView);
		pullToRefreshGridView.setAdapter(animCardArrayAdapter);
	}

	@Override
	public void onRefreshStarted(View view) {
		// A refresh re-enables load-more even if an earlier request never completed.
		mHasRequestedMore = false;
	}
}
