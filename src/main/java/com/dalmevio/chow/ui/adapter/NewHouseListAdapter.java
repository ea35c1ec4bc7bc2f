/*
 * Fills rows listing new housing projects: a cover image, name, address, unit price, and purpose
 * and decoration tags. getView reuses recycled rows through a ViewHolder kept in the tag, and
 * loads the cover asynchronously with shared display options. Each optional field is hidden when
 * absent and otherwise shown and filled. Tapping the row wrapper opens the project's detail screen
 * by id.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewHouseListAdapter extends BaseListAdapter<NewHouseEntity> {

    /**
     * The options are built once per adapter and reused for every row. Images are cached in memory
     * and on disk. The same placeholder covers loading, an empty URL and a failed load, so a
     * recycled row never keeps showing the previous project's cover.
     */
    private DisplayImageOptions houseOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.drawable.default_img_null)
            .showImageForEmptyUri(R.drawable.default_img_null)
            .showImageOnFail(R.drawable.default_img_null)
            .build();

    public NewHouseListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // mInflater and mContext come from BaseListAdapter, as does getItem below.
            convertView = mInflater.inflate(R.layout.recommended_new_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewHouseEntity newHouseEntity = getItem(index);
        ImageLoader.getInstance().displayImage(newHouseEntity.getCover_image_url(), viewHolder.mIvCoverPhoto,houseOptions);
        viewHolder.mTvTitle.setText(newHouseEntity.getName());
        // When IsNullOrEmpty.isEmptyZero reports the unit price, the whole price layout is hidden,
        // not just its text.
        if (IsNullOrEmpty.isEmptyZero(newHouseEntity.getUnit_pay())){
            viewHolder.mLSalePrice.setVisibility(View.GONE);
        }else {
            // VISIBLE is set explicitly because a recycled row may have been hidden for an earlier
            // item. The same holds for the decoration, purpose and address branches.
            viewHolder.mLSalePrice.setVisibility(View.VISIBLE);
            viewHolder.mTvHouseSalePrice.setText(newHouseEntity.getUnit_pay());
        }
        if (IsNullOrEmpty.isEmpty(newHouseEntity.getDecoration())) {
            viewHolder.mTagDecoration.setVisibility(View.GONE);
        } else {
            viewHolder.mTagDecoration.setVisibility(View.VISIBLE);
            viewHolder.mTagDecoration.setText(newHouseEntity.getDecoration());
        }
        if (IsNullOrEmpty.isEmpty(newHouseEntity.getPurpose())) {
            viewHolder.mTagPurpose.setVisibility(View.GONE);
        } else {
            viewHolder.mTagPurpose.setVisibility(View.VISIBLE);
            viewHolder.mTagPurpose.setText(newHouseEntity.getPurpose());
        }
        if (IsNullOrEmpty.isEmpty(newHouseEntity.getAddress())) {
            viewHolder.mTvHouseAddress.setVisibility(View.GONE);
        } else {
            viewHolder.mTvHouseAddress.setVisibility(View.VISIBLE);
            viewHolder.mTvHouseAddress.setText(newHouseEntity.getAddress());
        }
        // The listener is replaced on each bind, so the id captured is that of the current item,
        // not of an earlier item shown in this recycled row.
        viewHolder.mWrapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoHouseNewDetailActivity(mContext, newHouseEntity.getId());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_cover_photo)
        ImageView mIvCoverPhoto;
        @InjectView(R.id.tv_house_name)
        TextView mTvTitle;
        @InjectView(R.id.tv_house_address)
        TextView mTvHouseAddress;
        @InjectView(R.id.tv_house_sale_price)
        TextView mTvHouseSalePrice;
        @InjectView(R.id.tag_purpose)
        TextView mTagPurpose;
        @InjectView(R.id.tag_decoration)
        TextView mTagDecoration;
        @InjectView(R.id.wrap_layout)
        LinearLayout mWrapLayout;
        @InjectView(R.id.layout_sale_price)
        LinearLayout mLSalePrice;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Maps a null or zero-length string to "" using TextUtils.isEmpty, and returns any other
     * string unchanged.
     */
    private String warpStringNotNUll(String string){
        return TextUtils.isEmpty(string) ? "" : string;
    }
}
