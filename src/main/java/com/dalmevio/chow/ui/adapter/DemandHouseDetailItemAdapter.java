/*
 * Fills a horizontal strip of house cards from one of two lists on a demand detail entity. The
 * type given at construction picks the list: 2 reads the recommended houses, 1 the matched houses,
 * and any other value gives zero items. Each card shows the cover image through the shared image
 * loader, the sale price followed by a unit string, the community name and a room summary.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailRecommendEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 意向房源Adapter
 */
public class DemandHouseDetailItemAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private NewDemandHouseDetailEntity mEntity;
    /**
     * Built once per adapter: images are cached in memory and on disk, and the same placeholder
     * shows while loading, for an empty URI and on failure.
     */
    private DisplayImageOptions optionsNoFade;
    /**
     * Chooses which list both getItemCount and onBindViewHolder read, so the two always agree on
     * the source.
     */
    private int mType;
    public static final int MATCH_HOUSE_LIST = 1;//匹配房源
    public static final int RECOMMEND_HOUSE_LIST = 2;//推荐

    public DemandHouseDetailItemAdapter(NewDemandHouseDetailEntity entity, Context context, int type) {
        this.mEntity = entity;
        this.mContext = context;
        DisplayImageOptions.Builder baseBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null);
        optionsNoFade = baseBuilder.build();
        mType = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_demand_house_detail, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ViewHolder viewHolder = (ViewHolder) vh;
        NewDemandHouseDetailRecommendEntity entity = null;
        if (mType == RECOMMEND_HOUSE_LIST){
            entity = mEntity.getRecommend_house_list().get(position);
        } else if (mType == MATCH_HOUSE_LIST){
            entity = mEntity.getMatch_house_list().get(position);
        }
        ImageLoader.getInstance().displayImage(entity.getCover_image_url(),
                viewHolder.mIvGallery, optionsNoFade);
        viewHolder.mTvPrice.setText(entity.getSale_price()
                + mContext.getString(R.string.tv_title_unit_price));
        viewHolder.tv_name.setText(entity.getCommunity());

        // The format string is filled with the room, living room, washroom and area values in that
        // order.
        String title = mContext.getString(R.string.demand_house_detail_activity_title_name,
                entity.getRoom(), entity.getLiving_room(), entity.getWashroom(), entity.getArea());
        viewHolder.mTvRoom.setText(title);
    }

    @Override
    public int getItemCount() {
        // Type 2 takes the size of the recommended list, type 1 the size of the matched list, and
        // anything else 0, so no cards are bound.
        return mType == RECOMMEND_HOUSE_LIST ? mEntity.getRecommend_house_list().size() :
                mType == MATCH_HOUSE_LIST ? mEntity.getMatch_house_list().size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_gallery)
        ImageView mIvGallery;
        @InjectView(R.id.tv_price)
        TextView mTvPrice;
        @InjectView(R.id.tv_room)
        TextView mTvRoom;
        @InjectView(R.id.tv_name)
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
