/*
 * Maps an image Uri to a filesystem path string, or to null when no path can be found.
 */
package uni.UNI2A0D0ED.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class GetPhotoFromPhotoAlbum {

    /**
     * 相册返回的 Uri 转文件路径（file:// 直接取路径，content:// 查 DATA 列）
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The cursor closes on every exit. Null is returned when the query gives no cursor or no
        // row. Column 0 is the only projected column.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
