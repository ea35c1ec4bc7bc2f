/*
 * Base class for the drop-down filter panels. The one-argument constructor inflates the subclass
 * layout from initLayout into this view and injects its fields. The two-argument constructor then
 * stores the filter type and calls setUpView, so injected views already exist when setUpView runs.
 * fillData calls setData and then onLoadFinish.
 */
package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;

import java.util.List;

public abstract class AbsDropFilter extends LinearLayout implements IDropFilter {

    protected EFilterType    mFilterTypePrice;
    protected OnFilterViewClickCallBack mFilterExecuteClickListener;

    public AbsDropFilter(Context context) {
        super(context);
        inflate(this);
    }
    /**
     * setUpView runs inside the superclass constructor. Fields that a subclass assigns in its own
     * constructor body are still unset at that point.
     */
    public AbsDropFilter(Context context,EFilterType filterTypePrice){
        this(context);
        this.mFilterTypePrice=filterTypePrice;
        setUpView();
    }
    @Override
    public void inflate(ViewGroup parentView) {
        View mFilterView = LayoutInflater.from(getContext()).inflate(initLayout(), parentView);
        ButterKnife.inject(this, mFilterView);
    }
    @Override
    public void fillData(List data) {
        // onLoadFinish always runs after setData, so subclasses can end their loading state there.
        setData(data);
        onLoadFinish();
    }
    public abstract int initLayout();

    public void setUpView(){

    }

    public abstract void setData(List data);

    /**
     * fillData执行完成
     */
    @Override
    public void onLoadFinish(){

    }

    /**
     * Subclasses call this callback without a null check, so it must be set before the user
     * interacts with the panel.
     */
    public void  setListener(OnFilterViewClickCallBack l){
        this.mFilterExecuteClickListener=l;
    }

}
