package org.xutils.common;

/**
 * Stands in for xUtils3's Callback (the library is not served by a registry): what a request
 * reports, on the main thread. onSuccess or onError, then onFinished; isOnCallback is true when
 * the error was thrown by onSuccess itself. Nothing cancels a request here.
 */
public interface Callback {

    class CancelledException extends RuntimeException {
    }

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /** For downloads: onWaiting and onStarted before the transfer, onLoading as bytes arrive. */
    interface ProgressCallback<ResultType> extends CommonCallback<ResultType> {
        void onWaiting();

        void onStarted();

        void onLoading(long total, long current, boolean isDownloading);
    }
}
