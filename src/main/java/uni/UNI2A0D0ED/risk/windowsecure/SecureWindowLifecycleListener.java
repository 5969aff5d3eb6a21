/*
 * Applies screen-capture blocking and copy protection to each activity whose class carries
 * SecureWindow. On create, start and resume it adds FLAG_SECURE to the window and runs
 * ClipboardSecureUtils on the activity, so each return to the foreground clears the clipboard
 * again and secures views added since. The annotation check is cached per class.
 */
package uni.UNI2A0D0ED.risk.windowsecure;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uni.UNI2A0D0ED.risk.common.AbstractActivityLifecycleListener;
import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;

final class SecureWindowLifecycleListener extends AbstractActivityLifecycleListener {

    /**
     * Holds false results too; a null lookup means the class has not been checked yet.
     */
    private final Map<Class<?>, Boolean> annotationCache = new ConcurrentHashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        applySecureWindowIfNeeded(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        applySecureWindowIfNeeded(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        applySecureWindowIfNeeded(activity);
    }

    private void applySecureWindowIfNeeded(@NonNull Activity activity) {
        Class<?> activityClass = activity.getClass();
        if (!hasSecureWindowAnnotation(activityClass)) {
            return;
        }
        // addFlags only sets bits, so repeating it on every lifecycle step leaves the window in
        // the same state.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ClipboardSecureUtils.applyToActivity(activity);
    }

    private boolean hasSecureWindowAnnotation(@NonNull Class<?> activityClass) {
        Boolean cachedValue = annotationCache.get(activityClass);
        if (cachedValue != null) {
            return cachedValue.booleanValue();
        }
        boolean present = activityClass.isAnnotationPresent(SecureWindow.class);
        annotationCache.put(activityClass, present);
        return present;
    }
}
