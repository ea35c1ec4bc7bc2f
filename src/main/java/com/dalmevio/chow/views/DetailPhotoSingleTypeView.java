/*
 * Shows one radio button per photo type above a photo browser and reports selection changes to a
 * listener supplied by the caller. The constructor receives the index of the current photo within
 * all types' URLs flattened in order. getView uses initDefaultPosition to find which type that
 * photo belongs to and checks the matching button. Buttons get their list index as id, so the
 * checkedId passed to onRadioButtonListener is the type's position in the list.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PhotoNewEntity;

import java.util.ArrayList;

/**
 * 图片类型单选栏
 * 
 */
public class DetailPhotoSingleTypeView extends
		DetailViewInteface<ArrayList<PhotoNewEntity>> {
	@InjectView(R.id.radio_group)
	RadioGroup mRadioGroup;

	private onRadioButtonListener listener;

	private String type;
	/**
	 * Offset of the current photo inside its own type's URL list, set by initDefaultPosition.
	 */
	private int typePosition;

	private int pagePosition; // 选中的图片位置

	public interface onRadioButtonListener {
		public void onCheckedChanged(RadioGroup group, int checkedId);
	}

	public DetailPhotoSingleTypeView(Activity context, int pagePosition,
			onRadioButtonListener listener) {
		super(context);
		this.listener = listener;
		this.pagePosition = pagePosition;
	}

	@Override
	protected void getView(ArrayList<PhotoNewEntity> obj, LinearLayout container) {
		View view = mInflate.inflate(R.layout.detail_photo_single_type_view,
				null);
		ButterKnife.inject(this, view);
		// A null or empty list still attaches the layout, just with no buttons.
		if (obj == null || obj.isEmpty()) {
		} else {
			initDefaultPosition(obj,pagePosition);

			int typeLength = obj.size();
			for (int i = 0; i < typeLength; i++) {

				// Buttons whose type equals the one found by initDefaultPosition are checked; if
				// pagePosition fell in no type's range, type keeps its earlier value (null at
				// first) and no button is checked.
				if (obj.get(i).getType().equals(type)) {
					mRadioGroup.addView(getItemView(obj.get(i), i, typeLength,
							true));
				}else {
					mRadioGroup.addView(getItemView(obj.get(i), i, typeLength,
							false));
				}
			}
		}
		// The listener is set after the buttons are added in their checked state, so those initial
		// setChecked calls do not reach the caller.
		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						listener.onCheckedChanged(group, checkedId);
					}
				});
		container.addView(view);
	}

	/**
	 * 根据在列表中的位置初始化图片所属类型索引
	 * 
	 * @param obj
	 * @param position
	 */
	public void initDefaultPosition(ArrayList<PhotoNewEntity> obj,
			int position) {
		if (obj == null || obj.isEmpty()) {
			typePosition = 0;
			type = null;
		} else {

			// index is the running count of URLs in the entries already passed, so each entry
			// covers [index, index + size). With URL counts 3 and 4, position 5 misses [0,3),
			// falls in [3,7) of the second entry, and typePosition becomes 5 - 3 = 2.
			int index = 0;
			for (int i = 0; i < obj.size(); i++) {
				// Entries without URLs take up no positions and are skipped.
				if (obj.get(i).getPhoto_url() == null
						|| obj.get(i).getPhoto_url().isEmpty())
					continue;
				
				// 判断是否在图片url链接范围内
				if(index<=position && position<(index + obj.get(i).getPhoto_url().size())){
					type = obj.get(i).getType();
					typePosition = position - getDefaultUrlPosition(obj, i - 1);
				}

				index += obj.get(i).getPhoto_url().size();
			}
				
			
		}
	}

	/**
	 * 根据位置记录当前图片类型之前的图片个数，也就是list的大小之和(不包含自身)
	 * 
	 * @param obj
	 * @param i
	 * @return
	 */
	public int getDefaultUrlPosition(ArrayList<PhotoNewEntity> obj, int i) {
		int temp = 0;
		// i == 0 returns the first entry's URL count and a negative i returns 0; for i > 0 the
		// loop sums entries 0 to i - 1, skipping null or empty lists.
		if (i == 0 && obj.get(0).getPhoto_url() != null) {
			temp += obj.get(0).getPhoto_url().size();
		} else if (i > 0) {
			for (int j = 0; j < i; j++) {
				if (obj.get(j).getPhoto_url() == null
						|| obj.get(j).getPhoto_url().isEmpty())
					continue;
				temp += obj.get(j).getPhoto_url().size();
			}
		}
		return temp;
	}

	private RadioButton getItemView(PhotoNewEntity entity, int position,
			int typeLength, boolean isCheck) {
		RadioButton itemView = (RadioButton) mInflate.inflate(
				R.layout.detail_radio_button, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Width splits the screen evenly among up to three types, e.g. 1080 px over 2 types gives
		// 540 each; with four or more each button gets a third of the screen.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		if (typeLength > 0 && typeLength <= 3) {
			layoutParams.width = dm.widthPixels / typeLength;
		} else {
			layoutParams.width = dm.widthPixels / 3;
		}
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

		itemView.setLayoutParams(layoutParams);
		itemView.setPadding(5, 5, 5, 5);
		itemView.setText(entity.getType() + "");
		// The id is the list index, which arrives as checkedId in the listener.
		itemView.setId(position);
		itemView.setChecked(isCheck);

		return itemView;
	}
}
