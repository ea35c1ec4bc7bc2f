/*
 * Success pop-up showing an account name, a welcome line and a second welcome text under an
 * animated header. The constructor only stores the three strings; initView, run by the base
 * onCreate, looks up the views, starts the header animation and copies the strings into the text
 * views, so changing the fields after creation does not update the display.
 */
package com.dalmevio.chow.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;

public class SucEnterDialog extends BasePopDialog {

    TextView mTvWelcome;
    TextView mTvAccount;
    ImageView mHeader;
    TextView mTvWelcomePoint;
    int type = 0;
    String account;
    String welcome;
    String welcomePoint;

    public SucEnterDialog(Context context, int theme,String account,String welcome,String welcomePoint) {
        super(context, theme);
        this.account = account;
        this.welcome = welcome;
        this.welcomePoint = welcomePoint;
    }

    @Override
    protected void initView() {

        setContentView(R.layout.pop_register_login_suc);
        mHeader = (ImageView) findViewById(R.id.header);
        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mTvWelcome = (TextView) findViewById(R.id.tv_welcome);
        mTvWelcomePoint = (TextView) findViewById(R.id.tv_welcome_point);
        AnimationDrawable animationDrawable = (AnimationDrawable) mHeader.getDrawable();
        animationDrawable.start();
        // Values come straight from the constructor; a null string leaves its TextView empty.
        mTvAccount.setText(account);
        mTvWelcome.setText(welcome);
        mTvWelcomePoint.setText(welcomePoint);
    }
}
