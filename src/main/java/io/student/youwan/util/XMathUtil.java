package io.student.youwan.util;

public class XMathUtil {
    /**
     * How much of a video has been watched, in whole percent: "0" to "100". A position at or past
     * the end gives "100"; an unknown length (0 or less) gives "NaN".
     */
    public static String pronum(int watched, int total) {
        if (total <= 0) {
            return "NaN";
        }
        return String.valueOf(Math.min(100, (int) ((long) watched * 100 / total)));
    }
}
