package com.wb.sc.city;

/**
 * The initials of Chinese text: the first pinyin letter of each Chinese character; other characters
 * stay as they are.
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String syllable = CharacterParser.spell(c);
            // e.g. "北京A" → "bjA". Null text throws.
            sb.append(syllable != null ? syllable.charAt(0) : c);
        }
        return sb.toString();
    }
}
