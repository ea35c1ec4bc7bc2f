/*
 * Collects a written reason for arbitrating a visit's bonus and submits it through the control,
 * together with the visit id and list position taken from the launching intent. When the control
 * reports success through launchArbitrationCallBack, a tip is shown and the position is returned
 * with RESULT_OK before the screen finishes.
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
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TipTool;

public class LaunchArbitrationActivity extends BaseActivity<SingleControl> {

	private String visit_id;
	@InjectView(R.id.reason)
	EditText mReason;
	private String reason;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arbitration);
		ButterKnife.inject(this);
		visit_id = getIntent().getStringExtra("visit_id");
		// Position defaults to 0 when the extra is missing; it is only passed to the control and
		// back in the result.
		position = getIntent().getIntExtra("position", 0);
		initActionBar(true, getString(R.string.bonus_launch_judge));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_arbitration, menu);
        return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_submit) {
			// 提交
			reason = mReason.getText().toString().trim();
			// Input that is blank after trimming shows a warning instead of submitting; the item
			// counts as handled either way.
			if (!IsNullOrEmpty.isEmpty(reason)) {
				mControl.applyVisitBonusArbitration(visit_id, reason,position);
			}else{
				TipTool.onCreateToastDialog(this, getString(R.string.warning_arbitration));
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void launchArbitrationCallBack(){
		TipTool.onCreateTip(this, getString(R.string.bonus_arbitration_success), TipTool.Status.RIGHT);
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
