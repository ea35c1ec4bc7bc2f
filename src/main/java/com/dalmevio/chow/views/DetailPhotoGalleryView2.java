/*
 * Builds a community's house-listing strip: a title with the community name and listing count, an
 * optional "more" link, and a horizontal row of cards for the community's FamilyEntity list. The
 * type string given at construction decides sale or rental wording, price units and which
 * NavigateManager screens the link and cards open. getView inflates and binds the layout, then
 * initView sets the title, the link and the cards in that order, all from the inherited mEntity.
 * The section is always added to the container because initView returns true even for an empty
 * list.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DetailPhotoGalleryView2 extends
		DetailViewInteface<CommunityDetailEntity> {

	@InjectView(R.id.ll_photo_container)
	LinearLayout mLlPhotoContainer;
	@InjectView(R.id.hs_grallery)
	HorizontalScrollView mHsGrallery;
	@InjectView(R.id.tv_title_temp)
	TextView tvTitleTemp;
	@InjectView(R.id.tv_title_more)
	TextView tvTitleMore;

	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.showImageOnLoading(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img).build();

	/**
	 * Holds the Activity passed to the constructor; it is used as a Context for the detail screens
	 * and cast back to Activity for the search screen.
	 */
	private Context context;
	private FragmentManager mFragmentManager;
	/**
	 * Compared with "sale" for the title and with "rent" for the link, prices and card taps.
	 */
	private String type;

	public DetailPhotoGalleryView2(Activity context,
			FragmentManager fragmentManager, String type) {
		super(context);
		this.context = context;
		mFragmentManager = fragmentManager;
		this.type = type;
	}

	@Override
	protected void getView(CommunityDetailEntity obj, LinearLayout container) {
		View view = mInflate.inflate(R.layout.detail_photogallerview, null);
		ButterKnife.inject(this, view);
		initView();
		container.addView(view);
	}

	private boolean initView() {
		setTitleNameByType();
		setLookMoreHouseView();
		initPhotoView();
		return true;
	}

	private void initPhotoView() {
		// Reads the list from mEntity each time rather than from the obj argument; an empty list
		// adds no cards.
		int length = mEntity.getFamilyEntityList().size();
		for (int i = 0; i < length; i++) {
			FamilyEntity entity = mEntity.getFamilyEntityList().get(i);
			View itemView = getItemView(entity, i);
			// As in the other gallery, only cards before the last get the right margin.
			if (i != length - 1) {
				mLlPhotoContainer.addView(itemView, getLayoutParams());
			} else {
				mLlPhotoContainer.addView(itemView);
			}
		}
	}

	private void setTitleNameByType() {
		// "sale" gives the name plus 二手房(count); any other value gives the name plus 出租房源(count),
		// e.g. name "Oak Court" with count "12" becomes "Oak Court出租房源(12)".
		if ("sale".equals(type)) {
			tvTitleTemp.setText(mEntity.getCommunity_name().concat(
					"二手房(" + mEntity.getHouseCount() + ")"));
		} else {
			tvTitleTemp.setText(mEntity.getCommunity_name().concat(
					"出租房源(" + mEntity.getHouseCount() + ")"));
		}
	}

	private void setLookMoreHouseView() {
		// The house count arrives as a string, and parseInt throws NumberFormatException if it is
		// not a plain integer. The link is only made visible for more than five listings, e.g. "6"
		// shows it and "5" does not.
		int housecount = Integer.parseInt(mEntity.getHouseCount());
		if (housecount > 5) {
			tvTitleMore.setVisibility(View.VISIBLE);
			tvTitleMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// "rent" opens the community rental search; any other type opens the ERP
					// search, both filtered by community id and titled with the name and count.
					if ("rent".equals(type)) {
						NavigateManager.gotoSearchHouseListActivity(
								(Activity) context,
								EFilterList.TYPE_HOUSE_COMMUNITY_RENT,
								EFilterList.TYPE_HOUSE_RENT,
								mEntity.getCommunity_id(),
								mEntity.getCommunity_name() + "("
										+ mEntity.getHouseCount() + ")", false);
					} else {
						NavigateManager.gotoSearchHouseListActivity(
								(Activity) context,
								EFilterList.TYPE_HOUSE_COMMUNITY_ERP,
								EFilterList.TYPE_HOUSE_ERP,
								mEntity.getCommunity_id(),
								mEntity.getCommunity_name() + "("
										+ mEntity.getHouseCount() + ")", false);
					}
				}
			});
		}
	}

	public View getItemView(final FamilyEntity entity, int position) {
		View itemView = mInflate.inflate(R.layout.detail_photogallery_item2,
				null);
		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.iv_gallery);
		TextView textView = (TextView) itemView.findViewById(R.id.tv_room);
		ImageLoader.getInstance().displayImage(entity.getPhoto_url(),
				imageView, options);
		textView.setText(FormatUtil.getRoomHallString(entity.getRoom_count(),
				entity.getHall_count(), entity.getWashroom_count()));
		TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
		// Rental prices get the per-month yuan suffix; all other types get the 万 suffix.
		if ("rent".equals(type)) {
			tvPrice.setText(entity.getPrice() + "元/月");
		} else {
			tvPrice.setText(entity.getPrice() + "万");
		}
		// The whole card, not only the image, is clickable; entity is final so the listener can
		// read its id later.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("rent".equals(type)) {
					NavigateManager.gotoHouseRentDetailActivity(context,
							entity.getId());
				} else {
					NavigateManager.gotoHouseBuyDetailActivity(context,
							entity.getId());
				}
			}
		});
		return itemView;
	}

	public LinearLayout.LayoutParams getLayoutParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = margin;
		return params;
	}

}
