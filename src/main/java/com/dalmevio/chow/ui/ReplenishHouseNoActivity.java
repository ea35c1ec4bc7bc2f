/*
 * Asks for the building, unit and room numbers of a valuated house before it is handed to the
 * agent. onCreate reads the house and valuation from the intent and pre-fills the three fields
 * from the house. onClick checks the fields, writes them onto that same house object and opens the
 * confirmation screen. onActivityResult relays a confirmed result to the caller and closes this
 * screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipTool;

/**
 * 补充房源门牌号. NavigateManager.gotoReplenishHouseNo sends the valuated house as "detail" and the
 * agent's valuation as "houseEvaluateMan", and waits for a result with request code 1. Building,
 * unit and room numbers are all required; they are set on the house, which then goes to the
 * confirmation screen. Its result (202 with the updated "detail") is handed back to the caller.
 */
public class ReplenishHouseNoActivity extends BaseActivity<SingleControl> implements View.OnClickListener {
    /**
     * Result code ConfirmAuthSaleActivity answers with once the house is handed to the agent.
     */
    private static final int RESULT_CONFIRMED = 202;

    private HouseEvaluateDetailR mDetail;
    private HouseEvaluateMan mHouseEvaluateMan;
    private EditText mEtBuildingNo;
    private EditText mEtUnitNo;
    private EditText mEtRoomNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenish_house_no);
        initActionBar(true, R.string.screen_title_replenish_house_no);
        mDetail = (HouseEvaluateDetailR) getIntent().getSerializableExtra("detail");
        mHouseEvaluateMan = (HouseEvaluateMan) getIntent().getSerializableExtra("houseEvaluateMan");
        TextView tvHouseTitle = (TextView) findViewById(R.id.tv_house_title);
        mEtBuildingNo = (EditText) findViewById(R.id.et_building_no);
        mEtUnitNo = (EditText) findViewById(R.id.et_unit_no);
        mEtRoomNo = (EditText) findViewById(R.id.et_room_no);
        Button btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        // With no "detail" extra the fields stay blank, and onClick never navigates even once all
        // three are filled.
        if (mDetail != null) {
            tvHouseTitle.setText(mDetail.getCommunity());
            mEtBuildingNo.setText(mDetail.getBuilding_no());
            mEtUnitNo.setText(mDetail.getUnit_no());
            mEtRoomNo.setText(mDetail.getRoom_no());
        }
    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as empty: "  " becomes "", so
        // TextUtils.isEmpty is true.
        String buildingNo = mEtBuildingNo.getText().toString().trim();
        String unitNo = mEtUnitNo.getText().toString().trim();
        String roomNo = mEtRoomNo.getText().toString().trim();
        // Only the first empty field, checked in the order building, unit, room, gets focus and a
        // message. For example, building "3" with unit and room both empty focuses only the unit
        // field.
        if (TextUtils.isEmpty(buildingNo)) {
            mEtBuildingNo.requestFocus();
            TipTool.onCreateToastDialog(this, getString(R.string.point_building_no_empty));
        } else if (TextUtils.isEmpty(unitNo)) {
            mEtUnitNo.requestFocus();
            TipTool.onCreateToastDialog(this, getString(R.string.point_unit_no_empty));
        } else if (TextUtils.isEmpty(roomNo)) {
            mEtRoomNo.requestFocus();
            TipTool.onCreateToastDialog(this, getString(R.string.point_room_no_empty));
        } else if (mDetail != null) {
            // The typed numbers replace whatever the house held. The updated object is then passed
            // on to the confirmation screen.
            mDetail.setBuilding_no(buildingNo);
            mDetail.setUnit_no(unitNo);
            mDetail.setRoom_no(roomNo);
            NavigateManager.gotoConfirmAuthSale(this, mDetail, mHouseEvaluateMan);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is relayed only when both the request code and 202 match. Any other result,
        // such as backing out of confirmation, keeps this screen open so the numbers can be edited
        // again.
        if (requestCode == NavigateManager.DESTROY_NO && resultCode == RESULT_CONFIRMED) {
            // The data Intent is passed on unchanged, so the caller receives the confirmation
            // screen's updated "detail".
            setResult(RESULT_CONFIRMED, data);
            finish();
        }
    }
}
