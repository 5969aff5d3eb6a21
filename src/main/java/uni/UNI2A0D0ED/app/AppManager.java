/*
 * Keeps a process-wide stack of live activities. Activities push themselves on creation and remove
 * themselves on destruction, which lets any code find the top screen or finish them all.
 */
package uni.UNI2A0D0ED.app;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈：BaseActivity 创建时加入、销毁时移出
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Removes the first matching entry. A missing activity is ignored.
        activityStack.remove(activity);
    }

    /** 是否有界面在栈中 */
    public boolean isActivity() {
        return !activityStack.isEmpty();
    }

    /** 栈顶界面 */
    public Activity currentActivity() {
        // lastElement throws when the stack is empty, so callers should check isActivity() first.
        return activityStack.lastElement();
    }

    /** 关闭所有界面并退出 */
    public void AppExit() {
        // finish() only asks each activity to close. Their later onDestroy removals find the stack
        // already cleared and do nothing.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
