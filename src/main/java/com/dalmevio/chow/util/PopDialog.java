/*
 * A dialog that shows the pop_dialog layout and dismisses itself from the close view. Taps on
 * launch_bonus go to a LaunchListener supplied through setLaunchListener.
 */
package com.dalmevio.chow.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.dialog.BasePopDialog;

public class PopDialog extends BasePopDialog {

	private LaunchListener launchListener;

	protected PopDialog(Context context) {
		super(context);

	}

	public PopDialog(Context context, int theme) {
		super(context, theme);

	}

	protected PopDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	@Override
	protected void initView() {
		setContentView(R.layout.pop_dialog);
		findViewById(R.id.close).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.launch_bonus).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// launchListener must be set before launch_bonus is tapped; until then the field
				// is null.
				launchListener.launchBonus();
			}
		});
	}

	public void setLaunchListener(LaunchListener launchListener) {
		this.launchListener = launchListener;
	}

	/**
	 * Receives the tap on launch_bonus; the dialog stays open unless the listener dismisses it.
	 */
	public interface LaunchListener {
		void launchBonus();
	}
}
