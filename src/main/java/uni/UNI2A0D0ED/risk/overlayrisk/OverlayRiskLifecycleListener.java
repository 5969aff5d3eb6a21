/*
 * Watches activity lifecycle callbacks. For activities whose runtime class carries
 * OverlayRiskProtected, it enables external-overlay protection and wraps the window callback in
 * OverlayWindowCallback so that obscured touches can be intercepted. Setup runs on create, start
 * and resume, so every step must tolerate repeats, and the wrapper is installed only when not
 * already present. On destroy the wrapper is unwound: its dialog is dismissed, the wrapped
 * callback is put back and protection is disabled. Annotation lookups are cached per class and
 * shared by all activities.
 */
package uni.UNI2A0D0ED.risk.overlayrisk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uni.UNI2A0D0ED.risk.common.AbstractActivityLifecycleListener;
import uni.UNI2A0D0ED.risk.overlayrisk.annotation.OverlayRiskProtected;
import uni.UNI2A0D0ED.risk.overlayrisk.utils.OverlayRiskUtils;

final class OverlayRiskLifecycleListener extends AbstractActivityLifecycleListener {
    /**
     * 注解扫描缓存：按 Activity Class 缓存 {@link OverlayRiskProtected} 注解存在性，避免每次生命周期回调重复反射扫描。
     */
    private final Map<Class<?>, Boolean> annotationPresenceCache = new ConcurrentHashMap<>();

    /**
     * 对标注了注解的 Activity 启用防护，并按需安装 WindowCallback 拦截触摸事件。
     *
     * @param activity 当前 Activity
     */
    private void applyOverlayProtectionIfNeeded(@NonNull Activity activity) {
        // Unannotated activities leave here, so neither protection nor the window callback is
        // touched.
        if (!hasOverlayRiskProtectedAnnotation(activity.getClass())) {
            return;
        }
        OverlayRiskUtils.enableExternalOverlayProtection(activity);
        installWindowCallbackIfNeeded(activity);
    }

    /**
     * 判断当前 Activity 类是否声明 {@link OverlayRiskProtected} 注解。
     * <p>
     * 该方法会读取并维护注解缓存，只有标记了注解的 Activity 才允许触发防护接管。
     *
     * @param activityClass 当前 Activity 类
     * @return true 表示该 Activity 需要启用悬浮窗风险防护
     */
    private boolean hasOverlayRiskProtectedAnnotation(@NonNull Class<?> activityClass) {
        // Two threads may both miss and compute the same value; the second put just overwrites it
        // with an equal result. Entries are never removed.
        Boolean cachedValue = annotationPresenceCache.get(activityClass);
        if (cachedValue != null) {
            return cachedValue;
        }
        boolean hasAnnotation = activityClass.isAnnotationPresent(OverlayRiskProtected.class);
        annotationPresenceCache.put(activityClass, hasAnnotation);
        return hasAnnotation;
    }

    /**
     * 安装自定义 WindowCallback，用于拦截被遮挡的触摸事件。
     * <p>
     * 当 Activity 已经安装过 {@link OverlayWindowCallback} 时，不会重复替换。
     *
     * @param activity 目标 Activity
     */
    private void installWindowCallbackIfNeeded(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Without this check each start or resume would wrap the wrapper again and nest the
        // callbacks.
        if (window.getCallback() instanceof OverlayWindowCallback) {
            return;
        }
        window.setCallback(new OverlayWindowCallback(window.getCallback(), activity));
    }

    /**
     * 恢复原始 WindowCallback，并移除悬浮窗风险防护。
     * <p>
     * 这里的恢复逻辑用于 Activity 销毁时清理已安装的 WindowCallback。
     *
     * @param activity 目标 Activity
     */
    private void restoreWindowCallbackIfNeeded(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Only a window still holding the wrapper is unwound; if it never had one, protection is
        // not disabled here either.
        if (!(window.getCallback() instanceof OverlayWindowCallback)) {
            return;
        }
        OverlayWindowCallback overlayWindowCallback = (OverlayWindowCallback) window.getCallback();
        // The dialog is dismissed first so that its coordinator owner is released before the
        // wrapper is dropped.
        overlayWindowCallback.dismissDialogIfNeeded();
        window.setCallback(overlayWindowCallback.getOriginCallback());
        // 恢复原始 Callback 后继续移除防护，避免当前 Activity 生命周期内防护状态与实际安装状态不一致。
        OverlayRiskUtils.disableExternalOverlayProtection(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        applyOverlayProtectionIfNeeded(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        restoreWindowCallbackIfNeeded(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        applyOverlayProtectionIfNeeded(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        applyOverlayProtectionIfNeeded(activity);
    }
}
