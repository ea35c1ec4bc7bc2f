/*
 * Lists SaleHouseListEntity items as house rows. Each row shows a cover photo, title, community,
 * price, average price, unit, a rooms/area/direction line and a strip of colored tag labels. When
 * the constructor's type flag is true, rows also show a type badge colored by its value and an up
 * or down price arrow; when it is false, both are hidden. Rows are recycled through a ViewHolder
 * kept in the view tag, and cover photos load asynchronously through the ImageLoader singleton.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.TagEntity;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.TagView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyHouseAdapter extends BaseAdapter {

    private List<SaleHouseListEntity> data;
    private Context mContext;
    /**
     * Built once and shared by every row: memory and disk caching are on, and default_img_null is
     * shown while loading, for an empty URI and on failure.
     */
    private DisplayImageOptions optionsNoFade;
    /**
     * Fixed at construction; when true, getView shows the type badge and price arrow.
     */
    boolean type;

    public MyHouseAdapter(Context context, List<SaleHouseListEntity> entities, boolean type) {
        this.mContext = context;
        this.data = entities;
        this.type = type;

        DisplayImageOptions.Builder baseBuilder = new DisplayImageOptions.Builder().cacheInMemory
                (true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null);
        optionsNoFade = baseBuilder.build();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows; getItem and getItemId apply
        // the same null guard.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data != null ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return data != null ? i : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.house_item_layout, null);
            holder = new ViewHolder(convertView);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaleHouseListEntity entity = data.get(position);
        //-----cover_image
        if (IsNullOrEmpty.isEmpty(entity.getCover_image_url())) {
            holder.ivCoverPhoto.setVisibility(View.GONE);
        } else {
            holder.ivCoverPhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(entity.getCover_image_url(), holder
                    .ivCoverPhoto, optionsNoFade);
        }
        holder.tvHouseTitle.setText(entity.getTitle());
        holder.tvCommunity.setText(entity.getCommunity());
        holder.tvHouseSalePrice.setText(entity.getPrice(mContext));
        holder.tvAvgPrice.setText(entity.getAvg_price());
        // Chooses the spec line from the fields present. With room 3, living room 2, area 89 and
        // direction "S", it shows "3室2厅  89㎡  S". With only area and direction it shows "89㎡  S",
        // and otherwise it is emptied.
        if (entity.getRoom() != null && entity.getLiving_room() != null) {
            // rooms, living rooms, area and direction
            holder.tvHouseSpec.setText(entity.getRoom() + "室" + entity.getLiving_room() + "厅  " + entity.getArea() + "㎡  " + entity.getDirection());
        } else {
            if (entity.getArea() != null && entity.getDirection() != null) {
                holder.tvHouseSpec.setText(entity.getArea() + "㎡  " + entity.getDirection());
            } else {
                holder.tvHouseSpec.setText("");
            }
        }

        if (type == true) {
            // The badge text is the type value itself: "售" and "已售" get the red background, and
            // "租" and "已租" get the orange one. A null or empty type hides the badge.
            if (entity.getType() != null && !entity.getType().equals("")) {
                holder.tvHousetype.setVisibility(View.VISIBLE);
                holder.tvHousetype.setText(entity.getType());
                if (entity.getType().equals("售")) {
                    holder.tvHousetype.setBackgroundResource(R.color.text_redbg);
                } else if (entity.getType().equals("租")) {
                    holder.tvHousetype.setBackgroundResource(R.color.text_orangebg);
                } else if (entity.getType().equals("已售")) {
                    holder.tvHousetype.setBackgroundResource(R.color.text_redbg);
                } else if (entity.getType().equals("已租")) {
                    holder.tvHousetype.setBackgroundResource(R.color.text_orangebg);
                }

            } else {
                holder.tvHousetype.setVisibility(View.GONE);
            }
            // "up" selects jg_up and "down" selects jg_down. The arrow is shown for any non-empty
            // direction and hidden when there is none.
            if (entity.getPrice_direction() != null && !entity.getPrice_direction().equals("")) {
                holder.ivUpdown.setVisibility(View.VISIBLE);
                if (entity.getPrice_direction().equals("up")) {
                    holder.ivUpdown.setImageResource(R.drawable.jg_up);
                } else if (entity.getPrice_direction().equals("down")) {
                    holder.ivUpdown.setImageResource(R.drawable.jg_down);
                }
            } else {
                holder.ivUpdown.setVisibility(View.GONE);
            }
        } else {
            holder.tvHousetype.setVisibility(View.GONE);
            holder.ivUpdown.setVisibility(View.GONE);
        }
        //------价格

        holder.tvUnit.setText(entity.getUnit());

        // Cleared first because a recycled row still holds the previous item's tag views, which
        // would otherwise pile up.
        holder.llItemTagcontainer.removeAllViews();
        if (entity.getTag() != null) {
            int font_size = 12;
            holder.llItemTagcontainer.removeAllViews();
            // Each tag adds two children, a TagView and a TextView of two spaces that acts as a
            // gap, so n tags give 2n children in order.
            for (int i = 0; i < entity.getTag().size(); i++) {
                TagView tagView = new TagView(mContext);
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // each TagEntity color must be a form it accepts, such as "#RRGGBB".
                tagView.setLineColor(Color.parseColor(((TagEntity) entity.getTag().get(i)).getColor
                        ()));
                tagView.setText(((TagEntity) entity.getTag().get(i)).getDesc());
                tagView.setTextSize(font_size);
                android.widget.LinearLayout.LayoutParams lp_tag = new LinearLayout
                        .LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
                float tWidth = DisplayUtil.getTextWidth(mContext, ((TagEntity) entity.getTag()
                        .get(i)).getDesc(), font_size);
                // These two lines replace the MATCH_PARENT values passed to the constructor. The
                // width is the measured text width truncated to an int, and the height is
                // font_size converted by DisplayUtil.dip2px.
                lp_tag.width = (int) tWidth;
                lp_tag.height = DisplayUtil.dip2px(mContext, font_size);
                tagView.setLayoutParams(lp_tag);
                holder.llItemTagcontainer.addView(tagView);
                TextView textView = new TextView(mContext);
                textView.setText("  ");
                holder.llItemTagcontainer.addView(textView);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's fourteen child views, injected once by ButterKnife in the constructor and
     * reused through the view tag.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_house_title)
        TextView tvHouseTitle;
        @InjectView(R.id.tv_flag_sale)
        TextView tvFlagSale;
        @InjectView(R.id.tv_flag_valid)
        TextView tvFlagValid;
        @InjectView(R.id.tv_house_spec)
        TextView tvHouseSpec;
        @InjectView(R.id.tv_house_sale_price)
        TextView tvHouseSalePrice;
        @InjectView(R.id.tv_unit)
        TextView tvUnit;
        @InjectView(R.id.iv_updown)
        ImageView ivUpdown;
        @InjectView(R.id.tv_community)
        TextView tvCommunity;
        @InjectView(R.id.tv_avg_price)
        TextView tvAvgPrice;
        @InjectView(R.id.ll_item_tagcontainer)
        LinearLayout llItemTagcontainer;
        @InjectView(R.id.iv_cover_photo)
        ImageView ivCoverPhoto;
        @InjectView(R.id.tv_housetype)
        TextView tvHousetype;
        @InjectView(R.id.fl_image)
        FrameLayout flImage;
        @InjectView(R.id.container)
        RelativeLayout container;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
