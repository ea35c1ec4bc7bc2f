/*
 * Lets the user enter a new sale price and passes it on to a chat screen as a price-change note.
 * The launching intent supplies the user, a house or text entity, the show type and an optional
 * current price to prefill. Tapping tv_comment validates the price and target user, builds the
 * note, attaches it to the entity matching show_type, opens the chat and closes this screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TipTool;

public class SaleHouseAlterPriceActivity extends BaseActivity<SingleControl> implements View.OnClickListener{

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.et_input_price)
    EditText etInputPrice;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;

    private UserEntity userEntity;
    private HouseDetailEntity houseDetailEntity;
    private TextEntity mTextEntity;
    private String show_type;

    /**
     * Starts empty, so an untouched field is reported as missing; kept in step by the watcher and
     * re-read on click.
     */
    private String mPrice = "";
    private String show_price;

    private int getLayoutId() {
        return R.layout.activity_sale_house_alter_price;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        // Extras must be read before initView, which uses show_price.
        getIntentData();
        initView();
        // Listeners are attached after the prefill, so the setText in initView does not reach the
        // watcher.
        initListener();
    }
    private void getIntentData() {

        Intent intent = this.getIntent();

        userEntity = (UserEntity) intent.getSerializableExtra("user_entity");
        houseDetailEntity = (HouseDetailEntity) intent.getSerializableExtra("houseDetailEntity");
        mTextEntity = (TextEntity) intent.getSerializableExtra("textEntity");
        show_type = intent.getStringExtra("show_type");
        show_price = intent.getStringExtra("show_price");
    }

    private void initView() {

        if(!IsNullOrEmpty.isEmpty(show_price)) {

            etInputPrice.setText(show_price);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        etInputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPrice = etInputPrice.getText().toString();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                finish();
                break;

            case R.id.tv_comment:
                // Re-read here because a prefilled price never passed through the watcher.
                mPrice = etInputPrice.getText().toString();
                stepIntoIm();
                break;
        }
    }

    /**
     * 进入聊天界面
     */
    private void stepIntoIm() {
        // Not trimmed, so a price of only spaces passes this check.
        if (mPrice.equals("")) {
            TipTool.onCreateTip(this, "请输入价格");
        } else if (userEntity.getTarget() == null) {
            TipTool.onCreateTip(this,"目标用户不存在,请返回");
        } else {
            // For an input of 120 the note reads 售价修改为120万元.
            String alter_info = "售价修改为"+mPrice+"万元";
            // show_type must be non-null here; for any other value no chat is opened but the
            // screen still finishes.
            if(show_type.equals(EALLParameters.CHAT_SHOW_HOUSE)) {

                // The note is appended to the existing description and also stored on its own.
                houseDetailEntity.setDesc(houseDetailEntity.getDesc() + alter_info);
                houseDetailEntity.setAlter_info(alter_info);
                NavigateManager.Chat.gotoChatSaleHouse(this, show_type, userEntity,houseDetailEntity);
            }else if(show_type.equals(EALLParameters.CHAT_SHOW_TEXT)) {
                mTextEntity.setAlter_info(alter_info);
                NavigateManager.Chat.gotoChatSaleHouse(this, show_type, userEntity,mTextEntity);
            }
            finish();
        }
    }
}
