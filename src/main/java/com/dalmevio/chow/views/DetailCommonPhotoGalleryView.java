/*
 * Builds a horizontal photo strip of houses for a detail screen. getView inflates the layout,
 * binds fields, stores the entity in mEntity and calls initView, which sets the title, shows the
 * more link when there are enough houses and adds one item view per listed house. mType picks buy
 * or rent behavior throughout: title suffix, price unit and which screen a click opens. mEntity
 * must be set before initView runs, since every step reads it.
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
import com.dalmevio.chow.entity.HouseBuyDetailCommunityHouseEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.entity.view.CommonPhotoGalleryListItemEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DetailCommonPhotoGalleryView extends
		DetailViewInteface<HouseBuyDetailEntity> {
	@InjectView(R.id.ll_photo_container)
	LinearLayout mLlPhotoContainer;
	@InjectView(R.id.hs_grallery)
	HorizontalScrollView mHsGrallery;
	@InjectView(R.id.tv_title_temp)
	TextView tvTitleTemp;
	@InjectView(R.id.tv_title_more)
	TextView tvTitleMore;

	/**
	 * Shared by every item image: results are cached in memory and on disk, and default_img is
	 * shown while loading, for an empty URL and on failure.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.showImageOnLoading(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img).build();
	private Context mContext;
	private FragmentManager mFragmentManager;
	/**
	 * The more link is shown only when the house count exceeds this, e.g. 6 shows it while 5 does
	 * not.
	 */
	private final static int DEFAULT_MORE_COUNT = 5;
	/**
	 * mType equal to this means buy; any other value is treated as rent.
	 */
	public final static int BUY_HOUSE_DATAIL_PHOTO_TYPE = 1;

	private int mType;

	public DetailCommonPhotoGalleryView(Activity context,
			FragmentManager fragmentManager, int type) {
		super(context);
		mContext = context;
		mFragmentManager = fragmentManager;
		mType = type;
	}

	@Override
	protected void getView(HouseBuyDetailEntity houseBuyDetailEntity,
			LinearLayout rootView) {
		// 1,作初始化
		View view = mInflate.inflate(R.layout.detail_photogallerview, null);
		ButterKnife.inject(this, view);
		// 2:由调用者填入数据
		mEntity = houseBuyDetailEntity;
		// 3，设置数据
		initView();
		rootView.addView(view);
	}

	// 初始化view
	private boolean initView() {
		// 设置title ,二手房 ， 租房
		setTitleNameByType();
		//设置查看更多的View
		setLookMoreHouseView();

		initPhotoView();
		return true;
	}

	

	private void initPhotoView() {
		List<HouseBuyDetailCommunityHouseEntity> photosEntity = mEntity
				.getCommunity_house_list();
		// A null list would throw here; an empty list adds no items.
		int size = photosEntity.size();
		for (int i = 0; i < size; i++) {
			CommonPhotoGalleryListItemEntity entity = photosEntity.get(i);
			View itemView = getItemView(entity, i);
			// Every item but the last gets params with a right margin, so items are spaced apart
			// without a trailing gap after the final one.
			if (i != size - 1) {
				mLlPhotoContainer.addView(itemView, getLayoutParams());
			} else {
				mLlPhotoContainer.addView(itemView);
			}
		}
	}

	/**
	 * 设置title名字
	 */
	private void setTitleNameByType() {
		// Requires a non-null title name for concat. For example, title "X" with count 8 gives
		// "X二手房  (8)" for buy and "X租房  (8)" for rent.
		tvTitleTemp.setText((mEntity.getTitleName()).concat(
				mType == BUY_HOUSE_DATAIL_PHOTO_TYPE ? "二手房" : "租房") + " "
				+ " (" + mEntity.getHouseCount() + ")");
	}

	/**
	 * 设置查看更多房源按钮的点击事件
	 */
	private void setLookMoreHouseView() {
		// Visibility is only set to VISIBLE here, so with a count of 5 or less the link keeps the
		// state the layout gives it and has no listener.
		if (mEntity.getHouseCount() > DEFAULT_MORE_COUNT) {
			tvTitleMore.setVisibility(View.VISIBLE);
			tvTitleMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (mType) {
					// 1 is BUY_HOUSE_DATAIL_PHOTO_TYPE: buy uses the ERP filter types, every other
					// type the rent ones; the title is the community name with the count, e.g.
					// Name(8).
					case 1:
						NavigateManager.gotoSearchHouseListActivity((Activity) mContext,
								EFilterList.TYPE_HOUSE_COMMUNITY_ERP, EFilterList.TYPE_HOUSE_ERP,
								mEntity.getCommunityId(), mEntity.getCommunityName()
										+ "(" + mEntity.getHouseCount() + ")", false);
						break;
					default:
						NavigateManager.gotoSearchHouseListActivity((Activity) mContext,
								EFilterList.TYPE_HOUSE_COMMUNITY_RENT, EFilterList.TYPE_HOUSE_RENT,
								mEntity.getCommunityId(), mEntity.getCommunityName()
										+ "(" + mEntity.getHouseCount() + ")", false);
						break;
					}
				}
			});
		}
	}

	/**
	 * 获取itemView
	 * 
	 * @param entity
	 *            : 数据实体
	 * @param position
	 *            ：当前位置
	 * @return 返回itemView
	 */
	public View getItemView(CommonPhotoGalleryListItemEntity entity, int position) {
		View itemView = mInflate.inflate(R.layout.detail_photogallery_item2,
				null);
		/**
		 * 1,设置图片
		 */
		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.iv_gallery);
		// The shared ImageLoader loads the image asynchronously with the cached options above.
		ImageLoader.getInstance().displayImage(entity.getPhotoUrl(), imageView,
				options);
		/**
		 * 2,设置户型
		 */
		TextView houseTypeView = (TextView) itemView.findViewById(R.id.tv_room);
		houseTypeView.setText(entity.getHouseType());
		/**
		 * 3，设置价格
		 */
		TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
		setPriceTextViewType(entity, tvPrice);
		// Each item gets its own listener bound to its entity, so a tap opens that house's detail.
		initlistener(entity, itemView);
		return itemView;
	}

	/**
	 * 设置价格以及价格的文本显示
	 * 
	 * @param entity
	 * @param tvPrice
	 */
	private void setPriceTextViewType(CommonPhotoGalleryListItemEntity entity,
			TextView tvPrice) {
		if (mType == BUY_HOUSE_DATAIL_PHOTO_TYPE) {
			// For example, a price of 120 shows as 120万 for buy and 120元/月 for rent.
			tvPrice.setText(entity.getPrice() + "万");
		} else {
			tvPrice.setText(entity.getPrice() + "元/月");
		}
	}

	/**
	 * 设置点击事件
	 * 
	 * @param entity
	 * @param itemView
	 */
	private void initlistener(final CommonPhotoGalleryListItemEntity entity,
			View itemView) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mType == BUY_HOUSE_DATAIL_PHOTO_TYPE) {
					NavigateManager.gotoHouseBuyDetailActivity(
							mContext, entity.getUid());
				} else {
					NavigateManager.gotoHouseRentDetailActivity(
							mContext, entity.getUid());
				}
			}
		});
	}

	/**
	 * Returns a fresh params object per call so each item owns its own; margin is inherited from
	 * the base class.
	 */
	public LinearLayout.LayoutParams getLayoutParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = margin;
		return params;
	}

}
