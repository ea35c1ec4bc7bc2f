/*
 * Shows one radio button per photo type, checks the type whose photos contain the current page,
 * and forwards the user's selections to a listener. Button ids are list indexes, so callers pass
 * and receive indexes. updateRadioCheckStatus changes the selection in code without calling the
 * listener back.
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

public class DetailRadioButtonView extends DetailViewInteface<ArrayList<PhotoNewEntity>> {

	@InjectView(R.id.radio_group)
	RadioGroup mRadioGroup;

	/**
	 * Set only while updateRadioCheckStatus checks a button, so that a change made in code is not
	 * reported to the listener.
	 */
	private boolean isUpdate;
	private onRadioButtonListener listener;
	/**
	 * The type chosen by getDefaultType; the button whose entity type equals it starts checked.
	 */
	private String type;	//设置init默认字段
	/**
	 * A page index across the photos of all types combined, used to pick the default type.
	 */
	private int pagePosition;
	public DetailRadioButtonView(Activity context, int pagePosition, onRadioButtonListener listener) {
		super(context);
		this.listener = listener;
		this.pagePosition = pagePosition;
	}

	@Override
	protected void getView(ArrayList<PhotoNewEntity> result, LinearLayout view) {
		View mView = mInflate.inflate(R.layout.detail_photo_single_type_view, null);
		ButterKnife.inject(this,mView);
		addChildView(result);
		// The listener is attached after the buttons are added, so the default check reports
		// nothing.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (listener != null && !isUpdate) {
					listener.onCheckedChanged(group, checkedId);
				}
            }
        });
		view.addView(mView);
	}



	private void addChildView(ArrayList<PhotoNewEntity> result) {
		if (result != null && !result.isEmpty()) {
			type = getDefaultType(result, pagePosition);
			for (int i = 0; i < result.size(); i++) {
				// Each button's id is its list index i.
				if(result.get(i).getType().equals(type)){
					mRadioGroup.addView(getItemView(result.get(i), i, result.size(),true));
				} else{
					mRadioGroup.addView(getItemView(result.get(i), i, result.size(),false));
				}
			}
		}
	}



	/**
	 * checkedId is a list index, because getIdByPosition returns it unchanged and button ids are
	 * indexes.
	 */
	public void updateRadioCheckStatus(int checkedId) {
		isUpdate = true;
		mRadioGroup.check(getIdByPosition(checkedId));
		isUpdate = false;

	}

	private int getIdByPosition(int checkedId) {
		return checkedId;
	}

	public interface onRadioButtonListener {
		void onCheckedChanged(RadioGroup group, int checkedId);
	}

	/**
	 * Walks the types in order and keeps a running start index of their photos; with type A
	 * holding 3 photos and type B holding 2, pagePosition 4 misses A's range 0–2, the start
	 * becomes 3, and it falls in B's range 3–4, so B is returned.
	 */
	public String getDefaultType(ArrayList<PhotoNewEntity> result, int pagePosition){
		String type = "";
		int start_position = 0;
		if (result != null && !result.isEmpty()) {
			for (int i = 0; i < result.size(); i++) {
				// Types without photos are skipped and do not move the running start index.
				if(result.get(i).getPhoto_url() == null || result.get(i).getPhoto_url().isEmpty()){
					continue;
				} else{
					if(start_position <= pagePosition && pagePosition < (result.get(i).getPhoto_url().size() + start_position)){
						type = result.get(i).getType();
						break;
					} else {
						start_position += result.get(i).getPhoto_url().size();
					}
				}

			}
		}
		// If pagePosition lies past every photo, no match assigns a value and the initial one is
		// returned.
		return type;
	}
	private RadioButton getItemView(final PhotoNewEntity entity, final int position, int size,boolean isCheckedDefault) {
		RadioButton radioButton = (RadioButton) mInflate.inflate(R.layout.detail_radio_button, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Up to three buttons share the screen width equally; more than three each get a third. On
		// a 1080-pixel screen, 2 types give 540 each and 5 types give 360 each.
		if (size > 0 && size <= 3) {
			layoutParams.width = dm.widthPixels / size;
		} else {
			layoutParams.width = dm.widthPixels / 3;
		}
		layoutParams.height = LinearLayout.LayoutParams.FILL_PARENT;
		radioButton.setLayoutParams(layoutParams);
		radioButton.setPadding(5, 5, 5, 5);
		radioButton.setText("" + entity.getType());
		radioButton.setId(position);
		radioButton.setChecked(isCheckedDefault);

		return radioButton;
	}
}
