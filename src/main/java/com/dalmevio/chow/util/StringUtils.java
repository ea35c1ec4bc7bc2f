package com.dalmevio.chow.util;

import android.content.Context;

import com.dalmevio.chow.shareprefrence.AccountSharePreference;

import java.util.ArrayList;
import java.util.List;

import de.devland.esperandro.Esperandro;

/**
 * Small text helpers: IM ids, phone numbers, hour lists and full-width text.
 */
public class StringUtils {

    /**
     * "name@host/resource" gives "name"; text without '@' is returned as it is.
     */
    public static String getJIDWithoutHost(String jid) {
        if (jid == null) {
            return null;
        }
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }

    /**
     * Whole hours from start to end as "HH:00", e.g. 0..23 gives "00:00" … "23:00".
     */
    public static List<String> getListNumberString(int start, int end) {
        List<String> list = new ArrayList<String>();
        for (int i = start; i <= end; i++) {
            list.add(String.format("%02d:00", i));
        }
        return list;
    }

    /**
     * The signed-in user's name, or the account (phone number, partly hidden) when no name is
     * set.
     */
    public static String getUserNameFromAccountSharePreference(Context context) {
        AccountSharePreference preference = Esperandro.getPreferences(AccountSharePreference.class, context);
        String name = preference.user_name();
        if (IsNullOrEmpty.isEmpty(name)) {
            name = getHideNumberPhone(preference.account());
        }
        return name == null ? "" : name;
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: "13812345678" gives
     * "138****5678". Other text is returned as it is.
     */
    public static String getHideNumberPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Turns half-width characters into full-width ones, so mixed Chinese and Latin text wraps
     * evenly in a TextView.
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
