/*
 * Shows one visit record. onCreate sets the layout, injects the views, builds the avatar image
 * options and asks the control for the visit whose id arrived in the intent extra "visit_id".
 * getVisitDetailCallBack then takes the VistInfoEntity stored in the model under key 1 and hands
 * it to initView, which fills the agent, bonus, customer, date and note views. initView reads both
 * the injected views and the entity field, so the callback must not run before onCreate has
 * injected the views.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class VisitDetailActivity extends BaseActivity<SingleControl> {
    @InjectView(R.id.iv_agent_head)
    CircleImageView mIvAgentHead;
    @InjectView(R.id.hv_user_view)
    RelativeLayout mHvUserView;
    @InjectView(R.id.hv_bonus_name)
    TextView mHvBonusName;
    @InjectView(R.id.hv_unit)
    TextView mHvUnit;
    @InjectView(R.id.hv_bonus_view)
    RelativeLayout mHvBonusView;
    @InjectView(R.id.hv_date)
    TextView mHvDate;
    @InjectView(R.id.hv_note)
    TextView mHvNote;
    @InjectView(R.id.hv_user_name)
    TextView mHvUserName;
    @InjectView(R.id.hv_company)
    TextView mHvCompany;
    @InjectView(R.id.hv_customer_text)
    TextView mHvCustomerText;
    private DisplayImageOptions options;

    private VistInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_visit_layout);
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_visit_detail);
        // The zero-duration fade shows images with no animation. The default head drawable covers
        // loading, an empty URI and a failed load, so a null or empty avatar still shows a
        // picture.
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head).build();
        mControl.getVisitDetail(getIntent().getStringExtra("visit_id"));
    }

    private void initView() {
        mHvUserName.setText(entity.getAgent().getUser_name());
        mHvCompany.setText(entity.getAgent().getCompany());
        ImageLoader.getInstance().displayImage(entity.getAgent().getUser_avatar(), mIvAgentHead, options);
        // Putting the constant first makes the comparison null-safe. A bonus_id of "0" hides the
        // bonus row, while any other value, null included, shows it with the amount formatted
        // through bonus_unit. Both branches set visibility, so a later call with new data never
        // leaves a stale state.
        if ("0".equals(entity.getBonus_id())) {
            mHvBonusView.setVisibility(View.GONE);
        } else {
            mHvBonusView.setVisibility(View.VISIBLE);
            mHvUnit.setText(getString(R.string.bonus_unit, entity.getBonus()));
        }
        mHvCustomerText.setText(getString(R.string.bonus_visit_customer, FormatUtil.getNameWithGender(entity.getClient_name(), entity.getClient_gender())));
        // visit_time must be a decimal string that fits in a long; anything else makes
        // Long.parseLong throw NumberFormatException before the date and note are shown.
        mHvDate.setText(getString(R.string.bonus_visit_date, FormatUtil.convertDateToStringWithoutWeek(Long.parseLong(entity.getVisit_time()))));
        if (IsNullOrEmpty.isEmpty(entity.getNote())) {
            mHvNote.setVisibility(View.GONE);
        } else {
            mHvNote.setVisibility(View.VISIBLE);
            mHvNote.setText(entity.getNote());
        }
        mIvAgentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoAgentDetail(VisitDetailActivity.this, entity.getAgent().getUid());
            }
        });
    }

    public void getVisitDetailCallBack() {
        entity = (VistInfoEntity) mModel.get(1);
        initView();
    }
}
