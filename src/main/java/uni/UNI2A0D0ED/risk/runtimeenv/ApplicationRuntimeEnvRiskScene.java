/*
 * Checks the runtime environment on every resumed activity that does not opt out. Each resume
 * captures a fresh snapshot. High-risk items not yet acknowledged today are gathered into one
 * dialog, shown through the shared dialog slot, and confirming acknowledges all of those keys
 * together. When no dialog is started, the fresh snapshot is compared with the previous one, and
 * any newly appeared risk is reported as a toast or notification. The baseline is seeded at start
 * so that the first resume compares against the state at launch.
 */
package uni.UNI2A0D0ED.risk.runtimeenv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.risk.common.AbstractActivityLifecycleListener;
import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;
import uni.UNI2A0D0ED.risk.common.MessageDispatcher;
import uni.UNI2A0D0ED.risk.common.RiskDialogCoordinator;
import uni.UNI2A0D0ED.risk.common.RiskDialogHelper;
import uni.UNI2A0D0ED.risk.common.RiskPromptStore;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/**
 * 运行环境风险入口。
 * 1. 命中当天未确认的高风险时弹框提示；
 * 2. 页面恢复时，一旦从正常态变为风险态就发一次提示。
 */
public final class ApplicationRuntimeEnvRiskScene {

    private static final ApplicationRuntimeEnvRiskScene instance = new ApplicationRuntimeEnvRiskScene();

    private static final RuntimeEnvRiskLifecycleListener listener = new RuntimeEnvRiskLifecycleListener();

    private boolean started;

    private ApplicationRuntimeEnvRiskScene() {
    }

    public static void start(@NonNull Application application) {
        instance.startInternal(application);
    }

    private void startInternal(@NonNull Application application) {
        if (started) {
            return;
        }

        // Capturing the baseline before registering means a risk already present at launch is not
        // reported as new on the first resume.
        listener.initState(application);
        ActivityLifecycleDispatcher.registerListener(listener);
        ActivityLifecycleDispatcher.start(application);

        started = true;
    }

    static final class RuntimeEnvRiskLifecycleListener extends AbstractActivityLifecycleListener {
        /**
         * lastState is the baseline for change detection and is replaced on every resume that is
         * not ignored.
         */
        private RuntimeEnvRiskState lastState;
        private Activity activity;
        CommonHintDialog dialog;
        private boolean dialogShowing;

        private RuntimeEnvRiskLifecycleListener() {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (RiskDialogHelper.shouldIgnoreWindowRiskNotice(activity)) {
                return;
            }
            Context context = activity.getApplicationContext();
            RuntimeEnvRiskState currentState = RuntimeEnvRiskState.capture(context);
            // When a dialog is started, the comparison is skipped but the baseline still advances.
            // A change seen on this resume is therefore never reported later as new.
            if (showHighRiskDialogIfNeeded(activity, currentState)) {
                lastState = currentState;
                return;
            }
            // Example: the baseline has no active device admin and the current snapshot has one,
            // so a message is built and posted. On the next resume the baseline already includes
            // it, and nothing is repeated.
            String newRiskMessage = lastState == null ? "" : lastState.describeNewRisks(currentState);
            lastState = currentState;
            if (!TextUtils.isEmpty(newRiskMessage) && RiskDialogHelper.isActivityAvailable(activity)) {
                MessageDispatcher.showToastOrNotification(context, "运行环境提醒", newRiskMessage);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (activity == this.activity) {
                dismissCurrentDialog();
            }
        }

        void initState(@NonNull Application application) {
            Context context = application.getApplicationContext();
            lastState = RuntimeEnvRiskState.capture(context);
        }

        private boolean showHighRiskDialogIfNeeded(@NonNull Activity activity, @NonNull RuntimeEnvRiskState state) {
            if (dialogShowing || !RiskDialogHelper.isActivityAvailable(activity)) {
                return false;
            }

            List<String> riskKeys = new ArrayList<>();
            List<String> riskLabels = new ArrayList<>();
            List<RuntimeEnvRiskState.HighRiskItem> highRiskItems = state.getHighRiskItems();
            for (RuntimeEnvRiskState.HighRiskItem item : highRiskItems) {
                // Items are filtered by their own keys. Acknowledging USB debugging today still
                // lets a newly detected Hook framework raise a dialog.
                if (RiskPromptStore.isAcknowledgedToday(activity, item.getKey())) {
                    continue;
                }
                riskKeys.add(item.getKey());
                riskLabels.add(item.getLabel());
            }
            if (riskKeys.isEmpty()) {
                return false;
            }
            // If another scene holds the slot, false is returned and the caller falls through to
            // change detection on the same snapshot.
            if (!RiskDialogCoordinator.tryAcquire("runtime_env_risk_scene")) {
                return false;
            }

            dialogShowing = true;
            this.activity = activity;
            // For example, the labels USB调试 and 开发者模式 become a single title joined by 、.
            String labelText = TextUtils.join("、", riskLabels);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!RiskDialogHelper.isActivityAvailable(activity)) {
                        dismissCurrentDialog();
                        return;
                    }
                    dialog = MessageDispatcher.showRiskDialog(activity, labelText, new Runnable() {
                        @Override
                        public void run() {
                            // riskKeys was fixed when the dialog was built, so only the items
                            // listed in this dialog are acknowledged, not risks that appeared
                            // while it was open.
                            RiskPromptStore.acknowledgeToday(activity, riskKeys);
                            dismissCurrentDialog();
                        }
                    });
                }
            });
            return true;
        }

        final void dismissCurrentDialog() {
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            dialog = null;
            activity = null;
            dialogShowing = false;
            RiskDialogCoordinator.release("runtime_env_risk_scene");
            // The retry recaptures the state and may show a dialog on the currently resumed
            // activity. It neither runs change detection nor updates lastState.
            retryIfNeeded();
        }

        private void retryIfNeeded() {
            Activity currentResumedActivity = ActivityLifecycleDispatcher.getCurrentResumedActivity();
            if (currentResumedActivity == null || !RiskDialogHelper.isActivityAvailable(currentResumedActivity)) {
                return;
            }
            if (RiskDialogHelper.shouldIgnoreWindowRiskNotice(currentResumedActivity)) {
                return;
            }
            RuntimeEnvRiskState currentState = RuntimeEnvRiskState.capture(currentResumedActivity.getApplicationContext());
            showHighRiskDialogIfNeeded(currentResumedActivity, currentState);
        }
    }
}
