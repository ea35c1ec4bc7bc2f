/*
 * Binds each AgentEvaluationEntity of the list to an inflated item_agent_evaluation row, and
 * reuses recycled rows through a ViewHolder kept in the row's tag. Screen code fills the list
 * through BaseListAdapter's add methods and then notifies. A name that IsNullOrEmpty reports as
 * empty falls back to the null_value string. A time of zero or less leaves the date blank, and
 * empty content hides the text view.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentEvaluationEntity;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

/**
 * The evaluations listed under an agent's card on AgentInfoActivity: the writer, the date, the
 * three grades and the text.
 */
public class AgentEvaluationEntityAdapter extends BaseListAdapter<AgentEvaluationEntity> {

    /**
     * Starts with an empty list of its own. Rows arrive later through add or addALL.
     */
    public AgentEvaluationEntityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is only inflated when ListView has none to recycle. It is inflated with
        // attachToRoot false because the list adds it itself. The holder is stored in the tag so
        // that later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_agent_evaluation, parent, false);
            holder = new ViewHolder();
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_evaluation_user_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_evaluation_time);
            holder.rbService = (RatingBar) convertView.findViewById(R.id.rb_evaluation_service);
            holder.rbProfessional = (RatingBar) convertView.findViewById(R.id.rb_evaluation_professional);
            holder.rbHonest = (RatingBar) convertView.findViewById(R.id.rb_evaluation_honest);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_evaluation_content);
            convertView.setTag(holder);
        } else {
            // Every row this adapter hands out carries the holder set below, so the cast holds for
            // any recycled view.
            holder = (ViewHolder) convertView.getTag();
        }
        AgentEvaluationEntity entity = getItem(position);
        holder.tvUserName.setText(IsNullOrEmpty.isEmpty(entity.getUser_name())
                ? mContext.getString(R.string.null_value) : entity.getUser_name());
        // create_time is in seconds.
        holder.tvTime.setText(entity.getCreate_time() > 0
                ? FormatUtil.convertLongToString(entity.getCreate_time() * 1000, "yyyy-MM-dd") : "");
        // All three grades are written on every bind, so a recycled row never keeps the stars of
        // the evaluation it showed before.
        holder.rbService.setRating(entity.getService_grade());
        holder.rbProfessional.setRating(entity.getProfessional_grade());
        holder.rbHonest.setRating(entity.getHonest_grade());
        // Both branches set the visibility: a recycled row that was hidden for an empty evaluation
        // must become visible again.
        if (IsNullOrEmpty.isEmpty(entity.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(entity.getContent());
        }
        return convertView;
    }

    /**
     * Caches the six child views of one row so that binding only sets values.
     */
    static class ViewHolder {
        TextView tvUserName;
        TextView tvTime;
        RatingBar rbService;
        RatingBar rbProfessional;
        RatingBar rbHonest;
        TextView tvContent;
    }
}
