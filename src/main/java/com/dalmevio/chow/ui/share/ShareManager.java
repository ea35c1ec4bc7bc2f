/*
 * Builds the share targets for a share panel: fillData creates one ShareControlEntity per target.
 * Each entry holds the action that getShareAction makes for its way constant, using the activity
 * given to the constructor.
 */
package com.dalmevio.chow.ui.share;

import android.app.Activity;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.Hosts;
import com.dalmevio.chow.ui.share.inter.IShareAction;
import com.dalmevio.chow.ui.share.way.MessageShareImpl;
import com.dalmevio.chow.ui.share.way.QQShareImpl;
import com.dalmevio.chow.ui.share.way.WeiboShareImpl;
import com.dalmevio.chow.ui.share.way.WeixinShareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的类型控制
 */
public class ShareManager {

    public static final int SHARE_DEF_ICON_IMG_PATH = R.drawable.ic_luncher_chow_share;

    public static final String SHARE_DEF_IMG_URL = "http://imgcdn.example/eagle/image/2016/04/14/3eeb8af05bd058cf0cfa7372f531d6b56e642278.png@36w";

    /**
     * The way constants select the action in getShareAction; WAY_WEIXIN and WAY_MOMMENT use one
     * class, as do WAY_QQ and WAY_QZEON, and each of these gets its type passed in.
     */
    public static final int WAY_WEIXIN = 1;
    public static final int WAY_MOMMENT = 2;
    public static final int WAY_SINA = 3;
    public static final int WAY_QQ = 4;
    public static final int WAY_QZEON = 5;
    public static final int WAY_MESSAGE = 6;

    public static final String SHARE_SALE_HOUSE = Hosts.SHARE + "s/";
    public static final String SHARE_VALUATION_HOUSE = Hosts.SHARE + "v/";

    /**
     * These three constants build the same path: Hosts.SHARE followed by "/s/".
     */
    public static final String CHOW_SHAR_ERP_SECOND_HOUSE = Hosts.SHARE + "/s/";
    public static final String CHOW_SHAR_SALE_NEW_HOUSE = Hosts.SHARE + "/s/";
    public static final String CHOW_SHAR_SALE_RENT_HOUSE = Hosts.SHARE + "/s/";
    public Activity mContext;

    public ShareManager(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Entries are in display order: WAY_WEIXIN, WAY_MOMMENT, WAY_QQ, WAY_QZEON and WAY_MESSAGE,
     * with no entry for WAY_SINA; each call makes new action objects.
     */
    public List<ShareControlEntity> fillData() {
        List<ShareControlEntity> listData = new ArrayList<>();
        listData.add(new ShareControlEntity(R.string.title_share_weixin, R.drawable.share_weixin, getShareAction(WAY_WEIXIN, mContext)));
        listData.add(new ShareControlEntity(R.string.title_share_momment, R.drawable.share_momment, getShareAction(WAY_MOMMENT, mContext)));
        listData.add(new ShareControlEntity(R.string.title_share_qq, R.drawable.share_qq, getShareAction(WAY_QQ, mContext)));
        listData.add(new ShareControlEntity(R.string.title_share_qzeon, R.drawable.share_qzeon, getShareAction(WAY_QZEON, mContext)));
        listData.add(new ShareControlEntity(R.string.title_share_message, R.drawable.share_message, getShareAction(WAY_MESSAGE, mContext)));
        return listData;
    }

    /**
     * 获取分享
     *
     * @param type
     * @param context
     * @return
     */
    public IShareAction getShareAction(int type, Activity context) {
        // An unknown type leaves the action null, and ShareControlEntity.execute then skips it.
        IShareAction action = null;
        switch (type) {
            case WAY_WEIXIN:
                action = new WeixinShareImpl(context, type);
                break;
            case WAY_MOMMENT:
                action = new WeixinShareImpl(context, type);
                break;
            case WAY_SINA:
                action = new WeiboShareImpl(context);
                break;
            case WAY_QQ:
                action = new QQShareImpl(context, type);
                break;
            case WAY_QZEON:
                action = new QQShareImpl(context, type);
                break;
            case WAY_MESSAGE:
                action = new MessageShareImpl(context);
                break;
        }
        return action;
    }
}
