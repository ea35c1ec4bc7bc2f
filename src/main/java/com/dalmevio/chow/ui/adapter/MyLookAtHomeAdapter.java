/*
 * Feeds a list of visit records into a list view, one row per record. getView reuses rows through
 * a tagged ViewHolder and hands each record to initView. initView fills the agent avatar, name and
 * time, wires the call, chat and like buttons, and gives the row's inner house list its own
 * adapter. Click handlers use the record captured at bind time, so a recycled row acts on
 * whichever record it last showed.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.MyVisitEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyLookAtHomeAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, not copied; getCount and getItem read it on every call, so changes to the
	 * caller's list appear the next time the list view asks for rows.
	 */
	private List<MyVisitEntity> data;

	private Context mContext;

	public MyLookAtHomeAdapter(Context context,List<MyVisitEntity> data) {
		mContext = context;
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
		// The position doubles as the id, so ids stay stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		if (contentView == null) {
			// On first use a row is inflated with no parent, and its holder is created and stored
			// as the tag. Later calls with a recycled view read the holder back instead of looking
			// the views up again.
			contentView = LayoutInflater.from(mContext).inflate(
					R.layout.item_mylookathome, null);
			holder = new ViewHolder(contentView);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		final MyVisitEntity entity = data.get(position);
		String time=data.get(position).getCreate_time();
		
		final ViewHolder finalHolder = holder;
		initView(finalHolder,entity, time);

		return contentView;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_mylookathome_agent_photo)
		CircleImageView ivMylookathomeAgentPhoto;
		@InjectView(R.id.ll_mylookathome_photo)
		LinearLayout llMylookathomePhoto;
		@InjectView(R.id.tv_mylookatome_agent_name)
		TextView tvMylookatomeAgentName;
		@InjectView(R.id.tv_mylookathome_time)
		TextView tvMylookathomeTime;
		@InjectView(R.id.iv_mylookathome_zan)
		ImageView ivMylookathomeZan;
		@InjectView(R.id.iv_mylookathome_chat)
		ImageView ivMylookathomeChat;
		@InjectView(R.id.iv_mylookathome_call)
		ImageView ivMylookathomeCall;
		@InjectView(R.id.ll_mylookathome_menu)
		LinearLayout llMylookathomeMenu;
		@InjectView(R.id.lv_houses)
		MyListView lvHouses;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Runs on every getView and replaces the click listeners each time, so a recycled row does not
	 * keep handlers bound to its previous record. A record whose getUserInfo() is null throws
	 * here.
	 */
	private void initView(ViewHolder viewHolder,final MyVisitEntity entity,String create_time) {
		if (IsNullOrEmpty.isEmpty(entity.getUserInfo().getAvatar())) {
            viewHolder.ivMylookathomeAgentPhoto.setImageResource(R.drawable.default_agent_head);
        } else {
            ImageLoader.getInstance().displayImage(entity.getUserInfo().getAvatar(), viewHolder.ivMylookathomeAgentPhoto);
        }
	    viewHolder.tvMylookatomeAgentName.setText(entity.getUserInfo().getUsername());
	    viewHolder.tvMylookathomeTime.setText(create_time);
	    viewHolder.ivMylookathomeCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dials only when the phone number is non-null and non-empty; otherwise a short
				// toast is shown. ACTION_CALL also needs the call permission.
				if(entity.getUserInfo().getTel()!=null&&!entity.getUserInfo().getTel().equals("")){
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+entity.getUserInfo().getTel()));  
			        mContext.startActivity(intent);  
				}else{
					Toast.makeText(mContext, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	    viewHolder.ivMylookathomeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Chat opens only for a positive user id; an id that is not numeric opens
				// nothing.
				if (String.valueOf(entity.getUserInfo().getId()).matches("0*[1-9]\\d*")) {
					NavigateManager.gotoEmChatActivity(mContext,entity.getUserInfo().getIm(),entity.getUserInfo().getUsername(),entity.getUserInfo().getAvatar());
				}
				
			}

		});
	    viewHolder.ivMylookathomeZan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user id is converted to a string, and the target is tagged as "visit:"
				// followed by the record's document id.
				NavigateManager.gotoCommentActivity(mContext, entity.getUserInfo().getId()+"", "visit:"+entity.getDocument_id(),entity.getUserInfo());
			}
		});
	    
	    
	    // Each bind builds a new adapter over this record's houses, so the nested list always
	    // shows the current record.
	    MyHouseAdapter myHouseAdapter=new MyHouseAdapter(mContext, entity.getHouse(), true);
	    viewHolder.lvHouses.setAdapter(myHouseAdapter);
		viewHolder.lvHouses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// rented houses open the rent detail, all others the sale detail
				if(((SaleHouseListEntity) entity.getHouse().get(position)).getType().equals("租")||((SaleHouseListEntity) entity.getHouse().get(position)).getType().equals("已租")){
					NavigateManager.gotoSecondHouseDetailActivity(mContext,((SaleHouseListEntity) entity.getHouse().get(position)).getId(),"rent");
				}else{
					NavigateManager.gotoSecondHouseDetailActivity(mContext,((SaleHouseListEntity) entity.getHouse().get(position)).getId(),"sale");
				}
			}
		});
	}
	
}
