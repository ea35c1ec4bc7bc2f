/*
 * Shows the visit time and agent name of the first record in a list of second-hand house visits,
 * with a link that opens the full visit history. getView keeps the whole list, inflates and binds
 * the layout, fills the row and appends it. The click handler then passes the kept list to the
 * navigation manager.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SecondBuyHouseAgentVisistEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DateUtils;

import java.util.ArrayList;

/**
 * 二手房房详情页看房
 */

public class DetailVisitLogView extends DetailViewInteface<ArrayList<SecondBuyHouseAgentVisistEntity>> {

    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @InjectView(R.id.tv_visit_agent_name)
    TextView tvVisitAgentName;
    @InjectView(R.id.tv_look_more_detail)
    TextView tvLookMoreDetail;
    /**
     * Kept so lookMoreDetail can pass on the full list, not just the first record that is shown.
     */
    private ArrayList<SecondBuyHouseAgentVisistEntity> mSecondBuyHouseAgentVisistEntities;

    public DetailVisitLogView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(ArrayList<SecondBuyHouseAgentVisistEntity> secondBuyHouseAgentVisistEntities, LinearLayout rootView) {
        mSecondBuyHouseAgentVisistEntities = secondBuyHouseAgentVisistEntities;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_house_detail_visit_log_layout, null);
        ButterKnife.inject(this, mView);
        // An empty list still adds the layout, with its text views left as inflated.
        if (secondBuyHouseAgentVisistEntities.size() > 0) {
            initView(secondBuyHouseAgentVisistEntities.get(0));
        }
        rootView.addView(mView);
    }

    private void initView(SecondBuyHouseAgentVisistEntity entity) {
        // Concatenating with an empty string turns see_time into the string form that the date
        // formatter takes.
        tvVisitTime.setText(DateUtils.getYearMonthDayHourMinute("" + entity.getSee_time()));
        tvVisitAgentName.setText(entity.getAgent_name());
    }

    @OnClick(R.id.tv_look_more_detail)
    public void lookMoreDetail() {
        NavigateManager.goToDetailAgentHistoryActivity(mContext, mSecondBuyHouseAgentVisistEntities);
    }
}
