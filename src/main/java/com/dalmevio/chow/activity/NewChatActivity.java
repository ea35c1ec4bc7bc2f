/*
 * Hosts the conversation list fragment under a "消息" title bar with the back control hidden. A
 * receiver refreshes the list on each "chatUiRefresh" broadcast. When token is empty, creation
 * opens the login screen, and each resume shows an error panel with a login link, hiding it again
 * once a token exists. Back uses a two-press exit that also stops location.
 */
package com.dalmevio.chow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.ConversationListFragment;
import com.dalmevio.chow.service.LocationService;
import com.dalmevio.chow.util.IsNullOrEmpty;

public class NewChatActivity extends BaseActivity {
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.iv_right)
	ImageView ivRight;
	@InjectView(R.id.ll_right)
	LinearLayout llRight;
	@InjectView(R.id.rl_topcontainer)
	RelativeLayout rlTopcontainer;
	@InjectView(R.id.ll_chat_container)
	LinearLayout llChatContainer;
	@InjectView(R.id.tv_gotologin)
	TextView tvGotologin;
	@InjectView(R.id.ll_error)
	LinearLayout llError;
	@InjectView(R.id.ll_back)
	LinearLayout llBack;
	public ConversationListFragment conversationListFragment;

	/**
	 * Assumes conversationListFragment is already set, which onCreate ensures before registering
	 * this receiver.
	 */
	BroadcastReceiver myRevicer= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("chatUiRefresh")){
					conversationListFragment.refresh();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		ButterKnife.inject(this);
		initTitleBar("消息");
		llBack.setVisibility(View.GONE);
		// After recreation the fragment manager has already restored the fragment into
		// ll_chat_container, so it is looked up rather than added a second time.
		if (savedInstanceState != null) {
			conversationListFragment = (ConversationListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.ll_chat_container);
		}
		// Adds a new fragment when the state is fresh or the lookup found nothing.
		if (conversationListFragment == null) {
			conversationListFragment = new ConversationListFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ll_chat_container, conversationListFragment).commit();
		}

		//注册广播
		registerBoradcastReceiver();

		// The login check runs after the fragment is set up, so the list already exists behind the
		// login screen.
		initSharePrefrence();
		if(IsNullOrEmpty.isEmpty(token)){
			Intent intent=new Intent(NewChatActivity.this, WaspLoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myRevicer!=null){
			unregisterReceiver(myRevicer);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initSharePrefrence();
		// Checked on every resume, so the panel disappears once a login completes and the user
		// returns.
		if(IsNullOrEmpty.isEmpty(token)){
			llError.setVisibility(View.VISIBLE);
			tvGotologin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				   Intent intent=new Intent(NewChatActivity.this, WaspLoginActivity.class);
				   startActivity(intent);
			   }
		    });
		}else{
			llError.setVisibility(View.GONE);
		}

	}

	/*注册广播*/
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("chatUiRefresh");
		registerReceiver(myRevicer, myIntentFilter);
	}

	public void refreshUI(){
		// Needs onCreate to have run, since the fragment is assigned there.
		conversationListFragment.refresh();
	}
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same two-press rule: a second back press within 2000 ms of the hint stops
		// LocationService and location updates, then finishes; an earlier or first press only
		// shows the hint.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction() == KeyEvent.ACTION_DOWN)) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {

				Intent intent= new Intent(NewChatActivity.this, LocationService.class);
				stopService(intent);
				stopLocation();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
