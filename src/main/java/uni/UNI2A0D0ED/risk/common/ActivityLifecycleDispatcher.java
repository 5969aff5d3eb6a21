/*
 * Registers one Application lifecycle callback that forwards every activity event to the listeners
 * in registration order. It also keeps process-wide state: the currently resumed activity (held
 * weakly), a count of started activities, and whether the app is in the background. The count
 * ignores stop/start pairs caused by configuration changes, so a rotation does not flip the app to
 * background. start only needs to run once; listeners added afterwards still receive events
 * because the list is read on every callback.
 */
package uni.UNI2A0D0ED.risk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityLifecycleDispatcher {

    /**
     * A copy-on-write list lets listeners register or unregister while a callback loop is
     * iterating, without a ConcurrentModificationException.
     */
    private static final List<AbstractActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private static boolean callbacksRegistered;

    private static boolean inBackground;

    /**
     * The weak reference keeps this holder from retaining a destroyed activity. It starts empty,
     * so getCurrentResumedActivity returns null until some activity resumes.
     */
    private static WeakReference<Activity> resumedActivityRef = new WeakReference<>(null);

    private static int startedActivityCount;

    /**
     * Set when an activity stops because of a configuration change, so the next start of the
     * recreated activity is not counted a second time.
     */
    private static boolean configurationChanging;

    private ActivityLifecycleDispatcher() {
    }

    @Nullable
    public static Activity getCurrentResumedActivity() {
        return resumedActivityRef.get();
    }

    public static boolean isAppInBackground() {
        return inBackground;
    }

    public static void registerListener(@Nullable AbstractActivityLifecycleListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each event once.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public static void start(@NonNull Application application) {
        if (callbacksRegistered) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Every activity creation clears all tracked risk notifications before the
                // listeners run.
                NotificationUtils.cancelAllRiskNotifications(activity);
                for (AbstractActivityLifecycleListener listener : listeners) {
                    listener.onActivityCreated(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The reference is cleared only if the destroyed activity is the one recorded, so
                // a newer activity's resume is not lost.
                if (getCurrentResumedActivity() == activity) {
                    resumedActivityRef = new WeakReference<>(null);
                }
                for (AbstractActivityLifecycleListener listener : listeners) {
                    listener.onActivityDestroyed(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // The same rule applies on pause: only the recorded activity clears the reference.
                if (getCurrentResumedActivity() == activity) {
                    resumedActivityRef = new WeakReference<>(null);
                }
                for (AbstractActivityLifecycleListener listener : listeners) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                resumedActivityRef = new WeakReference<>(activity);
                for (AbstractActivityLifecycleListener listener : listeners) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                for (AbstractActivityLifecycleListener listener : listeners) {
                    listener.onActivitySaveInstanceState(activity, outState);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Example: a rotation stops activity A with isChangingConfigurations true, which
                // sets the flag. The recreated A then starts, the flag is consumed, and the count
                // stays at 1 instead of becoming 2.
                if (configurationChanging) {
                    configurationChanging = false;
                } else {
                    startedActivityCount++;
                }
                // Any start, counted or not, marks the app as foreground.
                inBackground = false;
                for (AbstractActivityLifecycleListener listener : listeners) {
                    listener.onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (!activity.isChangingConfigurations()) {
                    // The count is clamped at zero, so an unmatched stop cannot drive it negative.
                    // Reaching zero means no started activity is left, which marks the app as
                    // background.
                    startedActivityCount = Math.max(0, startedActivityCount - 1);
                    inBackground = startedActivityCount == 0;
                } else {
                    configurationChanging = true;
                }
                for (AbstractActivityLifecycleListener listener : listeners) {
                    listener.onActivityStopped(activity);
                }
            }
        });
        // The flag is set after registration, so any later start call does nothing.
        callbacksRegistered = true;
    }

    public static void unregisterListener(@Nullable AbstractActivityLifecycleListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }
}
