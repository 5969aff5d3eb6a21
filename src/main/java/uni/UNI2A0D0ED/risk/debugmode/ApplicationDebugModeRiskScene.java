/*
 * Shows a once-per-day warning dialog when a debugger is found attached as activities come to the
 * foreground. start registers one lifecycle listener with the shared dispatcher. On each resume
 * the listener checks, in order: the page opt-out, the debugger check, today's stored
 * acknowledgement, whether a dialog is already pending, and a coordinator slot taken under this
 * scene's key. Every dismissal path clears the listener's state, releases the slot and re-checks
 * the currently resumed activity, so the warning can reappear on another page.
 */
package uni.UNI2A0D0ED.risk.debugmode;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.AbstractActivityLifecycleListener;
import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;
import uni.UNI2A0D0ED.risk.common.MessageDispatcher;
import uni.UNI2A0D0ED.risk.common.RiskDialogCoordinator;
import uni.UNI2A0D0ED.risk.common.RiskDialogHelper;
import uni.UNI2A0D0ED.risk.common.RiskPromptStore;
import uni.UNI2A0D0ED.risk.debugmode.utils.DebugModeRiskUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/**
 * 应用调试模式风险检测场景组件
 * <p>
 * 功能：
 * <ul>
 *   <li>在 Activity 切换时检测应用是否处于调试模式</li>
 *   <li>调试环境存在断点调试的风险，检测到后会弹出风险提示Dialog</li>
 * </ul>
 */
public final class ApplicationDebugModeRiskScene {

    private static final ApplicationDebugModeRiskScene instance = new ApplicationDebugModeRiskScene();
    private static final DebugModeLifecycleListener lifecycleListener = new DebugModeLifecycleListener();

    private boolean started;

    private ApplicationDebugModeRiskScene() {
    }

    /**
     * 启动调试模式风险检测场景
     *
     * @param application Application
     */
    public static void start(@NonNull Application application) {
        instance.startInternal(application);
    }

    private void startInternal(@NonNull Application application) {
        // Repeated start calls do nothing, so the listener is registered only once.
        if (started) {
            return;
        }
        ActivityLifecycleDispatcher.registerListener(lifecycleListener);
        ActivityLifecycleDispatcher.start(application);
        started = true;
    }

    private static final class DebugModeLifecycleListener extends AbstractActivityLifecycleListener {

        /**
         * 统一 Dialog 弹框实例
         */
        private CommonHintDialog dialog;
        /**
         * 当前 Activity
         */
        private Activity currentActivity;
        /**
         * 标记风险弹框是否已显示
         */
        private boolean dialogShowing;

        /**
         * Also re-entered from retryIfNeeded; dialogShowing stops another resume from stacking a
         * second dialog while one is pending or visible.
         */
        @Override
        public void onActivityResumed(@NonNull final Activity activity) {
            // 忽略不显示风险提示Dialog的页面弹框
            if (RiskDialogHelper.shouldIgnoreWindowRiskNotice(activity)) {
                return;
            }

            // 只有检测到调试模式时需要显示风险提示
            if (!DebugModeRiskUtils.isDebugRiskEnabled(activity)) {
                return;
            }

            // 如果今日已经查看过调试风险弹框，则直接退出
            if (RiskPromptStore.isAcknowledgedToday(activity, "risk.debugger")) {
                return;
            }

            // 如果弹框尚未显示，则弹窗
            if (!dialogShowing && RiskDialogHelper.isActivityAvailable(activity)) {
                // When tryAcquire refuses, no state is set, so a later resume or retry can try
                // again.
                if (!RiskDialogCoordinator.tryAcquire("debug_mode_risk_scene")) {
                    return;
                }
                // 显示调试模式风险提示
                showDebugRiskDialog(activity);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // 释放所有，并重新触发一次 onActivityResumed()补偿
            if (activity == currentActivity) {
                dismissCurrentDialog();
            }
        }

        /**
         * 显示调试风险提示弹框
         */
        private void showDebugRiskDialog(@NonNull final Activity activity) {
            // Both fields are set before posting to the UI thread, so a resume that arrives before
            // the runnable runs already sees a dialog in progress.
            dialogShowing = true;
            currentActivity = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have become unusable between the post and this run; the
                    // normal dismissal path then gives back the reserved slot.
                    if (!RiskDialogHelper.isActivityAvailable(activity)) {
                        dismissCurrentDialog();
                        return;
                    }
                    // 显示调试风险弹框
                    dialog = MessageDispatcher.showRiskDialog(activity, "调试风险", new Runnable() {
                        @Override
                        public void run() {
                            // 标记当前风险弹框当天已查看
                            RiskPromptStore.acknowledgeToday(activity, "risk.debugger");
                            // 关闭风险提示Dialog
                            dismissCurrentDialog();
                        }
                    });
                }
            });
        }

        /**
         * 关闭当前风险提示弹框，释放资源，清空当前记录
         */
        private void dismissCurrentDialog() {
            // Dismissal errors are swallowed so the reset below always runs. Without it,
            // dialogShowing would stay true and the slot would stay taken, so no later resume
            // could show the dialog.
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            dialog = null;
            currentActivity = null;
            dialogShowing = false;
            RiskDialogCoordinator.release("debug_mode_risk_scene");
            retryIfNeeded();
        }

        /**
         * 尝试重新触发当前可见 Activity 的检测（补偿机制）
         */
        private void retryIfNeeded() {
            // Repeats the opening checks against whichever activity the dispatcher reports as
            // resumed. This gives a page that resumed while the dialog was pending or refused its
            // own check.
            Activity activity = ActivityLifecycleDispatcher.getCurrentResumedActivity();
            if (activity == null || !RiskDialogHelper.isActivityAvailable(activity)) {
                return;
            }
            if (RiskDialogHelper.shouldIgnoreWindowRiskNotice(activity)) {
                return;
            }
            if (RiskPromptStore.isAcknowledgedToday(activity, "risk.debugger")) {
                return;
            }
            onActivityResumed(activity);
        }
    }
}
