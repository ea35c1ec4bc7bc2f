/*
 * Draws a stepped track for a SeekBar: one dot per step of the bar's max, a line through the dots,
 * and a highlighted part up to the current progress. Construction reads the max once, sets default
 * colours and installs a change listener that keeps progress at 1 or more. draw() paints a wider
 * grey layer first and the coloured layer over it, so the grey shows as an outline around the dots
 * and lines. setColor rebuilds every paint from the new colours.
 */
package com.dalmevio.chow.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.github.mikephil.charting.utils.Utils;

public class BackGroudDrawable extends Drawable {
	private int mColor;
	private int mSelectedColor;
	private SeekBar mSeekBar;
	private int maxSeg;
	private Paint selectLinePaint;
	private Paint backgroundLinePaint;
	private Paint unselectLinePaint;
	private Paint backgroudCirclePaint;
	private Paint selectCircleLinePaint;
	private Paint unSelectedCircleLinePaint;
	private int mbgColor;
	private float mDotRadius;
	private final static int paintWidth = 5;
	private float mDotRadiusbig;
	public BackGroudDrawable(Context context, SeekBar seekBar) {
		this.mSeekBar = seekBar;
		// The max is read only here, so later changes to the seek bar's max are not seen by draw.
		maxSeg = mSeekBar.getMax();
		initStyle(context);
	}
	
	private int getProgress() {
		return mSeekBar.getProgress();
	}
	
	private void initStyle(Context context) {
		mColor = Color.WHITE;
		mSelectedColor = Color.GREEN;
		mbgColor = Color.GRAY;//灰色
		mDotRadius = Utils.convertDpToPixel(paintWidth);
		mDotRadiusbig = Utils.convertDpToPixel(paintWidth + 1);
		initPaint();
		// setOnSeekBarChangeListener holds a single listener, so a listener set on this seek bar
		// later replaces this one and drops the minimum of 1.
		mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (progress < 1) {
					seekBar.setProgress(1); //进度不能小于1
				} 
			}
		});
	}
	
	public void setColor(int color, int selectedColor, int bgcolor) {
		this.mColor = color;
		this.mSelectedColor = selectedColor;
		this.mbgColor = bgcolor;
		initPaint();
	}
	
	private void initPaint() {
		backgroundLinePaint = new Paint();
		backgroundLinePaint.setColor(mbgColor);
		// The background stroke and dot radius are one dp wider than the selected layer, which is
		// one dp wider than the unselected line; the difference forms the outline.
		backgroundLinePaint.setStrokeWidth(Utils.convertDpToPixel(paintWidth + 1));
		
		backgroudCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroudCirclePaint.setColor(mbgColor);
		
		unselectLinePaint = new Paint();
		unselectLinePaint.setColor(mColor);
		unselectLinePaint.setStrokeWidth(Utils.convertDpToPixel(paintWidth - 1));
		
		selectLinePaint = new Paint();
		selectLinePaint.setColor(mSelectedColor);
		selectLinePaint.setStrokeWidth(Utils.convertDpToPixel(paintWidth));
		
		selectCircleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectCircleLinePaint.setColor(mSelectedColor);
		
		unSelectedCircleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		unSelectedCircleLinePaint.setColor(mColor);
	}

	@Override
	public void draw(Canvas canvas) {
		int currentIndex = getProgress();
		int i = 0;
		int maxWidth = mSeekBar.getMeasuredWidth() -  mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
		// Integer division. For example, a measured width of 500 with paddings of 20 and 20 gives
		// 460, and a max of 4 gives an interval of 115, so the dots sit at x 115, 230, 345 and
		// 460.
		int intervalWidth = maxWidth / maxSeg;
		int height = mSeekBar.getMeasuredHeight()/ 2;//该在中间
		
		//-----------------背景----------------------
		
		//画背景圆;
		for (i = 0; i < maxSeg; i++) {
        	canvas.drawCircle((i + 1) * intervalWidth, height, mDotRadiusbig, backgroudCirclePaint);
        }
		
		//画背景线
		canvas.drawLine(0, height, maxWidth, height, backgroundLinePaint);
		// A round cap at the left end, with radius half the stroke width, gives the flat line end
		// the same rounded look as the dots.
		canvas.drawCircle(0, height, backgroundLinePaint.getStrokeWidth()/2, backgroudCirclePaint);
		
		//-----------------内容----------------------
		
        for (i = 0; i < maxSeg; i++) {
        	// Dot i stands for step i+1, so with progress 2 the first two dots take the selected
        	// colour.
        	if (i < currentIndex) {
        		canvas.drawCircle((i + 1) * intervalWidth, height, mDotRadius, selectCircleLinePaint);
        	} else {
        		canvas.drawCircle((i + 1) * intervalWidth, height, mDotRadius, unSelectedCircleLinePaint);
        	}
        }
        
		canvas.drawLine(0, height, currentIndex * intervalWidth, height, selectLinePaint);
		// The unselected line starts where the selected one ends, at progress times the interval,
		// and runs to the full width.
		canvas.drawLine(currentIndex * intervalWidth, height, maxWidth, height, unselectLinePaint);
		canvas.drawCircle(0, height, selectLinePaint.getStrokeWidth()/2, selectCircleLinePaint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
