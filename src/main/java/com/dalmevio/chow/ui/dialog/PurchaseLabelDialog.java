/*
 * Shows a full-screen dialog with a grid of selectable labels and returns the chosen ones through
 * a callback. showLabelDialog stores the context, inflater, listener and optional preselected
 * labels, then showDialog builds the window from getConvertView. getConvertView inflates the
 * layout, injects the views and fills the grid through initData. initData pairs the label resource
 * array with the defaults in a PurchaseLabelAdapter. Confirm passes the adapter's current
 * selection to the listener and closes the dialog; the close icon only closes it.
 */
package com.dalmevio.chow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.adapter.PurchaseLabelAdapter;

import java.util.ArrayList;

/**
 * Function: 新发布选择标签dialog
 */
public class PurchaseLabelDialog {
	
	@InjectView(R.id.gv_label)
	GridView mGvLabel;
	
	@InjectView(R.id.btn_confirm)
	Button  mBtnConfirm;
	
	@InjectView(R.id.iv_close)
	ImageView mIvClose;
	
	private Context context;
	
	private String[] defaultData;
	
	private LayoutInflater layoutInflater;
	
	private Dialog dialog;
	
	private String [] data;
	
	private onLabelListener labelListener;
	
	private PurchaseLabelAdapter adapter;
	
	/**
	 * Function: 显示标签dialog
	 * @param context  上下文
	 * @param labelListener 回调接口
	 * @param defaultData 默认标签
	 */
	public void showLabelDialog(Context context, onLabelListener labelListener, String[] defaultData){
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.labelListener = labelListener;
		// A null argument keeps whatever defaults an earlier call stored, so a second call on the
		// same instance with null preselects the previous labels.
		if (defaultData != null) {
			this.defaultData = defaultData;
		}
		showDialog();
	}
	
	private void showDialog(){
		
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(getConvertView(context));
		dialog.setCanceledOnTouchOutside(true);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Multiplying by 1 sizes the window to the whole display, e.g. 1080 × 1920 pixels on a
		// 1080 × 1920 screen.
		params.width = metrics.widthPixels*1;
		params.height = metrics.heightPixels*1;
		dialog.getWindow().setAttributes(params);
		dialog.show();
		
	}

	private View getConvertView(final Context context) {
		
		View convertView = layoutInflater.inflate(R.layout.activity_purchase_label_dialog, null);
		// Injection has to run before initData, which sets the adapter on mGvLabel.
		ButterKnife.inject(this, convertView);
		initData();
		return convertView;
	}
	
	private void initData() {
		data = context.getResources().getStringArray(R.array.purchase_house_label);
		// defaultData is still null here if no defaults were ever passed.
		adapter = new PurchaseLabelAdapter(context, data, defaultData); 
		mGvLabel.setAdapter(adapter);
	}
	
	/**
	 * Function: 关闭dialog
	 */
	@OnClick(R.id.iv_close)
	public void Close(){
		dismissDialog();
	}
	
	/**
	 * Function: 获取标签
	 */
	@OnClick(R.id.btn_confirm)
	public void getLabel(){
		// The listener gets the selection before the dialog is dismissed.
		ArrayList<String> listLabel = adapter.getLabels();
		labelListener.onMultipleChoiceLabel(listLabel);
		dismissDialog();
	}
	
	public interface onLabelListener{
		public void onMultipleChoiceLabel(ArrayList<String> labels);
	}
	
	/**
	 * Does nothing when the dialog was never built or is already hidden, so it may be called
	 * repeatedly.
	 */
	public void dismissDialog(){
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
