package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stands in for the XDroidMvp library's image loader (the library is not served by a registry):
 * loads pictures from the network with Glide, into a view or for a callback, showing the
 * options' placeholder while loading and its error image on failure.
 */
public class ILoader {

    public static class Options {
        final int loadingResId;
        final int loadErrorResId;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }

    /** Glide sets itself up on first use. */
    public void init(Context context) {
    }

    public void loadNet(ImageView target, String url, Options options) {
        apply(Glide.with(target.getContext()).load(url), options).into(target);
    }

    public void loadNet(Context context, String url, Options options, final LoadCallback callback) {
        apply(Glide.with(context).asBitmap().load(url), options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoadReady(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static <T> RequestBuilder<T> apply(RequestBuilder<T> request, Options options) {
        return options == null ? request : request.placeholder(options.loadingResId).error(options.loadErrorResId);
    }
}
