/*
 * Binds house listing entities to rows of house_item_layout for a list view. getView reuses a
 * recycled row through the ViewHolder stored in its tag, then fetches the entity through getItem,
 * which turns whatever the base adapter holds into a BaseHouseListEntity. It then fills the cover
 * image, texts, spec line and a row of coloured tag views. The type flag passed at construction
 * decides whether the unit text is shown.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BaseHouseListEntity;
import com.dalmevio.chow.entity.IHouseList;
import com.dalmevio.chow.entity.TagEntity;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.TagView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HouseListAdapter<T extends BaseHouseListEntity> extends BaseListAdapter<BaseHouseListEntity> {


    /**
     * Caches in memory and on disc, and shows default_img_null while loading, for an empty URI,
     * and when loading fails.
     */
    private DisplayImageOptions optionsNoFade;
    /**
     * When true, each row's unit text is visible; when false, it is hidden.
     */
    private boolean type;
    private Context context;

    private boolean isFocusList = false;

    public HouseListAdapter(Context context, boolean type) {
        super(context);

        optionsNoFade = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null)
                .build();
        this.type = type;
        this.context = context;
    }

    public HouseListAdapter(Context context, boolean isFocusList, boolean type) {
        super(context);
        this.context = context;
        this.isFocusList = isFocusList;
        this.type = type;
    }

    @Override
    public BaseHouseListEntity getItem(int i) {
        // The base adapter may hold BaseHouseListEntity objects or IHouseList objects. Anything
        // not already a BaseHouseListEntity is cast to IHouseList and converted with
        // BaseHouseListEntity.from, so getView only deals with one type.
        Object item = super.getItem(i);
        return item instanceof BaseHouseListEntity ? (BaseHouseListEntity) item : BaseHouseListEntity.from(context, (IHouseList) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is nothing to recycle. A recycled row must already
        // carry a ViewHolder in its tag, because the else branch casts the tag unchecked.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.house_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseHouseListEntity entity = getItem(position);

        // 封面图
        if (IsNullOrEmpty.isEmpty(entity.getCover_image_url())) {
            holder.ivCoverPhoto.setVisibility(View.GONE);
        } else {
            holder.ivCoverPhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(entity.getCover_image_url(), holder.ivCoverPhoto,
                    optionsNoFade);
        }

        // 标题
        holder.tvHouseTitle.setText(entity.getTitle());

        holder.tvCommunity.setText(entity.getCommunity());

        // 售价
        holder.tvHouseSalePrice.setText(entity.getPrice());

        // 均价
        holder.tvAvgPrice.setText(entity.getAvg_price());

        // 单位
        holder.tvUnit.setText(entity.getUnit());

        // 几室几厅 面积 朝向
        if (entity.getRoom() != null && entity.getLiving_room() != null) {
            // Example: room 3, living room 2, area 89 and direction S give "3室2厅  89㎡  S". With a
            // null room or living room, but area and direction set, the text is "89㎡  S".
            // Otherwise it is cleared, so a recycled row loses the old text.
            holder.tvHouseSpec.setText(entity.getRoom() + "室" + entity.getLiving_room()
                    + "厅" + "  " + entity.getArea() + "㎡" + "  " + entity.getDirection());
        } else if (entity.getArea() != null && entity.getDirection() != null) {
            holder.tvHouseSpec.setText(entity.getArea() + "㎡" + "  " + entity.getDirection());

        } else {
            holder.tvHouseSpec.setText("");
        }
        // 涨价和降价标志
        holder.ivUpdown.setVisibility(View.GONE);
        // 销售 出租
        holder.tvUnit.setVisibility(type ? View.VISIBLE : View.GONE);

        holder.tvHousetype.setVisibility( View.GONE);


        // Tags are rebuilt on every bind. Without this clear, a recycled row would keep the
        // previous entity's tags and append the new ones after them.
        holder.llItemTagcontainer.removeAllViews();
        if (entity.getTag() != null) {
            int font_size = 12;
            // Each tag adds two children: a TagView and a two-space TextView acting as a gap. So
            // three tags leave six children in the container.
            for (int i = 0; i < entity.getTag().size(); i++) {
                TagView tagView = new TagView(mContext);
                tagView.setLineColor(Color.parseColor(((TagEntity) entity.getTag().get(i)).getColor()));
                tagView.setText(((TagEntity) entity.getTag().get(i)).getDesc());
                tagView.setTextSize(font_size);
                LinearLayout.LayoutParams lp_tag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                float tWidth = DisplayUtil.getTextWidth(mContext, ((TagEntity) entity.getTag().get(i)).getDesc(),
                        font_size);
                // Replaces the MATCH_PARENT values set just above. The width becomes the measured
                // text width at font size 12, and the height becomes 12 dp converted to pixels.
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
     * Keeps the row's views so getView does not search for them on every bind. The constructor
     * fills the annotated fields from the row view through ButterKnife.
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
