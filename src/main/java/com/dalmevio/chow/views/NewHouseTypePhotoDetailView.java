/*
 * Shows the photos of a FamilyEntity list in a ViewPager sized from the screen, keeping only the
 * entries that have a photo url. getView inflates the layout, binds views through ButterKnife,
 * sets the fragment adapter and pager settings, and adds the result to the given root. Touches on
 * the surrounding container are forwarded to the pager. Every scroll step redraws that container.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.adapter.NewHouseDetailPhotoViewFragmentAdapter;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.ArrayList;

public class NewHouseTypePhotoDetailView extends DetailViewInteface<ArrayList<FamilyEntity>> implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.ll_container)
    LinearLayout mLlContainer;
    private FragmentManager manager;

    public NewHouseTypePhotoDetailView(Activity context, FragmentManager manager) {
        super(context);
        this.manager = manager;
    }

    /**
     * 装载数据源
     */
    @Override
    protected void getView(ArrayList<FamilyEntity> list, LinearLayout rootView) {
        View convertView = mInflate.inflate(R.layout.activity_rental_detail_photo_view, null);
        // Binding must come before the pager setup below, which uses the injected fields.
        ButterKnife.inject(this, convertView);
        // The titles array matches the filtered list's length, and its entries are left null.
        String[] title = new String[getNotPhotoUrlList(list).size()];
        mViewPager.setAdapter(new NewHouseDetailPhotoViewFragmentAdapter(manager, title, getNotPhotoUrlList(list)));
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setLayoutParams(getRightLayoutParams(mContext));
        mViewPager.setPageMargin(mContext.getResources().getDimensionPixelOffset(R.dimen.rental_detail_photo_view_margin_size));
        mViewPager.setOnPageChangeListener(this);
        // Forwarding container touches lets swipes beside the narrow pager still move it.
        mLlContainer.setOnTouchListener(this);
        rootView.addView(convertView);
    }

    /**
     * Keeps the entries for which IsNullOrEmpty.isEmpty returns false, in their original order. An
     * empty input gives an empty list.
     */
    private ArrayList<FamilyEntity> getNotPhotoUrlList(ArrayList<FamilyEntity> list) {
        ArrayList<FamilyEntity> current = new ArrayList<>();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (!IsNullOrEmpty.isEmpty(list.get(i).getPhoto_url())) {
                    current.add(list.get(i));
                }
            }
        }
        return current;
    }

    /**
     * 获取合适的适配尺寸
     */
    private LinearLayout.LayoutParams getRightLayoutParams(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: a 1080 by 1920 screen gives a width of 360 and a height of 480 + 50 = 530, in
        // pixels.
        layoutParams.width = displayMetrics.widthPixels / 3;
        layoutParams.height = displayMetrics.heightPixels / 4 + 50;
        return layoutParams;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the pager's result, so the touch counts as handled when the pager takes it.
        return mViewPager.dispatchTouchEvent(event);
    }
}
