/*
 * Renders a list of agent comments, each row showing the reviewer, a date, the text and three star
 * ratings. Rows reuse their inflated views through a ViewHolder kept as the view's tag. update
 * replaces the whole list while addALL appends to it, and both refresh the list view right away.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentComment;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;

public class AgentCommentAdapter extends BaseListAdapter<AgentComment> {

    private static final String TAG = "Adapter";

    public AgentCommentAdapter(Context context) {
        super(context);

    }

    @Override
    public void addALL(List<AgentComment> list) {

        // Appends and then refreshes at once, so callers need no separate notifyDataSetChanged.
        super.addALL(list);
        notifyDataSetChanged();
    }

    public void update(List<AgentComment> list) {

        // Clears before adding, so afterwards the adapter holds only the given items.
        super.clearAll();
        super.addALL(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates the row and finds its six child views only for a new row; recycled rows get
        // their holder back from the tag.
        if (v == null) {
            v = mInflater.inflate(R.layout.item_agent_comment, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_comment_reviewer_name = (TextView) v.findViewById(R.id.tv_comment_reviewer_name);
            viewHolder.tv_comment_update_time = (TextView) v.findViewById(R.id.tv_comment_update_time);
            viewHolder.tv_comment_content = (TextView) v.findViewById(R.id.tv_comment_content);

            viewHolder.rb_comment_attitude = (RatingBar) v.findViewById(R.id.rb_comment_attitude);
            viewHolder.rb_comment_experience = (RatingBar) v.findViewById(R.id.rb_comment_experience);
            viewHolder.rb_comment_trust = (RatingBar) v.findViewById(R.id.rb_comment_trust);

            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        AgentComment item = getItem(i);
        // Reviewer and content fall back to the null_value string when empty, so those fields
        // never show blank.
        viewHolder.tv_comment_reviewer_name.setText("来自 “" + preShowValue(item.getReviewer_name()) + "”");
        // The update time is taken as seconds and scaled to milliseconds; for example,
        // "1500000000" becomes 1500000000000. A null or non-numeric value makes parseLong throw.
        long timestamp = Long.parseLong(item.getUpdate_time())*1000;
        viewHolder.tv_comment_update_time.setText("-" + FormatUtil.convertLongToString(timestamp, "yyyy年M月dd日"));
        viewHolder.tv_comment_content.setText(preShowValue(item.getContent()));

        // Each rating comes as text and must parse as a number, such as "4.5", or parseFloat
        // throws while the row is drawn.
        viewHolder.rb_comment_attitude.setRating(Float.parseFloat(item.getRate_attitude()));
        viewHolder.rb_comment_experience.setRating(Float.parseFloat(item.getRate_profession()));
        viewHolder.rb_comment_trust.setRating(Float.parseFloat(item.getRate_character()));

        return v;
    }

    /**
     * Returns the string resource _default when IsNullOrEmpty reports the value empty, otherwise
     * the value itself.
     */
    private String preShowValue(String v, int _default) {
        return IsNullOrEmpty.isEmpty(v) ? mContext.getString(_default) : v;
    }

    private String preShowValue(String value) {
        return preShowValue(value, R.string.null_value);
    }

    public class ViewHolder {
        public TextView tv_comment_reviewer_name;
        public TextView tv_comment_update_time;
        public TextView tv_comment_content;

        public RatingBar rb_comment_attitude;
        public RatingBar rb_comment_experience;
        public RatingBar rb_comment_trust;

    }
}
