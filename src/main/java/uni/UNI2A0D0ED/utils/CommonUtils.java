/*
 * Static helpers shared across screens: screen size, phone and email checks, cache directory
 * choice, keyboard and cursor handling, opening this app's settings page, and clipboard copy.
 * Helpers without a Context parameter reach the application context through getContext. The phone
 * check and the copy use ToastUtils to tell the user the outcome.
 */
package uni.UNI2A0D0ED.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

import uni.UNI2A0D0ED.app.MyApplication;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * Application context from MyApplication. Each helper here that takes no Context, and
     * ToastUtils, goes through it.
     */
    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 手机号校验，不合法时提示
     */
    public static boolean isPhone(String phone) {
        if (isPhoneWithoutToast(phone)) {
            return true;
        }
        ToastUtils.showShort("请输入正确的手机号");
        return false;
    }

    public static boolean isPhoneWithoutToast(String phone) {
        // The number must be eleven digits, with 1 first and 3 to 9 second, so an eleven-digit
        // number starting 13 passes and one starting 12 fails. A null number gives false without a
        // toast.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEdtEmpty(EditText editText) {
        // The text is trimmed first, so a field holding only spaces counts as empty.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static File getDiskCacheDir(Context context) {
        // The external cache is used only while external storage is mounted and the directory is
        // available; otherwise the internal cache is returned.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    public static void closeKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void setSelectionToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void toSelfSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label. The toast confirms every copy.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showShort("已复制");
    }
}
