/*
 * Lists MyEntrustEntity items. Each row shows a description, a modify label, and one key/value
 * line for each child entry of the entity. Tapping the description or the modify label opens the
 * edit screen for that entity's id through NavigateManager. Rows are recycled through a ViewHolder
 * kept in the view tag, and the key/value lines are rebuilt on every bind.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.MyEntrustChildEntity;
import com.dalmevio.chow.entity.MyEntrustEntity;
import com.dalmevio.chow.ui.control.NavigateManager;

import java.util.List;

public class MyEntrustListAdapter extends BaseAdapter {
    /**
     * Only the reference is stored. getCount calls data.size(), so it must be non-null, and later
     * changes appear only after notifyDataSetChanged.
     */
    private List<MyEntrustEntity> data;
    private Context mContext;

    public MyEntrustListAdapter(Context context, List<MyEntrustEntity> data) {
        this.mContext = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myentrustlist, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMyEntrustSpec.setText(data.get(position).getDesc());
        holder.tvMyEntrustSpec.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Both listeners are replaced on every bind and capture the final position, so taps on a
        // recycled row edit the item now shown there.
        holder.tvMyEntrustSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //触发编辑委托请求
                NavigateManager.gotoEditEntrustActivity(mContext, data.get(position).getId());
            }
        });
        holder.tvEntrustModify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NavigateManager.gotoEditEntrustActivity(mContext, data.get(position).getId());
            }
        });
        // Cleared first because a recycled row still holds the previous item's child views, which
        // would otherwise pile up or stay on an entry without child data.
        holder.llMyentrustCotainer.removeAllViews();
        if (data.get(position).getData() != null) {
            // Each child entry inflates one item_myentrust_doubletext view with the key on the
            // left and the value on the right; for example, three entries give three lines.
            // Entries are cast to MyEntrustChildEntity, so the list must hold only that type.
            for (int i = 0; i < data.get(position).getData().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_myentrust_doubletext, null);
                TextView textView01 = (TextView) view.findViewById(R.id.tv_doubleleft);
                TextView textView02 = (TextView) view.findViewById(R.id.tv_doubleright);
                textView01.setText(((MyEntrustChildEntity) data.get(position).getData().get(i)).getKey());
                textView02.setText(((MyEntrustChildEntity) data.get(position).getData().get(i)).getValue());
                holder.llMyentrustCotainer.addView(view);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's three child views, injected once by ButterKnife in the constructor and
     * reused through the view tag.
     */
    static class ViewHolder {
        @InjectView(R.id.ll_myentrust_cotainer)
        LinearLayout llMyentrustCotainer;
        @InjectView(R.id.tv_my_entrust_spec)
        TextView tvMyEntrustSpec;
        @InjectView(R.id.tv_entrust_modify)
        TextView tvEntrustModify;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
