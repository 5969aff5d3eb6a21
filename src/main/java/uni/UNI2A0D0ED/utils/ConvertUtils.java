/*
 * Static conversions: dp to pixels, bitmaps to bytes, millisecond durations to countdown parts (a
 * day count, then two-digit hours, minutes and seconds), and doubles to plain strings.
 */
package uni.UNI2A0D0ED.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

/**
 * 单位与时间换算
 */
public class ConvertUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * CommonUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    /**
     * 剩余天数，如 "2天"；不足一天为空串
     */
    public static String millisecondsConvertToDay(long millis) {
        long day = millis / 86400000L;
        return day > 0 ? day + "天" : "";
    }

    /** 不足一天的小时数，两位 */
    public static String millisecondsConvertToHour(long millis) {
        // These are the hours left after whole days. 90061000 ms is 25 hours, so this gives "01"
        // while the day part gives "1天".
        return twoDigits(millis / 3600000L % 24);
    }

    public static String millisecondsConvertToMinute(long millis) {
        return twoDigits(millis / 60000L % 60);
    }

    public static String millisecondsConvertToSecond(long millis) {
        return twoDigits(millis / 1000L % 60);
    }

    /**
     * 去掉小数点后多余的 0，如 12.50 为 "12.5"，12.00 为 "12"
     */
    public static String remove0AfterTheDecimalPoint(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String twoDigits(long value) {
        // One digit is padded to two. A negative value, which comes from negative millis, becomes
        // "00".
        return value < 10 ? "0" + Math.max(value, 0) : String.valueOf(value);
    }
}
