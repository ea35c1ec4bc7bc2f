/*
 * Single-line text field for one widget entry. Its width comes from the screen width and the
 * number of entries sharing the row, and its input type or length limit comes from the entry's
 * rule. Every edit writes the current text to the shared map under the entry's id and calls
 * initNavigation.updateMap. Under the "double" rule, edits that fail the decimal check are rolled
 * back to the previous text.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.TestViewEntity;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditView extends EditText {
	/**
	 * Screen width in pixels, read once in the constructor.
	 */
	private int width = 0;

	public EditView(final Activity context, final TestViewEntity data, final int position, final int index, final List<WidgetEntity> widgetEntity, final Map map, final InitNavigation initNavigation) {
		super(context);
		setSingleLine(true);
		WindowManager wm = context.getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		// One entry takes five sixths of the screen; two take five twelfths each. From that share
		// the code subtracts the unit text width (size 25), the gap text width (size 16) and a dp
		// margin. On a 1080px screen, one entry without a unit is 900px minus 16dp. Any other
		// count sets no width.
		if (widgetEntity.size() == 1) {
			if (!IsNullOrEmpty.isEmpty(widgetEntity.get(index).getUnit())) {
				setWidth((int) (width * 5 / 6 - DisplayUtil.getTextWidth(context, widgetEntity.get(index).getUnit(), 25) - DisplayUtil.getTextWidth(context, data.getGap(), 16) - DisplayUtil.dip2px(context, 16)));
			} else {
				setWidth(width * 5 / 6 - DisplayUtil.dip2px(context, 16));
			}
		} else if (widgetEntity.size() == 2) {
			setWidth((int) (width * 5 / 12 - DisplayUtil.getTextWidth(context, widgetEntity.get(index).getUnit(), 25) - DisplayUtil.getTextWidth(context, data.getGap(), 16) - DisplayUtil.dip2px(context, 8)));
		}
		getBackground().setAlpha(0);
		setTextSize(16);
		setText(widgetEntity.get(index).getValue());
		// The initial text is stored in the map right away, but updateMap is first called only
		// after an edit.
		map.put(widgetEntity.get(index).getId(), getText().toString());
		setPadding(0, 4, 0, 0);
		setTextColor(getResources().getColor(R.color.main_color));
		if (!IsNullOrEmpty.isEmpty(widgetEntity.get(index).getPlaceholder())) {
			setHint(widgetEntity.get(index).getPlaceholder());
		}
		if (!IsNullOrEmpty.isEmpty(widgetEntity.get(index).getRule())) {
			// "number" gives a numeric keyboard. "double" picks numeric or phone input based only
			// on the initial text: numeric if it is empty or already contains a dot, phone
			// otherwise.
			if (widgetEntity.get(index).getRule().equals("number")) {
				setInputType(InputType.TYPE_CLASS_NUMBER);
			} else if (widgetEntity.get(index).getRule().equals("double")) {
				String text = getText().toString();
				if (text.contains(".") || text.length() == 0) {
					setInputType(InputType.TYPE_CLASS_NUMBER);
				} else {
					setInputType(InputType.TYPE_CLASS_PHONE);
				}
			} else if (widgetEntity.get(index).getRule().startsWith("length")) {
				// For a "length:20" rule, the digits after the last colon cap input at 20
				// characters; a non-numeric tail makes parseInt throw.
				String s = widgetEntity.get(index).getRule().substring(widgetEntity.get(index).getRule().lastIndexOf(":") + 1, widgetEntity.get(index).getRule().length());
				setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(s))});
			}
		}
		addTextChangedListener(new TextWatcher() {
			String tmp = "";
			String digits = ".0123456789";
			private String textbefore = "";

			// Snapshot taken before each change so that an invalid edit can be restored.
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tmp = s.toString();
				textbefore = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void afterTextChanged(Editable s) {
				if ("double".equals(widgetEntity.get(index).getRule())) {
					String result = s.toString();
					// Empty text, a single character and anything starting with "0." always pass.
					// "12.5" passes, while "012" and "1.2.3" fail and are restored. The restoring
					// setText re-enters this watcher with the earlier text.
					if (result.length()>1&&!result.startsWith("0.")&&!result.equals("")&&!matchDouble(s.toString())) {
						setText(textbefore);
					}
				}

				map.put(widgetEntity.get(index).getId(), getText().toString());
				initNavigation.updateMap(map);
			}
		});

	}
	/**
	 * Requires a leading non-zero digit, then digits, at most one dot, then digits. "10." matches,
	 * but "0" and ".5" do not. The case flag has no effect on digits.
	 */
	public boolean matchDouble(String result) {
		String regex = "^[123456789]+[0123456789]*[.]?[0123456789]*$";
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE); 
		Matcher matcher = pattern.matcher(result);
		return matcher.matches();
		
	}
}
