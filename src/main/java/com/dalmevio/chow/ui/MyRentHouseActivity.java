/*
 * Shows one rented-house deal: the house facts, the price and dates, and the agent with call, chat
 * and comment buttons. onCreate binds the views and asks mControl for the record whose id came in
 * the intent extra "id". getMyRentHouseCallback reads the result from mModel under key 1 and fills
 * the screen in three steps. onResume repeats the request whenever the screen comes to the front.
 * The entity field is shared by the callback and the click handlers, and it stays null until the
 * first callback.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentInfomationEntity;
import com.dalmevio.chow.entity.MyRentHouseDetailEntity;
import com.dalmevio.chow.entity.MyRentedHouseEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyRentHouseActivity extends
        BaseActivity<SingleControl> {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.iv_agent_photo)
    CircleImageView ivAgentPhoto;
    @InjectView(R.id.ll_photo)
    LinearLayout llPhoto;
    @InjectView(R.id.tv_agent_name)
    TextView tvAgentName;
    @InjectView(R.id.tv_agent_tel)
    TextView tvAgentTel;
    @InjectView(R.id.iv_zan)
    ImageView ivZan;
    @InjectView(R.id.iv_chat)
    ImageView ivChat;
    @InjectView(R.id.iv_call)
    ImageView ivCall;
    @InjectView(R.id.ll_menu)
    LinearLayout llMenu;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.tv_housetitle)
    TextView tvHousetitle;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.fl_housetitle)
    FrameLayout flHousetitle;
    @InjectView(R.id.tv_housespec)
    TextView tvHousespec;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.tv_floor)
    TextView tvFloor;
    @InjectView(R.id.tv_direction)
    TextView tvDirection;
    @InjectView(R.id.tv_purpose)
    TextView tvPurpose;
    @InjectView(R.id.tv_complete_date)
    TextView tvCompleteDate;
    @InjectView(R.id.tv_end_data)
    TextView tvEndData;
    @InjectView(R.id.tv_line1)
    TextView tvLine1;
    @InjectView(R.id.tv_line2)
    TextView tvLine2;
    /**
     * Deal id taken from the intent; it is kept so that onResume can repeat the request with it.
     */
    private String id;
    MyRentHouseDetailEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView; here it also comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrenthouse);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_rent_house));
        id = getIntent().getStringExtra("id");
        mControl.getMyRentHouse(id);
    }

    /**
     * Public and not called in this class. entity must be assigned before initView, which reads
     * the field with no null check. initHouseView and initUserInfo receive their part as an
     * argument and do nothing when it is null.
     */
    public void getMyRentHouseCallback() {
        entity = (MyRentHouseDetailEntity) mModel.get(1);
        initHouseView(entity.getHouseInfo());
        initView();
        initUserInfo(entity.getUserInfo());
    }

    private void initView() {
        // addComma groups the payment digits, so a payment of "3500" shows as 3,500元. A null
        // payment throws inside addComma.
        tvPrice.setText(addComma(entity.getPayment()) + "元");
        tvCompleteDate.setText("成交时间：" + entity.getComplete_date());
        tvEndData.setText("到期时间：" + entity.getRent_end());
        tvLine1.setVisibility(View.VISIBLE);
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getUserInfo() != null) {
                    // The agent id is passed as text via + "", and the deal id gets a deal:
                    // prefix, so deal id 12 becomes "deal:12". When there is no user info, the tap
                    // does nothing.
                    NavigateManager.gotoCommentActivity(MyRentHouseActivity.this, entity.getUserInfo().getId() + "", "deal:" + entity.getDeal_id(), entity.getUserInfo());
                }
            }
        });
    }

    private void initHouseView(MyRentedHouseEntity data) {
        if (data != null) {
            tvHousetitle.setText(data.getTitle());
            // With room 2, living_room 1 and washroom 1 this reads 户型：2室1厅1卫; a null getter value
            // prints as null inside the text.
            tvHousespec.setText("户型：" + data.getRoom() + "室" + data.getLiving_room() + "厅" + data.getWashroom() + "卫");
            tvDirection.setText("朝向：" + data.getDirection());
            tvArea.setText("面积：" + data.getArea() + "㎡");
            // Shows the floor over the top floor; floor 5 with top_floor 18 reads 楼层：5/18.
            tvFloor.setText("楼层：" + data.getFloor() + "/" + data.getTop_floor());
            tvPurpose.setText("用途：" + data.getPurpose());
        }
    }

    /**
     * data is final so the call handler can capture it. The chat handler reads
     * entity.getUserInfo() instead, which is the same object when this method is called from
     * getMyRentHouseCallback.
     */
    private void initUserInfo(final AgentInfomationEntity data) {
        if (data != null) {
            ImageLoader.getInstance().displayImage(data.getAvatar(), ivAgentPhoto);
            tvAgentName.setText(data.getUsername());
            tvAgentTel.setText(data.getTel());
            // Each callback run replaces the earlier listener, because a view holds only one click
            // listener.
            ivCall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (data.getTel() != null && !data.getTel().equals("")) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTel()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyRentHouseActivity.this, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Example for the check below: id 42 gives "42" and opens chat; 0 gives "0", which
            // fails because a digit from 1 to 9 is required; -5 fails on the sign.
            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chat opens only for a positive decimal agent id; any other id opens
                    // nothing.
                    if (String.valueOf(entity.getUserInfo().getId()).matches("0*[1-9]\\d*")) {
                        NavigateManager.gotoEmChatActivity(MyRentHouseActivity.this, entity.getUserInfo().getIm(), entity.getUserInfo().getUsername(),
                                entity.getUserInfo().getAvatar());
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start. Each return to the front asks for the
        // record again with the stored id.
        mControl.getMyRentHouse(id);
    }

    /**
     * Reverses the text, cuts it into groups of three with a comma after each group, drops a
     * trailing comma, then reverses back. For "1234567" the reverse 7654321 becomes 765,432,1,
     * which reverses to 1,234,567. Every character counts as a digit; an empty string returns
     * empty and a null string throws.
     */
    private static String addComma(String string) {
        int len = 3;
        String reverse = new StringBuilder(string).reverse().toString();
        String string1 = "";
        for (int i = 0; i < reverse.length(); i++) { //按三位一组截取翻转后的字符串，每组后加一个逗号
            if (i * len + len > reverse.length()) { //剩余不足三位时，截取最后剩下的字符
                string1 += reverse.substring(i * len, reverse.length());
                break;
            }
            string1 += reverse.substring(i * len, i * len + len) + ",";
        }

        // When the length is a multiple of three, for example "123456", the loop leaves 654,321,
        // with a trailing comma. Without this cut, the reversed result would start with a comma.
        if (string1.endsWith(",")) {
            string1 = string1.substring(0, string1.length() - 1);
        }

        //将前面循环截取拼接的字符翻转
        String resultStr = new StringBuilder(string1).reverse().toString();
        return resultStr;
    }
}
