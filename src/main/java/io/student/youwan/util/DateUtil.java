package io.student.youwan.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times. The server sends them as Unix timestamps in seconds.
 */
public class DateUtil {
    private static final String DAY = "yyyy年MM月dd日";

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * A timestamp in seconds, passed as text, as a day, e.g. "2021年03月05日".
     */
    public static String changeYue(String seconds) {
        return format(Long.parseLong(seconds.trim()), DAY);
    }

    /**
     * The day a timestamp in seconds falls on, e.g. "2021年03月05日". Lists are grouped by it.
     */
    public static String getYear(int seconds) {
        return format(seconds, DAY);
    }

    /**
     * A timestamp in seconds as date and time, e.g. "2021-03-05 14:30".
     */
    public static String getStringTime(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * The clock time of a timestamp in seconds, e.g. "14:30".
     */
    public static String getStringEnd(int seconds) {
        return format(seconds, "HH:mm");
    }

    /**
     * A length of time in seconds as hours and minutes, e.g. 5400 gives "1小时30分钟".
     */
    public static String toTime(long seconds) {
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
    }

    /**
     * The timestamp in seconds of the start of the day that lies days from today (negative: past).
     */
    public static long getOldDateChuo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static boolean isCurrentYea(int year) {
        return Calendar.getInstance().get(Calendar.YEAR) == year;
    }

    /**
     * Whether a day written as getYear writes it is today.
     */
    public static boolean isTodays(String day) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date()).equals(day);
    }
}
