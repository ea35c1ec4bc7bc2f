/*
 * A screen for rating an agent with three star bars plus free text, which can also show a rating
 * that already exists. onCreate binds the views, shows the agent passed in the intent, and asks
 * SingleControl for the current rating of the given type. getCommentInfoCallback reads that result
 * from mModel key 1 and fills the bars and the text. Tapping the submit text sends the three
 * ratings as integer strings with user_id and the text; submitMyCommentCallBack then shows a toast
 * and closes. type and user_id come from the intent and are shared by the load and the submit.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentInfomationEntity;
import com.dalmevio.chow.entity.CommentInfoEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentActivity extends BaseActivity<SingleControl> {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.iv_mypurchase_agent_photo)
    CircleImageView ivMypurchaseAgentPhoto;
    @InjectView(R.id.ll_mypurchase_photo)
    LinearLayout llMypurchasePhoto;
    @InjectView(R.id.tv_mypurchase_agent_name)
    TextView tvMypurchaseAgentName;
    @InjectView(R.id.iv_mypurchase_chat)
    ImageView ivMypurchaseChat;
    @InjectView(R.id.iv_mypurchase_call)
    ImageView ivMypurchaseCall;
    @InjectView(R.id.ll_mypurchase_menu)
    LinearLayout llMypurchaseMenu;
    @InjectView(R.id.rb_professional_grade)
    RatingBar rbProfessionalGrade;
    @InjectView(R.id.tv_professional_text)
    TextView tvProfessionalText;
    @InjectView(R.id.rb_speed_grade)
    RatingBar rbSpeedGrade;
    @InjectView(R.id.tv_speed_text)
    TextView tvSpeedText;
    @InjectView(R.id.rb_service_grade)
    RatingBar rbServiceGrade;
    @InjectView(R.id.tv_service_text)
    TextView tvServiceText;
    @InjectView(R.id.et_adddes)
    EditText etAdddes;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.rl_agent_info)
    RelativeLayout rlAgentInfo;
    /**
     * Holds the last loaded rating and is replaced on each getCommentInfoCallback.
     */
    CommentInfoEntity entity;
    /**
     * The agent from the intent extra userinfo; it may be null, and then the agent block is
     * hidden.
     */
    AgentInfomationEntity userInfo;
    private String type;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The fields are usable only after inject; initAgentView and the listener below depend on
        // it.
        ButterKnife.inject(this);
        initTitleBar("经纪人评价");
        // If the caller omits these extras they are null, and they are passed on unchanged.
        type = getIntent().getStringExtra("type");
        user_id = getIntent().getStringExtra("user_id");
        userInfo = (AgentInfomationEntity) getIntent().getSerializableExtra("userinfo");
        initAgentView(userInfo);
        // Requests the existing rating for type; getCommentInfoCallback reads the result from
        // mModel.
        mControl.getCommentInfo(type);


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRating returns a float and the cast truncates it, so a rating of 3.5 is sent
                // as 3.
                int Professional = (int) rbProfessionalGrade.getRating();
                int speed = (int) rbSpeedGrade.getRating();
                int service = (int) rbServiceGrade.getRating();
                // Scores go out as strings; for example, ratings 4, 2 and 5 become "4", "2" and
                // "5".
                mControl.submitMyComment(type, user_id, etAdddes.getText().toString(), Professional + "", speed + "", service + "");
            }
        });

    }

    /**
     * 根据后台返回确定经纪人信息是否为空
     */
    private void initAgentView(final AgentInfomationEntity data) {
        // A null agent, or an id that is not a number above 0, hides the whole agent block.
        if (data != null && String.valueOf(data.getId()).matches("0*[1-9]\\d*")) {
            ImageLoader.getInstance().displayImage(data.getAvatar(), ivMypurchaseAgentPhoto);
            tvMypurchaseAgentName.setText(data.getUsername());
            ivMypurchaseCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty phone number shows a toast instead of starting a call.
                    if (data.getTel() == null || data.getTel().equals("")) {
                        Toast.makeText(CommentActivity.this, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
                    } else {
                        // ACTION_CALL places the call directly and needs the CALL_PHONE
                        // permission; without it startActivity throws SecurityException.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTel()));
                        startActivity(intent);
                    }
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the block also gives up its space in the layout.
            rlAgentInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Each score must be an integer string such as "4"; parseInt rejects anything else, such as
     * "4.5", with NumberFormatException.
     */
    public void getCommentInfoCallback() {
        // Key 1 must hold a CommentInfoEntity, or the cast throws.
        entity = (CommentInfoEntity) mModel.get(1);
        rbProfessionalGrade.setRating(Integer.parseInt(entity.getScore_knowledge()));
        rbServiceGrade.setRating(Integer.parseInt(entity.getScore_attitude()));

        rbSpeedGrade.setRating(Integer.parseInt(entity.getScore_speed()));
        etAdddes.setText(entity.getContent());
        // A non-empty desc makes the screen read-only: its text replaces the button label, the
        // button stops taking clicks, and the bars only display their values.
        if (entity.getDesc() != null && !entity.getDesc().equals("")) {
            tvSubmit.setText(entity.getDesc());
            tvSubmit.setClickable(false);
            rbSpeedGrade.setIsIndicator(true);
            rbServiceGrade.setIsIndicator(true);
            rbProfessionalGrade.setIsIndicator(true);

        } else {
            // Otherwise the submit label and clicks come back, but the bars are not switched out
            // of indicator mode here.
            tvSubmit.setText("提交");
            tvSubmit.setClickable(true);

        }
    }

    /**
     * Closes the screen once the submission has been reported as done.
     */
    public void submitMyCommentCallBack() {
        Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
        finish();
    }


}
