/*
 * Builds a fixed-height, full-width photo pager from a list of family entities for a detail page.
 * getView inflates the layout, binds it with ButterKnife, keeps only entries that have a photo
 * URL, and adds the pager to the root only when at least one such entry remains. The class also
 * acts as its own pager listener, redrawing the container layout while pages scroll. Touches on
 * that container are forwarded to the pager, so a swipe on the container still moves it.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.adapter.DetailTypePhotoViewFragmentAdapter;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.ArrayList;

/**
 * 租房 && 买房图
 */
public class DetailTypePhotoView extends DetailViewInteface<ArrayList<FamilyEntity>> implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.ll_container)
    LinearLayout mLlContainer;
    private FragmentManager manager;

    /**
     * The fragment manager is kept for the fragment adapter that getView creates for the pager.
     */
    public DetailTypePhotoView(Activity context, FragmentManager manager) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected void getView(ArrayList<FamilyEntity> list, LinearLayout rootView) {
        View convertView = mInflate.inflate(R.layout.activity_rental_detail_photo_view, null);
        ButterKnife.inject(this, convertView);
        // Returning here leaves rootView untouched, so nothing is shown when no entry has a photo
        // URL; the inflated view is simply dropped.
        if (list == null || list.isEmpty() || getNotPhotoUrlList(list).isEmpty()) {
            return;
        }
        // The title array only matches the filtered list in size; its entries are left null.
        String[] title = new String[getNotPhotoUrlList(list).size()];
        mViewPager.setAdapter(new DetailTypePhotoViewFragmentAdapter(manager, title, getNotPhotoUrlList(list)));

        // Keeps up to four pages on each side of the current one alive instead of recreating their
        // fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setLayoutParams(getRightLayoutParams(mContext));
        mViewPager.setOnPageChangeListener(this);
        mLlContainer.setOnTouchListener(this);

        rootView.addView(convertView);

    }

    /**
     * Copies, in their original order, only the entries whose photo URL IsNullOrEmpty does not
     * report as empty. For example, three entries where the second has an empty URL give a list of
     * the first and the third. getView calls this up to three times, and each call builds a fresh
     * list.
     */
    private ArrayList<FamilyEntity> getNotPhotoUrlList(ArrayList<FamilyEntity> list) {
        ArrayList<FamilyEntity> current = new ArrayList<>();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (!IsNullOrEmpty.isEmpty(list.get(i).getPhoto_url()))
                    current.add(list.get(i));
            }
        }
        return current;
    }


    /**
     * Width is the full screen width in pixels and height is 200 dp converted to pixels; both
     * override the WRAP_CONTENT values given to the constructor, and only the gravity keeps the
     * pager centred.
     */
    private LinearLayout.LayoutParams getRightLayoutParams(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.gravity = Gravity.CENTER;
        rl.width =  dm.widthPixels;
        rl.height = DisplayUtil.dip2px(mContext, 200);
        return rl;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The guard covers scroll callbacks that arrive before ButterKnife has bound the
        // container.
        if (mLlContainer != null) {
            mLlContainer.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Returning the pager's result tells the container whether the forwarded event was consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mViewPager.dispatchTouchEvent(event);
    }

}
