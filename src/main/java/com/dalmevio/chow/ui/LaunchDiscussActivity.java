/*
 * Collects a message for a discussion about the visit passed as the "entity" extra and sends it
 * through the control. On success launchDiscussCallBack opens a chat, returns the list position
 * with RESULT_OK, and finishes.
 */
package com.dalmevio.chow.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TipTool;

public class LaunchDiscussActivity extends BaseActivity<SingleControl> {

	@InjectView(R.id.reason)
	EditText mReason;
	private String reason;
	private VistInfoEntity entity;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disscuss);
		ButterKnife.inject(this);
		position = getIntent().getIntExtra("position", 0);
		entity = (VistInfoEntity) getIntent().getSerializableExtra("entity");
		initActionBar(true, getString(R.string.bonus_launch_discuss));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_discuss, menu);
        return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_send) {
			// 发送
			reason = mReason.getText().toString().trim();
			// Text is trimmed first, so input of only whitespace counts as empty and shows a
			// warning instead of sending.
			if (!IsNullOrEmpty.isEmpty(reason)) {
				
				mControl.launchDiscuss(this, entity, reason);
			}else{
				TipTool.onCreateToastDialog(this, getString(R.string.warning_discuss));
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void launchDiscussCallBack(){
		// The chat user is read from the model by a GInteger key, and the chat opens before the
		// result is set, so the caller gets the position once the chat screen has been started.
		UserEntity userEntity =mModel.get(new  ModelMap.GInteger(1));
		NavigateManager.Chat.gotoChat(this,userEntity);
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
}
