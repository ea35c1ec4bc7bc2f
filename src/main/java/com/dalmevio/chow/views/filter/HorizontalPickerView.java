/*
 * A horizontal picker that stacks a horizontally centred highlight image under a Gallery of
 * condition entries. The chosen entry is whatever the Gallery reports as selected. setAdapter must
 * be called before fillData, getSelectCondition or addCondition, because they all go through the
 * stored adapter. addCondition replaces a custom entry at the end of the list before appending the
 * new one, then scrolls to it.
 */
package com.dalmevio.chow.views.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;

import java.util.List;

public class HorizontalPickerView extends FrameLayout {
    /**
     * 中心高亮View
     */
    private ImageView mIvCenter;
    /**
     * 滚动View
     */
    private Gallery mGallery;

    /**
     * The same adapter the Gallery shows; data changes go through it followed by
     * notifyDataSetChanged.
     */
    private BaseListAdapter<IFilterEntitySelections> mAdapter;

    public HorizontalPickerView(Context context) {
        this(context, null);
    }

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mIvCenter = initCenterView();
        mGallery = initGalleryView();

        // add view
        addView(mIvCenter);
        // Added after the centre image, so the Gallery is drawn above it.
        addView(mGallery);
    }

    public void setAdapter(BaseListAdapter<IFilterEntitySelections> listAdapter) {
        mGallery.setAdapter(listAdapter);
        mAdapter = listAdapter;
    }

    public void fillData(List<IFilterEntitySelections> list) {
        // Appends to any entries already present rather than replacing them.
        mAdapter.addALL(list);
        mAdapter.notifyDataSetChanged();
    }

    private ImageView initCenterView() {
        ImageView view = new ImageView(getContext());
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred horizontally at the top of the frame, behind the Gallery.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);

        view.setBackgroundResource(R.drawable.shape_round);
        return view;
    }

    private Gallery initGalleryView() {
        Gallery gallery = new Gallery(getContext());
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // With zero spacing, the entries sit edge to edge across the highlight.
        gallery.setSpacing(0);
        gallery.setLayoutParams(params);
        return gallery;
    }

    public IFilterEntitySelections getSelectCondition() {
        // Maps the Gallery's selected position back to the adapter's entry.
        return mAdapter.getItem(mGallery.getSelectedItemPosition());
    }

    public void resetStatus() {
        // Moves the selection back to the first entry without changing the data.
        mGallery.setSelection(0);
    }

    public <P extends IFilterEntitySelections> void addCondition(P condition) {
        int size = mAdapter.getCount();
        // Assumes the adapter is not empty; index size - 1 is the last entry, and only a custom
        // entry there is removed.
        if (mAdapter.getData().get(size - 1).isCustomEntity()) {
            mAdapter.getData().remove(size - 1);
        }

        mAdapter.add(condition);
        mAdapter.notifyDataSetChanged();
        // Selects the entry just appended so the picker shows it.
        mGallery.setSelection(mAdapter.getCount() - 1);
    }
}
