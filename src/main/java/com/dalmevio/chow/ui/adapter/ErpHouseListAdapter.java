/*
 * Fills list rows with house entries that implement IErpHouse. getView reuses a row view when one
 * is passed in, keeping its ViewHolder in the view tag. It then loads the cover through the shared
 * ImageLoader, writes the text fields and sets each flag's visibility from the entity, while
 * setPriceView styles the price change label. One DisplayImageOptions, built in the constructor,
 * serves every row.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.IErpHouse;
import com.dalmevio.chow.util.ColorPicker;
import com.dalmevio.chow.util.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ErpHouseListAdapter<T extends IErpHouse> extends BaseListAdapter<IErpHouse> {
	private boolean isFocusList = false;
	/**
	 * Shows the same placeholder drawable while loading, for an empty URI and on failure, and
	 * caches images in memory and on disc.
	 */
	private DisplayImageOptions optionsNoFade;

	public ErpHouseListAdapter(Context ctx) {
		super(ctx);

		optionsNoFade = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageOnLoading(R.drawable.default_img_null)
				.showImageForEmptyUri(R.drawable.default_img_null).showImageOnFail(R.drawable.default_img_null).build();
	}

	/**
	 * Delegates first, so the image options are always built by the one-argument constructor
	 * before the flag is stored.
	 */
	public ErpHouseListAdapter(Context ctx, boolean isFocusList) {
		this(ctx);
		this.isFocusList = isFocusList;
	}

	@Override
	public IErpHouse getItem(int position) {
		return (IErpHouse) super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A recycled row carries its holder in the tag. Every field below is set on each call,
		// both to visible and to gone, because a reused row still shows the previous entry's
		// state.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_focus_house_list,
					null);
			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IErpHouse entity = getItem(position);

		ImageLoader.getInstance().displayImage(entity.getPhotoUrl(),
				holder.mIvCoverPhoto, optionsNoFade);
		// The string from ColorPicker.pick gets a leading # before parsing, so ff8800 becomes
		// #ff8800. A string Color.parseColor cannot read throws IllegalArgumentException.
		holder.mIvCoverPhoto.setBackgroundColor(Color.parseColor("#"
				+ ColorPicker.pick(position)));
		holder.mTvTitle.setText(entity.getTitle());
		holder.mTvHouseCommunity.setText(entity.getHouseInfo());
		holder.mTvHouseSalePrice.setText(entity.getPrice(mContext));
		setPriceView(holder.mTvHouseSaleDiff, entity);
		// 行政区域
		holder.mTvDistrict.setText(entity.getPlaceInfo());

		// 是否最新
		holder.mTagValueNew.setVisibility(entity.isNew() == 1 ? View.VISIBLE : View.GONE);
		holder.mIvFlagFavorite.setVisibility(entity.isFavorite() == 1 ? View.VISIBLE : View.GONE);
		holder.mTvFlagSale.setVisibility(entity.isSale() == 1 ? View.VISIBLE : View.GONE);
		// The expired label appears only when the entry is neither valid nor sold: isValid 0 with
		// isSale 0 shows it, while isSale 1 hides it and shows the sold label instead.
		holder.mTvFlagValid.setVisibility((entity.isValid() == 1 || entity
				.isSale() == 1) ? View.GONE : View.VISIBLE);
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_cover_photo)
		ImageView mIvCoverPhoto; // 封面大图

		@InjectView(R.id.tv_house_title)
		TextView mTvTitle; // 楼盘的标题

		@InjectView(R.id.tv_house_community)
		TextView mTvHouseCommunity; // 小区的信息

		@InjectView(R.id.tv_house_sale_price)
		TextView mTvHouseSalePrice; // 楼盘的售价

		@InjectView(R.id.tv_house_sale_diff)
		TextView mTvHouseSaleDiff; // 价格变化

		@InjectView(R.id.tag_value_new)
		TextView mTagValueNew;
		@InjectView(R.id.tag_value_urengt)
		TextView mTagValueUrengt;
		@InjectView(R.id.tag_value_five)
		TextView mTagValueFive;

		@InjectView(R.id.tv_district)
		TextView mTvDistrict; // 所属行政区域

		@InjectView(R.id.iv_flag_favorite)
		ImageView mIvFlagFavorite; // 收藏

		@InjectView(R.id.tv_flag_sale)
		TextView mTvFlagSale; // 已售

		@InjectView(R.id.tv_flag_valid)
		TextView mTvFlagValid;  // 已失效

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Shows the difference text on a red background when it contains the up unit string, on green
	 * when it contains the down unit string, and hides the label otherwise. The up check runs
	 * first, so text holding both is red. Padding is applied in every case.
	 */
	private void setPriceView(TextView view, IErpHouse house) {

		String price = house.getDiff(mContext);
		view.setText(price);

		if (price.contains(mContext
				.getString(R.string.unit_price_diff_up))) {
			view.setVisibility(View.VISIBLE);
			view.setBackgroundResource(R.drawable.price_diff_red_bk);
		} else if (price
				.contains(mContext
						.getString(R.string.unit_price_diff_down))) {
			view.setVisibility(View.VISIBLE);
			view.setBackgroundResource(R.drawable.price_diff_green_bk);
		} else {
			view.setVisibility(View.GONE);
		}
		view.setPadding(DisplayUtil.dip2px(mContext, 5),
				DisplayUtil.dip2px(mContext, 1),
				DisplayUtil.dip2px(mContext, 5),
				DisplayUtil.dip2px(mContext, 5));
	}

}
