/*
 * searchGroup filters SiteBean entries whose name contains the query as a plain, case-sensitive
 * substring. It keeps the input order and returns a new list, leaving the source list untouched.
 */
package com.wb.sc.city;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalGroupSearch {
    public static ArrayList<SiteBean> searchGroup(CharSequence str, ArrayList<SiteBean> sort) {
        ArrayList<SiteBean> hitResult = new ArrayList<>();
       CharacterParser.getInstance();
        for (SiteBean bean : sort) {
            // An empty query matches every bean, because any string contains "". A null name or
            // null query throws NullPointerException.
            if (bean.getName().contains(str)){
                hitResult.add(bean);
            }
        }
        return hitResult;
    }

    private static boolean contains(SiteBean group, String toFind) {
        boolean result = false;
        if (!TextUtils.isEmpty(group.getName())) {
            if (toFind.length() < 6) {

                String firstLetter = FirstLetterUtil.getFirstLetter(getGroupName(group));
                Pattern pattern = Pattern.compile(toFind, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(firstLetter);
                result = matcher.find();
            }
            if (!result) {
                CharacterParser characterParser= CharacterParser.getInstance();
                characterParser.setResource(getGroupName(group));
                Pattern pattern = Pattern.compile(toFind, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(characterParser.getSpelling());
                result = matcher.find();
            }
        }

        return result;
    }

    private static String getGroupName(SiteBean group) {
        return !TextUtils.isEmpty(group.getName()) ? group.getName() : "";
    }

}
