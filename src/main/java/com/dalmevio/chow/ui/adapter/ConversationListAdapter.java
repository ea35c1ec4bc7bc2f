package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.utils.KFExpressionUtil;
import com.dalmevio.chow.ui.control.ChatControl;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConversationListAdapter extends BaseAsyncListAdapter<ChatControl,EALLConversationEntity> {
	private DisplayImageOptions options;

	public ConversationListAdapter(Context context, List<EALLConversationEntity> list) {
		super(context);
		addALL(list);
		// Avatars fade in over 200 ms and are cached in memory and on disc. default_head is shown
		// while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder()
        .displayer(new FadeInBitmapDisplayer(200))
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .showImageOnLoading(R.drawable.default_head)
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head)
        .build();
	}

	private int getLayoutId() {
		return R.layout.fragment_conversation_item;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHolder holder;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(mContext).inflate(getLayoutId(), arg2, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		final EALLConversationEntity entity = getItem(position);
		final UserEntity userEntity = entity.getUser();
		// The unread badge is hidden at zero and capped above 99: a count of 150 shows "99+", and
		// 42 shows "42".
		if (entity.getCount() == 0){
			holder.mTvUnread.setVisibility(View.GONE);
		} else {
			holder.mTvUnread.setVisibility(View.VISIBLE);
			if (entity.getCount() > 99){
				holder.mTvUnread.setText("99+");
			}else{
				holder.mTvUnread.setText(entity.getCount() + "");
			}
		}

		if(IsNullOrEmpty.isEmpty(entity.getMsg())){
			holder.mTvContent.setVisibility(View.GONE);
		}else {
			holder.mTvContent.setVisibility(View.VISIBLE);
			SpannableString spannableString = toSpannableString(mContext, entity.getMsg());
			holder.mTvContent.setText(spannableString);
		}
		// The date is passed to friendly_time as a string.
		holder.mTvTime.setText(FormatUtil.friendly_time(entity.getDate() + "", mContext));
		if(!IsNullOrEmpty.isEmpty(userEntity.getNickname()))holder.mTvAgentName.setText(userEntity.getNickname());
		if(!IsNullOrEmpty.isEmpty(userEntity.getCompany()))holder.mTvCompany.setText(userEntity.getCompany());
		// The target "fumeilai" gets the official avatar with no badge and no image load.
		if("fumeilai"  .equals(entity.getTarget())){
			holder.ivAuthentication.setVisibility(View.GONE);
			holder.mAvatar.setImageResource(R.drawable.official_head);
		}else{
			// Only an authorized value of 1 shows the badge.
			if(userEntity.getAuthorized()==1){
				holder.ivAuthentication.setVisibility(View.VISIBLE);
			}else {
				holder.ivAuthentication.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(userEntity.getImg(), holder.mAvatar, options);
		}


		return view;
	}

	/**
	 * Converts the message text to a SpannableString in which emoticon codes are shown as images.
	 */
	public SpannableString toSpannableString(Context context,String msg){

		// Emoticon codes in the converted text are "chow_f" plus three digits, matched
		// case-insensitively. Each code must have a drawable of the same name, because otherwise
		// getIdentifier returns 0 and getDrawable throws.
		String str = KFExpressionUtil.CNtoFace(msg);
		SpannableString spannableString;
		if(!TextUtils.isEmpty(str)){
			// The trailing space sits outside every span, since matches are found in str, not in
			// the padded string.
			spannableString = new SpannableString(str+" ");

			int p =0;
			Pattern emotion = Pattern.compile("chow_f[0-9]{3}", Pattern.CASE_INSENSITIVE);
			Matcher matcher = emotion.matcher(str);
			while (matcher.find()) {
				String key = matcher.group();
				int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName()) ;
				Drawable drawable = context.getResources().getDrawable(resId);
				// Each emoticon is drawn 16 dp square.
				drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16));
				ImageSpan span=new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE);
				// Searching from p gives repeated codes distinct positions. For
				// "chow_f001chow_f001" the first match spans 0 to 9, p becomes 8, and the second
				// is found at 9.
				final int start = str.indexOf(key, p);
				final int end = start + key.length();
				if (start >= 0) {
					spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				p = end - 1;
			}

		}else{
			// An empty or null conversion yields an empty string with no spans.
			spannableString = new SpannableString("");
		}
		return spannableString;
	}


	static class ViewHolder {
		@InjectView(R.id.avatar)
		CircleImageView mAvatar;
		@InjectView(R.id.tv_agent_name)
		TextView mTvAgentName;
		@InjectView(R.id.tv_company)
		TextView mTvCompany;
		@InjectView(R.id.tv_content)
		TextView mTvContent;
		@InjectView(R.id.tv_time)
		TextView mTvTime;
		@InjectView(R.id.tv_unread)
		TextView mTvUnread;
		@InjectView(R.id.iv_authentication)
		ImageView ivAuthentication;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}


	}

}
