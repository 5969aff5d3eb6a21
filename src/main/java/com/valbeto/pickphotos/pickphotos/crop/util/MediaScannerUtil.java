/*
 * Asks the platform media scanner to index files after they are written, starting from a single
 * path, a list of paths, or a Uri. Path calls choose by API level between
 * MediaScannerConnection.scanFile and an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast. The Uri
 * overload branches on scheme, and for content Uris it resolves a path by querying the DATA
 * column, falling back to the Uri string. No state is kept between calls, and every scan passes
 * null MIME types and a null callback.
 */
package com.valbeto.pickphotos.pickphotos.crop.util;

import android.content.Context;
import android.os.Build;

/**
 * 媒体扫描工具类
 * 用于通知系统媒体库有新文件到达
 */
public class MediaScannerUtil {
    /**
     * 扫描媒体文件
     * @param context 上下文
     * @param filePath 文件路径
     */
    public static void scanMediaFile(Context context, String filePath) {
        // On API 29 and above the scan goes through MediaScannerConnection, where null MIME types
        // let the scanner infer the type from the file and the null callback means completion is
        // never reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用新的媒体扫描方式
            android.media.MediaScannerConnection.scanFile(
                context,
                new String[]{ filePath },
                null,
                null
            );
        } else {
            // Android 9及以下使用传统方式
            android.content.Intent scanIntent = new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            android.net.Uri fileUri = android.net.Uri.fromFile(new java.io.File(filePath));
            scanIntent.setData(fileUri);
            context.sendBroadcast(scanIntent);
        }
    }

    /**
     * 批量扫描媒体文件
     * @param context 上下文
     * @param filePaths 文件路径列表
     */
    public static void scanMediaFiles(Context context, java.util.List<String> filePaths) {
        // A null or empty list returns without touching the scanner; unlike the single-path
        // overload, this overload has no API-level branch.
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }
        // toArray with a zero-length array allocates a String array of the list's exact size.
        String[] paths = filePaths.toArray(new String[0]);
        android.media.MediaScannerConnection.scanFile(context, paths, null, null);
    }

    /**
     * 扫描媒体文件（Uri版本）
     * @param context 上下文
     * @param fileUri 文件Uri
     */
    public static void scanMediaFile(Context context, android.net.Uri fileUri) {
        // A null context or Uri makes the call a no-op instead of throwing.
        if (context == null || fileUri == null) {
            return;
        }

        String scheme = fileUri.getScheme();
        String filePath = null;

        // 处理不同类型的Uri
        if ("file".equals(scheme)) {
            // file://协议
            String path = fileUri.getPath();
            // A file Uri is scanned twice: once through the broadcast with the original Uri and
            // once through the connection with its decoded path.
            if (path != null) {
                // 使用Android 9及以下的方式扫描
                android.content.Intent scanIntent = new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(fileUri);
                context.sendBroadcast(scanIntent);
                // 同时使用MediaScannerConnection扫描
                android.media.MediaScannerConnection.scanFile(context, new String[]{ path }, null, null);
            }
        } else if ("content".equals(scheme)) {
            // content://协议，需要转换为实际路径
            filePath = getFilePathFromContentUri(context, fileUri);
            if (filePath != null) {
                android.media.MediaScannerConnection.scanFile(context, new String[]{ filePath }, null, null);
            } else {
                // 如果无法获取路径，使用Uri直接扫描
                android.media.MediaScannerConnection.scanFile(context, new String[]{ fileUri.toString() }, null, null);
            }
        } else {
            // 其他协议，直接使用Uri
            android.media.MediaScannerConnection.scanFile(context, new String[]{ fileUri.toString() }, null, null);
        }
    }

    /**
     * 从content Uri获取实际文件路径
     * @param context 上下文
     * @param contentUri content://协议的Uri
     * @return 文件路径，如果无法获取则返回null
     */
    private static String getFilePathFromContentUri(Context context, android.net.Uri contentUri) {
        String filePath = null;

        // Both API levels go through the same MediaStore query, and the version-specific fallback
        // lives inside that query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = queryFilePathFromMediaStore(context, contentUri);
        } else {
            filePath = queryFilePathFromMediaStore(context, contentUri);
        }

        return filePath;
    }

    /**
     * 通过MediaStore查询文件路径
     * @param context 上下文
     * @param contentUri content://协议的Uri
     * @return 文件路径，如果无法获取则返回null
     */
    private static String queryFilePathFromMediaStore(Context context, android.net.Uri contentUri) {
        String filePath = null;

        android.database.Cursor cursor = null;
        try {
            // The projection requests only the DATA column, which holds the absolute file path. A
            // provider without that column makes getColumnIndexOrThrow throw, and the catch below
            // turns that into a null result.
            String[] projection = { android.provider.MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
            // Only the first row is read, so a null cursor or an empty result leaves filePath
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
                filePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // Any failure during the query is printed and swallowed, which lets the caller fall
            // back to the Uri string.
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on both the success path and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }

        // 如果MediaStore查询失败，尝试其他方式
        if (filePath == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 9及以下使用Uri的路径部分
            filePath = contentUri.getPath();
            if (filePath != null && filePath.contains(":")) {
                // 这里简化处理，返回原始路径
            }
        }

        // The result is the DATA value, or on pre-Q devices the Uri's path component (for example
        // "/external/images/media/42"), or null.
        return filePath;
    }
}
