/*
 * Combines a single-line input box with a unit label, inflated from one of two layouts. Attributes
 * read from XML set the label text, the maximum length, the input type and which layout is used.
 * The attribute constructors call setAttributes before initialize because initialize reads those
 * fields, while the context-only constructor leaves them at their declared defaults. Tapping the
 * label focuses the input and shows the keyboard until setListenerClickUnit replaces that
 * behaviour.
 */
package com.dalmevio.chow.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.KeyBoardUtil;

public class EditViewHelper extends RelativeLayout {

	/**
	 * Length cap used when the maxLength attribute is absent.
	 */
	public static final int DEF_MAX_LENGTH = 50;
	private static final String Tag = EditViewHelper.class.getSimpleName();
	private String point;
	private int inputType;
	private boolean isNum;
	private int maxLength;
	private boolean pointAlignRight = true;
	private TextView mTextView;
	private EditText mEditText;

	private Context mContxt;

	public EditViewHelper(Context context) {
		super(context);
		mContxt = context;
		initialize();
	}

	public EditViewHelper(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContxt = context;
		setAttributes(attrs);
		initialize();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public EditViewHelper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContxt = context;
		setAttributes(attrs);
		initialize();
	}

	/**
	 * Reads the styleable by index (see the index comment below) and recycles the TypedArray even
	 * if a read throws.
	 */
	public void setAttributes(AttributeSet attrs) {
		TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditViewHelper);
		// These three defaults are overwritten by the reads below, and each read supplies its own
		// fallback.
		inputType = InputType.TYPE_NULL;
		isNum = false;
		maxLength = DEF_MAX_LENGTH;
		try {
			// indices: 0 point, 1 isNum, 2 maxLength, 3 pointAlignRight, 4 inputType
			point = tArray.getString(0);
			// When the attribute is absent, isNum and pointAlignRight fall back to true, maxLength
			// to 50 and inputType to 50.
			isNum = tArray.getBoolean(1, true);
			pointAlignRight = tArray.getBoolean(3, true);
			maxLength = tArray.getInteger(2, DEF_MAX_LENGTH);
			inputType = tArray.getInteger(4, 50);
		} finally {
			tArray.recycle();
		}
	}

	public void initialize() {
		// In the layout editor nothing is inflated, so mTextView and mEditText stay null there.
		if (isInEditMode())
			return;
		// 为整个布局设置视图
		View view;
		// true inflates editview_helper_tv_left and false inflates editview_helper_tv_right, both
		// attached directly to this layout.
		if (pointAlignRight) {
			view = LayoutInflater.from(mContxt).inflate(R.layout.editview_helper_tv_left, this);
		} else {
			view = LayoutInflater.from(mContxt).inflate(R.layout.editview_helper_tv_right, this);
		}
		// 单位文本框
		mTextView = (TextView) view.findViewById(R.id.tv_point);
		// 输入框
		mEditText = (EditText) view.findViewById(R.id.et_input);
		mEditText.setSingleLine(true);
		mEditText.setTextColor(getResources().getColor(R.color.font_blue_deep));
		// Tapping the unit label focuses the input, opens the soft keyboard and puts the cursor
		// after any existing text.
		mTextView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mEditText.setFocusable(true);
				mEditText.requestFocus();
				KeyBoardUtil.showKeyboard(mEditText);
				String inputText=mEditText.getText().toString();
				if (!TextUtils.isEmpty(inputText)) {
					mEditText.setSelection(inputText.length());
				}
			}
		});

		if (point != null) {
			mTextView.setText(point);
		}

		// 给文本框设置最输入字符
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// 小数输入时加上数字类型
        if(inputType==InputType.TYPE_NUMBER_FLAG_DECIMAL) {
            // TYPE_NUMBER_FLAG_DECIMAL is only a flag with no input class, so TYPE_CLASS_NUMBER is
            // added to get a decimal number keyboard; any other value is applied unchanged.
            mEditText.setInputType(inputType|InputType.TYPE_CLASS_NUMBER);
        }else{
            mEditText.setInputType(inputType);
        }
	}

	public void addTextWatch(TextWatcher mTextWatch) {
		mEditText.addTextChangedListener(mTextWatch);
	}

	public void setListenerClickUnit(final OnClickUnitListener listenerClickUnit) {
		// Replaces the label listener set in initialize, so the keyboard is no longer shown and
		// the cursor no longer moves. The label's tag is passed to the callback, and
		// listenerClickUnit must be non-null by the time the label is clicked.
		mTextView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listenerClickUnit.onClickUnit(v.getTag());
					mEditText.setFocusable(true);
					mEditText.requestFocus();
			}
		});
	}

	public interface OnClickUnitListener {
		abstract void onClickUnit(Object object);
	}
	public void setPointVisibility(int visiblity){
		mTextView.setVisibility(visiblity);
	}

	public Editable getText() {
		return mEditText.getText();
	}

	public void setText(String text) {
		mEditText.setText(text);
	}

	public void requestFocusInput(){
		mEditText.requestFocus();
	}

	/**
	 * Enables or disables only the inner input box; super is not called, so the layout's own
	 * enabled state stays as it was.
	 */
	public void setEnabled(boolean enable) {
		mEditText.setEnabled(enable);
	}
	public void setPointText(String title) {
		mTextView.setText(title);
	}
	public void setPointTextColor(int color){
		mTextView.setTextColor(color);
	}
}
