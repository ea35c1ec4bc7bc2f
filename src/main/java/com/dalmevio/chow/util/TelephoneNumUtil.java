/*
 * Validates phone input and reports each failure as a toast. PhoneNumFilter cleans the text, then
 * isValide sends results starting with 1 to the mobile check and all others to the landline check.
 * Each check returns a PhoneValideEntity that is marked valid, with the cleaned number, only on
 * success. Numbers with an area code are matched against prefixes listed in the raw num resource.
 */
package com.dalmevio.chow.util;

import android.app.Activity;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PhoneValideEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码的验证
 */
public class TelephoneNumUtil {

	private TelephoneNumUtil() {

	}

	/**
	 * 验证电话号码
	 */
	public static PhoneValideEntity isValide(Activity context,
			final String phoneNum) {
		PhoneValideEntity mValideEntity;
		if (phoneNum == null || "".equals(phoneNum)) {
			mValideEntity = new PhoneValideEntity();
			TipTool.onCreateToastDialog(context,
					context.getString(R.string.number_err5));
		} else {
			String str = PhoneNumFilter(context, phoneNum);

			// An empty result was either already toasted by the filter or had no digits at all,
			// e.g. "abc", which returns an entity with no toast.
			if ("".equals(str)) {
				mValideEntity = new PhoneValideEntity();
			} else {
				if (str.startsWith("1")) {
					mValideEntity = isValideMobile(context, str);
				} else {
					mValideEntity = isValideLandline(context, str);
				}
			}
		}

		return mValideEntity;
	}

	/**
	 * 验证手机号码
	 */
	public static PhoneValideEntity isValideMobile(Activity context,
			final String phoneNum) {
		String phonenum = PhoneNumFilter(context, phoneNum);

		PhoneValideEntity mValideEntity = new PhoneValideEntity();
		if (phonenum.length() != 11) {
			TipTool.onCreateToastDialog(context,
					context.getString(R.string.number_err4));
		} else {
			// 正则匹配所有手机号
			String MobileMatchStr = "(1+\\d{10})$";

			Pattern pat = Pattern.compile(MobileMatchStr);
			Matcher mat = pat.matcher(phonenum);
			if (mat.find()) {
				mValideEntity.setValide(true);
				mValideEntity.setPhoneResult(phonenum);
			} else {
				TipTool.onCreateToastDialog(context,
						context.getString(R.string.number_err4));
			}
		}

		return mValideEntity;
	}

	/**
	 * 有关固定电话，中间很难用正则匹配，所以使用现成的表对号码进行判断
	 * <p/>
	 * （注意非法数字段的过滤已经在PhoneNumFilter方法里面处理）
	 */
	public static PhoneValideEntity isValideLandline(Activity context,
			final String phoneNum) {

		String phonenum = PhoneNumFilter(context, phoneNum);
		PhoneValideEntity mValideEntity = new PhoneValideEntity();

		String phone2 = phonenum.replaceAll("[^0-9]", "");
		// 7 or 8 digits without a leading 0 pass as a local number; 11 or 12 digits starting with
		// 0 also need a listed area-code prefix.
		if (phone2.length() >= 7 && phone2.length() <= 8
				&& !phone2.startsWith("0")) {
			mValideEntity.setValide(true);
			mValideEntity.setPhoneResult(phone2);
		} else if (phone2.length() >= 11 && phone2.length() <= 12
				&& phone2.startsWith("0") && matchPostCode(context, phone2)) {
			mValideEntity.setValide(true);
			mValideEntity.setPhoneResult(phone2);
		} else {
			TipTool.onCreateToastDialog(context,
					context.getString(R.string.number2_err3));
		}

		return mValideEntity;
	}

	/**
	 * 电话号码过滤
	 */
	private static String PhoneNumFilter(Activity context, final String phonenum) {
		// Keeps digits, '+' and '|' (literal inside the class), then strips one leading +86 or
		// 0086, so "+86 138-0013-8000" becomes "13800138000". Any + or 00 prefix left over is
		// rejected with a toast and gives "".
		String str1 = phonenum.replaceAll("[^0-9|\\+]", "");

		String str11 = str1.replaceAll("^(\\+86|0086)", "");

		if (str11.startsWith("+") || str11.startsWith("00")) {
			TipTool.onCreateToastDialog(context,
					context.getString(R.string.number_err1));
			str11 = "";
		}

		return str11;
	}

	public static boolean matchPostCode(Activity context, String phone2) {

		InputStream is = context.getResources().openRawResource(R.raw.num);
		BufferedReader br = new BufferedReader(new InputStreamReader(is));

		String line;
		try {
			line = br.readLine();
			while (line != null) {
				// Returns at the first resource line that prefixes the number, and the finally
				// block still closes the reader; a read error ends the scan with false.
				if (phone2.startsWith(line)) {
					return true;
				}
				line = br.readLine();
			}
		} catch (IOException e) {
		} finally {
			try {
				br.close();
			} catch (IOException e) {
			}
		}
		return false;
	}

	public static boolean isPhoneNumber(Activity context,
			final String phoneNum) {

		String phonenum = PhoneNumFilter(context, phoneNum);

		boolean isMobilePhoneNumber = false;
		// Same test as isValideMobile, but silent on a mismatch; only the filter may still toast.
		if (phonenum.length() == 11) {

			// 正则匹配所有手机号
			String MobileMatchStr = "(1+\\d{10})$";

			Pattern pat = Pattern.compile(MobileMatchStr);
			Matcher mat = pat.matcher(phonenum);
			if (mat.find()) {
				isMobilePhoneNumber = true;
			}
		}

		return isMobilePhoneNumber;
	}

}
