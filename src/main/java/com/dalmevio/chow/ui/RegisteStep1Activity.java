/*
 * First registration step: the user enters a phone number, which is checked and, if valid, sent to
 * the LoginControl to start registration. The next menu item, the key listener and the IME action
 * all submit through registerStep. The step-one completion callback, registerStep1CallBack,
 * derives a verify key, passes it with the account to RegisteStep2Activity and closes this screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.PhoneValideEntity;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TelephoneNumUtil;

/**
 * 注册第一步，输入手机号界面
 * 
 * @ClassName: RegisteStep1Activity
 * @PackageName com.dalmevio.chow.ui
 */
public class RegisteStep1Activity extends BaseActivity<LoginControl> {

	@InjectView(R.id.et_telephone)
	EditText mEtTelephone;

	@InjectView(R.id.ll_registestep1_layout)
	LinearLayout mLlRegistestep1Layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registestep1);
		ButterKnife.inject(this);
		initActionBar(true, R.string.title_actionbar_register_step_one);
		ButterKnife.inject(this);
		KeyBoardUtil.showKeyboard(mEtTelephone);
		initListener();
		
		// An incoming account extra prefills the field, and the cursor is moved to the end of that
		// text.
		if(getIntent()!=null&&getIntent().hasExtra("account")){
			mEtTelephone.setText(getIntent().getStringExtra("account"));
			mEtTelephone.setSelection(getIntent().getStringExtra("account").length());
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.regist_step_next, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_regist_step_next:
			registerStep();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Validates the trimmed input through TelephoneNumUtil. Only a valid result hides the keyboard
	 * and hands the same trimmed number to the control; an invalid one does nothing further here.
	 */
	private void registerStep() {
		PhoneValideEntity phoneValideEntity = TelephoneNumUtil
				.isValideMobile(this, mEtTelephone.getText().toString().trim());
		if (phoneValideEntity.isValide()) {
			KeyBoardUtil.hideKeyboard(this);
			mControl.registerStep1(mEtTelephone.getText().toString().trim());
		}

	}

	private void initListener() {
		mLlRegistestep1Layout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false, so the touch is not consumed and the layout's normal touch
				// handling still runs.
				KeyBoardUtil.hideKeyboard(RegisteStep1Activity.this);
				return false;
			}
		});
		mEtTelephone.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the matching key event after the submit, so it goes no
				// further.
				if (66 == keyCode && event.getAction() == 0) {
					registerStep();
					return true;
				}
				return false;
			}
		});
		mEtTelephone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Returns false even after submitting, leaving the editor's default handling of
				// the action in place.
				if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) { 
					registerStep();
				}
				return false;
			}
		});
	}

	/**
	 * step1完成回调
	 */
	public void registerStep1CallBack() {
		// Reads verify_seed from mModel and turns it into the step-two verify key through
		// UrlManager. finish removes this screen, so going back from step two does not return
		// here.
		boolean exist = (Boolean) mModel.get("exist");
		String verify_seed = (String) mModel.get("verify_seed");
		Intent intent = new Intent(this, RegisteStep2Activity.class);
		intent.putExtra("verify_key", UrlManager.getVerifyKey(verify_seed));
		intent.putExtra("account", mEtTelephone.getText().toString());
		startActivity(intent);
		finish();

	}

}
