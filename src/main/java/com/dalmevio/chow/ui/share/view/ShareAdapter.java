/*
 * Adapter for the share grid: it holds a list of items, each of which getView and onActivityResult
 * treat as a ShareControlEntity, and renders each one as a text label with its icon above. It also
 * carries optional share info that BottomGirdActionView reads back through getNewShareInfo. Which
 * of the two share-info fields is set depends on the constructor used.
 */
package com.dalmevio.chow.ui.share.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.inter.IShareDetail;

import java.util.List;

public class ShareAdapter<E> extends BaseAdapter {

    private List<E> listData;
    private ImageView imageView;
    private LayoutInflater mInflater;
    private IShareDetail mShareInfo;
    private SecondRentShareImpl newShareInfo;
    private Activity mContext;

    public ShareAdapter(Activity context, List<E> data) {
        listData = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public ShareAdapter(Activity context, List<E> data, IShareDetail shareInfo) {
        this(context, data);
        this.mShareInfo = shareInfo;
    }

    public ShareAdapter(Activity context, List<E> data, SecondRentShareImpl shareInfo) {
        this(context, data);
        this.newShareInfo = shareInfo;
    }

    /**
     * 更新
     *
     * @param data
     */
    public void update(List<E> data) {
        // Replaces the list reference rather than copying it, then redraws the grid.
        listData = data;
        notifyDataSetChanged();
    }

    /**
     * 获取shareinfo
     *
     * @return
     */
    public IShareDetail getShareInfo() {
        return mShareInfo;
    }

    public SecondRentShareImpl getNewShareInfo() {
        return newShareInfo;
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every item; each item must be a ShareControlEntity or the cast
        // throws ClassCastException.
        int length = listData.size();
        for (int i = 0; i < length; i++) {
            ShareControlEntity mEntity = (ShareControlEntity) getItem(i);
            mEntity.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public E getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is inflated on every call, with the title and icon resource ids taken
        // from the entity and the icon set as the top compound drawable.
        TextView tView = (TextView) mInflater.inflate(R.layout.share_item, null);
        ShareControlEntity info = (ShareControlEntity) getItem(position);
        String label = mContext.getString(info.getResTitle());
        Drawable icon = mContext.getResources().getDrawable(info.getResIcon());

        tView.setText(label);
        tView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        return tView;
    }
}
