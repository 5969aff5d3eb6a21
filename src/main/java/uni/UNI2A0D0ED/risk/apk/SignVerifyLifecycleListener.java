/*
 * On each activity creation, checks whether the activity's class carries SignVerify and whether
 * the app signature fails SignRiskUtils.check. If both hold, it takes the shared risk-dialog slot
 * and shows a dialog whose button ends the process. The dialog, its host activity and the
 * dialogShowing flag are shared instance state, and dismissCurrentDialog resets them together and
 * frees the slot, including when the host activity is destroyed.
 */
package uni.UNI2A0D0ED.risk.apk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.app.AppManager;
import uni.UNI2A0D0ED.risk.common.AbstractActivityLifecycleListener;
import uni.UNI2A0D0ED.risk.common.MessageDispatcher;
import uni.UNI2A0D0ED.risk.common.RiskDialogCoordinator;
import uni.UNI2A0D0ED.risk.common.RiskDialogHelper;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

final class SignVerifyLifecycleListener extends AbstractActivityLifecycleListener {

    private CommonHintDialog dialog;
    private Activity activity;
    private boolean dialogShowing;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // The cheap annotation checks run first, so the signature hash is computed only for
        // activities that carry SignVerify.
        if (!needVerify(activity)) {
            return;
        }
        // dialogShowing prevents a second dialog while one is up, and a finishing or destroyed
        // activity cannot host one.
        if (dialogShowing || !RiskDialogHelper.isActivityAvailable(activity)) {
            return;
        }
        // A different risk scene already holding the slot blocks this dialog. The same scene key
        // re-acquires the slot successfully.
        if (!RiskDialogCoordinator.tryAcquire("sign_verify_ultra_risk_scene")) {
            return;
        }
        this.showSignRiskDialog(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only destruction of the activity hosting the dialog triggers cleanup, which also
        // releases the coordinator slot.
        if (activity == this.activity) {
            this.dismissCurrentDialog();
        }
    }

    private boolean needVerify(@NonNull Activity activity) {
        // The ignore annotation takes precedence: such an activity is skipped even if it also
        // carries SignVerify.
        if (RiskDialogHelper.shouldIgnoreWindowRiskNotice(activity)) {
            return false;
        }
        if (!activity.getClass().isAnnotationPresent(SignVerify.class)) {
            return false;
        }
        return !SignRiskUtils.check(activity.getApplication());
    }

    private void showSignRiskDialog(@NonNull Activity activity) {
        // State is set before posting to the UI thread, so another creation that arrives in the
        // meantime sees dialogShowing and skips.
        dialogShowing = true;
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished between posting and running. In that case cleanup
                // runs instead, so the slot is released.
                if (!RiskDialogHelper.isActivityAvailable(activity)) {
                    dismissCurrentDialog();
                    return;
                }
                dialog = MessageDispatcher.showRiskDialog(
                        activity,
                        "风险提示",
                        "当前应用为非法应用,请立即卸载并从合法渠道下载!",
                        new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed and the slot released first; then the
                                // app's activities are closed, the process is killed and the VM
                                // exits.
                                dismissCurrentDialog();
                                AppManager.getAppManager().AppExit();
                                Process.killProcess(Process.myPid());
                                System.exit(0);
                            }
                        }
                );
            }
        });
    }

    private void dismissCurrentDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        // The fields, the flag and the slot are cleared even when dismiss throws.
        dialog = null;
        activity = null;
        dialogShowing = false;
        RiskDialogCoordinator.release("sign_verify_ultra_risk_scene");
    }
}
