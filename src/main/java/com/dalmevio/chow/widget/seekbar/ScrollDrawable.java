/*
 * Draws a moving window over a bitmap so the image scrolls like a marquee. The image is scaled
 * once to the bounds (only up, never down). Each draw then crops a bounds-sized region one pixel
 * further along and paints it. While started, every draw queues a message 30 ms later whose
 * handler invalidates the drawable, which triggers the next draw, so start() and stop() switch
 * this loop on and off. destory() stops the loop and releases the bitmaps.
 */
package com.dalmevio.chow.widget.seekbar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 
 * 此类用于跑马灯效果
 * 
 */
public class ScrollDrawable extends Drawable {
	// 最大偏移量占图像尺寸的比例
	private static final float mRatio = 0.66683227F;
	// 是否开始执行标记
	private boolean mStarted;
	// 文件编号
	private int mResid;
	// 资源文件
	private Resources mResource;
	// 可变位图，实际显示的图像资源
	private Bitmap mAdaptedImage;
	// 是否计算过大小
	private boolean computed;
	// 原图像文件
	private Bitmap mOrginBitmap;
	// 原图像是否为缩放后生成的副本
	private boolean mScaled;
	// 画笔
	private Paint paint = new Paint();
	// 图形的真实偏移量
	private int move;
	// 图形偏移标记量
	private int mFlagMove;
	// 图像的实际高度
	private int orginHeight;
	// 图像的实际宽度
	private int orginWidth;
	// 是否填充高度
	private boolean fillHeight = true;
	// 用于定时重绘
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Invalidation calls draw again, and draw queues the next message while mStarted
			// holds; that cycle is the animation.
			invalidateSelf();
		};
	};

	public ScrollDrawable(Resources resources, int resId) {
		move = 0;
		reSet(resources, resId);
	}

	public void reSet(Resources resources, int resId) {
		mResid = resId;
		mResource = resources;
		init();
	}

	private void init() {
		Drawable drawable = mResource.getDrawable(mResid);
		orginHeight = drawable.getIntrinsicHeight();
		orginWidth = drawable.getIntrinsicWidth();
		// The cast expects a bitmap drawable resource. This bitmap belongs to that drawable, so
		// mScaled false marks it as not created here.
		mOrginBitmap = ((BitmapDrawable) drawable).getBitmap();
		mScaled = false;
	}

	@Override
	public void draw(Canvas canvas) {
		if (mOrginBitmap == null || mOrginBitmap.isRecycled()) {
			init();
			computeBitmapSize(getBounds().height(), getBounds().width());
		}
		if (!computed) { // 没有初始计算过，计算图像大小
			computeBitmapSize(getBounds().height(), getBounds().width());
		}
		// The offset grows by 1 per frame until it reaches mFlagMove or the window would run past
		// the image width, then restarts at 1. For example, with a scaled width of 1200, a bounds
		// width of 300 and mFlagMove 800, the offset runs from 1 to 800 and wraps, because
		// 800+1+300 still fits within 1200.
		if (move < mFlagMove && move + 1 + getBounds().width() <= orginWidth) {
			move += 1;
		} else {
			move = 1;
		}
		// The previous frame's crop is recycled before the next is made, so only one cropped
		// bitmap exists at a time.
		if (mAdaptedImage != null) {
			mAdaptedImage.recycle();
		}
		try {
			if (fillHeight) {
				mAdaptedImage = Bitmap.createBitmap(mOrginBitmap, move, 0,  getBounds().width(), getBounds().height());
			} else {
				mAdaptedImage = Bitmap.createBitmap(mOrginBitmap, 0, move,  getBounds().width(), getBounds().height());
			}
			canvas.drawBitmap(mAdaptedImage, 0, 0, paint);
		} catch (Exception e) {
			canvas.drawBitmap(mOrginBitmap, 0, 0, paint);
		}
		if (mStarted) {
			mHandler.sendEmptyMessageDelayed(1, 30);
		}
	}

	/**
	 * 开始移动
	 */
	public void start() {
		// Clearing queued messages first stops repeated start calls from running two loops at
		// once.
		mHandler.removeMessages(1);
		mStarted = true;
		mHandler.sendEmptyMessageDelayed(1, 30);
	}

	public void stop() {
		mStarted = false;
		mHandler.removeMessages(1);
	}

	/**
	 * 释放资源
	 */
	public void destory() {
		stop();
		if (mAdaptedImage != null) {
			mAdaptedImage.recycle();
			mAdaptedImage = null;
		}
		if (mOrginBitmap != null && !mOrginBitmap.isRecycled()) {
			// Only a scaled copy made by computeBitmapSize is recycled; the unscaled bitmap is the
			// resource's own.
			if (mScaled) {
				mOrginBitmap.recycle();
			}
			mOrginBitmap = null;
		}
	}

	/**
	 * 计算缩放后的图像大小
	 */
	private void computeBitmapSize(int h, int w) {
		computed = true;
		float originRatio = 1.0F;
		float orginRatioW = (float) (w * 1.0F / orginWidth);
		float orginRatioH = (float) (h * 1.0F / orginHeight);
		if (fillHeight) {
			originRatio = orginRatioH;
		} else {
			originRatio = orginRatioW;
		}
		// The factor is clamped to 1, so an image larger than the bounds keeps its size and is
		// only cropped.
		if (originRatio < 1.0F) {
			originRatio = 1.0F;
		}
		// Example: an 800x100 image drawn into bounds 150 high gives a factor of 1.5, so the image
		// becomes 1200x150 and mFlagMove becomes 1200 times mRatio, truncated to 800.
		orginWidth = (int) (orginWidth * originRatio);
		orginHeight = (int) (orginHeight * originRatio);
		if (fillHeight) {
			mFlagMove = (int) (orginWidth * mRatio);
		} else {
			mFlagMove = (int) (orginHeight * mRatio);
		}
		if (originRatio != 1.0F) {
			Bitmap temp = createScaledBitmap(mOrginBitmap, orginWidth,
					orginHeight, false);
			if (temp != null) {
				// Bitmap.createBitmap can return the source itself when nothing changes, so
				// mScaled is set only for a new object.
				mScaled = temp != mOrginBitmap;
				mOrginBitmap = temp;
			}
		}
	}

	/**
	 * 按目标尺寸缩放位图，失败时返回null
	 */
	public static Bitmap createScaledBitmap(Bitmap src, int dstWidth,
			int dstHeight, boolean filter) {
		Bitmap bitmap = null;
		try {
			Matrix m = new Matrix();
			int width = src.getWidth();
			int height = src.getHeight();
			float sx = (float) dstWidth / (float) width;
			float sy = (float) dstHeight / (float) height;
			m.setScale(sx, sy);
			bitmap = Bitmap.createBitmap(src, 0, 0, width, height, m, filter);
		} catch (Exception e) {
		}
		// Any exception inside yields null, and the caller then keeps the unscaled bitmap.
		return bitmap;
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
