/*
 * Supplies pager pages as DetailTypePhotoDialogViewFragment instances over a list of FamilyEntity
 * items. getItem builds a new fragment on every call and passes it the page index under "position"
 * and the whole list under "entity", so each page selects its own item from the shared list. The
 * page count comes from the base class.
 */
package com.dalmevio.chow.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.fragment.DetailTypePhotoDialogViewFragment;

import java.util.ArrayList;

public class DetailTypePhotoDialogViewFragmentAdapter extends BaseFragmentAdapter {
    private ArrayList<FamilyEntity> list;

    public DetailTypePhotoDialogViewFragmentAdapter(FragmentManager fm,String[]titleArray,ArrayList<FamilyEntity> list) {
        super(fm, titleArray);
        this.list=list;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        bundle.putSerializable("entity",list);
        DetailTypePhotoDialogViewFragment mDetailTypePhotoFragment = new DetailTypePhotoDialogViewFragment();
        mDetailTypePhotoFragment.setArguments(bundle);
        return mDetailTypePhotoFragment;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
