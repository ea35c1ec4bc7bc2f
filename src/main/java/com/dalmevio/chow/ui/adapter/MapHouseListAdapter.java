/*
 * Shows a caller-supplied list of ErpHouseListEntity objects as house rows, filling
 * house_item_layout the same way HouseListAdapter does, but extending BaseAdapter directly.
 * getCount, getItem and getItemId treat a null list as empty. getView reuses rows through the
 * ViewHolder in each row's tag, then sets the cover image, texts, spec line and tag views. The
 * type flag decides whether the unit text is shown.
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
import com.dalmevio.chow.entity.BaseHouseListEntity;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.TagEntity;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.TagView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MapHouseListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later changes to the list appear once
     * notifyDataSetChanged is called.
     */
    private List<ErpHouseListEntity> data;

    private DisplayImageOptions optionsNoFade;
    /**
     * When true, each row's unit text is visible; when false, it is hidden.
     */
    boolean type;

    public MapHouseListAdapter(Context context, List<ErpHouseListEntity> data, boolean type) {

        this.mContext = context;
        this.data = data;
        this.type = type;

        optionsNoFade = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null)
                .build();
    }

    @Override
    public int getCount() {
        return null!=data?data.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list. Otherwise the list's own bounds check applies to i.
        return null!=data?data.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, or 0 when there is no list.
        return null!=data?i:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A row is inflated only when there is nothing to recycle. A recycled row must carry a
        // ViewHolder in its tag, because the else branch casts the tag unchecked.
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.house_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly rather than through getItem. A list view calls this only for
        // positions below getCount, which is zero for a null list.
        BaseHouseListEntity entity = data.get(position);

        // 封面图
        if (IsNullOrEmpty.isEmpty(entity.getCover_image_url())) {
            viewHolder.ivCoverPhoto.setVisibility(View.GONE);
        } else {
            viewHolder.ivCoverPhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(entity.getCover_image_url(), viewHolder.ivCoverPhoto, optionsNoFade);
        }

        // 标题
        viewHolder.tvHouseTitle.setText(entity.getTitle());

        viewHolder.tvCommunity.setText(entity.getCommunity());

         // 售价
        viewHolder.tvHouseSalePrice.setText(entity.getPrice(mContext));

        // 均价
        viewHolder.tvAvgPrice.setText(entity.getAvg_price());

        // 几室几厅 面积 朝向
        if (entity.getRoom() != null && entity.getLiving_room() != null) {
            // Example: room 3, living room 2, area 89 and direction S give "3室2厅  89㎡  S". With
            // room or living room null, but area and direction set, the text is "89㎡  S".
            // Otherwise it is cleared, so a recycled row loses the old text.
            viewHolder.tvHouseSpec.setText(entity.getRoom()+ "室" + entity
                    .getLiving_room() + "厅" + "  " + entity
                    .getArea() + "㎡" + "  " + entity.getDirection());
        } else if (entity.getArea() != null && entity.getDirection() != null) {
            viewHolder.tvHouseSpec.setText(entity.getArea() + "㎡" + "  " + entity.getDirection());

        } else {
            viewHolder.tvHouseSpec.setText("");
        }

        // 涨价和降价标志
        viewHolder.ivUpdown.setVisibility(View.GONE);
        // 销售 出租
        viewHolder.tvUnit.setVisibility(type ? View.VISIBLE : View.GONE);

        viewHolder.tvHousetype.setVisibility( View.GONE);

        // Tags are rebuilt on every bind. Without this clear, a recycled row would keep the
        // previous entity's tags and append the new ones.
        viewHolder.llItemTagcontainer.removeAllViews();
        if (entity.getTag() != null) {
            int font_size = 12;
            // Each tag adds a TagView and a two-space TextView as a gap, so three tags leave six
            // children in the container.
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
                viewHolder.llItemTagcontainer.addView(tagView);
                TextView textView = new TextView(mContext);
                textView.setText("  ");
                viewHolder.llItemTagcontainer.addView(textView);
            }
        }
        return convertView;
    }

    /**
     * Keeps the row's views so getView does not search for them on every bind. The constructor
     * fills the annotated fields through ButterKnife.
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
