/*
 * Shows a list of TransferEntity steps as a vertical timeline. Each row gets a step name, a time,
 * a status icon, and an upper and a lower connector line whose colors come from the completion
 * flags of that row and its neighbours. getView inflates a row or reuses one, takes the holder
 * from the view's tag, and then colors the connectors in one of three position cases: first row,
 * last row, or a row in between. The list given to the constructor is kept by reference, so later
 * changes to it show on the next refresh.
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
import com.dalmevio.chow.entity.TransferEntity;

import java.util.List;

public class TransferAdapter extends BaseAdapter {
    private List<TransferEntity> data;
    private Context mContext;

    public TransferAdapter(Context context, List<TransferEntity> data) {
        this.mContext = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so only a new row is inflated and
        // bound, and the view lookups happen once per view.
        if (convertView == null) {
            // The row is inflated with no parent, so inflate does not apply layout params from the
            // row's root element.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycompletedhouse, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvEvent.setText(data.get(position).getProgress_name());
        viewHolder.tvTime.setText(data.get(position).getTime());

        // Only an if_complete value of exactly 1 counts as done; any other value shows the
        // not-done icon.
        if (data.get(position).getIf_complete() == 1) {
            viewHolder.ivLogo.setImageResource(R.drawable.cj_success);
        } else {
            viewHolder.ivLogo.setImageResource(R.drawable.cj_none);
        }

        // Every position sets both line colors in one of the three blocks, so a recycled row never
        // keeps colors from its earlier position. For the first row, the lower line depends only
        // on the second row's flag: flags [0,1] give it main_color, and flags [1,0] give it gray.
        if (position == 0) {
            viewHolder.tvLineUp.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (data.size() > 1 && data.get(1).getIf_complete() == 1) {
                viewHolder.tvLineDown.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                viewHolder.tvLineDown.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            }
        }

        // The last row's lower line is white. With a single row this block runs after the
        // first-row block, so it keeps that row's white upper line.
        if (position == data.size() - 1) {
            viewHolder.tvLineDown.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (position == 0) {
                viewHolder.tvLineUp.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else if (data.get(data.size() - 1).getIf_complete() == 1) {
                viewHolder.tvLineUp.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                viewHolder.tvLineUp.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            }
        }

        // For a middle row, a line is main_color only when this row and the neighbour on that side
        // both have flag 1; every other combination ends gray. With three rows, only position 1
        // takes this path.
        if (position > 0 && position < data.size() - 1) {
            if (data.get(position).getIf_complete() == 1 && data.get(position - 1).getIf_complete() == 1) {
                viewHolder.tvLineUp.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            } else if (data.get(position).getIf_complete() == 1 && data.get(position - 1).getIf_complete() == 0) {
                viewHolder.tvLineUp.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                viewHolder.tvLineUp.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            }

            if (data.get(position).getIf_complete() == 1 && data.get(position + 1).getIf_complete() == 1) {
                viewHolder.tvLineDown.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            } else if (data.get(position).getIf_complete() == 1 && data.get(position + 1).getIf_complete() == 0) {
                viewHolder.tvLineDown.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                viewHolder.tvLineDown.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            }

        }
        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.inject from the annotated ids. getView keeps
     * one instance in each row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_line_up)
        TextView tvLineUp;
        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_line_down)
        TextView tvLineDown;
        @InjectView(R.id.ll_layout_line)
        LinearLayout llLayoutLine;
        @InjectView(R.id.tv_event)
        TextView tvEvent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.ll_layout_text)
        LinearLayout llLayoutText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
