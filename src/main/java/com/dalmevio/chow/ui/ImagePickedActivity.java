/*
 * Shows the images passed under the "images" intent extra in a grid and lets the user add more,
 * save the list or leave. The adapter's list is the working state: pick hands it to the pick
 * screen, save sends it back, and leaving compares its size with the original extra to decide
 * whether to ask before discarding changes.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.ui.adapter.PickedImageAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.UploadControl;
import com.dalmevio.chow.util.TipDialog;

import java.util.ArrayList;

public class ImagePickedActivity extends BaseActivity<UploadControl> {
	@InjectView(R.id.gv_added_images)
	GridView mGvAddedImages;
	@InjectView(R.id.btn_pick_image)
	Button mBtnPickImage;
	private PickedImageAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_picked);
		// Views must be bound before initdata runs, because it uses both the grid and the button.
		ButterKnife.inject(this);
		initActionBar(true, R.string.picimg_nowphoto_title);
		initdata();
	}

	private void initdata() {
		mAdapter = new PickedImageAdapter(this);
		ArrayList<ImageInfoEntity> images = (ArrayList<ImageInfoEntity>) getIntent().getSerializableExtra("images");

		mAdapter.getData().addAll(images);
		mGvAddedImages.setAdapter(mAdapter);
		// Posted so the adapter is told of its data again on a later pass of the UI thread, after
		// the grid has taken the adapter.
		mGvAddedImages.post(new Runnable() {

			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		});
        refreshPickImageButton();
	}

	@OnClick(R.id.btn_pick_image)
	public void pickOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pick_image:
			NavigateManager.ImagePick.gotoImagePickActivityV_Mao(this, mAdapter.getData());
			break;
		}
	}

	/**
	 * Only an exact count of 10 hides the button: 9 keeps it visible, and so would any count above
	 * 10.
	 */
	public void refreshPickImageButton() {
		// Hide the pick button once the maximum of 10 images is reached
		if(mAdapter.getData()!=null&&mAdapter.getData().size()==10){
			mBtnPickImage.setVisibility(View.GONE);
		}else{
			mBtnPickImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_save:
			// Save hands the current list back through NavigateManager, and the item is reported
			// as handled.
			NavigateManager.ImagePick.backFromActivity(this, mAdapter.getData());
			break;
		case android.R.id.home:
			exitAc();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The hardware back key takes the same path as the action-bar up button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitAc();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only counts are compared: 3 images in the extra and 4 now opens the warning dialog, and the
	 * screen closes only on confirm; an equal count closes at once, even if the images differ.
	 */
	private void exitAc() {
		ArrayList<ImageInfoEntity> images = (ArrayList<ImageInfoEntity>) getIntent().getSerializableExtra("images");

		int oldSize = images.size();

		int nowSize =mAdapter.getCount();

		if (oldSize != nowSize) {
			TipDialog.onWarningDialog(this, getString(R.string.dialog_give_up_pic_update), getString(R.string.point),
					getString(R.string.give_up_update), new TipDialog.SureListener() {

						@Override
						public void onClick(View view) {
							finish();
						}
					});
		} else {
			finish();
		}
	}
}
