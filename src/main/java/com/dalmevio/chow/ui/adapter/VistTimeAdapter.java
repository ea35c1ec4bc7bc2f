/*
 * Shows one row per VisitTime in a list, each with a check box labelled by day and an underlined
 * time range. Ticking the box writes the state back into that item. Tapping the time asks the
 * owning activity to show a time picker for that row's position. Range strings are normalised to
 * two-digit hours before display.
 */
package com.dalmevio.chow.ui.adapter;

import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VisitTime;
import com.dalmevio.chow.ui.BaseVisitTimeActivity;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;

public class VistTimeAdapter extends BaseListAdapter<VisitTime> {
    private BaseVisitTimeActivity mContext;

    private SparseBooleanArray array;

    public VistTimeAdapter(BaseVisitTimeActivity context) {
        super(context);
        mContext = context;

        array = new SparseBooleanArray();
    }

    @Override
    public void addALL(List<VisitTime> lists) {
        super.addALL(lists);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content instead of appending, then redraws once.
     */
    public void update(List<VisitTime> lists) {
        super.clearAll();
        super.addALL(lists);
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each row gets its
        // own holder and its own listeners.
        View view = mInflater.inflate(R.layout.item_vist_time, null);
        ViewHolder holder = new ViewHolder(view);
        final VisitTime vistTime = getItem(position);
        holder.mCbVistTime.setText(vistTime.getDay()+"                                 ");
        holder.mCbVistTime.setChecked(vistTime.isCheck());
        holder.mCbVistTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is looked up again by position, so the state lives in the VisitTime and
                // is restored by setChecked when the row is rebuilt.
                getItem(position).setCheck(isChecked);
            }
        });
        holder.mTvVistTime.setText(formatVisitTime(vistTime.getTime()));
        setDownLine(holder.mTvVistTime);
        holder.mTvVistTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is handed over; the activity resolves which item to edit.
                mContext.showSelectTime(position);
            }
        });
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.cb_vist_time)
        CheckBox mCbVistTime;
        @InjectView(R.id.tv_vist_time)
        TextView mTvVistTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private boolean isTimeNullOrZero(String time) {
        return IsNullOrEmpty.isEmpty(time) || time.equals("0");
    }

    public void setDownLine(TextView tv) {
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * Prefixes "0" to any string whose length is not 5: "8:00" becomes "08:00", "12:00" stays as
     * is.
     */
    private String formatTime(String time) {
        return time.length() != 5 ? "0".concat(time) : time;
    }

    /**
     * Only a string with exactly one usable dash is reformatted: "8:00-20:00" becomes
     * "08:00-20:00". Anything that splits into one part or more than two parts, such as "8:00-" or
     * "8:00", falls back to "08:00-20:00".
     */
    private String formatVisitTime(String visitTime) {
        String times[] = visitTime.split("-");
        if (times.length == 2) {
            StringBuffer sb = new StringBuffer();
            return sb.append(formatTime(times[0])).append("-").append(formatTime(times[1])).toString();
        }
        return "08:00-20:00";
    }
}
