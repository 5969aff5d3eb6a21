/*
 * Downloads a file over HTTP with xUtils into a popup that cannot be dismissed by touch or back,
 * then starts APK installation. The popup is built before the request but shown only from
 * onStarted. onLoading pushes a percentage into it, and onError toasts and dismisses it. onSuccess
 * marks it complete, installs at once, and wires its install button to repeat the install for the
 * same file. All downloads share one static executor.
 */
package uni.UNI2A0D0ED.manager;

import android.app.Activity;

import com.lxj.xpopup.XPopup;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

import uni.UNI2A0D0ED.utils.AppUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.DownloadFileDialog;

public class DownloadManager{
    /**
     * Static, so every download started from this class competes for the same three worker slots.
     */
    private static final PriorityExecutor EXECUTOR = new PriorityExecutor(3, true);
    /**
     * 下载文件
     *
     * @param activity  context
     * @param path      保存文件的路径
     * @param fileName  文件名
     * @param urlString 文件的url
     */
    public static void downloadFile(Activity activity, String path, String fileName, String urlString) {
        final DownloadFileDialog dialog = (DownloadFileDialog) new XPopup.Builder(activity).dismissOnTouchOutside(false).
                dismissOnBackPressed(false).asCustom(new DownloadFileDialog(activity, "下载安装包"));
        RequestParams params = new RequestParams(urlString);
        // For example, path "/sdcard/dl" and fileName "a.apk" give "/sdcard/dl/a.apk".
        params.setSaveFilePath(path  + File.separator + fileName);
        // 取消时快速中断请求
        params.setCancelFast(true);
        // 设置是否根据Content-Disposition重命名下载的文件.
        params.setAutoRename(false);
        // 设置是否在下载时自动断点续传.
        params.setAutoResume(true);
        // 最大并发数为3.
        params.setExecutor(EXECUTOR);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showShortSafe("下载失败");
                dialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean arg1) {
                // A total of zero or less leaves the bar untouched, which also avoids dividing by
                // zero. Multiplying before dividing keeps precision: 250 of 1000 bytes gives
                // 100*250/1000 = 25.
                if (total > 0) {
                    int time = (int) (100 * current / total);
                    dialog.setProgress(time);
                }
            }

            @Override
            public void onSuccess(final File result) {
                ToastUtils.showShortSafe("下载完成");
                dialog.downloadComplete();
                AppUtils.installApk(activity,result.getPath());
                //点击安装
                dialog.setInstallClick(new DownloadFileDialog.InstallClick() {
                    @Override
                    public void onInstallClick() {
                        AppUtils.installApk(activity,result.getPath());
                    }
                });

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                dialog.show();
            }
        });
    }

}
