/*
 * Builds and shows the modal risk dialog: a CommonHintDialog with a single confirm button, wrapped
 * in an XPopup that ignores back presses and outside taps, so that button is the only way to close
 * it. Also provides the activity checks that callers run before showing a dialog.
 */
package uni.UNI2A0D0ED.risk.common;

import android.app.Activity;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;

import uni.UNI2A0D0ED.risk.common.annotation.IgnoreWindowRiskNotice;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

public final class RiskDialogHelper {

    private RiskDialogHelper() {
    }

    @NonNull
    public static String buildRiskMessage(@NonNull String reason) {
        // Each reason separated by the "、" enumeration comma becomes its own bullet line. For
        // example, "root、hook" appends "\n• root\n• hook" after the preamble.
        return "检测到当前设备运行环境存在较高风险，可能影响账号和交易安全，请确认当前环境可信后再继续操作。\n• "
                + reason.replace("、", "\n• ");
    }

    @NonNull
    public static CommonHintDialog createRiskDialog(@NonNull Activity activity,
                                                    @NonNull String reason,
                                                    @NonNull Runnable exitAction) {
        return createRiskDialog(activity, "风险提示", buildRiskMessage(reason), exitAction);
    }

    @NonNull
    public static CommonHintDialog createRiskDialog(@NonNull Activity activity,
                                                    @NonNull String title,
                                                    @NonNull String message,
                                                    @NonNull Runnable exitAction) {
        CommonHintDialog dialog = new CommonHintDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setContentGravity(Gravity.START)
                .setNegativeBtnShow(false)
                .setPositiveButton("确定", new CommonHintDialog.ButtonClick() {
                    @Override
                    public void onButtonClick(CommonHintDialog dialog) {
                        // The dialog is dismissed before exitAction runs, so the action always
                        // sees it already closed.
                        dialog.dismiss();
                        exitAction.run();
                    }
                })
                .create();
        // show is called here, so callers receive a dialog that is already on screen.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
        return dialog;
    }

    public static boolean isActivityAvailable(@NonNull Activity activity) {
        // An activity can be finishing before it is destroyed, and either state rules out showing
        // a dialog.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean shouldIgnoreWindowRiskNotice(@NonNull Activity activity) {
        // Only annotations on the class itself count, plus any inherited ones that are declared
        // @Inherited.
        return activity.getClass().isAnnotationPresent(IgnoreWindowRiskNotice.class);
    }
}
