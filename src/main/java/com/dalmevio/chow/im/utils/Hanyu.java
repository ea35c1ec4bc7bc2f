/*
 * Turns Chinese text into lowercase, toneless pinyin one character at a time; each instance builds
 * its output format once and reuses it for every lookup.
 */
package com.dalmevio.chow.im.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：每个汉字换成它的拼音（不带声调，取第一个读音），其他字符原样保留。
 * For example "北京 2" gives "beijing 2".
 */
public class Hanyu {

	private HanyuPinyinOutputFormat format;

	public Hanyu() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes the vowel ü as the letter v.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * The pinyin of one character, or null when it has no pinyin reading.
	 */
	public String getCharacterPinYin(char c) {
		String[] array;
		try {
			array = PinyinHelper.toHanyuPinyinStringArray(c, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
		// A character with several readings gives several entries, and only the first is kept.
		if (array == null || array.length == 0) {
			return null;
		}
		return array[0];
	}

	/**
	 * The whole string in pinyin; a null string gives "".
	 */
	public String getStringPinYin(String str) {
		StringBuilder sb = new StringBuilder();
		if (str == null) {
			return "";
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			String pinyin = getCharacterPinYin(c);
			// Characters with no pinyin reading, such as digits, letters or spaces, are copied
			// unchanged.
			if (pinyin == null) {
				sb.append(c);
			} else {
				sb.append(pinyin);
			}
		}
		return sb.toString();
	}
}
