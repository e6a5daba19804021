/*
 * Sorts ContactInfo objects by a key built from each name: every character with a pinyin reading
 * becomes the first letter of that reading, other characters stay as they are, and the key is
 * upper-cased.
 */
package com.main.ptz.sms.mode;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ComparatorOfContact implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		ContactInfo con1 = (ContactInfo) lhs;
		ContactInfo con2 = (ContactInfo) rhs;
		String chara1 = getAllFirstLetter(con1.getName()).toUpperCase();
		String chara2 = getAllFirstLetter(con2.getName()).toUpperCase();
		return chara1.compareTo(chara2);
	}

	public static String getAllFirstLetter(String cn) {
		String convert = "";
		for (int j = 0; j < cn.length(); j++) {
			char word = cn.charAt(j);
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinArray != null) {
				// When a character has several readings, only the first one in the returned array
				// is used.
				convert += pinyinArray[0].charAt(0);
			} else {
				convert += word;
			}
		}
		return convert;
	}

}
