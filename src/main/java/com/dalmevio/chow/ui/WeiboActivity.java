/*
 * Lets the user edit a share text and send it. onCreate inflates the layout and binds the views,
 * then fills them from a bundle passed in the starting intent and attaches a live character
 * counter. The bundle is kept in mBundle and read again when the send menu item is tapped. That
 * builds a Weibo object from the edited text and the bundle's platform, token, open id and url,
 * and hands it to the control. shareWeiboFinish is a public hook that shows a success tip and
 * closes the screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.Weibo;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipTool;

public class WeiboActivity extends BaseActivity<SingleControl> {

    @InjectView(R.id.et_content)
    EditText mEtContent;
    @InjectView(R.id.cb_weibo_pic)
    CheckBox mCbWeiboPic;
    private Bundle mBundle;
    @InjectView(R.id.tv_limit)
    TextView mTvLimit;

    /**
     * This is the counter limit in characters. The remaining count is 140 minus the text length,
     * and it may go negative.
     */
    private static int MAX_INPUT = 140;

    public static final String CONTENT = "content";

    public static final String WEIBO_DATA = "weibo_data";
    public static final String FROM = "share_from";
    public static final String TOKEN = "token";
    public static final String ID = "id";
    public static final String URL = "url";
    public static final String RENTTYPE = "rent_type";
    public static final String OPENID = "open_id";
    public static final String KEY = "key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo);
        // Views must be bound after setContentView and before initUi, because initUi writes
        // straight into the injected fields.
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_activity_weibo);
        initUi(getIntent());
        initListener();
    }

    private void initUi(Intent intent) {
        if (intent != null) {
            // The starter must put a bundle under WEIBO_DATA that holds a CONTENT string, because
            // both are read below without a null check.
            mBundle = intent.getBundleExtra(WEIBO_DATA);
            // Shows the characters left for the prefilled text; for example, a 100-character
            // content gives 40.
            mTvLimit.setText(String.valueOf(MAX_INPUT - mBundle.getString(CONTENT).length()));
            mEtContent.setText(mBundle.getString(CONTENT));
            mEtContent.setFocusable(true);
            // Puts the cursor at the end of the prefilled text, so typing continues after it.
            mEtContent.setSelection(mEtContent.getText().toString().length());
            mCbWeiboPic.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the remaining count on every edit. For example, 150 characters give
                // -10, shown in red, while 0 or more uses the normal grey.
                int count = MAX_INPUT - s.toString().length();
                if (count < 0) {
                    mTvLimit.setTextColor(Color.RED);
                } else {
                    mTvLimit.setTextColor(Color.parseColor("#434343"));
                }
                mTvLimit.setText(String.valueOf(count));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.weibo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == R.id.action_send) {
            // The content is trimmed of surrounding whitespace before it is sent.
            String text = mEtContent.getText().toString().trim();
            Weibo weibo = new Weibo();
            weibo.setContent(text);
            weibo.setPlatform(mBundle.getString(FROM));
            weibo.setWeibo_token(mBundle.getString(TOKEN));
            // A missing open id is sent as an empty string instead of null, while platform, token
            // and url are copied as they come.
            if(mBundle.getString(OPENID)==null) {
                weibo.setOpenid("");
            }
            else{
                weibo.setOpenid(mBundle.getString(OPENID));
            }
            weibo.setUrl(mBundle.getString(URL));
            // Sending is handed to the control, and the screen stays open until shareWeiboFinish
            // runs.
            mControl.shareWeibo(weibo);
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    public  void shareWeiboFinish(){
        TipTool.onCreateTip(this,getString(R.string.msg_suc_share));
        finish();
    }

}
