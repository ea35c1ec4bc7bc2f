/*
 * Gives an uppercase index letter for a string's first character using pinyin4j, and an uppercase
 * pinyin form of a whole string using Hanyu.
 */
package com.dalmevio.chow.im.utils;

import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CN2Pinyin {
	public static String getPinYinHeadChar(String str) {
		String res = "A";

		// A null or empty input keeps the default "A".
		if (str != null && !"".equals(str)) {
			char c = str.charAt(0);
			// 65 to 90 and 97 to 122 are the ASCII ranges A to Z and a to z, so "bob" gives "B".
			if ((c > 64 && c < 91) || (c > 96 && c < 123)) {
				// 英文字母直接转大写
				res = String.valueOf(c).toUpperCase(Locale.getDefault());
			} else {
				String[] array = PinyinHelper.toHanyuPinyinStringArray(c);
				// pinyin4j returns null for a character with no Hanyu reading, such as a digit,
				// which leaves "A". When a character has several readings, only the first is used.
				if (array != null) {
					String result = array[0].charAt(0) + "";
					res = result.toUpperCase(Locale.getDefault());
				}
			}
		}

		return res;
	}

	public static String getPYFromCN(String hanzi) {
		Hanyu hanyu = new Hanyu();
		return hanyu.getStringPinYin(hanzi).toUpperCase(Locale.getDefault());
	}
}
