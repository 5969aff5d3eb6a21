/*
 * Drives the app's start-up screens under Robolectric. Each test builds a Device, launches an
 * activity and checks the text shown, the activity on top or the last toast. Some state outlives a
 * single Device: the token saved through SPUtils, the consent given on a first run, and the
 * release held by Device.server(). The upgrade test puts the server's release back in a finally
 * block so that later launches are offered no update.
 */
package uni.UNI2A0D0ED;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivara.android.FakeMediaStore;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Base64;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import shopserver.ShopServer;
import uni.UNI2A0D0ED.entity.PushEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.ui.SplashActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.other.MessageCenterActivity;
import uni.UNI2A0D0ED.utils.SPUtils;

/**
 * The start: consent, splash, home and its tabs with the server's data; the upgrade check; the
 * new-user coupon, a push that started the app, the home page's picture. Phones: 138000019xx.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void firstStartAsksConsentAgreeReachesHomeAndALaterStartGoesStraightToTheCountdown() {
        Device device = new Device();
        device.launch(SplashActivity.class);
        assertNotNull(device.find("不同意"));
        device.click("同意");
        // Agreeing starts the countdown at 5. Only the first line of the trimmed page text is
        // compared, so the skip label must come first.
        assertEquals("跳过5", device.text().trim().split("\n")[0]);
        // Clicking the countdown view by its id skips the wait instead of letting the five seconds
        // run.
        device.click("countDownTv");
        assertTrue(device.top() instanceof MainActivity);
        assertNotNull(device.find("分类"));

        // A fresh Device still sees the consent stored by the run above, so it shows no agree
        // button and goes straight to the countdown.
        Device again = new Device();
        again.launch(SplashActivity.class);
        assertNull(again.find("同意"));
        assertNotNull(again.find("跳过5"));
    }

    @Test
    @SuppressWarnings("removal")
    public void disagreeLeavesTheApp() {
        Device device = new Device();
        device.launch(SplashActivity.class);
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        // checkPermission allows everything, so the test can still restore the old manager.
        // checkExit records the code and throws, so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            device.click("不同意");
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            // Restoring in finally lets later tests and the runner itself exit normally.
            System.setSecurityManager(previous);
        }
        // status starts at -1, so 0 proves System.exit(0) ran rather than the click simply
        // returning.
        assertEquals(0, status[0]);
    }

    @Test
    public void tabsSwitchAndShowTheServersData() {
        SPUtils.getInstance().putToken(""); // logged out
        Device device = new Device();
        device.launch(MainActivity.class);
        device.click("分类");
        // The category names come from the server asynchronously, hence the waits of up to 5000
        // ms: first a category, then a product in it.
        assertTrue(device.waitFor("茶叶", 5000));
        assertTrue(device.waitFor("西湖龙井", 5000));
        device.click("首页");
        assertNull(device.find("茶叶"));
        // Logged out, the mine tab's member calls are refused and the app asks for a login.
        device.click("我的");
        device.settle(1000);
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstallerTheSameVersionShowsNothing() throws Exception {
        Device d = new Device();
        MainActivity main = d.launch(MainActivity.class);
        // Waiting 1500 ms gives the upgrade check time to finish before asserting that no dialog
        // appeared.
        d.settle(1500);
        assertNull(d.find("立即更新")); // the server holds the app's own version
        // The app's own version is read so that the finally block can put it back on the server.
        String own = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        byte[] apk = "package 9.1".getBytes(StandardCharsets.UTF_8);
        Device.server().release("9.1", "修复已知问题", apk);
        try {
            Device.forgetFileProviderRoots();
            main = d.launch(MainActivity.class);
            assertTrue(d.waitFor("V9.1", 5000));
            assertNotNull(d.find("修复已知问题"));
            d.view("立即更新").performClick();
            Intent installer = null;
            // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so
            // the download's completion can start the installer. If none ever starts, installer
            // stays null and the next line fails the test.
            for (int i = 0; i < 200 && installer == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                installer = Shadows.shadowOf(main).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals("uni.UNI2A0D0ED.fileprovider", installer.getData().getAuthority());
            // The download is named after the version ("9.1" gives 9.1.apk) in the external
            // Downloads folder, and must hold exactly the released bytes.
            File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "9.1.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertNotNull(d.find("立即安装"));
        } finally {
            // Re-releasing the app's own version with an empty package brings back the no-update
            // state checked at the start.
            Device.server().release(own, "当前已是最新版本", new byte[0]);
            Device.forgetFileProviderRoots();
        }
    }

    @Test
    public void newUserCouponSendsAGuestToLoginAndIsClaimedOnceByAMember() {
        SPUtils.getInstance().putToken(""); // logged out
        Device d = new Device();
        d.launch(MainActivity.class);
        assertTrue(d.waitFor("10元优惠券", 5000));
        d.click("立即领取");
        // A guest who taps claim gets the login toast and is moved to the login screen.
        assertEquals("请先登录", Device.toast());
        assertTrue(d.top() instanceof LoginActivity);

        d.login("13800001901");
        d.launch(MainActivity.class);
        assertTrue(d.waitFor("10元优惠券", 5000));
        // Settling lets the claim request finish before the toast is read.
        d.click("立即领取").settle(1000);
        assertEquals("领取成功", Device.toast());
        // Asks the server directly for this member's coupons; the first one must be Q1.
        assertEquals("Q1", Api.getApiService().getCouponInfo(new HashMap<>()).blockingFirst().getData().get(0).getCouponInfoId());
        d.launch(MainActivity.class);
        // A fixed settle, not a waitFor, because the next check asserts that something is absent.
        d.settle(1500);
        assertNull(d.find("10元优惠券")); // a member who holds it is not offered it again
    }

    @Test
    public void aPushThatStartedTheAppOpensThePageOfItsMessageType() {
        Device d = new Device().login("13800001902");
        PushEntity push = new PushEntity();
        // Message type "4" with promotion M1 must open the message centre carrying that id, on its
        // second tab (index 1).
        push.setMessageType("4");
        push.setPromotionId("M1");
        d.launch(MainActivity.class, new Intent().putExtra("pushEntity", push));
        d.waitForTop(MessageCenterActivity.class);
        assertEquals("M1", d.top().getIntent().getStringExtra("promotionId"));
        assertEquals(1, ((SlidingTabLayout) d.view("tabLayout")).getCurrentTab());
        assertTrue(d.waitFor("春茶节满199减20", 5000));
    }

    @Test
    public void theHomePagesPictureIsSavedToTheAlbum() throws Exception {
        // The fake MediaStore is registered under the real authority, so the app's insert lands in
        // it and can be read back.
        FakeMediaStore media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        Device d = new Device();
        MainActivity main = d.launch(MainActivity.class);
        // The home WebView's script bridge, registered under "wlyxls", is called by reflection in
        // the same way the page's script would call it.
        Object bridge = Shadows.shadowOf((WebView) d.view("homeWebView")).getJavascriptInterface("wlyxls");
        Method save = bridge.getClass().getMethod("base64ToPicture", String.class);
        save.setAccessible(true);
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/picture.png")) {
            // A data-URL prefix plus the base64 of the bundled PNG is the argument the bridge
            // decodes.
            save.invoke(bridge, "data:image/png;base64," + Base64.getEncoder().encodeToString(in.readAllBytes()));
        }
        d.settle(500);
        assertEquals("保存成功", Device.toast());
        try (Cursor c = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // A PNG goes in, but the saved row is typed image/jpeg.
            assertEquals("image/jpeg", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            // Column 0 is used as the row id to build the image's content URI; the stored bytes
            // must not be empty.
            assertTrue(media.bytesOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0))).length() > 0);
        }
    }
}
