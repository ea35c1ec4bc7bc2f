/*
 * Shows the user's houses listed for sale in a pull-to-refresh list backed by
 * NewHouseSaleGridAdapter, with every load going through the PageControl in mControl. The first
 * page is requested again on each resume, on pull-to-refresh and after deleteSuccess. Reaching the
 * end of the list asks the control for the next page. Deleting starts with delSaleHouse, which
 * asks the user to confirm before the control deletes; deleteSuccess then shows a toast and
 * reloads.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.ui.adapter.NewHouseSaleGridAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;

/**
 * @describe 我的出售房源模块
 */
public class HouseSaleGridFragment extends BaseAsynListPullFragment<PageControl, SaleHouseEntityV27, NewHouseSaleGridAdapter> {
    /**
     * Row last tapped in the list; it is overwritten on every tap.
     */
    private SaleHouseEntityV27 mItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, after super.onCreate, so it exists before onResume requests
        // the first page; it is given this fragment as well as the activity.
        mAdapter = new NewHouseSaleGridAdapter(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getTitleNoData() {
        return R.string.loading_no_sale_house; //没有出售房源
    }

    @Override
    protected void onScrollLast() {
        mControl.getMoreHouseOnSaleList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row comes from the list's own adapter at the tapped position; a null row or one
        // without a house id opens nothing.
        mItem = (SaleHouseEntityV27) adapterView.getAdapter().getItem(i);
        if (mItem != null && mItem.getHouse_id() != null) {
            NavigateManager.gotoHouseBuyDetailActivity(this, mItem.getHouse_id());
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getHouseOnSaleList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the detail screen
        // opened by onItemClick.
        mControl.getHouseOnSaleList();
    }


    public void houseListIsEmpty() {
    }

    public boolean hasHouse() {
        // True only when the adapter holds at least one row, e.g. false right after an empty first
        // page.
        return mAdapter.getCount() > 0;
    }


    public void delSaleHouse(final String id) {
        // The control is asked to delete only when the user presses the dialog's delete button;
        // cancelling leaves the list unchanged.
        TipDialog.onWarningDialog(getActivity(), "您确定要删除这套房子吗？", "提示", "删除", new TipDialog.SureListener() {
            @Override
            public void onClick(View view) {
                mControl.deleteSaleHouse(id);
            }
        });

    }

    public void deleteSuccess() {
        TipTool.onCreateToastDialog(getActivity(), "删除成功");
        // The first page is reloaded so the deleted house drops out of the list.
        mControl.getHouseOnSaleList();
    }
}
