/*
 * LinearLayout row for one transaction party. After it inflates transaction_user_item, fillView
 * shows the user type, a name-and-phone line and an avatar. A tap on the call icon is forwarded to
 * an IOnClickItem listener set through setListener.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

public class TransactionUserItemView extends LinearLayout {

    @InjectView(R.id.iv_user_avatar)
    FlagCircleImageView mIvUserAvatar;
    @InjectView(R.id.tv_user_type)
    TextView mTvUserType;
    @InjectView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @InjectView(R.id.iv_call)
    ImageView mIvCall;
    @InjectView(R.id.ll_call)
    LinearLayout mLlCall;
    @InjectView(R.id.dl_line)
    DashedLine mDlLine;

    public TransactionUserItemView(Context context) {

        this(context, null);

    }

    public TransactionUserItemView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public TransactionUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * Read when the icon is tapped, not when fillView runs, so setListener may be called before or
     * after fillView; with no listener a tap does nothing.
     */
    private IOnClickItem mListener;

    /**
     * Callback for taps on the call icon; it receives the tapped icon view.
     */
    public static interface IOnClickItem {

        public void onClickCall(View view);
    }

    private void initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.transaction_user_item, this);
        ButterKnife.inject(this, view);
    }

    public void fillView(String username, String phone, String userType, String imageUrl) {

        mTvUserType.setText(userType);
        // Name and phone are joined with two spaces, so "A" and "123" show as "A  123"; a null
        // part appears as the text null.
        mTvUserInfo.setText(username + "  " + phone);
        mIvUserAvatar.displayImage(imageUrl);
        // Each fillView call replaces the previous click listener on the icon.
        mIvCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mListener) {
                    mListener.onClickCall(v);
                }
            }
        });
    }

    public void setListener(IOnClickItem mListener) {
        this.mListener = mListener;
    }
}
