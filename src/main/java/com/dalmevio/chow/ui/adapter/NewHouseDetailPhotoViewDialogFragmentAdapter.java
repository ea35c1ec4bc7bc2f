/*
 * Feeds a pager with photo pages shown in a dialog. getItem creates a new fragment on each call,
 * with the page index under "position" and the whole photo list under "entity". The page count
 * comes from the base adapter, which is given only the FragmentManager and the title array, not
 * the list.
 */
package com.dalmevio.chow.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.fragment.DetailRentalPhotoDialogViewFragment;

import java.util.ArrayList;

public class NewHouseDetailPhotoViewDialogFragmentAdapter extends BaseFragmentAdapter {
	private ArrayList<FamilyEntity> list;

	public NewHouseDetailPhotoViewDialogFragmentAdapter(FragmentManager fm,
			String[] titleArray,ArrayList<FamilyEntity> list) {
		super(fm, titleArray);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		// The full list goes to each page, and the fragment uses the position to pick its photo.
		// FamilyEntity must therefore be serializable for the Bundle to hold it.
		bundle.putSerializable("entity", list);
		DetailRentalPhotoDialogViewFragment fragment = new DetailRentalPhotoDialogViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

}
