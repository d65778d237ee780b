/*
 * Normalises and formats strings: nullToEmpty is the base that maps null, any casing of "null",
 * and padding to a trimmed value, and isEmpty, defaultIfEmpty and toInt build on it.
 * compareVersion orders dotted version strings numerically, formatNumber groups digits in the
 * device locale, and formatNow renders the current local time in a fixed Korean
 * year-month-day-hour-minute pattern.
 */
package com.normetec.encarprice.f;

import java.text.NumberFormat;
import java.util.Calendar;

public class StringUtils {

    /**
     * For example " Ab " becomes "Ab", and "Null" becomes empty.
     */
    public static String nullToEmpty(String str) {
        try {
            if (str == null) {
                return "";
            } else if ("NULL".equals(str.toUpperCase())) {
                return "";
            }

            return str.trim();
        } catch (Exception ex) {
            System.out.println("Util.nullToString(String) Exception : (" + str + ")" + ex);
            try {
                return "";
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Tests the trimmed value but returns the caller's original string, so "  x " comes back with
     * its spaces.
     */
    public static String defaultIfEmpty(final String str, final String defaultStr) {
        String result = nullToEmpty(str);
        return !"".equals(result) ? str : defaultStr;
    }

    public static String defaultIfNull(final String str, final String defaultStr) {
        return str != null ? str : defaultStr;
    }

    public static boolean isEmpty(String str) {
        String result = nullToEmpty(str);
        return "".equals(result);
    }

    /**
     * Any parse failure, such as "1.5" or a value past int range, gives 0, as does blank input;
     * padded input like " 5" also gives 0 because the untrimmed string is parsed.
     */
    public static int toInt(String str) {
        int result = 0;

        if (!isEmpty(str)) {
            try {
                result = Integer.parseInt(str);
            } catch (Exception e) {
                result = 0;
            }
        }

        return result;
    }

    /** Compares dotted versions part by part as numbers, so 1.10.0 is above 1.9.0. */
    public static int compareVersion(String version, String other) {
        // Missing parts count as 0, so 1.2 equals 1.2.0, and a non-numeric part such as beta also
        // counts as 0; the dot is escaped because a bare dot in the regex would match every
        // character.
        String[] parts = version.split("\\."), otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int result = Integer.compare(i < parts.length ? toInt(parts[i]) : 0, i < otherParts.length ? toInt(otherParts[i]) : 0);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Blank input formats as 0, while non-numeric input throws NumberFormatException from
     * Double.valueOf; for example 1234567 gives 1,234,567 in an English locale.
     */
    public static String formatNumber(String number) {
        String num = StringUtils.isEmpty(number) ? "0" : number;
        return NumberFormat.getInstance().format(Double.valueOf(num));
    }

    /**
     * Calendar months are zero-based, hence the +1; each field below 10 gets a leading zero, so
     * month 3 at 9:05 reads 03 for the month, 09 for the hour and 05 for the minute.
     */
    public static String formatNow() {
        Calendar current = Calendar.getInstance();
        StringBuffer now = new StringBuffer();
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH) + 1;
        int day = current.get(Calendar.DAY_OF_MONTH);
        int hour = current.get(Calendar.HOUR_OF_DAY);
        int minute = current.get(Calendar.MINUTE);
        now.append(year);
        now.append('년');
        if (month < 10) {
            now.append('0');
        }
        now.append(month);
        now.append('월');
        if (day < 10) {
            now.append('0');
        }
        now.append(day);
        now.append('일');
        if (hour < 10) {
            now.append('0');
        }
        now.append(hour);
        now.append('시');
        if (minute < 10) {
            now.append('0');
        }
        now.append(minute);
        now.append('분');
        return now.toString();
    }
}
