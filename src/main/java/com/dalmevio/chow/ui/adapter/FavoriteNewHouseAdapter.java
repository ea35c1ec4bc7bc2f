/*
 * Lists new house entries from a caller-supplied list of NewHouseEntity. getView inflates or
 * reuses a row and caches the looked-up views in a ViewHolder stored in the row's tag. It loads
 * the cover through ImageLoader and shows or hides the price block and each text tag, depending on
 * whether its value is empty. It also makes the row open the new house detail screen for the
 * entry's id. The list is kept by reference, so changes the caller makes appear after
 * notifyDataSetChanged.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import java.util.List;

/**
 * 收藏 新房Adapter
 */
public class FavoriteNewHouseAdapter extends BaseAdapter {
    /**
     * Held by reference, and getCount and getItem read it directly, so a null list throws
     * NullPointerException when the adapter asks for its count.
     */
    private List<NewHouseEntity> data;
    private Context mContext;
    /**
     * 选项配置
     */
    private DisplayImageOptions houseOptions;

    public FavoriteNewHouseAdapter(Context mContext, List<NewHouseEntity> data) {
        this.mContext = mContext;
        this.data = data;
        houseOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null).showImageOnFail(R.drawable.default_img_null).build();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recommended_new_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(data.get(position).getCover_image_url(), viewHolder.ivCoverPhoto, houseOptions);
        viewHolder.tvHouseName.setText(data.get(position).getName());
        // When IsNullOrEmpty.isEmptyZero is true for the unit price, the whole price block is
        // hidden rather than showing an empty or zero price. Each branch sets visibility
        // explicitly because the row may be recycled.
        if (IsNullOrEmpty.isEmptyZero(data.get(position).getUnit_pay())) {
            viewHolder.layoutSalePrice.setVisibility(View.GONE);
        } else {
            viewHolder.layoutSalePrice.setVisibility(View.VISIBLE);
            viewHolder.tvHouseSalePrice.setText(data.get(position).getUnit_pay());
        }
        // Decoration, purpose and address follow the same rule: an empty value hides its view, and
        // anything else shows the view with that text.
        if (IsNullOrEmpty.isEmpty(data.get(position).getDecoration())) {
            viewHolder.tagDecoration.setVisibility(View.GONE);
        } else {
            viewHolder.tagDecoration.setVisibility(View.VISIBLE);
            viewHolder.tagDecoration.setText(data.get(position).getDecoration());
        }
        if (IsNullOrEmpty.isEmpty(data.get(position).getPurpose())) {
            viewHolder.tagPurpose.setVisibility(View.GONE);
        } else {
            viewHolder.tagPurpose.setVisibility(View.VISIBLE);
            viewHolder.tagPurpose.setText(data.get(position).getPurpose());
        }
        if (IsNullOrEmpty.isEmpty(data.get(position).getAddress())) {
            viewHolder.tvHouseAddress.setVisibility(View.GONE);
        } else {
            viewHolder.tvHouseAddress.setVisibility(View.VISIBLE);
            viewHolder.tvHouseAddress.setText(data.get(position).getAddress());
        }
        // A new listener is set on every bind, so a recycled row navigates with the position it
        // now shows. The entity is read from data at click time, so the id comes from whatever
        // sits at that position then.
        viewHolder.wrapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoHouseNewDetailActivity(mContext,
                        data.get(position).getId());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_cover_photo)
        ImageView ivCoverPhoto; // 封面大图

        @InjectView(R.id.tv_house_sale_price)
        TextView tvHouseSalePrice; // 售价

        @InjectView(R.id.layout_sale_price)
        LinearLayout layoutSalePrice; // 在售的layout

        @InjectView(R.id.tv_house_name)
        TextView tvHouseName;// 新房标题

        @InjectView(R.id.iv_flag_favorite)
        ImageView ivFlagFavorite; // 收藏

        @InjectView(R.id.tv_house_address)
        TextView tvHouseAddress; // 地址

        @InjectView(R.id.tag_purpose)
        TextView tagPurpose; // 用途

        @InjectView(R.id.tag_decoration)
        TextView tagDecoration; // 装修

        @InjectView(R.id.wrap_layout)
        LinearLayout wrapLayout; // 整体Layout

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
