/*
 * A stateless facade that routes risk messages to NotificationUtils, to Toast or to
 * RiskDialogHelper. The two showRiskDialog overloads differ in the message: the reason overload
 * wraps a reason list in the standard risk preamble under a default title, while the other shows
 * the given title and message unchanged.
 */
package uni.UNI2A0D0ED.risk.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/**
 * 风控消息统一分发中心。
 * <p>
 * 这里主要处理以下输出：
 * 1. 页面内普通提示（Toast）
 * 2. 后台场景下的系统通知
 * 3. 风险提示弹窗
 */
public final class MessageDispatcher {

    private MessageDispatcher() {
    }

    /**
     * 只走系统通知，不依赖前台页面。
     */
    public static void showNotification(@NonNull Context context,
                                        @NonNull String title,
                                        @NonNull String message) {
        NotificationUtils.notifyRiskNotice(context, title, message);
    }

    /**
     * Returns a dialog that has already been shown; the reason text is expanded into bullet lines
     * by RiskDialogHelper.buildRiskMessage.
     */
    @NonNull
    public static CommonHintDialog showRiskDialog(@NonNull Activity activity,
                                                  @NonNull String reason,
                                                  @NonNull Runnable exitAction) {
        return RiskDialogHelper.createRiskDialog(activity, reason, exitAction);
    }

    /**
     * 页面内提示文本。
     */
    public static void showToast(@NonNull Context context,
                                 @NonNull String message) {
        // The application context is used, so the toast does not keep a reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 优先 Toast，应用处于后台且可通知时降级为通知。
     */
    public static void showToastOrNotification(@NonNull Context context,
                                               @NonNull String title,
                                               @NonNull String message) {
        Context appContext = context.getApplicationContext();
        // If notifications or the channel are blocked, a message sent while the app is in the
        // background still goes to a toast.
        if (NotificationUtils.shouldFallbackToNotification(appContext)) {
            showNotification(appContext, title, message);
        } else {
            showToast(appContext, message);
        }
    }

    @NonNull
    public static CommonHintDialog showRiskDialog(@NonNull Activity activity,
                                                  @NonNull String title,
                                                  @NonNull String message,
                                                  @NonNull Runnable exitAction) {
        // The title and message are shown exactly as given; SignVerifyLifecycleListener uses this
        // overload for its signature warning.
        return RiskDialogHelper.createRiskDialog(activity, title, message, exitAction);
    }
}
