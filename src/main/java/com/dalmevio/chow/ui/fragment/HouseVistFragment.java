/*
 * Lists the viewings of one house for sale, identified by the uid and NotificationSaleHouseEntity
 * passed in the fragment arguments. onCreate reads both and starts the first load. Pull-to-refresh
 * repeats that load, and reaching the list end asks for more with the same two values. Arbitration
 * results return through onActivityResult and update one adapter row, and blacklist action
 * callbacks are passed straight to the adapter.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NotificationSaleHouseEntity;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.ui.HouseListActivity;
import com.dalmevio.chow.ui.adapter.HouseVistListAdapter;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;
import com.dalmevio.chow.ui.control.PageControl;

/**
 * @describe 我的出售房源带看情况
 */
public class HouseVistFragment extends BaseAsynListPullFragment<PageControl, VistInfoEntity, HouseVistListAdapter> implements IBlacklistBridge.ActionCallbackListener{
    /**
     * Request code whose RESULT_OK result marks a row as arbitrated.
     */
    private static final int ARBITRATION = 100;
    private static final int DISCUSS = 101;
    private String mUid;
    private NotificationSaleHouseEntity saleDetailEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new HouseVistListAdapter(getActivity(), this);
        // The host activity must be a HouseListActivity; any other host throws ClassCastException
        // here.
        mAdapter.setActionListener((HouseListActivity) getActivity());
        // Arguments must have been set before onCreate, otherwise getArguments returns null and
        // this line throws.
        mUid = getArguments().getString("uid");
        saleDetailEntity = (NotificationSaleHouseEntity) getArguments().getSerializable("sale_house");

        // The first page is requested in onCreate rather than on resume, so it loads once per
        // fragment instance.
        mControl.getHouseVistList(mUid,saleDetailEntity);
    }


    @Override
    protected int getTitleNoData() {
        return R.string.visit_empty_data;
    }
    /**
     * 隐藏列表底部视图
     */
    public void hideFootView(){
        setFootViewVisibility(View.GONE);
    }

    @Override
    protected void onScrollLast() {
        mControl.getHouseMoreVistList(mUid,saleDetailEntity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getHouseVistList(mUid,saleDetailEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ARBITRATION:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A result without a "position" extra falls back to 0, so the first row is the
                    // one updated.
                    final int position = data.getIntExtra("position", 0);
                    mAdapter.updateArbitration(position);
                }
                break;
            // Other request codes are ignored, and super.onActivityResult is not called for any
            // code.
            default:
                break;
        }
    }

	@Override
	public void actionCallback(String agent_uid, String agent_name, int from, Bundle extra){
		mAdapter.actionCallback(agent_uid, agent_name, from, extra);
	}
}
