/*
 * Shows one completed house deal: its title, its price with comma grouping, an agent card with
 * call, chat and rate actions, and a list of transfer progress events. onCreate reads the deal id
 * from the intent and asks the control to load it. onResume asks again, so returning to the screen
 * reloads the record. When the data arrives, getMyCompletedHouseCallback reads the entity from
 * mModel under key 1 and fills the house, agent and progress sections in that order. Every reload
 * reattaches the click listeners and builds a new progress adapter.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentInfomationEntity;
import com.dalmevio.chow.entity.MyCompletedHouseEntity;
import com.dalmevio.chow.entity.TransferEntity;
import com.dalmevio.chow.ui.adapter.TransferAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyCompletedHouseDetailActivity extends BaseActivity<SingleControl> {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.layout_top)
    LinearLayout layoutTop;
    @InjectView(R.id.tv_housetitle)
    TextView tvHousetitle;
    @InjectView(R.id.tv_houseprice)
    TextView tvHouseprice;
    @InjectView(R.id.fl_housetitle)
    FrameLayout flHousetitle;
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
    @InjectView(R.id.lv_event)
    MyListView lvEvent;
    @InjectView(R.id.ll_layout_jindu)
    LinearLayout llLayoutJindu;
    @InjectView(R.id.sv_jindu)
    ScrollView svJindu;
    @InjectView(R.id.tv_line1)
    TextView tvLine1;
    @InjectView(R.id.tv_line2)
    TextView tvLine2;
    MyCompletedHouseEntity entity;
    TransferAdapter transferAdapter;
    /**
     * Deal id taken from the "id" extra in onCreate and reused by every reload in onResume.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysalehouse_header);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_sale_house));
        id = getIntent().getStringExtra("id");
        mControl.getMyCompletedHouse(id);
    }


    /**
     * entity must be assigned before the init calls, because initHouseView and the chat listener
     * read the field, not a local copy.
     */
    public void getMyCompletedHouseCallback() {
        entity = (MyCompletedHouseEntity) mModel.get(1);

        initHouseView();

        initUserInfo(entity.getUserInfo());

        initTransfer(entity.getTransfer());
    }


    private void initHouseView() {
        tvHousetitle.setText(entity.getTitle());
        // For example, a payment of "1234567" is shown as "1,234,567元".
        tvHouseprice.setText(addComma(entity.getPayment()) + "元");
        tvLine1.setVisibility(View.VISIBLE);
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating opens only when agent info is present. It passes the agent id as text,
                // the key "deal:" plus the deal id, and the agent record.
                if (entity.getUserInfo() != null) {
                    NavigateManager.gotoCommentActivity( MyCompletedHouseDetailActivity.this, entity.getUserInfo().getId() + "", "deal:" + entity.getDeal_id(), entity.getUserInfo());
                }

            }
        });
    }

    private void initUserInfo(final AgentInfomationEntity data) {
        // A null agent leaves the card as laid out, and no call or chat listener is set.
        if (data == null) {
        } else {
            ImageLoader.getInstance().displayImage(data.getAvatar(), ivAgentPhoto);
            tvAgentName.setText(data.getUsername());
            tvAgentTel.setText(data.getTel());
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty number shows a toast instead of dialing. ACTION_CALL dials
                    // at once, and the platform requires the CALL_PHONE permission for it.
                    if (data.getTel() == null || data.getTel().equals("")) {
                        Toast.makeText(MyCompletedHouseDetailActivity.this, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTel()));
                        startActivity(intent);
                    }
                }
            });

            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat opens only for a positive agent id; an empty or non-numeric id opens
                    // nothing.
                    if (String.valueOf(entity.getUserInfo().getId()).matches("0*[1-9]\\d*")) {
                        // Reads the agent from entity at click time, so it uses the record from
                        // the most recent load.
                        NavigateManager.gotoEmChatActivity(MyCompletedHouseDetailActivity.this, entity.getUserInfo().getIm(), entity.getUserInfo().getUsername(), entity.getUserInfo().getAvatar());
                    }
                }
            });
        }
    }

    private void initTransfer(List<TransferEntity> data) {
        // A null or empty event list hides the whole progress section. Otherwise a new adapter
        // replaces the previous one and the section is shown.
        if (data == null || data.size() <= 0) {
            llLayoutJindu.setVisibility(View.GONE);
        } else {
            transferAdapter = new TransferAdapter(this, data);
            lvEvent.setAdapter(transferAdapter);
            llLayoutJindu.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        mControl.getMyCompletedHouse(id);
    }

    /**
     * Groups digits in threes from the right: it reverses the text, cuts three-character chunks
     * each followed by a comma, drops a trailing comma, and reverses back. For "123456", the
     * reversed text "654321" gives "654,321,", which is trimmed and reversed to "123,456". Every
     * character counts as a digit, so the input is expected to be an integer string.
     */
    private static String addComma(String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.reverse();
        String strTemp = "";
        for (int i = 0; i < sb.length(); i++) {
            if (i * 3 + 3 > sb.length()) {
                strTemp += sb.substring(i * 3, sb.length());
                break;
            }
            strTemp += sb.substring(i * 3, i * 3 + 3) + ",";
        }
        if (strTemp.endsWith(",")) {
            strTemp = strTemp.substring(0, strTemp.length() - 1);
        }
        StringBuilder sb2 = new StringBuilder(strTemp);
        sb2.reverse();
        return sb2.toString();
    }
}
