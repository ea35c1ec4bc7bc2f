/*
 * Builds the image-upload grid for a form. The constructor sizes a box five sixths of the given
 * width, with enough height for image_num images laid out three per row. drawView inflates
 * layout_upimage, binds the adapter to its grid and applies those sizes as minimums.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.InputUpImageAdapter;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.view.MyGridView;

public class UpImageView {
	private Activity activity;
	private InputUpImageAdapter adapter;
	private int width;
	private int height;
	private int image_num;
	public UpImageView(Activity activity,InputUpImageAdapter adapter,int image_num,int mWidth){
		this.activity=activity;
		this.adapter=adapter;
		this.image_num=image_num;
		width=mWidth*5/6;
		// Rows are rounded up, with each row one third of the width tall. For 7 images and mWidth
		// 1080: width is 900, rows are 3, and height is 900*3/3 = 900. With 0 images the height is
		// 0.
		int h = image_num / 3;
		int s = image_num % 3;
		if (s > 0) {
			h++;
		}
		height=width * h / 3;
	}
	public View drawView(){
		View view=LayoutInflater.from(activity).inflate(R.layout.layout_upimage, null);
		MyGridView gv_upimage=(MyGridView)view.findViewById(R.id.gv_upimage);
		gv_upimage.setAdapter(adapter);
		// The minimum width is kept 5dp narrower than the computed width.
		view.setMinimumWidth(width-DisplayUtil.dip2px(activity, 5));
		view.setMinimumHeight(height);
		return view;
	}
}
