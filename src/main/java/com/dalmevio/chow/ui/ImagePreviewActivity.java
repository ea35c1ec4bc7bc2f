/*
 * Takes a photo with the system camera into a timestamped file on external storage, shows it, and
 * passes the growing list of taken images on. A fresh start reads the "images" extra and launches
 * the camera; after recreation the saved path and list are restored and the camera is not launched
 * again. The "maxcount" extra, defaulting to 1, decides whether results go straight back or on to
 * the picked-images screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePreviewActivity extends BaseActivity{

    @InjectView(R.id.image_preview)
    ImageView mImagePreview;
    private ArrayList<ImageInfoEntity> entities;
    private DisplayImageOptions options;
    /**
     * Path of the file the camera is asked to write; it is saved across recreation because the
     * result arrives after the camera returns.
     */
    private String theLarge;
    // 定义拍照
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    private boolean titleIsShow=true;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_preview_layout);
		ButterKnife.inject(this);
        initActionBar(true, R.string.picimg_selectphoto_title);
		// Fade in over 200 ms, cache in memory and on disk, and show the default image while
		// loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200)).cacheInMemory(true)
				.cacheOnDisc(true).showImageOnLoading(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).build();

		if (savedInstanceState != null) {
			// The camera is already open, so the saved path and list are restored instead.
			theLarge = savedInstanceState.getString("theLarge");
			entities = (ArrayList<ImageInfoEntity>) savedInstanceState.getSerializable("entities");
			if (entities == null) {
				entities = new ArrayList<ImageInfoEntity>();
			}
		} else {
			initValue();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the path and list lets onCreate's restore branch rebuild state if the activity is
		// recreated while the camera is in front.
		outState.putString("theLarge", theLarge);
		outState.putSerializable("entities", entities);
	}

	@OnClick(R.id.image_preview)
	public void onClickImage(){
	    	// Tapping the image toggles the action bar to give a full-screen view.
	    	if(getSupportActionBar().isShowing()){
	    		getSupportActionBar().hide();
	    	}else{
	    		getSupportActionBar().show();
	    	}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_sale_finish, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_finish:
		    // With no photo taken the screen just closes; otherwise maxcount 1 sends the list
		    // straight back, and any other value opens the picked-images grid.
		    if(entities.size()==0){
		        finish();
		        break;
		    }
			if (getIntent().getIntExtra("maxcount", 1) == 1) {
				NavigateManager.ImagePick.backFromActivity(this, entities);
			} else {
				NavigateManager.ImagePick.gotoImagePickedActivity(this, entities);
			}
			return super.onOptionsItemSelected(item);
	        
		case android.R.id.home:
			finish();
			break;

		default:
			return super.onOptionsItemSelected(item);

		}
		return true;
	}

	private void initValue() {

		entities = (ArrayList<ImageInfoEntity>) getIntent().getSerializableExtra("images");
		if(entities==null){
			entities = new ArrayList<ImageInfoEntity>();
		}
		boolean isHasSpaceCount = getIntent().getIntExtra("maxcount", 1) != 1;

		takePhoto();
	}

	private void takePhoto() {
		// Without mounted external storage a toast is shown and no camera is launched.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The name is the current time to the second with no extension, so two shots within
			// one second get the same path.
			SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			String filename = timeStampFormat.format(new Date());
 
			theLarge = Environment.getExternalStorageDirectory().getAbsolutePath() + EALLParameters.SDCARD_PIC_PATH
					+ filename;
			File out = new File(theLarge);
			// The output file's folder is created before the camera is asked to write to it.
			if (!out.getParentFile().exists()) {
				out.getParentFile().mkdirs();
			}
			Uri uri = Uri.fromFile(out);
			Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
			// The camera saves to this file, so onActivityResult reads the picture from theLarge
			// rather than from the returned intent.
			it.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			startActivityForResult(it, SELECT_PIC_BY_TACK_PHOTO);

		} else {
			Toast.makeText(this, getString(R.string.no_sd), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_PIC_BY_TACK_PHOTO:
			if (resultCode == RESULT_OK) {
				ImageInfoEntity entity = new ImageInfoEntity();
				entity.setImagePath(theLarge);
				entity.setSelected(true);
				entities.add(entity);
				mImagePreview.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("file://" + theLarge, mImagePreview, options);
			} else if (resultCode == RESULT_CANCELED) {
				// On cancel a single-image request returns null; otherwise the list so far goes to
				// the image pick screen.
				if (getIntent().getIntExtra("maxcount", 1) == 1) {
                    NavigateManager.ImagePick.backFromActivity(this, null);
                } else {
                    NavigateManager.ImagePick.gotoImagePickActivity(this, entities);
                }
			}
			break;

		default:
			break;
		}
	}
}
