/*
 * Shows a detail page's photos as a swipeable pager with a page counter, accepting any of five
 * detail entity types. getView inflates and binds the layout, turns the entity's photos into a
 * flat list of URL strings, and hands them to dealWithPhotos. That method installs a
 * ScrollImageAdapter and the page-change handling. The section is added to the container only when
 * at least one photo exists. Only the new-house branch keeps its grouped PhotoNewEntity list in
 * photoList, which is passed on to the adapter.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.entity.HouseSaleDetailEntity;
import com.dalmevio.chow.entity.PhotoEntity;
import com.dalmevio.chow.entity.PhotoNewEntity;
import com.dalmevio.chow.ui.adapter.ScrollImageAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * 详情页图片
 * 
 */
public class DetailPhotoView extends DetailViewInteface<Object> {

	@InjectView(R.id.images_pager)
	ViewPager mImagesPager;
	@InjectView(R.id.images_indicator)
	CirclePageIndicator mImagesIndicator;
	@InjectView(R.id.nodate)
	TextView mNodate;
	@InjectView(R.id.fl_photo_array)
	FrameLayout mFlPhotoArray;
	@InjectView(R.id.tv_index)
	TextView tvIndex;

	private ScrollImageAdapter mAdapter;
	/**
	 * Only assigned in the new-house branch of getView, so it stays null until a
	 * HouseNewDetailEntity is shown.
	 */
	private ArrayList<PhotoNewEntity> photoList; // 新房图库信息
	private FragmentManager fm;

	public DetailPhotoView(Activity context, FragmentManager fm) {
		super(context);
		this.fm = fm;
	}

	/**
	 * 显示解析后的数据
	 * 
	 * @param obj
	 * @param container
	 */
	@Override
	protected void getView(Object obj, LinearLayout container) {
		boolean result = false;
		View view = mInflate.inflate(R.layout.detail_photo_layout, null);
		ButterKnife.inject(this, view);
		// Sale entities supply URL strings directly; buy, rent and community entities go through
		// getPhotoEntityList, and new houses through getPhotoNewEntityList. Any other type leaves
		// result false and nothing is added.
		if (obj instanceof HouseBuyDetailEntity) {
			HouseBuyDetailEntity entity = (HouseBuyDetailEntity) obj;
			ArrayList<PhotoEntity> photos = entity.getPhotos();
			ArrayList<String> photolist = getPhotoEntityList(photos);
			result = dealWithPhotos(photolist);
		} else if (obj instanceof HouseSaleDetailEntity) {
			HouseSaleDetailEntity entity = (HouseSaleDetailEntity) obj;
			ArrayList<String> photos = entity.getPhotos();
			result = dealWithPhotos(photos);
		} else if (obj instanceof HouseNewDetailEntity) {
			HouseNewDetailEntity entity = (HouseNewDetailEntity) obj;
			photoList = entity.getPhotos();
			ArrayList<String> photolist = getPhotoNewEntityList(photoList);
			result = dealWithPhotos(photolist);
		} else if (obj instanceof HouseRentDetailEntity) {
			HouseRentDetailEntity entity = (HouseRentDetailEntity) obj;
			ArrayList<PhotoEntity> photos = entity.getPhotos();
			ArrayList<String> photolist = getPhotoEntityList(photos);
			result = dealWithPhotos(photolist);
		} else if (obj instanceof CommunityDetailEntity) {
			CommunityDetailEntity entity = (CommunityDetailEntity) obj;
			ArrayList<PhotoEntity> photos = entity.getPhotos();
			ArrayList<String> photolist = getPhotoEntityList(photos);
			result = dealWithPhotos(photolist);
		}

		if (result) {
			container.addView(view);
		}
	}

	/**
	 * 设置图片适配器，无图片时返回false
	 */
	private boolean dealWithPhotos(ArrayList<String> photos) {
		boolean result = false;
		// Null and empty lists both return false.
		if (photos != null && photos.size() > 0) {
			result = true;
			mNodate.setVisibility(View.GONE);
			mAdapter = new ScrollImageAdapter(mContext, fm, photos,
					mContext.getString(R.string.title_photo_preview), photoList);
			mImagesPager.setAdapter(mAdapter);
			mImagesIndicator.setViewPager(mImagesPager);
			// Must come before the size check below: for a single photo it makes the indicator
			// visible and the next step hides it again, so one photo shows neither indicator nor
			// counter.
			photoViewPagerChangeListener(photos);

			if (photos.size() == 1) {
				mImagesIndicator.setVisibility(View.GONE);
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 转换数据，统一类型，新房
	 * 
	 * @param photoList
	 * @return
	 */
	private ArrayList<String> getPhotoNewEntityList(
			ArrayList<PhotoNewEntity> photoList) {
		// Flattens each PhotoNewEntity's URL list in order, skipping null or empty ones, so lists
		// of 3 and 4 give 7 items; DetailPhotoSingleTypeView counts positions in the same order. A
		// null input returns null, which dealWithPhotos treats as no photos.
		ArrayList<String> photos = null;
		if (photoList == null) {
			photos = null;
		} else {
			photos = new ArrayList<String>();
			int length = photoList.size();
			for (int i = 0; i < length; i++) {
				ArrayList<String> photo = photoList.get(i).getPhoto_url();
				if (photo != null && photo.size() > 0) {
					photos.addAll(photo);
				}
			}
		}
		return photos;
	}

	/**
	 * 转换数据，统一类型
	 * 
	 * @param photoList
	 * @return
	 */
	private ArrayList<String> getPhotoEntityList(ArrayList<PhotoEntity> photoList) {
		ArrayList<String> photos = null;
		if (photoList == null) {
			photos = null;
		} else {
			photos = new ArrayList<String>();
			int length = photoList.size();
			for (int i = 0; i < length; i++) {
				// Takes each PhotoEntity's origin value, keeping the input's length and order.
				photos.add(photoList.get(i).getOrigin());
			}
		}
		return photos;
	}

	/**
	 * 图片页码显示
	 */
	private void photoViewPagerChangeListener(ArrayList<String> photos) {
		final int listSize = photos.size();
		if (listSize <= 1) {
			mImagesIndicator.setVisibility(View.VISIBLE);
			tvIndex.setVisibility(View.GONE);
		} else {
			// With two or more photos the dots give way to a text counter starting at "1/n".
			mImagesIndicator.setVisibility(View.GONE);
			tvIndex.setVisibility(View.VISIBLE);
			tvIndex.setText("1" + "/" + listSize);

			mImagesPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// position + 1 is computed before the string is joined, so the third page of
					// five shows "3/5".
					tvIndex.setText(position + 1 + "/" + listSize);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}
	}
}
