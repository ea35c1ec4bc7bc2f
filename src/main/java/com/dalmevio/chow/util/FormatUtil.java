package com.dalmevio.chow.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display formats for prices, areas, house layouts, addresses and times.
 * Times are epoch milliseconds; a value too small to be milliseconds (before 1973) is taken as
 * seconds, since the server sends some times in seconds.
 */
public class FormatUtil {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    // ---------------------------------------------------------------- numbers

    /**
     * "89.56" gives "90"; text that is not a number is returned as it is, null as "".
     */
    public static String getNoDecimalString(String value) {
        if (IsNullOrEmpty.isEmpty(value)) {
            return "";
        }
        try {
            return getNoDecimalString(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String getNoDecimalString(double value) {
        return new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Digits grouped by thousands: "1234567" gives "1,234,567", "1234.5" gives "1,234.5".
     */
    public static String getThousandString(String value) {
        if (IsNullOrEmpty.isEmpty(value)) {
            return "";
        }
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    // ---------------------------------------------------------------- houses

    /**
     * "3", "2", "501" gives "3栋2单元501室"; empty parts are left out.
     */
    public static String getHouseHallString(String building_no, String unit_no, String room_no) {
        StringBuilder sb = new StringBuilder();
        if (!IsNullOrEmpty.isEmpty(building_no)) {
            sb.append(building_no).append("栋");
        }
        if (!IsNullOrEmpty.isEmpty(unit_no)) {
            sb.append(unit_no).append("单元");
        }
        if (!IsNullOrEmpty.isEmpty(room_no)) {
            sb.append(room_no).append("室");
        }
        return sb.toString();
    }

    /**
     * 3, 2, 1 gives "3室2厅1卫".
     */
    public static String getRoomHallString(int room, int hall, int washroom) {
        return room + "室" + hall + "厅" + washroom + "卫";
    }

    /**
     * Like the numeric form; empty parts are left out.
     */
    public static String getRoomHallString(String room, String hall, String washroom) {
        StringBuilder sb = new StringBuilder();
        if (!IsNullOrEmpty.isEmpty(room)) {
            sb.append(room).append("室");
        }
        if (!IsNullOrEmpty.isEmpty(hall)) {
            sb.append(hall).append("厅");
        }
        if (!IsNullOrEmpty.isEmpty(washroom)) {
            sb.append(washroom).append("卫");
        }
        return sb.toString();
    }

    /**
     * The layout line of a list item: 3, 2, "89", "南" gives "3室2厅 | 89㎡ | 南".
     */
    public static String getRoomHallStringFilter(int room, int hall, String area, String towards) {
        StringBuilder sb = new StringBuilder();
        sb.append(room).append("室").append(hall).append("厅");
        if (!IsNullOrEmpty.isEmpty(area)) {
            sb.append(" | ").append(area).append("㎡");
        }
        if (!IsNullOrEmpty.isEmpty(towards)) {
            sb.append(" | ").append(towards);
        }
        return sb.toString();
    }

    public static String getRoomHallStringFilter(String room, String hall, String area, String towards) {
        StringBuilder sb = new StringBuilder(getRoomHallString(room, hall, null));
        if (!IsNullOrEmpty.isEmpty(area)) {
            sb.append(sb.length() > 0 ? " | " : "").append(area).append("㎡");
        }
        if (!IsNullOrEmpty.isEmpty(towards)) {
            sb.append(sb.length() > 0 ? " | " : "").append(towards);
        }
        return sb.toString();
    }

    /**
     * "89.5" gives "89.5㎡"; empty gives "".
     */
    public static String getBuildingAreaString(String area) {
        if (IsNullOrEmpty.isEmpty(area)) {
            return "";
        }
        return area + "㎡ ";
    }

    /**
     * "3", "10" gives "3/10层 ".
     */
    public static String getFloor(String floor, String totalFloor) {
        if (IsNullOrEmpty.isEmpty(floor)) {
            return "";
        }
        if (IsNullOrEmpty.isEmpty(totalFloor)) {
            return floor + "层 ";
        }
        return floor + "/" + totalFloor + "层 ";
    }

    /**
     * City, district, business area and community joined by spaces; empty parts are left out.
     */
    public static String getZCQYString(String city, String district, String bizArea, String community) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{city, district, bizArea, community}) {
            if (!IsNullOrEmpty.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * "王", "M" gives "王先生", "王", "F" gives "王女士"; another gender leaves the name alone.
     */
    public static String getNameWithGender(String name, String gender) {
        String result = name == null ? "" : name;
        if ("M".equalsIgnoreCase(gender) || "男".equals(gender) || "1".equals(gender)) {
            result += "先生";
        } else if ("F".equalsIgnoreCase(gender) || "女".equals(gender) || "2".equals(gender)) {
            result += "女士";
        }
        return result;
    }

    /**
     * The note of an appointment, with the owner's asked price in front when there is one.
     */
    public static String formatNoteWithPriceNoTitle(Context context, String note, String price) {
        StringBuilder sb = new StringBuilder();
        if (!IsNullOrEmpty.isEmptyZero(price)) {
            sb.append("期望售价").append(getNoDecimalString(price)).append("万");
        }
        if (!IsNullOrEmpty.isEmpty(note)) {
            if (sb.length() > 0) {
                sb.append("，");
            }
            sb.append(note);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- times

    /**
     * "2015-06-01 14:30 星期一".
     */
    public static String convertDateToString(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis(time));
        return convertDateToStringWithoutWeek(time) + " " + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "2015-06-01 14:30".
     */
    public static String convertDateToStringWithoutWeek(long time) {
        return convertLongToString(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * "2015-06-01".
     */
    public static String convertLongToString(long time) {
        return convertLongToString(time, "yyyy-MM-dd");
    }

    public static String convertLongToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    public static String convertLongToStringDate(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return convertLongToString(time, pattern);
    }

    /**
     * "6月1日 14:30".
     */
    public static String getSpecificDateFormatTwo(long time) {
        return convertLongToString(time, "M月d日 HH:mm");
    }

    /**
     * How far the day lies ahead: "今天", "明天", "后天", "3天后"; a past day gives "已过期".
     */
    public static String getSeveralDays(long time, Context context) {
        long days = dayDistance(System.currentTimeMillis(), toMillis(time));
        if (days < 0) {
            return "已过期";
        } else if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        return days + "天后";
    }

    private static long dayDistance(long from, long to) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(from);
        startOfDay(a);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(to);
        startOfDay(b);
        return Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24d * 3600 * 1000));
    }

    private static void startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A message time as chat lists show it: "刚刚", "5分钟前", "14:30" today, "昨天 14:30",
     * "6月1日 14:30" this year, "2014-06-01" before. Text that is not a number is returned as it
     * is.
     */
    public static String friendly_time(String date, Context context) {
        long time;
        try {
            time = toMillis(Long.parseLong(date.trim()));
        } catch (Exception e) {
            return date == null ? "" : date;
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        long days = dayDistance(time, now);
        if (days == 0) {
            if (diff >= 0 && diff < 60 * 1000) {
                return "刚刚";
            } else if (diff >= 0 && diff < 3600 * 1000) {
                return diff / 60000 + "分钟前";
            }
            return convertLongToString(time, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + convertLongToString(time, "HH:mm");
        }
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(time);
        if (c.get(Calendar.YEAR) == year) {
            return convertLongToString(time, "M月d日 HH:mm");
        }
        return convertLongToString(time, "yyyy-MM-dd");
    }

    /**
     * True when the end hour ("HH:mm") is not later than the start hour, which the caller
     * rejects.
     */
    public static boolean compareTime(String start, String end) {
        if (start == null || end == null) {
            return true;
        }
        return end.compareTo(start) <= 0;
    }
}
