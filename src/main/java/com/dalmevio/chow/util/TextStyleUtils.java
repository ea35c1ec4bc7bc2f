package com.dalmevio.chow.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/******************************************************************************
 * 描述 : 修改字体 工具类。
 ******************************************************************************/
public class TextStyleUtils {
	/**
	 * 方法描述: 方法主要的意思是： 修改内容的大小和颜色 <br>
	 * 
	 * @param ssb
	 *            TextView要显示的内容
	 * @param start
	 *            从第几个字开始修改
	 * @param end
	 *            到第几个字结束
	 * @param textSize
	 *            修改之后字体的大小，比如=2.0f ，那么大小就是原始的2倍
	 * @param textColor
	 *            字体的颜色
	 * @return 返回修改好的 可以直接给TextView setText()的值了呦！
	 */
	public static SpannableStringBuilder setSizeAndColor(
			SpannableStringBuilder ssb, int start, int end, float textSize,
			int textColor) {
		// Each call attaches new span objects. Spans already on the range stay, so repeated calls
		// stack rather than replace.
		setSize(ssb, start, end, textSize);
		setColor(ssb, start, end, textColor);
		return ssb;
	}

	/**
	 * 方法描述: 方法主要的意思是：只修改内容的大小 <br>
	 * 
	 * @param ssb
	 *            TextView要显示的内容
	 * @param start
	 *            从第几个字开始修改
	 * @param end
	 *            到第几个字结束
	 * @param textSize
	 *            修改之后字体的大小，比如=2.0f ，那么大小就是原始的2倍
	 * @return 返回修改好的 可以直接给TextView setText()的值了呦！
	 */
	public static SpannableStringBuilder setSize(SpannableStringBuilder ssb,
			int start, int end, float textSize) {
		RelativeSizeSpan rss = new RelativeSizeSpan(textSize);
		// end is exclusive: start=2, end=5 styles characters 2, 3 and 4. An out-of-range or
		// reversed pair throws IndexOutOfBoundsException. INCLUSIVE_INCLUSIVE means text inserted
		// at either edge takes the size too.
		ssb.setSpan(rss, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;

	}

	/**
	 * 方法描述: 方法主要的意思是：只修改内容的颜色 <br>
	 * 
	 * @param ssb
	 *            TextView要显示的内容
	 * @param start
	 *            从第几个字开始修改
	 * @param end
	 *            到第几个字结束
	 * @param textColor
	 *            字体的颜色
	 * @return 返回修改好的 可以直接给TextView setText()的值了呦！
	 */
	public static SpannableStringBuilder setColor(SpannableStringBuilder ssb,
			int start, int end, int textColor) {
		ForegroundColorSpan fcs = new ForegroundColorSpan(textColor);
		// The span stretches over text inserted at either edge, as in setSize.
		ssb.setSpan(fcs, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;
	}

	/**
	 * 方法描述: 方法主要的意思是：只修改内的背景颜色 <br>
	 * 
	 * @param ssb
	 *            TextView要显示的内容
	 * @param start
	 *            从第几个字开始修改
	 * @param end
	 *            到第几个字结束
	 * @param bgColor
	 *            背景的颜色
	 * @return 返回修改好的 可以直接给TextView setText()的值了呦！
	 */
	public static SpannableStringBuilder setBackgroupColor(
			SpannableStringBuilder ssb, int start, int end, int bgColor) {
		BackgroundColorSpan bcs = new BackgroundColorSpan(bgColor);
		ssb.setSpan(bcs, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;
	}

	/**
	 * 方法描述: 方法主要的意思是：设置字体风格 <br>
	 * 
	 * @param ssb
	 *            TextView要显示的内容
	 * @param start
	 *            从第几个字开始修改
	 * @param end
	 *            到第几个字结束
	 * @param style
	 *            字体风格：Typeface.BOLD：黑体，Typeface.BOLD_ITALIC：斜体黑体
	 * @return 返回修改好的 可以直接给TextView setText()的值了呦！
	 */
	public static SpannableStringBuilder setTextStyle(
			SpannableStringBuilder ssb, int start, int end, int style) {
		StyleSpan bss = new StyleSpan(style);
		ssb.setSpan(bss, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;
	}

	/**
	 * 方法描述: 方法主要的意思是：设置字体风格 <br>
	 * 
	 * @param ssb
	 *            TextView要显示的内容
	 * @param style
	 *            字体风格：Typeface.BOLD：黑体，Typeface.BOLD_ITALIC：斜体黑体
	 * @return 返回修改好的 可以直接给TextView setText()的值了呦！
	 */
	public static SpannableStringBuilder setTextStyle(
			SpannableStringBuilder ssb, int style) {
		StyleSpan bss = new StyleSpan(style);
		// Covers the whole current text. On an empty builder the span is zero-length.
		ssb.setSpan(bss, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;
	}

	/**
	 * 方法描述:总要的意思是：获取ssb字符串的drawable的样式 <br>
	 * 
	 * @param ssb
	 *            TextView要显示的内容
	 * @param start
	 *            从第几个字开始修改
	 * @param end
	 *            到第几个字结束
	 * @param d
	 *            Drawable资源 可以通过getResouce().getdrawable(resId);获取到
	 * 
	 * @return 返回修改好的 可以直接给TextView setText()的值了呦！
	 */
	public static SpannableStringBuilder setTextBackgroundDrawable(
			SpannableStringBuilder ssb, int start, int end, Drawable d) {

		// ImageSpan draws with the drawable's bounds. Without these bounds the image has no size
		// and does not show. Intrinsic size is in pixels.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// The image replaces the characters from start to end in display. Its bottom sits on the
		// text baseline.
		ImageSpan span = new ImageSpan(d,ImageSpan.ALIGN_BASELINE);
		// Text inserted at start falls under the image, while text inserted at end does not.
		ssb.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return ssb;

	}

}
