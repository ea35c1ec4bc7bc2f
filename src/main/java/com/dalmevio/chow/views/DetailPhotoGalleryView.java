/*
 * Shows a list of FamilyEntity floor-plan entries as a horizontally scrolling row of photo cards
 * under a titled header, and opens CustomDetailTypePhotoDialog when a photo is tapped. getView
 * inflates the layout, binds the fields with ButterKnife.inject, then initView fills the row from
 * the inherited mEntity list. The section is added to the container only when that list is
 * non-empty. Each card's image carries its list index as a tag, which onClick hands to the dialog
 * together with the whole list.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.dialog.CustomDetailTypePhotoDialog;
import com.dalmevio.chow.util.FormatUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 详情照片横向滚动控件
 *
 */
public class DetailPhotoGalleryView extends DetailViewInteface<ArrayList<FamilyEntity>> implements
		View.OnClickListener {
	@InjectView(R.id.ll_photo_container)
	LinearLayout mLlPhotoContainer;
	@InjectView(R.id.hs_grallery)
	HorizontalScrollView mHsGrallery;
	@InjectView(R.id.tv_title_temp)
	TextView tvTitleTemp;

	private FragmentManager mFragmentManager;

	/**
	 * Shared by every card: images are cached in memory and on disk, and default_img shows while
	 * loading, for an empty URL and on failure.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.showImageOnLoading(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img).build();

	private Activity activity;

	public DetailPhotoGalleryView(Activity context,
			FragmentManager fragmentManager) {
		super(context);
		this.activity = context;
		mFragmentManager = fragmentManager;
	}

	@Override
	protected void getView(ArrayList<FamilyEntity> obj, LinearLayout container) {
		View view = mInflate.inflate(R.layout.detail_photogallerview, null);
		// Must run before initView, which writes to the injected fields.
		ButterKnife.inject(this, view);
		if (initView()) {
			container.addView(view);
		}
	}

	private boolean initView() {
		boolean result = true;
		// Reads the inherited mEntity, not the obj argument passed to getView.
		int length = mEntity.size();
		// An empty list returns false, so getView leaves the whole section out.
		if (mEntity.size() == 0) {
			result = false;
		} else {
			// The title is the room-type string followed by the count, e.g. three entries append "
			// (3)".
			tvTitleTemp.setText(mContext.getString(R.string.mid_room_type).concat(
					" (" + length + ")"));
			for (int i = 0; i < length; i++) {
				FamilyEntity entity = mEntity.get(i);
				View itemView = getItemView(entity, i);
				// Every card but the last gets the right margin from getLayoutParams, so gaps
				// appear only between cards.
				if (i != length - 1) {
					mLlPhotoContainer.addView(itemView, getLayoutParams());
				} else {
					mLlPhotoContainer.addView(itemView);
				}
			}
		}
		return result;
	}

	public View getItemView(FamilyEntity entity, int position) {
		View itemView = mInflate.inflate(R.layout.detail_photogallery_item, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_gallery);
		imageView.setOnClickListener(this);
		// The index tag is what onClick reads back to tell which card was tapped.
		imageView.setTag(position);
		TextView textView = (TextView) itemView.findViewById(R.id.tv_room);
		TextView tv_area = (TextView) itemView.findViewById(R.id.tv_area);
		ImageLoader.getInstance().displayImage(entity.getPhoto_url(), imageView,
				options);
		textView.setText(FormatUtil.getRoomHallString(entity.getRoom_count(),
				entity.getHall_count(), entity.getWashroom_count()));
		tv_area.setText(entity.getArea() + activity.getString(R.string.meter));
		return itemView;
	}

	public LinearLayout.LayoutParams getLayoutParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = margin;
		return params;
	}

	@Override
	public void onClick(View v) {
		// The cast unboxes the Integer tag set in getItemView; the position plus the full
		// serialized list let the dialog start on the tapped entry.
		int position = (Integer) v.getTag();
		CustomDetailTypePhotoDialog customDetailTypePhotoDialog = new CustomDetailTypePhotoDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("entity", mEntity);
		customDetailTypePhotoDialog.setArguments(bundle);
		customDetailTypePhotoDialog.show(mFragmentManager, "");
	}
}
