/*
 * Builds a strip of tab items, one per TypeName in entities, and tracks which one is selected.
 * getView inflates the strip layout, and fillLayout rebuilds its container, showing the bottom
 * line only under checked entries and making the first entry current when none is checked. A click
 * runs changeTab, which rewrites the checked flags across the shared list, stores the new
 * currentTypeName and notifies the listener set through setOnChangedViewPagerListener. That
 * listener must be set before any tab is clicked. updateEntity only swaps the list, so getView
 * must run again to show the change.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.TypeName;

import java.util.ArrayList;

/**
 * ClassName: MainViewPagerView
 * Description:综合左右滑动view
 */
public class MainViewPagerView {

    /**
     * 实体类
     */
    private ArrayList<TypeName> entities = new ArrayList<>();
    /**
     * 对Tab栏动态改变后主页面的监听回调
     */

    private OnChangedViewPagerListener onChangedViewPagerListener;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 单个item的参数
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * 当前选中的TypeName
     */
    private TypeName currentTypeName;

    /**
     * Weight 1 on the one shared params object lets the container split its space evenly, since
     * every item is added with it.
     */
    public MainViewPagerView(Context context) {
        params.weight = 1.f;
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so the checked flags that fillLayout and changeTab write are
     * visible to the caller as well.
     */
    public MainViewPagerView(Context context, ArrayList<TypeName> entities) {
        params.weight = 1.f;
        mContext = context;
        this.entities = entities;
    }

    public View getView() {
        // Inflated with no parent, so the caller must attach the returned view somewhere.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout
                .main_viewpager_layout, null);
        // 装载被viewpager
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.viewpager_container);

        fillLayout(container);
        return rootView;
    }

    /**
     * 填充ViewPager内容
     */
    private void fillLayout(final LinearLayout container) {
        // Clearing first keeps repeated getView calls from stacking duplicate items.
        container.removeAllViews();
        if (entities != null) {
            // Stays true only when no entry is checked, which is the case that makes entry 0
            // current below.
            boolean isInit = true;
            int length = entities.size();
            for (int i = 0; i < length; i++) {
                final TypeName entity = entities.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.main_viewpager_item,
                        null);
                ((TextView) view.findViewById(R.id.viewpager_title)).setText(entity.getName());
                // If several entries are checked, each of them shows the line, and the last one
                // becomes currentTypeName.
                if (entity.isChecked()) {
                    view.findViewById(R.id.viewpager_bottom_line).setVisibility(View.VISIBLE);
                    isInit = false;
                    currentTypeName = entity;
                } else {
                    view.findViewById(R.id.viewpager_bottom_line).setVisibility(View.INVISIBLE);
                }
                // entity is final, so each item's click handler keeps its own entry.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeTab(entity);
                    }
                });
                container.addView(view, params);
            }
            // The length check keeps an empty list from reaching get(0).
            if (isInit && length > 0) {
                currentTypeName = entities.get(0);
                entities.get(0).setChecked(true);
            }
        }
    }

    /**
     * 改变当前样式
     */
    private void changeTab(TypeName entity) {
        // 如果发现是跟之前的不同 则需要更新
        if (!entity.getType().equals(currentTypeName.getType())) {
            // Only entries whose type equals the clicked one end up checked. Example: with current
            // A, a click on B over [A, B, C] clears A, sets B and clears C.
            for (int i = 0; i < entities.size(); i++) {
                TypeName typeName = entities.get(i);
                if (typeName.getType().equals(currentTypeName.getType())) {
                    typeName.setChecked(false);
                } else if (typeName.getType().equals(entity.getType())) {
                    typeName.setChecked(true);
                } else {
                    typeName.setChecked(false);
                }

            }
            // Updated before the callback, so later clicks compare against the new tab.
            currentTypeName = entity;
            onChangedViewPagerListener.updateViewPager(entity);
        }
    }

    /**
     * 给出外部更新entities的接口
     *
     * @param entities
     */
    public void updateEntity(ArrayList<TypeName> entities) {
        // Only replaces the list; items that are already built keep the entries they captured
        // until getView runs again.
        this.entities = entities;
    }

    /**
     * 返回对ViewPager更新动态改变后的接口
     */
    public interface OnChangedViewPagerListener {

        /**
         * Called from changeTab only when the clicked type differs from the current one.
         */
        public void updateViewPager(TypeName entity);
    }

    public ArrayList<TypeName> getViewEntities() {
        return entities;
    }




    /**
     * 对更新时的监听函数 由外界处理
     */
    public void setOnChangedViewPagerListener(OnChangedViewPagerListener onChangedViewPagerListener) {
        this.onChangedViewPagerListener = onChangedViewPagerListener;
    }
}
