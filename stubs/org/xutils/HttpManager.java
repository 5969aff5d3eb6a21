package org.xutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import shopserver.ShopHost;

/**
 * Stands in for xUtils3's HttpManager (the library is not served by a registry): sends the
 * request on OkHttp off the main thread (on the params' executor if set) and reports on the main
 * thread. The result is the reply's text, or the saved File when the params have a save path;
 * a reply that is not 2xx is an error whose message holds its status and body.
 */
public class HttpManager {

    private static final Executor DEFAULT = Executors.newCachedThreadPool();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ShopHost()).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void get(RequestParams params, Callback.CommonCallback<T> callback) {
        // Returns nothing, where xUtils3's get and post return a Cancelable, and nothing can stop
        // a request once it is queued.
        request("GET", params, callback);
    }

    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        request("POST", params, callback);
    }

    private <T> void request(final String method, final RequestParams params, final Callback.CommonCallback<T> callback) {
        final Callback.ProgressCallback<T> progress = callback instanceof Callback.ProgressCallback
                ? (Callback.ProgressCallback<T>) callback : null;
        if (progress != null) {
            progress.onWaiting();
        }
        Executor executor = params.getExecutor() == null ? DEFAULT : params.getExecutor();
        executor.execute(() -> {
            Object result = null;
            Throwable error = null;
            try {
                Request request = params.toRequest(method);
                if (x.debug) {
                    Log.d("xUtils", method + " " + request.url());
                }
                if (progress != null) {
                    main.post(progress::onStarted);
                }
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        // A reply that is not 2xx reaches onError as a plain IOException with the
                        // code and body only in its message. xUtils3 instead passes its own
                        // HttpException, which carries the code and the result.
                        throw new IOException("HTTP " + response.code() + ": " + response.body().string());
                    }
                    result = params.getSaveFilePath() == null ? response.body().string()
                            : save(response.body(), new File(params.getSaveFilePath()), progress);
                }
            } catch (Throwable t) {
                error = t;
            }
            final Object out = result;
            final Throwable failure = error;
            main.post(() -> finish(callback, out, failure));
        });
    }

    private File save(ResponseBody body, File file, final Callback.ProgressCallback<?> progress) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        final long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final long current = done;
                if (progress != null) {
                    main.post(() -> progress.onLoading(total, current, true));
                }
            }
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T> void finish(Callback.CommonCallback<T> callback, Object result, Throwable error) {
        if (error == null) {
            try {
                callback.onSuccess((T) result);
            } catch (Throwable t) {
                callback.onError(t, true);
            }
        } else {
            callback.onError(error, false);
        }
        callback.onFinished();
    }
}
