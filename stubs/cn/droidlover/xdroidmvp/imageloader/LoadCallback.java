package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;

/**
 * Stands in for the XDroidMvp library's LoadCallback (the library is not served by a registry):
 * receives a loaded image.
 */
public interface LoadCallback {

    void onLoadReady(Bitmap bitmap);
}
