/*
 * Returns the permission string needed before writing to shared storage, or null when no runtime
 * request is required. The choice depends on the running API level and, on API 29 only, on whether
 * the app runs with legacy external storage.
 */
package com.valbeto.pickphotos.pickphotos.crop.util;

import android.Manifest;
import android.os.Build;
import android.os.Environment;

/**
 * 权限工具类
 * 用于处理Android版本兼容的权限请求
 */
public class PermissionUtils {

    /**
     * 获取兼容的写入权限字符串
     * 根据Android版本返回对应的权限字符串
     *
     * @return 权限字符串，如果不需要权限则返回null
     */
    public static String getCompactWritePermission() {
        // API 28 and below return WRITE_EXTERNAL_STORAGE. Exactly API 29 depends on
        // Environment.isExternalStorageLegacy(). API 30 and above return null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // Android 9及以下需要WRITE_EXTERNAL_STORAGE权限
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Android 10 需要判断是否使用分区存储
            if (Environment.isExternalStorageLegacy()) {
                // 如果使用传统存储方式，需要WRITE_EXTERNAL_STORAGE权限
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            } else {
                // 使用分区存储时不需要权限
                return null;
            }
        } else {
            // Android 11+ 不需要WRITE_EXTERNAL_STORAGE权限
            // 返回null，表示不需要权限
            return null;
        }
    }
}
