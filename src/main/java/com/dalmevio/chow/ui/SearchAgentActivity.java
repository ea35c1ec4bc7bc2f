/*
 * Shows a search overlay for agents: as the user types, two rows offer to search the text by name
 * or by phone. Choosing a row writes the text and the search type into GoldAgentActivity's static
 * fields and closes the overlay, while the close layout just closes it. A single TextWatcher shows
 * or hides the rows and keeps content in step with the input.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.PageControl;

public class SearchAgentActivity extends BaseActivity<PageControl> {

	@InjectView(R.id.et_searchagent)
	EditText etSearchagent;
	@InjectView(R.id.tv_phone_01)
	TextView tvPhone01;
	@InjectView(R.id.tv_phone_02)
	TextView tvPhone02;
	@InjectView(R.id.rl_phone)
	RelativeLayout rlPhone;
	@InjectView(R.id.tv_name_01)
	TextView tvName01;
	@InjectView(R.id.tv_name_02)
	TextView tvName02;
	@InjectView(R.id.rl_name)
	RelativeLayout rlName;
	@InjectView(R.id.ll_searchText)
	LinearLayout llSearchText;
	@InjectView(R.id.ll_close)
	LinearLayout llClose;

	/**
	 * Last non-empty search text; it keeps that value when the input is cleared.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchagent);
		ButterKnife.inject(this);
		// watcher is an instance field, already built when onCreate runs.
		etSearchagent.addTextChangedListener(watcher);

		// Hides the rows at start so nothing is offered before any text is typed.
		if (etSearchagent.getText().toString().length() == 0) {
			llSearchText.setVisibility(View.GONE);
		}
		
		// the search is handed to GoldAgentActivity through its static fields
		rlName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new GoldAgentActivity();
				// The rows are visible only with non-empty text, so content is set by the time
				// this runs.
				GoldAgentActivity.searchContent = SearchAgentActivity.this.content;
				GoldAgentActivity.type = "name";
				finish();
			}
		});
		rlPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new GoldAgentActivity();
				GoldAgentActivity.searchContent = SearchAgentActivity.this.content;
				GoldAgentActivity.type = "phone";
				finish();
			}
		});

		llClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * All three callbacks share the same logic; beforeTextChanged sees the text before the edit,
	 * so the state after each edit comes from the later two. Typing "ab" leaves content "ab" and
	 * both rows showing it; deleting all text hides the rows.
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			if (etSearchagent.getText().toString().length() == 0) {
				llSearchText.setVisibility(View.GONE);
			} else {
				llSearchText.setVisibility(View.VISIBLE);
				content = etSearchagent.getText().toString();
				tvName02.setText(""+content);
				tvPhone02.setText(""+content);		
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			if (etSearchagent.getText().toString().length() == 0) {
				llSearchText.setVisibility(View.GONE);
			} else {
				llSearchText.setVisibility(View.VISIBLE);
				content = etSearchagent.getText().toString();
				tvName02.setText(""+content);
				tvPhone02.setText(""+content);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

			if (etSearchagent.getText().toString().length() == 0) {
				llSearchText.setVisibility(View.GONE);
			} else {
				llSearchText.setVisibility(View.VISIBLE);
				content = etSearchagent.getText().toString();
				tvName02.setText(""+content);
				tvPhone02.setText(""+content);
			}

		}
	};

}
