/*
 * Shows a root-environment warning dialog at most once per day. A singleton registers one
 * lifecycle listener with the shared dispatcher, and that listener checks root indicators on each
 * resumed activity. It skips pages that opt out and days that are already acknowledged, and it
 * takes the shared dialog slot from the coordinator before showing. Confirming records today's
 * acknowledgement. Any dismissal releases the slot and re-checks whichever activity is resumed at
 * that point.
 */
package uni.UNI2A0D0ED.risk.rootrisk;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.AbstractActivityLifecycleListener;
import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;
import uni.UNI2A0D0ED.risk.common.MessageDispatcher;
import uni.UNI2A0D0ED.risk.common.RiskDialogCoordinator;
import uni.UNI2A0D0ED.risk.common.RiskDialogHelper;
import uni.UNI2A0D0ED.risk.common.RiskPromptStore;
import uni.UNI2A0D0ED.risk.launchrisk.utils.DeviceRiskUtils;
import uni.UNI2A0D0ED.risk.mock.RootMockUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/**
 * Root 风险场景。
 */
public final class ApplicationRootRiskScene {

    private static final ApplicationRootRiskScene instance = new ApplicationRootRiskScene();
    private static final RootRiskLifecycleListener listener = new RootRiskLifecycleListener();

    private boolean started;

    private ApplicationRootRiskScene() {
    }

    public static void start(@NonNull Application application) {
        instance.startInternal(application);
    }

    private void startInternal(@NonNull Application application) {
        // Repeated calls return here, so the listener is registered only once.
        if (started) {
            return;
        }
        ActivityLifecycleDispatcher.registerListener(listener);
        ActivityLifecycleDispatcher.start(application);
        started = true;
    }

    private static final class RootRiskLifecycleListener extends AbstractActivityLifecycleListener {
        /**
         * currentActivity is the activity hosting the dialog, kept so that its destruction tears
         * the dialog down. dialogShowing blocks a second dialog while one is posted or open.
         */
        private Activity currentActivity;
        private CommonHintDialog dialog;
        private boolean dialogShowing;

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (RiskDialogHelper.shouldIgnoreWindowRiskNotice(activity)) {
                return;
            }
            // "risk.root" must match the key written on confirmation, or the prompt comes back
            // after being acknowledged.
            if (!hasRootRisk(activity) || RiskPromptStore.isAcknowledgedToday(activity, "risk.root")) {
                return;
            }
            if (dialogShowing || !RiskDialogHelper.isActivityAvailable(activity)) {
                return;
            }
            // If another scene holds the shared dialog slot, this resume shows nothing, and the
            // check runs again on a later resume.
            if (!RiskDialogCoordinator.tryAcquire("root_risk_scene")) {
                return;
            }
            showRootRiskDialog(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (activity == currentActivity) {
                dismissCurrentDialog();
            }
        }

        private boolean hasRootRisk(@NonNull Activity activity) {
            return RootMockUtils.isMockRootEnabled(activity)
                    || DeviceRiskUtils.hasSuBinary()
                    || DeviceRiskUtils.canExecuteSu()
                    || DeviceRiskUtils.hasTestKeys()
                    || DeviceRiskUtils.hasRootManagementApps(activity);
        }

        private void showRootRiskDialog(@NonNull Activity activity) {
            // The flags are set before posting to the UI thread, so a resume that arrives before
            // the runnable runs sees dialogShowing and does not post a second dialog.
            dialogShowing = true;
            currentActivity = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may finish between posting and running. Dismissing here resets
                    // the flags and releases the slot acquired earlier.
                    if (!RiskDialogHelper.isActivityAvailable(activity)) {
                        dismissCurrentDialog();
                        return;
                    }
                    dialog = MessageDispatcher.showRiskDialog(activity, "Root环境", new Runnable() {
                        @Override
                        public void run() {
                            RiskPromptStore.acknowledgeToday(activity, "risk.root");
                            dismissCurrentDialog();
                        }
                    });
                }
            });
        }

        private void dismissCurrentDialog() {
            // Dismiss failures are swallowed so that the state reset and slot release below always
            // run.
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            dialog = null;
            currentActivity = null;
            dialogShowing = false;
            RiskDialogCoordinator.release("root_risk_scene");
            // After confirmation, today's acknowledgement is already stored, so the retry stops
            // early. If the dialog closed because its host was destroyed while another activity is
            // resumed, the warning is shown again on that activity.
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
            if (RiskPromptStore.isAcknowledgedToday(currentResumedActivity, "risk.root")) {
                return;
            }
            onActivityResumed(currentResumedActivity);
        }
    }
}
