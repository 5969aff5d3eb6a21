/*
 * Base class for activity lifecycle listeners: all seven Activity callbacks are empty methods, so
 * a subclass overrides only the events it needs and inherits no-ops for the rest.
 */
package uni.UNI2A0D0ED.risk.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One listener of ActivityLifecycleDispatcher: every callback does nothing unless overridden.
 */
public abstract class AbstractActivityLifecycleListener {

    /**
     * savedInstanceState is null on a fresh start and holds the saved state when the activity is
     * recreated.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
