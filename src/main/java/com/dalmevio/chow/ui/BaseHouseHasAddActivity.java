/*
 * Abstract screen that shows an agent's details with cancel and sure buttons. onCreate sets the
 * layout, binds the views, sets up the action bar and reads a SaleHouseEntityV27 from the "entity"
 * intent extra. It then calls initHouse and the abstract initView, so subclasses work with views
 * that are bound and an entity that is loaded.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.widget.FlagCircleImageView;

public abstract class BaseHouseHasAddActivity extends BaseActivity<SingleControl> {

    @InjectView(R.id.iv_agent_head)
    FlagCircleImageView mIvAgentHead;
    @InjectView(R.id.tv_agent_user_name)
    TextView mTvAgentUserName;
    @InjectView(R.id.tv_agent_name)
    TextView mTvAgentName;
    @InjectView(R.id.rb_agent_star)
    RatingBar mRbAgentStar;
    @InjectView(R.id.rl_agent_info)
    RelativeLayout mRlAgentInfo;
    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.btn_sure)
    Button mBtnSure;
    @InjectView(R.id.ll_panel)
    LinearLayout mLlPanel;


    @InjectView(R.id.tv_top_point)
    TextView mTvTopPoint;
    @InjectView(R.id.tv_bottom_point)
    TextView mTvBottomPoint;

    /**
     * Taken from the "entity" extra in onCreate, and null when the intent has no such extra.
     */
    SaleHouseEntityV27 mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_has_sale);
        // Binding has to follow setContentView, since the views are looked up in that content.
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_activity_house_has_sale);
        mEntity = (SaleHouseEntityV27) getIntent().getSerializableExtra("entity");
        // The two hooks run after mEntity is read, so both can use it.
        initHouse();
        initView();
    }

    @OnClick(R.id.btn_cancel)
    public void onClickBtnCancel(View view) {
        // The click handler passes on to the no-argument overload, so subclasses can change what
        // cancel does without touching the view binding.
        onClickBtnCancel();
    }


    public abstract void initView();

    public void initHouse() {

    }

    /**
     * By default, cancel closes the screen through BaseActivity.finish, which applies the close
     * animation.
     */
    public void onClickBtnCancel() {
        finish();
    }
}
