/*
 * Backs an AbsListView of square image slots for one input field, with one extra trailing cell
 * that works as an add button. A type 1 entry is a local path decoded into a thumbnail, and a type
 * 2 entry is loaded by Universal Image Loader. The delete button removes the entry from the shared
 * list and drops matching JSON records from InputActivity.imagevalues. It then recomputes
 * isVisible from InputActivity.maxNums[index] and redraws the list. Tapping the add cell stores
 * index in InputActivity.iFlag, then opens the camera or a bottom popup.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.activity.InputActivity;
import com.dalmevio.chow.entity.InputImageEntity;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONObject;

public class InputUpImageAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<InputImageEntity> images;
	private int index;
	private InputActivity inputActivity;
	private View view;
	private boolean forbid_album;
	private int width;
	/**
	 * Decides whether the trailing add cell is shown; only the delete handler changes it, so it
	 * starts true.
	 */
	public boolean isVisible = true;
	private DisplayImageOptions imageLoaderOptions;

	static class ViewHolder {
		@InjectView(R.id.iv_delete)
		ImageView ivDelete;
		@InjectView(R.id.iv_input)
		ImageView ivInput;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public InputUpImageAdapter(Activity activity, List<InputImageEntity> images, int index, int width, InputActivity inputActivity, View view, boolean forbid_album) {
		this.mActivity = activity;
		this.images = images;
		this.index = index;
		this.inputActivity = inputActivity;
		this.view = view;
		this.forbid_album = forbid_album;
		// Cell side in pixels, with integer division at each step: a width of 1080 gives 5400 / 6
		// = 900, then 900 / 3 = 300. getView then subtracts 10dp from it.
		this.width = width * 5 / 6 / 3;
		imageLoaderOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(R.drawable.no).showImageForEmptyUri(R.drawable.no).showImageOnFail(R.drawable.no).build();

	}

	@Override
	public int getCount() {
		// The extra position is the add cell, so a null list still yields one cell.
		return images == null ? 1 : images.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh layout and builds new listeners.
		View view = LayoutInflater.from(mActivity).inflate(R.layout.item_inputupimage, null);
		FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_image);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_input);
		ImageView image_delete = (ImageView) view.findViewById(R.id.iv_delete);
		frameLayout.setLayoutParams(new AbsListView.LayoutParams(width - DisplayUtil.dip2px(mActivity, 10), width - DisplayUtil.dip2px(mActivity, 10)));
		if (null != images && position < images.size()) {
			// An empty value leaves the layout's default image and hides the delete button, though
			// the listener below is still attached.
			if (IsNullOrEmpty.isEmpty(images.get(position).getValue())) {
				image_delete.setVisibility(View.GONE);
			} else {
				if (images.get(position).getType() == 1) {
					// Decodes a 100x100 thumbnail from the local path; if decoding returns null,
					// the default image stays.
					Bitmap bt = ImageUtils.getImageThumbnail(images.get(position).getValue(), 100, 100);
					if (bt != null) {
						imageView.setImageBitmap(bt);
					}
					image_delete.setVisibility(View.VISIBLE);
				} else if (images.get(position).getType() == 2) {
					// The same placeholder is used while loading, for an empty URI and on failure;
					// the delete button keeps its layout visibility here.
					ImageLoader.getInstance().displayImage(images.get(position).getValue(), imageView, imageLoaderOptions);
				}
			}

			image_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For remote images, every record whose showImg equals this value is removed;
					// i-- keeps the loop from skipping the element that shifts into the freed
					// index.
					if (images.get(position).getType() == 2) {
						String value = images.get(position).getValue();
						if (null != InputActivity.imagevalues && InputActivity.imagevalues.size() > 0) {
							for (int i = 0; i < InputActivity.imagevalues.size(); i++) {
								JSONObject obj = InputActivity.imagevalues.get(i);
								if (!IsNullOrEmpty.isEmpty("" + obj)) {
									String showurl = obj.optString("showImg");
									if (showurl.equals(value)) {
										InputActivity.imagevalues.remove(i);
										i--;
									}
								}
							}
						}
					}
					// position is the one captured when this cell was built; notifyDataSetChanged
					// rebuilds every cell, so the captured positions are refreshed.
					images.remove(position);
					// After removal this equals maxNums[index] minus images.size(); with a max of
					// 3 and 2 images left, getCount is 3 and mMax is 1. Only exactly zero hides
					// the add cell.
					int mMax = InputActivity.maxNums[index] - getCount() + 1;
					if (mMax == 0) {
						isVisible = false;
					} else {
						isVisible = true;
					}
					notifyDataSetChanged();
				}
			});
			return view;
		} else {
			// Any position at or past images.size(), or any position when the list is null,
			// becomes the add cell, built in code instead of from the layout.
			imageView = new ImageView(mActivity);
			imageView.setLayoutParams(new AbsListView.LayoutParams(width - DisplayUtil.dip2px(mActivity, 10), width - DisplayUtil.dip2px(mActivity, 10)));
			imageView.setImageResource(R.drawable.upimage_location);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// iFlag is a static shared by all these adapters, so it holds the index of
					// whichever one was tapped last.
					InputActivity.iFlag = index;
					if (forbid_album) {
						inputActivity.takePhoto(mActivity, inputActivity);
					} else {
						// InputUpImageAdapter.this.view is the anchor view passed to the
						// constructor; inside getView the local view shadows it.
						inputActivity.showPopFormBottom(mActivity, inputActivity, InputUpImageAdapter.this.view);
					}
				}
			});

			// GONE removes the add cell from layout once the remaining-slot count reached zero.
			if (isVisible) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}
			return imageView;
		}

	}
}
