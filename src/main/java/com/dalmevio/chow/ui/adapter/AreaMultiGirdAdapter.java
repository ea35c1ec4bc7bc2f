/*
 * Backs a grid of at most ten chosen districts in which only the last entry is marked as chosen,
 * and only that chosen cell shows a close icon. setData, addEntity and removeEntity change the
 * list and then call updateChooseStatus with the last index, which sets the flag on that entry,
 * clears it on every other entry and redraws. Tapping the close icon deletes that item, marks the
 * new last entry as chosen and passes the removed district to the DeleteItemListener, if one is
 * set.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SpecificDistrict;

import java.util.ArrayList;

public class AreaMultiGirdAdapter extends BaseAdapter {
    public static final int DEFAULT_SIZE = 0;
    public static final int INVALID_POSITION = -1;
    private ArrayList<SpecificDistrict> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Once the list holds this many entries, addEntity drops further additions.
     */
    public static final int MAX_COUNT = 10;
    private DeleteItemListener mListener;
    public static final int ONE = 1;

    public void setOnDeleteItemListener(DeleteItemListener listener) {
        mListener = listener;
    }

    public AreaMultiGirdAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    // 将初始化的数据装进列表中
    public void setData(ArrayList<SpecificDistrict> list) {
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
        // Marks the new last entry as chosen; updateChooseStatus notifies again so the flags are
        // redrawn.
        updateChooseStatus(getTheEndPosition());
    }

    /**
     * 设置选中的项
     */
    public void updateChooseStatus(int position) {
        // Out-of-range positions change no flags, but the adapter still notifies; with three items
        // and position 2, the flags become false, false, true.
        if (isNotNullOrEmpty() && position >= DEFAULT_SIZE && position < getCount()) {
            for (int i = 0; i < getCount(); i++) {
                mList.get(i).setIsChoosed(i == position);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获得最后一项的位置
     */
    private int getTheEndPosition() {
        // On an empty list this gives -1, which updateChooseStatus rejects, so no entry is marked.
        return isNotNullOrEmpty() ? mList.size() - ONE : INVALID_POSITION;
    }

    // 根据下标获得street的实体类
    private SpecificDistrict getSpecificPosition(int position) {
        return mList.get(position);
    }

    public boolean isNotNullOrEmpty() {
        return mList != null && !mList.isEmpty();
    }

    // 根据position进行删除
    private void delete(int position) {
        if (isNotNullOrEmpty() && position >= DEFAULT_SIZE && position < getCount()) {
            // The entity is read before removal so that the listener can receive the removed item.
            SpecificDistrict specificDistrict = getSpecificPosition(position);
            mList.remove(position);
            updateChooseStatus(getTheEndPosition());
            if (mListener != null) {
                mListener.onDeleteItemListener(specificDistrict);
            }
        }
        notifyDataSetChanged();
    }

    public void addEntity(SpecificDistrict specificDistrict) {
        // With ten entries, getCount() < MAX_COUNT is false, so an eleventh is ignored and only a
        // redraw happens.
        if (mList != null && getCount() < MAX_COUNT) {
            mList.add(specificDistrict);
            updateChooseStatus(getTheEndPosition());
        }
        notifyDataSetChanged();
    }

    public void removeEntity(SpecificDistrict specificDistrict) {
        if (isNotNullOrEmpty()) {
            // Matching uses SpecificDistrict equals; an absent entity leaves the list as it is,
            // but the last entry is still re-marked as chosen.
            if (mList.contains(specificDistrict)) {
                mList.remove(specificDistrict);
            }
            updateChooseStatus(getTheEndPosition());
        }
        notifyDataSetChanged();
    }

    // 获取adapter中的集合
    public ArrayList<SpecificDistrict> getList() {
        // Returns the live list, so edits made through it skip the chosen-flag update and the
        // redraw.
        return mList;
    }

    @Override public int getCount() {
        return mList != null ? mList.size() : DEFAULT_SIZE;
    }

    @Override public Object getItem(int position) {
        return mList.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_area_multi_gird, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SpecificDistrict specificDistrict = getSpecificPosition(position);

        viewHolder.mTvCommunityName.setText(specificDistrict.getBiz_area());
        if (specificDistrict.isChoosed()) {
            viewHolder.mRlCommunity.setEnabled(true);
            viewHolder.mTvCommunityName.setEnabled(true);
            viewHolder.mIvClose.setVisibility(View.VISIBLE);
            // The click handler captures the position from this bind, and only the chosen cell
            // gets the icon and the handler.
            viewHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(position);
                }
            });
        } else {
            viewHolder.mRlCommunity.setEnabled(false);
            viewHolder.mTvCommunityName.setEnabled(false);
            viewHolder.mIvClose.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_community_name) TextView mTvCommunityName;
        @InjectView(R.id.iv_close) ImageView mIvClose;
        @InjectView(R.id.rl_community) LinearLayout mRlCommunity;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives the district removed by a close-icon tap; removeEntity and setData do not call it.
     */
    public interface DeleteItemListener {
        void onDeleteItemListener(SpecificDistrict specificDistrict);
    }
}
