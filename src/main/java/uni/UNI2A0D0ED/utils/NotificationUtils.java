/*
 * Exposes a static checkPermission call taking a Context, which performs no work.
 */
package uni.UNI2A0D0ED.utils;

import android.content.Context;

public class NotificationUtils {
    public static void checkPermission(Context context) {
    }
}
