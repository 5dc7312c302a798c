/*
 * Turns Chinese text into toneless lowercase pinyin, either full syllables or one letter per
 * character, and copies other characters through unchanged; the four public methods are two pairs
 * of names over convert.
 */
package com.albefen.lcyg.czb.core.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of names for search keys: the whole spelling, or its first letters. Characters without
 * a reading are kept as they are.
 */
public class PinyinUtils {

    /**
     * Returns an empty string for null text; otherwise each char is looked up on its own, so a
     * character with several readings always gets the first one the library lists.
     */
    private static String convert(String text, boolean initialsOnly) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // Letters, digits and punctuation have no reading, and a format error also leaves
            // readings null, so either way the char is copied as it is.
            if (readings == null || readings.length == 0) {
                sb.append(c);
            } else {
                // Initials take only the first letter of the syllable, so zhang gives z: 张a gives
                // za in initials mode and zhanga in full mode.
                sb.append(initialsOnly ? readings[0].substring(0, 1) : readings[0]);
            }
        }
        return sb.toString();
    }

    public static String getPinyin(String text) {
        return convert(text, false);
    }

    public static String toPinyin(String text) {
        return convert(text, false);
    }

    public static String getInitials(String text) {
        return convert(text, true);
    }

    public static String toPinyinInitials(String text) {
        return convert(text, true);
    }
}
