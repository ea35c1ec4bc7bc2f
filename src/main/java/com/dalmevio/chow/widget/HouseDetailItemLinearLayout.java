/*
 * Row with a title, a content text and a divider line. Field initializers set defaults before any
 * constructor body runs. The attribute constructor then overrides them from styled attributes
 * before it inflates the row layout, binds its views and pushes the stored values into them with
 * initView. The setters keep the fields and the views in step, while setContentFeature colors
 * known house tags inside the content text.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

public class HouseDetailItemLinearLayout extends LinearLayout {

    @InjectView(R.id.tv_house_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.view_line)
    View viewLine;

    /**
     * These default texts are shown when no attribute supplies a title or content.
     */
    private String titleText = "标题";
    private int titleColor = getResources().getColor(R.color.font_black_2);
    /**
     * Converting 15 with the px unit returns 15 unchanged. setTextSize later reads this int as sp,
     * so the default size is 15sp.
     */
    private int titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());
    private String contentText = "内容";
    private int contentColor = getResources().getColor(R.color.font_black_2);
    private int contentTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());

    public HouseDetailItemLinearLayout(Context context) {
        // Without attributes, the field defaults are used as they stand.
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.house_detail_item_layout, this);
        ButterKnife.inject(this, view);
        initView();
    }

    public HouseDetailItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes must be read before inflation, because initView applies the fields right
        // after binding.
        initAttrs(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.house_detail_item_layout, this);
        ButterKnife.inject(this, view);
        initView();
    }

    private void initAttrs(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HouseDetailItemLinearLayout);
        int count = typedArray.getIndexCount();

        // Only the indices actually set in XML are visited, so an absent attribute leaves its
        // field default in place.
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // Cases 0 to 5 are raw positions in the styleable: title text, title color, title
                // size, content text, content color and content size.
                case 0:
                    titleText = typedArray.getString(attr);
                    break;

                case 1:
                    titleColor = typedArray.getColor(attr, getResources().getColor(R.color.font_black_2));
                    break;

                case 2:
                    // The pixel dimension is divided by the scaled density and rounded back to sp.
                    // For example, 18sp at scaled density 3 gives 54px, and 54 / 3 = 18.
                    titleTextSize = Math.round(typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics())) / getResources().getDisplayMetrics().scaledDensity);
                    break;

                case 3:
                    contentText = typedArray.getString(attr);
                    break;

                case 4:
                    contentColor = typedArray.getColor(attr, getResources().getColor(R.color.font_black_2));
                    break;

                case 5:
                    contentTextSize = Math.round(typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics())) / getResources().getDisplayMetrics().scaledDensity);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
    }

    private void initView() {
        tvTitle.setText(titleText);
        tvTitle.setTextColor(titleColor);
        // One-argument setTextSize reads the int as sp, which matches the sp values stored above
        // and those passed to the size setters.
        tvTitle.setTextSize(titleTextSize);
        tvContent.setText(contentText);
        tvContent.setTextColor(contentColor);
        tvContent.setTextSize(contentTextSize);
    }

    public void setTitleAndContentText(String title,String content){
        setTitleText(title);
        setContentText(content);
    }


    public void setTitleText(String titleText) {
        this.titleText = titleText;
        tvTitle.setText(titleText);
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        tvTitle.setTextColor(titleColor);
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        tvTitle.setTextSize(titleTextSize);
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        tvContent.setText(contentText);
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        tvContent.setTextColor(contentColor);
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        tvContent.setTextSize(contentTextSize);
    }

	/**
	 * 设置内容，并为其中的房源标签着色
	 */
	public void setContentFeature(Context context,String contentText) {
		// Tag texts and tag colors are parallel arrays, where position i of one goes with position
		// i of the other, so both must keep the same order.
		String[] houseTagTextArr = { context.getString(R.string.house_new_feature),
				context.getString(R.string.house_distress_sale_feature),
				context.getString(R.string.house_five_year_and_only_house_feature),
				context.getString(R.string.house_common_feature),
				context.getString(R.string.house_plate_feature),
				context.getString(R.string.house_70_property_feature),
				context.getString(R.string.house_blank_feature) };
		int[] houseTagColorResIdArr = { R.color.house_new_feature, R.color.house_distress_sale_feature,
				R.color.house_five_year_and_only_house_feature, R.color.house_common_feature,
				R.color.house_plate_feature, R.color.house_70_property_feature, R.color.house_blank_feature };

		SpannableString spannableString = new SpannableString(contentText);
		for (int i = 0; i < houseTagTextArr.length; i++) {
			// Only the first occurrence of each tag is colored, and a tag absent from the text is
			// skipped.
			int indexOf = contentText.indexOf(houseTagTextArr[i]);
			if (indexOf == -1) {
				continue;
			}
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(houseTagColorResIdArr[i]));
			// The span covers exactly the tag. For example, a two-character tag found at index 5
			// spans 5 to 7.
			spannableString.setSpan(colorSpan, indexOf, indexOf + houseTagTextArr[i].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		// The styled text goes straight to the view; the contentText field is not updated here.
		tvContent.setText(spannableString);
	}

    public void hideViewLine(){
        // INVISIBLE hides the divider but keeps its space in the layout.
        viewLine.setVisibility(View.INVISIBLE);
    }
}
