/*
 * Fills list rows from AlreadyLookHouseEntity items. Each row shows the house info's community,
 * sale price, price-per-meter value, introduce text and cover photo, an appointment time, and an
 * agent name that opens that agent's page when tapped. getView reuses convertView through a
 * ViewHolder kept in the view's tag, and ButterKnife injects the holder's fields. isShowAgentInfo
 * decides whether the bottom agent block appears, and cover photos load asynchronously through the
 * ImageLoader singleton using the options built once in the constructor.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AlreadyLookHouseEntity;
import com.dalmevio.chow.entity.AlreadyLookHouseInfoEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyAlreadyLookHouseAdapter extends BaseListAdapter<AlreadyLookHouseEntity> {
    /**
     * Shared by every row: memory and disk caching are on, and default_img is shown while loading,
     * for an empty URI and when loading fails.
     */
    private DisplayImageOptions houseOptions;

    public MyAlreadyLookHouseAdapter(Context context) {
        super(context);
        houseOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the list offers no recycled view; storing the holder in
        // the tag lets later binds skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_already_look_house, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AlreadyLookHouseEntity entity = getItem(position);
        // Without house info the four texts are emptied and the image is hidden, so a recycled
        // view does not keep showing the previous item's house.
        if (entity.getHouse_info() != null) {
            AlreadyLookHouseInfoEntity infoEntity = entity.getHouse_info();
            viewHolder.mTvAddress.setText(infoEntity.getCommunity());
            viewHolder.mTvPrice.setText(infoEntity.getSalePriceValue(mContext));
            viewHolder.mTvPriceSquareMeters.setText(infoEntity.getPriceMetersValue(mContext));
            viewHolder.mTvIntroduce.setText(infoEntity.getIntroduce(mContext));
            // With no cover URL the image becomes INVISIBLE rather than GONE, so it keeps its
            // space and the row layout does not shift. With a URL, ImageLoader shows default_img
            // until the download completes.
            viewHolder.mIvHouse.setVisibility(TextUtils.isEmpty(infoEntity.getCover_photo())
                    ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(infoEntity.getCover_photo())) {
                ImageLoader.getInstance().displayImage(infoEntity.getCover_photo(), viewHolder
                        .mIvHouse, houseOptions);
            }
        } else {
            viewHolder.mTvAddress.setText("");
            viewHolder.mTvPrice.setText("");
            viewHolder.mTvPriceSquareMeters.setText("");
            viewHolder.mTvIntroduce.setText("");
            viewHolder.mIvHouse.setVisibility(View.INVISIBLE);
        }
        // The agent block is shown only when isShowAgentInfo holds; GONE also removes its space
        // from the layout.
        viewHolder.mLlBottomContent.setVisibility(isShowAgentInfo(entity) ? View.VISIBLE : View.GONE);
        // A time of "0" means there is no appointment. Any other value is parsed with
        // Long.parseLong and formatted by FormatUtil, so it must be non-null and numeric, or
        // parseLong throws NumberFormatException.
        if (!entity.getAppointment_time().equals("0")) {
            viewHolder.mTvDate.setText(FormatUtil.convertLongToString(Long.parseLong(entity
                    .getAppointment_time())));
            viewHolder.mTvDate.setTextColor(mContext.getResources().getColor(R.color
                    .fumeilai_theme_red));
        }
        if (entity.getAgent_info() != null) {
            viewHolder.mTvAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.mTvAgentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's entity, and getView installs a new one on
                    // each bind, so a tap uses the agent id of the item currently shown.
                    if (entity.getAgent_info() != null)
                        NavigateManager.gotoAgentInfoActivity(mContext, entity.getAgent_info()
                                .getId());
                }
            });
        }
        return convertView;
    }

    /**
     * True only when entity is non-null, its appointment time is not "0", and it has agent info.
     * For example, an entity with an agent but time "0" returns false.
     */
    public boolean isShowAgentInfo(AlreadyLookHouseEntity entity) {
        return !(entity == null || entity.getAppointment_time().equals("0") ||
                entity.getAgent_info() == null);
    }

    /**
     * Holds the row's child views. They are looked up once by ButterKnife.inject in the
     * constructor and then reused through the view tag.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_address)
        TextView mTvAddress;
        @InjectView(R.id.tv_price)
        TextView mTvPrice;
        @InjectView(R.id.tv_price_square_meters)
        TextView mTvPriceSquareMeters;
        @InjectView(R.id.tv_introduce)
        TextView mTvIntroduce;
        @InjectView(R.id.ll_left)
        LinearLayout mLlLeft;
        @InjectView(R.id.iv_house)
        ImageView mIvHouse;
        @InjectView(R.id.rl_middle_content)
        RelativeLayout mRlMiddleContent;
        @InjectView(R.id.tv_date)
        TextView mTvDate;
        @InjectView(R.id.tv_agent_name)
        TextView mTvAgentName;
        @InjectView(R.id.ll_bottom_content)
        LinearLayout mLlBottomContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
