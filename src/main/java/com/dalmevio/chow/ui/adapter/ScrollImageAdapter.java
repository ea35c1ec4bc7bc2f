/*
 * Pager adapter that shows one ImageFragment per string in the list, or a single DefaultFragment
 * page when the list is empty. Tapping an image page opens ImagePagerActivity at the tapped index,
 * passing the same strings, the photo entities and the title, with a slide transition. The adapter
 * keeps the caller's lists by reference, so the page count follows later changes to the string
 * list.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PhotoNewEntity;
import com.dalmevio.chow.ui.ImagePagerActivity;
import com.dalmevio.chow.ui.fragment.BaseFragment;
import com.dalmevio.chow.ui.fragment.DefaultFragment;
import com.dalmevio.chow.ui.fragment.ImageFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class ScrollImageAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    private ArrayList<String> dateArrayList;
    private String title;
    private Activity mContext;
    private ArrayList<PhotoNewEntity> photoList;

    public ScrollImageAdapter(Activity context,FragmentManager fm,
                              ArrayList<String> date, String title,
                              ArrayList<PhotoNewEntity> photoList) {
        super(fm);
        this.dateArrayList = date;
        this.mContext = context;
        this.title = title;
        this.photoList = photoList;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public ArrayList<String> getDate() {
        return dateArrayList;
    }
    @Override
    public Fragment getItem(int arg0) {
        BaseFragment  fragment = null;
        // An empty list yields the placeholder. getCount reports 1 in that case, so the pager
        // still has one page to request.
        if (dateArrayList.size() == 0) {
            fragment = new DefaultFragment();
        } else {
            ImageFragment imageFragment= ImageFragment.newInstance(dateArrayList.get(arg0),arg0);
            imageFragment.setClickListener(new ImageFragment.OnImageClickListener() {
                @Override
                public void onClickListener(int currentItem) {
                    // The extras carry the whole string list and photo list with the tapped index,
                    // so the full-screen pager can open at that image.
                    Intent intent = new Intent(mContext,ImagePagerActivity.class);
                    intent.putExtra("date", dateArrayList);
                    intent.putExtra("list", photoList);
                    intent.putExtra("position", currentItem);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });
            fragment = imageFragment;
        }

        return fragment;
    }
    @Override
    public int getCount() {
        // For example, 0 strings give 1 placeholder page and 3 strings give 3 pages.
        return (dateArrayList.size() == 0) ? 1 : dateArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty list gives the title "default". Otherwise the title is the string at position
        // modulo the size, so with 3 strings position 4 maps to index 1.
        String title = (dateArrayList.size() == 0) ? "default" : dateArrayList
                .get(position % dateArrayList.size());
        return title;
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }
}
