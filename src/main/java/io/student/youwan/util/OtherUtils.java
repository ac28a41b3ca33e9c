package io.student.youwan.util;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Pattern;

public class OtherUtils {
    private static final long MIN_CLICK_DELAY = 1000;
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * Whether a click may go ahead: true unless the last accepted click was under a second ago
     * (a clock that has gone back, as after a restart, blocks nothing).
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Whether the text is a whole number written in digits alone.
     */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * The text with the icon in front of it, set off by a space.
     */
    public static SpannableString textSpanner(Context context, String text, int iconRes) {
        SpannableString span = new SpannableString("  " + text);
        span.setSpan(new ImageSpan(context, iconRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
