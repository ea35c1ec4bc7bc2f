/*
 * Shows a client's saved buy or rent request for editing and sends the edited values through the
 * screen's control. onCreate inflates the layout, binds the views and reads the MyClientEntity
 * passed under the intent key "entity". It then fills the input fields and the agent card in
 * initView, and the update label hands the current field texts to mControl.updateMyPurchase.
 * updateMyPurchaseCallBack shows a success toast and closes the screen. The entity field is set
 * once, before initView runs, and every later step reads it.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.MyClientEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyPurchaseUpdateActivity extends
        BaseActivity<SingleControl> {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;

    @InjectView(R.id.iv_mypurchase_agent_photo)
    CircleImageView ivMypurchaseAgentPhoto;
    @InjectView(R.id.ll_mypurchase_photo)
    LinearLayout llMypurchasePhoto;
    @InjectView(R.id.tv_mypurchase_agent_name)
    TextView tvMypurchaseAgentName;
    @InjectView(R.id.tv_mypurchase_agent_tel)
    TextView tvMypurchaseAgentTel;
    @InjectView(R.id.iv_ll_mypurchase_chat)
    ImageView ivLlMypurchaseChat;
    @InjectView(R.id.iv_mypurchase_call)
    ImageView ivMypurchaseCall;
    @InjectView(R.id.ll_mypurchase_menu)
    LinearLayout llMypurchaseMenu;
    @InjectView(R.id.et_mypurchase_area)
    EditText etMypurchaseArea;
    @InjectView(R.id.et_mypurchase_price01)
    EditText etMypurchasePrice01;
    @InjectView(R.id.tv_purchaseprice01)
    TextView tvPurchaseprice01;
    @InjectView(R.id.et_mypurchase_price02)
    EditText etMypurchasePrice02;
    @InjectView(R.id.tv_purchaseprice02)
    TextView tvPurchaseprice02;
    @InjectView(R.id.et_mypurchase_square01)
    EditText etMypurchaseSquare01;
    @InjectView(R.id.et_mypurchase_square02)
    EditText etMypurchaseSquare02;
    @InjectView(R.id.et_mypurchase_housetype01)
    EditText etMypurchaseHousetype01;
    @InjectView(R.id.et_mypurchase_housetype02)
    EditText etMypurchaseHousetype02;
    @InjectView(R.id.tv_my_purchase_update)
    TextView tvMyPurchaseUpdate;

    /**
     * Set once from the intent in onCreate, then read by initView and the click handlers. A
     * missing extra leaves it null and a different extra type throws ClassCastException, so the
     * caller must pass a MyClientEntity under "entity".
     */
    private MyClientEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_purchase_update);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_purchase_house_update));
        entity = (MyClientEntity) getIntent().getSerializableExtra("entity");
        initView();
        tvMyPurchaseUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go id, area, then each range with its upper field first: housetype02,
                // housetype01, price02, price01, square02, square01. This matches initView, which
                // loads room_max, pay_max and area_max into the 02 fields; swapping a pair would
                // send min and max reversed. Texts are sent as typed, empty strings included.
                mControl.updateMyPurchase(entity.getId(), etMypurchaseArea.getText().toString(), etMypurchaseHousetype02.getText().toString(), etMypurchaseHousetype01.getText().toString(),
                        etMypurchasePrice02.getText().toString(), etMypurchasePrice01.getText().toString(), etMypurchaseSquare02.getText().toString(), etMypurchaseSquare01.getText().toString());
            }
        });
    }

    /**
     * Public and not called in this class; it shows the success toast ("修改成功", changed
     * successfully) and finishes, returning to the screen that started this one.
     */
    public void updateMyPurchaseCallBack() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void initView() {
        etMypurchaseArea.setText(entity.getPrefer_region());
        etMypurchaseArea.setClickable(false);
        etMypurchasePrice01.setText(entity.getPay_min());
        etMypurchasePrice02.setText(entity.getPay_max());
        etMypurchaseSquare01.setText(entity.getArea_min());
        etMypurchaseSquare02.setText(entity.getArea_max());
        etMypurchaseHousetype01.setText(entity.getRoom_min());
        etMypurchaseHousetype02.setText(entity.getRoom_max());
        // The type picks the unit labels after the price fields. 求购 and 已购 show 万 (units of ten
        // thousand); 求租 and 已租 show 元. Any other type keeps the layout's own labels, and a null
        // type throws here.
        if (entity.getType().equals("求购")||entity.getType().equals("已购")) {
            tvPurchaseprice01.setText("万 一 ");
            tvPurchaseprice02.setText("万");
        } else if(entity.getType().equals("求租")||entity.getType().equals("已租")){
            tvPurchaseprice01.setText("元 一 ");
            tvPurchaseprice02.setText("元");
        }
        // An empty avatar URL falls back to the bundled default head; otherwise ImageLoader loads
        // the image into the view asynchronously. getUserInfo() must not return null here or on
        // the lines below.
        if (IsNullOrEmpty.isEmpty(entity.getUserInfo().getAvatar())) {
            ivMypurchaseAgentPhoto.setImageResource(R.drawable.default_agent_head);
        } else {
            ImageLoader.getInstance().displayImage(entity.getUserInfo().getAvatar(), ivMypurchaseAgentPhoto);
        }
        tvMypurchaseAgentName.setText(entity.getUserInfo().getUsername());
        tvMypurchaseAgentTel.setText(entity.getUserInfo().getTel());
        ivMypurchaseCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly with no dialer confirmation, which Android
                // allows only with the CALL_PHONE permission. A null or empty number shows a toast
                // saying the agent left no contact details.
                if (entity.getUserInfo().getTel() != null && !entity.getUserInfo().getTel().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getUserInfo().getTel()));
                    startActivity(intent);
                } else {
                    Toast.makeText(MyPurchaseUpdateActivity.this, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
