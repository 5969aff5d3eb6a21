/*
 * Wraps an activity's original Window.Callback and forwards each callback to it unchanged except
 * touch dispatch. dispatchTouchEvent asks OverlayRiskUtils.shouldBlockObscuredTouch whether the
 * event is obscured; a blocked event is consumed and requests a risk dialog. That dialog is gated
 * three ways: by the dialogShowing flag, by activity availability, and by RiskDialogCoordinator
 * ownership under a fixed owner key. The dialog is then created on the UI thread.
 * dismissDialogIfNeeded undoes that state and is reached both through the dialog's runnable and,
 * together with getOriginCallback, when the lifecycle listener removes the wrapper.
 */
package uni.UNI2A0D0ED.risk.overlayrisk;

import android.app.Activity;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import java.util.List;

import uni.UNI2A0D0ED.risk.common.MessageDispatcher;
import uni.UNI2A0D0ED.risk.common.RiskDialogCoordinator;
import uni.UNI2A0D0ED.risk.common.RiskDialogHelper;
import uni.UNI2A0D0ED.risk.overlayrisk.utils.OverlayRiskUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

final class OverlayWindowCallback implements Window.Callback {
    /**
     * Label passed to MessageDispatcher.showRiskDialog to name the risk.
     */
    private static final String OVERLAY_RISK_NAME = "悬浮窗遮挡";
    /**
     * Key for RiskDialogCoordinator; acquire and release must use the same value.
     */
    private static final String DIALOG_OWNER = "overlay_risk_scene";
    private final Window.Callback originCallback;
    private final Activity activity;
    /**
     * Assigned inside the UI-thread runnable, so it is still null until that runnable has run.
     */
    private CommonHintDialog currentDialog;
    /**
     * True from a successful acquire until dismissDialogIfNeeded; while true, this instance holds
     * the coordinator owner.
     */
    private boolean dialogShowing;

    OverlayWindowCallback(@NonNull Window.Callback originCallback, @NonNull Activity activity) {
        this.originCallback = originCallback;
        this.activity = activity;
    }

    /**
     * 当被遮挡触摸事件被拦截时，弹出悬浮窗风险提示框。
     * <p>
     * 同一时间只展示一个提示框。
     */
    private void showOverlayRiskDialogIfNeeded() {
        // Several blocked events in a row, such as the parts of one gesture, therefore ask for
        // only one dialog.
        if (dialogShowing) {
            return;
        }
        if (!RiskDialogHelper.isActivityAvailable(activity)) {
            return;
        }
        // When another owner holds the coordinator, the flag stays false and the next blocked
        // touch tries again.
        if (!RiskDialogCoordinator.tryAcquire(DIALOG_OWNER)) {
            return;
        }
        // Set before posting so that events arriving before the runnable runs do not post a second
        // dialog.
        dialogShowing = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity can become unavailable between posting and running; dismissing here
                // clears the flag and releases the owner acquired above.
                if (!RiskDialogHelper.isActivityAvailable(activity)) {
                    dismissDialogIfNeeded();
                    return;
                }
                // The runnable handed in calls dismissDialogIfNeeded, so when it is invoked the
                // state is reset and the owner is freed for the next dialog.
                currentDialog = MessageDispatcher.showRiskDialog(activity, OVERLAY_RISK_NAME, new Runnable() {
                    @Override
                    public void run() {
                        dismissDialogIfNeeded();
                    }
                });
            }
        });
    }

    void dismissDialogIfNeeded() {
        // A failing dismiss is swallowed so that the state reset and owner release below still
        // run.
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        currentDialog = null;
        // The flag is read before clearing; a second call finds false and releases nothing, so
        // calling this twice is harmless.
        boolean acquired = dialogShowing;
        dialogShowing = false;
        // This is also called from the destroy path when no dialog was ever acquired, so the
        // owner is released only when this instance acquired it.
        if (acquired) {
            RiskDialogCoordinator.release(DIALOG_OWNER);
        }
    }

    /**
     * Every callback other than dispatchTouchEvent forwards directly to the original, so keys,
     * menus, focus and accessibility behave as before wrapping.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return originCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return originCallback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return originCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return originCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 1. Activity 的触摸事件会早于 View 进入的时机拿到事件，这里直接在最上游拦截。
        // 2. 一旦判定当前事件被遮挡，就不再继续把事件交给原始
        //    WindowCallback 分发。这样 Activity/View 即使收到后续事件，也拿不到这条被拦截的输入。
        // 3. 返回 true 表示当前事件在此结束，避免 Callback 链路后续环节继续消费它。
        if (OverlayRiskUtils.shouldBlockObscuredTouch(event)) {
            showOverlayRiskDialogIfNeeded();
            return true;
        }
        // Touches that are not blocked reach the original callback unchanged.
        return originCallback.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return originCallback.dispatchTrackballEvent(event);
    }

    /**
     * Read by the lifecycle listener to restore the window when the activity is destroyed.
     */
    Window.Callback getOriginCallback() {
        return originCallback;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        originCallback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        originCallback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        originCallback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        originCallback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return originCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return originCallback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        originCallback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return originCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return originCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        originCallback.onPanelClosed(featureId, menu);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // onPointerCaptureChanged exists from API 26; on older releases nothing is forwarded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            originCallback.onPointerCaptureChanged(hasCapture);
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return originCallback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        // The keyboard shortcuts callback exists from API 24.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            originCallback.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    @Override
    public boolean onSearchRequested() {
        return originCallback.onSearchRequested();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        originCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        originCallback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        // This overload exists from API 23; below that it reports the search as not handled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return originCallback.onSearchRequested(event);
        }
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return originCallback.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Typed action modes exist from API 23; below that no action mode is started.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return originCallback.onWindowStartingActionMode(callback, type);
        }
        return null;
    }
}
