/*
 * Records, per string key, whether a risk prompt was acknowledged on the current calendar day.
 * Acknowledging writes today's date as an eight-digit year-month-day string under the key in a
 * private preferences file. Checking compares the stored value with a freshly formatted one.
 * Entries are never removed, so an old one simply stops matching once the day changes.
 */
package uni.UNI2A0D0ED.risk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * 风险提示存储工具类
 * <p>
 * 用于判断某个风险弹框今天是否已经处理过，避免同一天重复打扰用户
 */
public final class RiskPromptStore {

    private RiskPromptStore() {
    }

    /**
     * 标记指定风险 key 今天已经处理
     */
    public static void acknowledgeToday(@NonNull Context context, @NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        preferences(context).edit()
                .putString(key, todayValue())
                .apply();
    }

    /**
     * 批量标记指定风险 key 今天已经处理
     */
    public static void acknowledgeToday(@NonNull Context context, @NonNull Collection<String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        // All non-empty keys share one editor, one date value computed before the loop, and a
        // single apply.
        SharedPreferences.Editor editor = preferences(context).edit();
        String todayValue = todayValue();
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            editor.putString(key, todayValue);
        }
        editor.apply();
    }

    /**
     * 判断指定风险 key 今天是否已经处理
     */
    public static boolean isAcknowledgedToday(@NonNull Context context, @NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String todayValue = todayValue();
        // A key that was never acknowledged yields the empty default, which can never equal a
        // formatted date, so the result is false.
        String storedValue = preferences(context).getString(key, "");
        return TextUtils.equals(todayValue, storedValue);
    }

    @NonNull
    private static SharedPreferences preferences(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences(
                "risk_prompt_store",
                Context.MODE_PRIVATE
        );
    }

    @NonNull
    private static String todayValue() {
        // SimpleDateFormat uses the device's default time zone, so the day boundary follows local
        // time; the locale only fixes how the digits are written.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
