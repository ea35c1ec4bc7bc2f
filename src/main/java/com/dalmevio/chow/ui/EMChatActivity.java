package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天 over the Hyphenate chat SDK. NavigateManager.gotoEmChatActivity saves the peer in the
 * saved IMUserInfo list first, then sends the peer's "userId", "nickName" and "avatar". The screen
 * lists the conversation with userId and sends the typed text to it as a text message.
 */
public class EMChatActivity extends BaseActivity<SingleControl> {
    private String mUserId;
    private String mNickName;
    private String mAvatar;
    private ListView mLvMessages;
    private EditText mEtInput;
    private ArrayAdapter<String> mAdapter;
    private final List<String> mTexts = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_chat);
        mUserId = getIntent().getStringExtra("userId");
        mNickName = getIntent().getStringExtra("nickName");
        mAvatar = getIntent().getStringExtra("avatar");
        // The bar shows whom the user talks to; without a nickname, the plain chat title.
        if (TextUtils.isEmpty(mNickName)) {
            initActionBar(true, R.string.screen_title_em_chat);
        } else {
            initActionBar(true, mNickName);
        }
        mLvMessages = (ListView) findViewById(R.id.lv_em_messages);
        mEtInput = (EditText) findViewById(R.id.et_em_input);
        Button send = (Button) findViewById(R.id.btn_em_send);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mTexts);
        mLvMessages.setAdapter(mAdapter);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        showConversation();
    }

    /**
     * Sends the typed text (nothing when empty or no peer), clears the input and shows it.
     */
    private void sendText() {
        String text = mEtInput.getText().toString().trim();
        if (text.length() == 0 || TextUtils.isEmpty(mUserId)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, mUserId));
        mEtInput.setText("");
        showConversation();
    }

    private void showConversation() {
        mTexts.clear();
        EMConversation conversation = TextUtils.isEmpty(mUserId) ? null
                : EMClient.getInstance().chatManager().getConversation(mUserId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                mTexts.add(message.getBody().getMessage());
            }
        }
        mAdapter.notifyDataSetChanged();
        if (!mTexts.isEmpty()) {
            mLvMessages.setSelection(mTexts.size() - 1);
        }
    }
}
