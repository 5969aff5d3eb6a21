package uni.UNI2A0D0ED.risk.overlayrisk;

import android.app.Application;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;

/**
 * 悬浮窗风险页面级初始化入口。
 * <p>
 * 宿主应在 {@link Application} 启动阶段调用 {@link #start(Application)}，
 * 由内部生命周期监听器负责为标注 {@code OverlayRiskProtected} 的 {@code Activity} 自动接管防护入口。
 * <p>
 * 该方法具备幂等性，重复调用不会重复注册监听器。
 */
public final class ActivityOverlayRiskGuard {

    /**
     * 悬浮窗风险生命周期监听器单例。
     */
    private static final OverlayRiskLifecycleListener OVERLAY_RISK_LIFECYCLE_LISTENER = new OverlayRiskLifecycleListener();

    /**
     * 标记是否已完成首次注册。
     */
    private static boolean started = false;

    private ActivityOverlayRiskGuard() {
    }

    /**
     * 启动悬浮窗风险页面级防护能力。
     * <p>
     * 宿主应在 {@link Application} 启动阶段调用此方法。
     *
     * @param application 应用实例
     */
    public static void start(@NonNull Application application) {
        // The started flag is set only after both calls return. If either throws, a later call
        // tries again. The listener is registered before the dispatcher starts.
        if (started) {
            return;
        }
        ActivityLifecycleDispatcher.registerListener(OVERLAY_RISK_LIFECYCLE_LISTENER);
        ActivityLifecycleDispatcher.start(application);
        started = true;
    }
}
