/*
 * Opens the in-app album for images, copies each picked image into the app's cache directory, and
 * reports the resulting file paths to a listener. The static entry point returns a Builder that
 * collects the settings. start() opens the album, and its callback runs every selected link
 * through toFile. Only successfully written paths reach OnResultListener.
 */
package com.valbeto.pickphotos.pickphotos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.mivara.android.album_ui.Album;
import com.mivara.android.album_ui.AlbumCallback;
import com.mivara.android.album_ui.AlbumMediaType;
import com.mivara.android.album_ui.AlbumOpenOption;
import com.mivara.android.album_ui.AlbumOpenOptions;
import com.mivara.android.album_ui.AlbumSelectedItem;
import com.valbeto.pickphotos.pickphotos.listeners.OnResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 相册选图：打开应用内相册（album_ui），把选中的图片复制（或压缩）到缓存目录，回调其文件路径。
 */
public class PhotoPicker {

    /**
     * Starts a fresh Builder; nothing is opened until start() is called on it.
     */
    public static Builder Album(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Holds the picker settings for one album session. The settings are read when start() and the
     * album callback run, so setters called afterwards affect later results.
     */
    public static class Builder {
        private final Activity activity;
        private boolean isCompress;
        /**
         * Passed to the album as the selection limit for images; defaults to a single image.
         */
        private int multiChooseSize = 1;
        private OnResultListener onResultListener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIsCompress(boolean isCompress) {
            this.isCompress = isCompress;
            return this;
        }

        /** Cropping is not offered: the album returns whole images. */
        public Builder setIsCrop(boolean isCrop) {
            return this;
        }

        public Builder setMultiChooseSize(int multiChooseSize) {
            this.multiChooseSize = multiChooseSize;
            return this;
        }

        public Builder setOnResultListener(OnResultListener onResultListener) {
            this.onResultListener = onResultListener;
            return this;
        }

        /**
         * Builds the album options for images only, with multiChooseSize as the limit, then opens
         * the album with a callback that converts the picked links to cache files.
         */
        public void start() {
            AlbumOpenOptions options = new AlbumOpenOptions(
                    Collections.singletonList(new AlbumOpenOption(AlbumMediaType.Image, multiChooseSize, true)), "相册");
            // The activity given to Album() is cast to FragmentActivity here, so a plain Activity
            // fails with ClassCastException at this point.
            com.mivara.android.album_ui.Album.INSTANCE.open((FragmentActivity) activity, options, new AlbumCallback() {
                @Override
                public void onResult(List<AlbumSelectedItem> items) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (AlbumSelectedItem item : items) {
                        // The index is the number of paths added so far. Successful files picked
                        // in the same millisecond therefore still get distinct names. A link that
                        // fails returns null and is left out.
                        String path = toFile(item.getLink(), paths.size());
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                    // When every item fails, or nothing is picked, the listener is not called at
                    // all, so callers get no empty-list result.
                    if (onResultListener != null && !paths.isEmpty()) {
                        onResultListener.onSucess(paths);
                    }
                }
            }, true, "photo_picker");
        }

        /** Copies (or, when compressing, re-encodes as JPEG) the picked image into the cache. */
        private String toFile(String link, int index) {
            // Names have the form pick_<millis>_<index>.jpg in the cache directory. The .jpg
            // suffix is used even when the raw bytes are copied unchanged.
            File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(link));
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                // Decoding is tried only when compressing. A null bitmap, meaning the decode
                // failed or compression is off, falls through to a plain byte copy.
                Bitmap bitmap = isCompress ? BitmapFactory.decodeStream(in) : null;
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } else {
                    // After a failed decode the first stream has already been read, so the copy
                    // needs a second stream opened on the same link. Without compression the
                    // original stream is reused.
                    InputStream src = isCompress ? activity.getContentResolver().openInputStream(Uri.parse(link)) : in;
                    if (src == null) {
                        return null;
                    }
                    try {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream, which ends the loop. Each chunk of up
                        // to 8192 bytes is written as read.
                        for (int n; (n = src.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Only the second stream is closed here; the original one, and the output
                        // file, are closed by the try-with-resources.
                        if (src != in) {
                            src.close();
                        }
                    }
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                // Any read or write error turns into null, which the callback skips.
                return null;
            }
        }
    }
}
