/*
 * Checks the app's risk monitors and its crash handling. Root, USB debugging and a waiting
 * debugger each bring a dialog when MainActivity opens. Proxy and VPN networks bring toasts. A
 * protected screen sets secure and overlay-hiding window flags and warns on obscured touches.
 * Leaving the app brings a notice, and an uncaught exception opens the crash library's error
 * screen. Because the monitors keep static state across tests in one JVM, the @Before step resets
 * it and binds the lifecycle dispatcher to the current Application. Dialog tests end by tapping
 * 确定.
 */
package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.os.Debug;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;
import uni.UNI2A0D0ED.risk.leaverisk.ApplicationLeaveRiskScene;
import uni.UNI2A0D0ED.risk.networkrisk.ApplicationNetworkRiskScene;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneActivity;

/** The risk monitors MyApplication starts, on the stand-in device, and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class RiskJobsTest {

    /** The monitors' static state outlives a test's Application in one JVM: bind the dispatcher to this one. */
    @Before
    public void bindMonitorsToThisApplication() {
        new Device().settle(0); // ends the screens an earlier test left, before the counts below start anew
        // their leaving was the old process's: its notice and the notice's dedupe time go with it
        ShadowToast.reset();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "uni.UNI2A0D0ED.risk.leaverisk.ActivityLeaveRiskMonitor"), "lastToastTime", 0L);
        Application app = RuntimeEnvironment.getApplication();
        // The Application's lifecycle callbacks are read by reflection. A callback whose class
        // name starts with the dispatcher's name, nested classes included, means it is already
        // bound to this Application, and the method returns before any reset.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback.getClass().getName().startsWith(ActivityLifecycleDispatcher.class.getName())) {
                return;
            }
        }
        // callbacksRegistered is cleared so that start registers on this Application and does not
        // treat registration as already done.
        ReflectionHelpers.setStaticField(ActivityLifecycleDispatcher.class, "callbacksRegistered", false);
        ActivityLifecycleDispatcher.start(app);
        // the screens an earlier test left started are gone with its Application
        ReflectionHelpers.setStaticField(ActivityLifecycleDispatcher.class, "startedActivityCount", 0);
        ReflectionHelpers.setStaticField(ActivityLifecycleDispatcher.class, "inBackground", false);
        // The leave scene's listener count is zeroed as well, so it counts only this test's
        // screens.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(ApplicationLeaveRiskScene.class, "lifecycleListener"), "startedCount", 0);
        Object network = ReflectionHelpers.getStaticField(ApplicationNetworkRiskScene.class, "INSTANCE");
        // started is cleared on the singleton so that start runs again for this Application.
        ReflectionHelpers.setField(network, "started", false);
        ApplicationNetworkRiskScene.start(app);
    }

    @Test
    public void rootDialogShowsOnARootedDeviceOnly() throws Exception {
        Device device = new Device();
        device.launch(MainActivity.class);
        assertFalse(device.text().contains("Root环境"));

        // An executable su script is written before a fresh Device is made, and MainActivity is
        // expected to show the root dialog only while the script exists.
        File su = new File("target/rooted-bin/su");
        su.getParentFile().mkdirs();
        Files.write(su.toPath(), "#!/bin/sh\necho 'uid=0(root) gid=0(root)'\n".getBytes());
        su.setExecutable(true);
        Device rooted = new Device();
        try {
            rooted.launch(MainActivity.class);
            assertTrue(rooted.text().contains("Root环境"));
        } finally {
            // Deleted in finally so later tests run without it.
            su.delete();
        }
        rooted.click("确定"); // acknowledged for today; frees the one dialog slot
    }

    @Test
    public void adbOnShowsTheRuntimeEnvironmentDialog() {
        Device device = new Device();
        device.launch(MainActivity.class);
        assertFalse(device.text().contains("USB调试"));
        // Setting the global ADB_ENABLED to 1 and launching MainActivity again brings the USB
        // debugging dialog.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        device.launch(MainActivity.class);
        assertTrue(device.text().contains("USB调试"));
        device.click("确定");
    }

    @Test
    public void aWaitedForDebuggerShowsTheDebugDialog() {
        Device device = new Device();
        device.launch(MainActivity.class);
        assertFalse(device.text().contains("调试风险"));
        ReflectionHelpers.setStaticField(Debug.class, "mWaiting", true); // as Debug.waitForDebugger() leaves it
        try {
            device.launch(MainActivity.class);
            assertTrue(device.text().contains("调试风险"));
        } finally {
            // mWaiting is static, so it is reset even when the assertion fails.
            ReflectionHelpers.setStaticField(Debug.class, "mWaiting", false);
        }
        device.click("确定");
    }

    @Test
    public void aProxyAndAVpnShowTheNetworkNotice() {
        Device device = new Device();
        device.launch(MainActivity.class);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Setting the current capabilities again makes a network change with no VPN and no proxy,
        // and that change must bring no toast.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        device.settle(100);
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(cm).setProxyForNetwork(null, ProxyInfo.buildDirectProxy("127.0.0.1", 8888));
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        device.settle(100);
        assertTrue(ShadowToast.showedToast("当前网络使用VPN功能,请注意风险!"));
        assertTrue(ShadowToast.showedToast("当前网络使用代理功能,请注意风险!"));
    }

    @Test
    public void protectedScreensAreSecureAndHideOverlays() {
        // The hide-overlays private flag is a hidden constant, so it is read by reflection.
        int hideOverlays = ReflectionHelpers.getStaticField(WindowManager.LayoutParams.class, "SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS");
        Device device = new Device();
        Activity main = device.launch(MainActivity.class);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(0, (int) ReflectionHelpers.getField(main.getWindow().getAttributes(), "privateFlags") & hideOverlays);

        Activity reset = device.launch(ResetPhoneActivity.class);
        assertTrue((reset.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(((int) ReflectionHelpers.getField(reset.getWindow().getAttributes(), "privateFlags") & hideOverlays) != 0);
        // A touch with no flags must not bring the overlay warning. One marked
        // FLAG_WINDOW_IS_OBSCURED must bring it, after a settle.
        touch(reset, 0);
        assertFalse(device.text().contains("悬浮窗遮挡"));
        touch(reset, MotionEvent.FLAG_WINDOW_IS_OBSCURED);
        device.settle(100);
        assertTrue(device.text().contains("悬浮窗遮挡"));
        device.click("确定");
    }

    private static void touch(Activity activity, int flags) {
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = 10;
        at.y = 10;
        // One finger at (10, 10). flags is the last obtain argument, so the event carries
        // FLAG_WINDOW_IS_OBSCURED when it is asked for.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[] {finger},
                new MotionEvent.PointerCoords[] {at}, 0, 0, 1, 1, 0, 0, 0, flags);
        // Dispatching to the decor view sends the event through the activity's view tree.
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
    }

    @Test
    public void leavingTheAppShowsANoticeAndATappedNotificationGoes() throws Exception {
        Device device = new Device();
        device.launch(MainActivity.class);
        // the new-user coupon offer over the main screen takes a back itself: close it
        assertTrue(device.waitFor("closeImg", 5000));
        device.click("closeImg");
        device.launch(ResetPhoneActivity.class);
        // The first back only returns from ResetPhoneActivity to MainActivity, so no notice shows.
        // The second back leaves the app.
        device.back();
        assertFalse(String.valueOf(Device.toast()).contains("已进入后台运行"));
        device.back();
        assertTrue(String.valueOf(Device.toast()).contains("已进入后台运行"));

        // in the background a network notice comes as a notification; tapping it cancels it
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // A Wi-Fi capability change while the app is in the background is expected as exactly one
        // notification.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        device.settle(100);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Sending the content intent stands for a tap, after which the notification is gone.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        device.settle(100);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    @SuppressWarnings("removal")
    public void anUncaughtExceptionOpensTheErrorScreen() {
        // as the library's provider (in the manifest) does on a device before MyApplication.onCreate
        Thread.setDefaultUncaughtExceptionHandler(null);
        CustomActivityOnCrash.install(RuntimeEnvironment.getApplication());
        Device device = new Device();
        device.launch(MainActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // This security manager permits everything except exit, which it turns into a
        // SecurityException. The handler's process exit then ends up in the catch below and the
        // test keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                throw new SecurityException("exit");
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            // the handler ends the process
        } finally {
            // The previous manager is put back even if the handler throws something else.
            System.setSecurityManager(previous);
        }
        device.settle(100);
        // The error screen shows the crash library's default texts.
        assertTrue(device.top() instanceof DefaultErrorActivity);
        assertTrue(device.text().contains("Restart app") && device.text().contains("Error details"));
    }
}
