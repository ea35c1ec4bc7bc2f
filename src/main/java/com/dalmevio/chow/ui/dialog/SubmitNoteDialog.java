/*
 * Shows a centred dialog where the user types a note and hands the trimmed text to a callback on
 * submit. showNoteDialog stores the inflater and listener, then showDialog builds the window from
 * getConvertView. getConvertView inflates the layout, injects the views and sets this object as
 * the click listener of both buttons. Every click then arrives in onClick: submit reports the note
 * and closes the dialog, cancel only closes it.
 */
package com.dalmevio.chow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

public class SubmitNoteDialog implements View.OnClickListener{
	
	@InjectView(R.id.et_note)
	EditText mEtNote;
	
	@InjectView(R.id.btn_cancel)
	Button mBtnCancel;
	
	@InjectView(R.id.btn_submit)
	Button mBtnSubmit;
	
	private Dialog dialog;
	private LayoutInflater inflater;
	private onSubmitInfoListener listener;
	
	public interface onSubmitInfoListener {
		public void onSubmitNoteInfo(String note);
	}
	
	public void showNoteDialog(final Context context, onSubmitInfoListener clickListener) {
		// The inflater must be set before showDialog, because getConvertView inflates with it.
		inflater = LayoutInflater.from(context);
		this.listener = clickListener;
		showDialog(context, clickListener);
	}

	private void showDialog(Context context, onSubmitInfoListener clickListener) {
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(getConvertView(context));
		dialog.setCanceledOnTouchOutside(true);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The window takes 80% of the screen width and 40% of its height, e.g. 864 × 768 on a 1080
		// × 1920 display.
		params.width = (int) (metrics.widthPixels*0.8);
		params.height = (int)(metrics.heightPixels*0.4);
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			// Trimming turns input made only of spaces into an empty string, which is still passed
			// to the listener.
			String note = mEtNote.getText().toString().trim();
			if (listener != null) {
				listener.onSubmitNoteInfo(note);
			}
			dismiss();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;

		default:
			break;
		}
	}
	
	public void dismiss(){
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private View getConvertView(Context context) {
		View converView = inflater.inflate(R.layout.detail_submit_note_view, null);
		ButterKnife.inject(this, converView);
		// The listeners are set here because the injector binds no click handlers.
		mBtnCancel.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		return converView;
	}

}
