package com.wb.sc.city;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin (lower case, no tones, one syllable after another); other characters
 * stay as they are. One shared parser: setResource, then getSpelling.
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();
    private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    static {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v, e.g. 绿 → "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private String resource;

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * The parser is one shared instance holding this state. Callers on different threads can
     * overwrite each other's resource between setResource and getSpelling.
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSpelling() {
        StringBuilder sb = new StringBuilder();
        // Throws if setResource was never called or was given null.
        for (char c : resource.toCharArray()) {
            String syllable = spell(c);
            // e.g. "北京1" → "beijing1".
            sb.append(syllable != null ? syllable : String.valueOf(c));
        }
        return sb.toString();
    }

    /** The first reading of a Chinese character, or null for any other character. */
    static String spell(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // The array is null for a non-Chinese character. A character with several readings
            // gets only the first.
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Handled like a non-Chinese character, so the caller keeps it as it is.
            return null;
        }
    }
}
