/*
 * Decides which storage and camera permissions to request based on the Android version. It checks
 * grants through the activity's RxPermissions instance and shows explanation popups built with
 * XPopup. getCompactWritePermission is the single place that decides whether
 * WRITE_EXTERNAL_STORAGE still applies. The array builders and isReadWritePermissionGranted all
 * follow its answer, so changing it changes both what is requested and what counts as granted.
 */
package uni.UNI2A0D0ED.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lxj.xpopup.XPopup;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;

public class CheckPermissionUtils {

    /**
     * Gives read, camera and, only when getCompactWritePermission is non-null, write. On newer
     * versions this is a two-element array.
     */
    public static String[] getReadWriteCameraPermissions() {
        String permission = getCompactWritePermission();
        if (permission != null) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, permission};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
    }

    public static String[] getReadWritePermissions() {
        String permission = getCompactWritePermission();
        if (permission != null) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, permission};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * Above Q, write is never requested. On Q, it is requested only when the app still runs with
     * legacy external storage. Below Q, it is always requested. A null return means no write
     * permission is needed.
     */
    public static String getCompactWritePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return null;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            } else {
                return null;
            }
        } else {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
    }

    public static boolean isReadWritePermissionGranted(BaseActivity activity) {
        String permission = getCompactWritePermission();
        boolean readGranted = activity.getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A null write permission counts as granted, so on newer versions only the read grant
        // decides the result.
        boolean writeGranted = permission == null || activity.getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readGranted && writeGranted;
    }

    public static boolean isCameraPermissionGranted(BaseActivity activity) {
        return activity.getRxPermissions().isGranted(Manifest.permission.CAMERA);
    }

    public static boolean isLocationPermissionGranted(BaseActivity activity) {
        return activity.getRxPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isDevicePermissionGranted(BaseActivity activity) {
        return activity.getRxPermissions().isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    public static void showCheckReadWritePermissionPopup(Context context, CheckPermissionPopup.ClickEvent clickEvent) {
        // The read/write popup passes type code 1 to CheckPermissionPopup. The camera, location
        // and device variants below pass 0, 2 and 3, and clickEvent is handed through unchanged.
        new XPopup.Builder(context).asCustom(new CheckPermissionPopup(context, 1, clickEvent)).show();
    }

    public static void showCheckCameraPermissionPopup(Context context, CheckPermissionPopup.ClickEvent clickEvent) {
        new XPopup.Builder(context).asCustom(new CheckPermissionPopup(context, 0, clickEvent)).show();
    }

    public static void showCheckLocationPermissionPopup(Context context, CheckPermissionPopup.ClickEvent clickEvent) {
        new XPopup.Builder(context).asCustom(new CheckPermissionPopup(context, 2, clickEvent)).show();
    }

    public static void showCheckDevicePermissionPopup(Context context, CheckPermissionPopup.ClickEvent clickEvent) {
        new XPopup.Builder(context).asCustom(new CheckPermissionPopup(context, 3, clickEvent)).show();
    }
}
