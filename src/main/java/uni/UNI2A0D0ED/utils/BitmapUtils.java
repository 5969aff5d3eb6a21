/*
 * Three bitmap helpers. The first scales a bitmap to an exact size. The second writes a JPEG into
 * the app's disk cache directory (from CommonUtils.getDiskCacheDir) and returns its absolute path.
 * The third inserts a JPEG into the shared Pictures collection through MediaStore and returns its
 * content Uri. Both save methods compress at quality 100 and return null on failure.
 */
package uni.UNI2A0D0ED.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * 创建缩略图
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, 400x200 to
        // 100x100 gives factors 0.25 and 0.5.
        float scaleWidth = width / (float) w;
        float scaleHeight = height / (float) h;
        matrix.postScale(scaleWidth, scaleHeight);
        // The last argument true turns on filtering while scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public static String saveBitmapAsFile(Context mContext, String name, Bitmap bitmap) {
        String fileName;
        int max_len = 20;
        // Only the last 20 characters are kept, so a 25-character name loses its first 5 and keeps
        // its ending, such as an extension.
        if (name.length() > max_len) {
            fileName = name.substring(name.length() - max_len);
        } else {
            fileName = name;
        }

        // A file with the same trimmed name is overwritten.
        File file = new File(CommonUtils.getDiskCacheDir(mContext), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
    /**
     * 保存图片到公有目录, 即公共的Picture目录, 根据设置也能在相册中找到
     * @param context 上下文
     * @param bitmap 要保存的图片
     * @return 保存成功则返回图片的Uri, 保存失败则为null
     */
    public static Uri savePicToPublicDir(Context context, Bitmap bitmap) {
        // 生成文件名称
        String displayName = System.currentTimeMillis() + ".jpg";
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // From Android Q on, MediaStore places the file through RELATIVE_PATH. Earlier versions
        // need an absolute DATA path, so the Pictures directory is created first if it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            values.put(MediaStore.MediaColumns.DATA, picDir.getAbsolutePath() + File.separator + displayName);
        }

        // insert returns null when the provider cannot create the row, and the method then gives
        // up before writing anything.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (null == uri) {
            return null;
        }

        // try-with-resources closes the stream after compressing, including when an exception is
        // thrown.
        try (OutputStream os = resolver.openOutputStream(uri)) {
            if (null != os) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } else {
                // The row inserted above is deleted on any failure, so no entry without image data
                // is left behind.
                resolver.delete(uri, null, null);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return null;
        }

        return uri;
    }
}
