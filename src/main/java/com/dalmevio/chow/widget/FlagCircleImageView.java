/*
 * Shows an avatar in a circular image with a VIP badge on top, loading remote images through
 * Universal Image Loader. The default head is shown while loading, for an empty URI and on
 * failure, and loaded images are cached in memory and on disk. The badge is shown only when the
 * authorized value is 1. The fillCircleHeadView overloads fill the view from an agent or a
 * resource id, and can add a click that opens the agent's detail screen or the login screen.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class FlagCircleImageView extends FrameLayout {
    CircleImageView mCircleHead;
    ImageView mVip;
    /**
     * A fade duration of 0 means loaded images appear with no visible fade.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .displayer(new FadeInBitmapDisplayer(0))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.drawable.default_agent_head)
            .showImageForEmptyUri(R.drawable.default_agent_head)
            .showImageOnFail(R.drawable.default_agent_head)
            .build();
    // If it is vip:1, not vip:0
    int authorized;
    /**
     * Context given to initView; the click handlers use the context passed to fillCircleHeadView
     * instead.
     */
    private Context context;

    public FlagCircleImageView(Context context) {
        super(context);
        initView(context);
    }

    public FlagCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setAttributes runs before initView so that the first badge state matches the XML value;
        // the context-only constructor leaves authorized at 0, which hides the badge.
        setAttributes(attrs);
        initView(context);
    }

    public FlagCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.vip_circle_image_view, null);
        mCircleHead = (CircleImageView) rootView.findViewById(R.id.circle_head);
        mVip = (ImageView) rootView.findViewById(R.id.vip);
        setVipFlag(authorized);
        this.addView(rootView);
    }

    public void setAttributes(AttributeSet attrs) {
        TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.FlagCircleImageView);
        try {
            // Reads attribute index 0, defaulting to 0, which hides the badge.
            authorized = tArray.getInteger(0, 0);
        } finally {
            tArray.recycle();
        }
    }

    public void displayImage(String imagePath) {
        ImageLoader.getInstance().displayImage(imagePath, mCircleHead, options);
    }

    public void setVipFlag(int authorized) {
        // Only 1 shows the badge; 0 and every other value, such as 2, hide it.
        switch (authorized) {
            case 0:
                mVip.setVisibility(View.GONE);
                break;
            case 1:
                mVip.setVisibility(View.VISIBLE);
                break;
            default:
                mVip.setVisibility(View.GONE);
                break;
        }
    }

    public void setImageResource(int resId) {
        mCircleHead.setImageResource(resId);
    }

    public void fillCircleHeadView(AgentBase agent) {
        // A null agent leaves the image and badge unchanged.
        if (agent != null) {
            displayImage(agent.getUser_avatar());
            setVipFlag(agent.getUserEntity().getAuthorized());
        }
    }

    public void fillCircleHeadView(int resId, int authorized, OnClickListener onClickListener) {
        setImageResource(resId);
        setVipFlag(authorized);
        // A null listener leaves any listener already set in place.
        if (onClickListener != null) {
            setOnClickListener(onClickListener);
        }
    }

    public void fillCircleHeadView(final AgentBase agent, final Context mContext, boolean isClicked) {
        fillCircleHeadView(agent);

        // The click is wired only when isClicked is true and agent is non-null; otherwise any
        // earlier listener is kept.
        if (isClicked && agent != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login token a tap opens the login screen. With a token, only uids
                    // starting with "a" open the agent detail, so "a12" navigates while "u12" or a
                    // null uid does nothing.
                    if (!UrlManager.checkToken()) {
                        launchLoginPop(mContext);
                    } else {
                        if (agent.getUid()!=null&&agent.getUid().startsWith("a")) {
                            NavigateManager.gotoAgentDetail(mContext,agent.getUid());
                        }
                    }
                }
            });
        }
    }

    public void launchLoginPop(Context mContext) {
        // Opens the login screen through NavigateManager with the value 1.
        NavigateManager.goToLoginActivity(mContext, 1);
    }

}
