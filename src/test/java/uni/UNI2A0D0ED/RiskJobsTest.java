package uni.UNI2A0D0ED;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import uni.UNI2A0D0ED.risk.common.ActivityLifecycleDispatcher;
import uni.UNI2A0D0ED.ui.home.MainActivity;

/** [16] The risk monitors MyApplication starts, on the stand-in device, and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class RiskJobsTest {

    /** The monitors' static state outlives a test's Application in one JVM: bind the dispatcher to this one. */
    @Before
    public void bindMonitorsToThisApplication() {
        Application app = RuntimeEnvironment.getApplication();
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback.getClass().getName().startsWith(ActivityLifecycleDispatcher.class.getName())) {
                return;
            }
        }
        ReflectionHelpers.setStaticField(ActivityLifecycleDispatcher.class, "callbacksRegistered", false);
        ActivityLifecycleDispatcher.start(app);
    }

    @Test
    public void rootDialogShowsOnARootedDeviceOnly() throws Exception {
        Device device = new Device();
        device.launch(MainActivity.class);
        assertFalse(device.text().contains("Root环境"));

        File su = new File("target/rooted-bin/su");
        su.getParentFile().mkdirs();
        Files.write(su.toPath(), "#!/bin/sh\necho 'uid=0(root) gid=0(root)'\n".getBytes());
        su.setExecutable(true);
        Device rooted = new Device();
        try {
            rooted.launch(MainActivity.class);
            assertTrue(rooted.text().contains("Root环境"));
        } finally {
            su.delete();
        }
        rooted.click("确定"); // acknowledged for today; frees the one dialog slot
    }

    @Test
    public void adbOnShowsTheRuntimeEnvironmentDialog() {
        Device device = new Device();
        device.launch(MainActivity.class);
        assertFalse(device.text().contains("USB调试"));
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        device.launch(MainActivity.class);
        assertTrue(device.text().contains("USB调试"));
        device.click("确定");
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
            System.setSecurityManager(previous);
        }
        device.settle(100);
        assertTrue(device.top() instanceof DefaultErrorActivity);
        assertTrue(device.text().contains("Restart app") && device.text().contains("Error details"));
    }
}
