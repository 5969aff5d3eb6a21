/*
 * Robolectric tests that drive the shop app's account screens through a Device helper, then check
 * the result on screen and also on the server, through blocking Api.getApiService() calls. Most
 * tests build their own Device and log in with a phone number of their own, so server-side
 * addresses, invoices and favourites of one test do not show up in another. Steps tap, type and
 * settle, then assert on the top activity, the latest toast and the token held in SPUtils. SMS
 * codes come back from the server's log through code(phone) and are entered with typeCode. Further
 * helpers write test pictures, poll the server for a changed avatar and find clickable Compose
 * semantics nodes in the album picker.
 */
package uni.UNI2A0D0ED;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.recyclerview.widget.RecyclerView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;

import com.mivara.android.FakeMediaStore;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.login.BindPhoneActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.entity.AddressEntity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.ui.address.AddressListActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.order.PreviewInvoiceActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceDetailActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceListActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.ui.user.AboutUsActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneVerifyActivity;
import uni.UNI2A0D0ED.ui.user.UserSettingActivity;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.SPUtils;

/** The account: login, session expiry, mine tab, settings, addresses, invoices, favourites. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Scans the whole server log and keeps the last line of the form "SMS code for <phone>:
     * <code>", so a later resend to the same number wins over an earlier one. The phone is part of
     * the prefix, so codes sent to other numbers never match. Returns null when no code was sent
     * to that phone, which callers assert against before typing.
     */
    private static String code(String phone) {
        String code = null;
        for (String line : Device.server().log()) {
            if (line.startsWith("SMS code for " + phone + ": ")) {
                // Takes everything after the final space: for "SMS code for 13800001301: 482913"
                // that is "482913".
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    private static void typeCode(Device d, String code) {
        // The code entry is a layout whose last child is the EditText that takes the digits. The
        // whole code is set in one setText, and the tests expect that alone to submit it: after a
        // wrong code the token stays empty, and after the right one a token appears.
        ViewGroup layout = (ViewGroup) d.view("inputCodeLayout");
        ((EditText) layout.getChildAt(layout.getChildCount() - 1)).setText(code);
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsInAndTheTokenCarriesTheMineTab() {
        // A seven-digit number must be refused without leaving LoginActivity. A valid number opens
        // ResetPhoneVerifyActivity, which this login flow uses for code entry. A wrong code is
        // then refused before the real one logs in.
        Device d = new Device();
        String phone = "13800001301";
        SPUtils.getInstance().putToken("");
        d.launch(LoginActivity.class);
        // Seven digits only, so the code request that follows must keep the login screen on top.
        d.type("userNameEdt", "1380000");
        ((CheckBox) d.view("agreeProtocolCbx")).setChecked(true);
        d.click("getVerifyTv");
        assertTrue(d.top() instanceof LoginActivity);
        d.type("userNameEdt", phone);
        d.click("getVerifyTv");
        // waitFor polls for up to 5000 ms, because the code screen opens only after the server
        // answers the code request.
        assertTrue(d.waitFor("inputCodeLayout", 5000));
        assertTrue(d.top() instanceof ResetPhoneVerifyActivity);
        String code = code(phone);
        assertNotNull(code);
        // The wrong code can never equal the real one: if the server sent 000000, then 111111 is
        // typed, otherwise 000000.
        typeCode(d, code.equals("000000") ? "111111" : "000000");
        d.settle(1500);
        // A wrong code must neither store a token nor leave the code screen.
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
        assertTrue(d.top() instanceof ResetPhoneVerifyActivity);
        typeCode(d, code);
        // Polls at most 60 times with 50 ms between (about three seconds) until a token is stored.
        // The extra settle afterwards gives the move to MainActivity time to finish.
        for (int i = 0; i < 60 && TextUtils.isEmpty(SPUtils.getInstance().getToken()); i++) {
            d.settle(50);
        }
        d.settle(500);
        assertTrue(d.top() instanceof MainActivity);
        // 我的 is the mine tab's visible label. The logout button can only be there when the tab has
        // loaded as a logged-in member.
        d.click("我的");
        d.settle(1500);
        assertTrue(d.top() instanceof MainActivity);
        assertNotNull(d.find("logoutTv"));
    }

    @Test
    public void wechatLoginWithoutTheWechatAppSaysSo() {
        // Without the agreement box ticked, the click only asks the user to accept the agreement.
        // Once it is ticked, the click must report that WeChat is not installed instead of
        // starting a sign-in.
        Device d = new Device();
        d.launch(LoginActivity.class);
        d.click("wxLoginTv");
        assertEquals("请先阅读并同意用户协议", Device.toast());
        ((CheckBox) d.view("agreeProtocolCbx")).setChecked(true);
        d.click("wxLoginTv");
        assertEquals("手机未安装微信", Device.toast());
    }

    /** A guest on the login screen signs in with WeChat as a user the shop doesn't know yet: the bind screen opens. */
    private static SendAuth.Resp weChatSignInToTheBindScreen(Device d) {
        // An empty token makes the app a guest, so the WeChat answer is handled as a new sign-in.
        SPUtils.getInstance().putToken("");
        d.launch(LoginActivity.class);
        // WeChat hands its sign-in result to the app's entry screen
        SendAuth.Resp resp = new SendAuth.Resp();
        // A fixed auth code. The server's answer to it decides whether the bind screen opens. The
        // same response object is sent again later, once the phone is bound.
        resp.code = "wx-auth-code";
        d.weChatAnswers(resp, "WXEntryActivity");
        d.waitForTop(BindPhoneActivity.class);
        // Returning the response lets a test repeat the identical sign-in after binding.
        return resp;
    }

    @Test
    public void wechatSignInBindsThePhoneAfterAWrongCodeAndLoginShowsThatPhoneAfterALogout() {
        Device d = new Device();
        // The bind screen takes the phone in userNameEdt and the SMS code in passwordEdt, and
        // submits with loginTv.
        String phone = "13800001321";
        SendAuth.Resp resp = weChatSignInToTheBindScreen(d);
        d.type("userNameEdt", phone).click("getVerifyTv").settle(1500);
        String code = code(phone);
        assertNotNull(code);
        ((CheckBox) d.view("agreeProtocolCbx")).setChecked(true);
        // The agreement box is ticked before the first submit. The wrong code is picked as in the
        // SMS login test, so it always differs from the real one.
        d.type("passwordEdt", code.equals("000000") ? "111111" : "000000").click("loginTv").settle(1500);
        assertEquals("验证码错误", Device.toast());
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
        d.type("passwordEdt", code).click("loginTv");
        d.waitForTop(MainActivity.class);
        // Asks the server directly which phone the new token belongs to.
        assertEquals(phone, Api.getApiService().getUserInfo().blockingFirst().getData().getMemberPhone());
        // Logout goes through a confirmation dialog. Only 确认 clears the token, which the next
        // assertion checks.
        d.click("我的").settle(1500).click("logoutTv").click("确认").settle(1500);
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
        d.launch(LoginActivity.class);
        // The login screen must prefill the phone that was last logged in.
        assertEquals(phone, ((EditText) d.view("userNameEdt")).getText().toString());
        // the same WeChat user signs in again: bound now, so logged in as that phone without the bind screen
        d.weChatAnswers(resp, "WXEntryActivity");
        d.waitForTop(MainActivity.class);
        assertEquals(phone, Api.getApiService().getUserInfo().blockingFirst().getData().getMemberPhone());
    }

    @Test
    public void leavingTheBindScreenAfterAskingForACodeLeavesTheLoginScreenWorking() {
        // The bind screen is left while its code countdown is still running. A new code request on
        // the login screen must still reach the code screen.
        Device d = new Device();
        weChatSignInToTheBindScreen(d);
        // Only 500 ms pass, so the countdown started by getVerifyTv is still in progress when back
        // is pressed.
        d.type("userNameEdt", "13800001322").click("getVerifyTv").settle(500);
        // the code's countdown ticks on past the screen's end
        d.back().settle(1500);
        assertTrue(d.top() instanceof LoginActivity);
        ((CheckBox) d.view("agreeProtocolCbx")).setChecked(true);
        d.type("userNameEdt", "13800001323").click("getVerifyTv");
        assertTrue(d.waitFor("inputCodeLayout", 5000));
    }

    @Test
    public void aWebPageAsksForLoginAndIsBackInFrontAfterIt() throws Exception {
        // WebActivity registers a JavaScript bridge named wlyxls on its WebView. The test takes it
        // from the Robolectric shadow and calls halfwayToLogin reflectively with an empty JSON
        // object, as page script would.
        Device d = new Device();
        String phone = "13800001322";
        SPUtils.getInstance().putToken("");
        d.launch(WebActivity.class, new Intent().putExtra("url", "https://shop.example/page").putExtra("title", "活动"));
        Object bridge = shadowOf((WebView) d.view("webView")).getJavascriptInterface("wlyxls");
        java.lang.reflect.Method halfwayToLogin = bridge.getClass().getMethod("halfwayToLogin", String.class);
        // Method.invoke also checks access to the declaring class. setAccessible lets the call go
        // through even when the bridge's class is not public.
        halfwayToLogin.setAccessible(true);
        halfwayToLogin.invoke(bridge, "{}");
        d.waitForTop(LoginActivity.class);
        d.type("userNameEdt", phone);
        ((CheckBox) d.view("agreeProtocolCbx")).setChecked(true);
        d.click("getVerifyTv");
        assertTrue(d.waitFor("inputCodeLayout", 5000));
        // code(phone) takes the latest code sent, so earlier codes to this same number do not
        // interfere.
        typeCode(d, code(phone));
        for (int i = 0; i < 60 && TextUtils.isEmpty(SPUtils.getInstance().getToken()); i++) {
            d.settle(50);
        }
        d.settle(1500);
        // After login the app must return to the web page that asked for it, not to MainActivity.
        // On failure the message names the activity that is on top.
        assertTrue(d.top().toString(), d.top() instanceof WebActivity);
    }

    @Test
    public void anExpiredSessionClearsTheTokenAndOpensLogin() {
        Device d = new Device();
        // A token the test expects the server to refuse on the first member call.
        SPUtils.getInstance().putToken("stale-token");
        ConstantUtils.timestampValue = 0;
        d.launch(MainActivity.class); // its member call at start (the new-user coupons) is refused
        d.settle(1500);
        // A refused member call must do three things: open LoginActivity, toast the expiry message
        // and empty the stored token.
        assertTrue(d.top() instanceof LoginActivity);
        assertEquals("登录状态已过期", Device.toast());
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
    }

    @Test
    public void aServerErrorShowsAToastAndKeepsTheMemberLoggedIn() {
        Device d = new Device().login("13800001311");
        ConstantUtils.timestampValue = 0;
        // A one-element array, because the anonymous subscriber can only capture effectively final
        // locals but must report back that onFail ran.
        boolean[] failed = {false};
        // a request of the shown screen is answered with HTTP 500
        io.reactivex.Flowable.<BaseResponse<Object>>error(new retrofit2.HttpException(retrofit2.Response.error(500,
                okhttp3.ResponseBody.create(null, "{}")))).subscribe(new ApiSubscriber<BaseResponse<Object>>((BaseActivity) d.top()) {
            @Override
            protected void onResult(BaseResponse<Object> response) {
            }

            @Override
            protected void onFail(String code, String message) {
                failed[0] = true;
            }
        });
        d.settle(1500);
        // Unlike the expired-session case, a 500 must keep MainActivity on top and keep the token.
        // It must show the status toast and call onFail.
        assertTrue(d.top().getClass().getSimpleName(), d.top() instanceof MainActivity);
        assertTrue(!TextUtils.isEmpty(SPUtils.getInstance().getToken()));
        assertEquals("500 服务器内部错误", Device.toast());
        assertTrue(failed[0]);
    }

    @Test
    public void mineTabShowsTheUserOpensItsTilesAndLogsOut() {
        Device d = new Device().login("13800001302");
        d.launch(MainActivity.class);
        d.click("我的");
        d.settle(1500);
        d.click("aboutUsLayout");
        assertTrue(d.top() instanceof AboutUsActivity);
        // Back returns from About Us to MainActivity, where the mine tab's logout button is found
        // again.
        d.back();
        d.click("logoutTv");
        // 取消 on the logout dialog must leave the token in place, while 确认 afterwards clears it.
        d.click("取消");
        assertTrue(!TextUtils.isEmpty(SPUtils.getInstance().getToken()));
        d.click("logoutTv");
        d.click("确认");
        d.settle(1500);
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
    }

    @Test
    public void addressIsAddedWithTheCityPickerAfterAnInvalidPhoneIsRefused() {
        Device d = new Device().login("13800001303");
        d.launch(MainActivity.class);
        d.click("我的");
        d.settle(1000);
        d.click("addressLayout");
        d.settle(1000);
        d.click("addNewAddressTv");
        d.type("contactNameEdt", "张三");
        // The five-digit phone is only refused at save time, after the name, detail and city have
        // been filled.
        d.type("phoneNumEdt", "12345");
        d.type("positionDetailEdt", "1号楼");
        d.click("mapAddressLayout");
        d.click("上海市"); // a quick pick: 上海市 上海市 黄浦区
        d.click("确定");
        d.settle(1000);
        d.click("saveAddressTv");
        assertEquals("请输入正确的手机号", Device.toast());
        // The corrected phone and the detail are typed again before the second save.
        d.type("phoneNumEdt", "13900001303");
        d.type("positionDetailEdt", "1号楼");
        d.click("saveAddressTv");
        assertTrue(d.waitFor("张三", 5000));
        assertTrue(d.text().contains("上海市 上海市 黄浦区"));
        // Page 1 with size 10. The new address is expected first in that page.
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        // The district picked with the city picker must be stored on the server with the area id
        // 310101. The getter keeps the entity's own spelling, getAeraId.
        assertEquals("310101", Api.getApiService().getAddressList(page).blockingFirst().getData().getList().get(0).getAeraId());
    }

    @Test
    public void settingsRenameTheUserChangeThePhoneAndDeleteTheAccountAfterABlankName() {
        String phone = "13800001304";
        Device d = new Device().login(phone);
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        d.click("portraitImg");
        assertTrue(d.top() instanceof UserSettingActivity);
        // A nickname of a single space counts as blank and is refused with the empty-name toast.
        d.click("nickNameLayout").type("contentEdt", " ").click("confirmTv");
        assertEquals("昵称不能为空", Device.toast());
        d.type("contentEdt", "茶友").click("confirmTv").settle(1500);
        assertEquals("茶友", ((TextView) d.view("nickNameTv")).getText().toString());
        // Changing the phone first confirms the current number with an SMS code. Then the new
        // number gets its own code, read from the log under that number.
        d.click("resetPhoneLayout").settle(1500);
        assertTrue(d.top() instanceof ResetPhoneVerifyActivity);
        typeCode(d, code(phone));
        d.settle(1500);
        assertTrue(d.top() instanceof ResetPhoneActivity);
        d.type("inputPhoneEdt", "13800001314").click("sendVerifyTv").settle(1500);
        d.type("inputVerifyEdt", code("13800001314")).click("confirmTv").settle(1500);
        assertTrue(d.top() instanceof MainActivity);
        assertEquals("修改手机号成功", Device.toast());
        // The mine tab's avatar opens settings, where logoutTv deletes the account. 不同意 in its
        // dialog keeps the token, and 同意 deletes the account and clears it.
        d.click("我的").settle(1500).click("portraitImg").click("logoutTv").click("不同意");
        assertTrue(!TextUtils.isEmpty(SPUtils.getInstance().getToken()));
        d.click("logoutTv").click("同意").settle(1500);
        assertEquals("注销成功", Device.toast());
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
    }

    @Test
    public void companyInvoiceTitleIsAddedAfterAMissingTaxNumberAndChosenForTheOrder() {
        Device d = new Device().login("13800001305");
        Map<String, Object> p = new HashMap<>();
        p.put("shopSkuId", "K21");
        p.put("num", 1);
        // One unit of SKU K21 goes into the server cart before the UI opens, so the cart tab can
        // show it.
        Api.getApiService().addCart(p).blockingFirst();
        d.launch(MainActivity.class);
        d.click("购物车");
        assertTrue(d.waitFor("碧螺春", 5000));
        // The checkout label carries the count of selected lines. 结算(1) exists only after
        // checkAllChk has selected the single cart line.
        d.click("checkAllChk").settle(1000).click("结算(1)").settle(1500);
        d.click("invoiceLayout").settle(1000);
        assertTrue(d.top() instanceof InvoiceListActivity);
        // The company form without a tax number must be refused with the tax-number toast before
        // anything is saved.
        d.click("addNewInvoiceTv").click("companyLayout").type("invoiceTitleEdt", "茶业公司")
                .type("emailEdt", "tea@example.cn").click("confirmTv");
        assertEquals("请输入纳税人识别号", Device.toast());
        d.type("taxNumEdt", "91330100MA2B").click("confirmTv");
        // After the save, the list must show both the add button and the new title.
        assertTrue(d.waitFor("addNewInvoiceTv", 5000) && d.waitFor("茶业公司", 5000));
        // The list was opened from the order, so tapping a title returns to ConfirmOrderActivity,
        // which must then show that title.
        d.click("茶业公司").settle(500);
        assertTrue(d.top() instanceof ConfirmOrderActivity);
        assertNotNull(d.find("茶业公司"));
    }

    @Test
    public void favouritesAreListedAndDeletedInManageModeAfterAnEmptySelection() {
        Device d = new Device().login("13800001306");
        Map<String, Object> p = new HashMap<>();
        p.put("shopSpuId", "P2");
        // The favourite is saved through the API before the screen opens, so the mine tab's count
        // must read 1.
        Api.getApiService().saveFavorite(p).blockingFirst();
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        assertEquals("1", ((TextView) d.view("favoriteCountTv")).getText().toString());
        d.click("favoriteLayout");
        assertTrue(d.waitFor("碧螺春", 5000));
        // In manage mode, deleting with nothing selected only toasts. After the product is
        // selected and deleted, it is gone and the button reads 管理 again.
        d.click("manageTv").click("deleteTv");
        assertEquals("请选择要删除的商品", Device.toast());
        d.click("碧螺春").click("deleteTv").settle(1500);
        assertNull(d.find("碧螺春"));
        assertEquals("管理", ((TextView) d.view("manageTv")).getText().toString());
    }

    /** Writes a picture where the album or the camera keeps it; returns its bytes. */
    private static byte[] picture(Uri uri) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An 8x8 ARGB bitmap encoded as PNG. PNG is lossless, so the quality of 100 has no effect,
        // and the bytes depend only on the blank bitmap.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Try-with-resources closes the stream, so the whole picture is written before the app
        // reads it from the album row or the camera's output uri.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            out.write(bytes.toByteArray());
        }
        return bytes.toByteArray();
    }

    /** The avatar the server holds for the user once it is no longer old. */
    private static String avatar(Device d, String old) {
        // Starting from old, asks the server up to 200 times, with 50 ms of settling after each
        // answer that still equals old. Passing null waits for the first avatar. The result must
        // be a file served by the test server under /files/, and a failed assertion prints the
        // value it got.
        String pic = old;
        for (int i = 0; i < 200 && java.util.Objects.equals(pic, old); i++, d.settle(50)) {
            pic = Api.getApiService().getUserInfo().blockingFirst().getData().getMemberPic();
        }
        assertTrue(pic, pic.startsWith(Device.server().url() + "/files/"));
        return pic;
    }

    private static byte[] served(String url) throws Exception {
        // Reads the whole body over a plain URL connection, so it can be compared byte for byte
        // with what the test wrote or the picker produced.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static ViewRootForTest compose(View v) {
        // Depth-first search of the view tree for the first view that is a Compose
        // ViewRootForTest. Returns null while no Compose content is attached yet.
        if (v instanceof ViewRootForTest) {
            return (ViewRootForTest) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewRootForTest found = compose(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the album's (Compose) node whose text or description holds key. */
    private static void tapAlbum(Device d, String key) {
        // Up to 250 rounds with 20 ms of settling (about five seconds), because the album's
        // content appears only after a while. Each round finds the Compose root again and reads
        // its merged semantics tree, skipping deactivated nodes.
        for (int i = 0; i < 250; i++, d.settle(20)) {
            ViewRootForTest root = compose(d.top().getWindow().getDecorView());
            if (root != null) {
                root.measureAndLayoutForTest(); // as Compose's own test rule does before it reads the tree
            }
            List<SemanticsNode> nodes = root == null ? Collections.emptyList()
                    : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
            for (SemanticsNode n : nodes) {
                // Matches on the string form of a node's configuration, which includes its text
                // and description. A node also needs an OnClick action, so plain labels are passed
                // over, and the first match in tree order is tapped.
                if (n.getConfig().toString().contains(key) && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                    d.settle(500);
                    return;
                }
            }
        }
        // Reached only when no clickable match appeared in any round. The error names the key that
        // was looked for.
        throw new AssertionError("no '" + key + "' in the album");
    }

    /*
     * Real pictures (native graphics) for the picker to re-encode; this also gives the test its own
     * sandbox, so the statics that the album (Compose) and FileProvider keep from its folders and
     * loopers do not reach the other test classes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsUploadedFromAnAlbumPictureThenFromTheCamera() throws Exception {
        Device d = new Device().login("13800001307");
        // Grants camera and image permissions, registers FakeMediaStore as the MediaStore provider
        // and inserts one picture row for the album. It also creates DCIM/Camera so the camera
        // path has a folder to use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        picture(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()));
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
        d.launch(MainActivity.class);
        // The first portraitImg is on the mine tab and opens settings. The second, on settings,
        // opens the album-or-camera choice.
        d.click("我的").settle(1500).click("portraitImg");
        d.click("portraitImg").click("tvAlbum").settle(1000);
        // Selects the single unselected picture, then confirms with the button whose counter reads
        // 1/1.
        tapAlbum(d, "未选中");
        tapAlbum(d, "确认(1/1)");
        String fromAlbum = avatar(d, null);
        // the picker hands on its (compressed) copy of the album's picture
        File[] picked = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("pick_"));
        // There must be exactly one non-empty pick_ file in the cache, and the server must serve
        // exactly its bytes.
        assertEquals(1, picked.length);
        assertTrue(picked[0].length() > 0);
        assertArrayEquals(Files.readAllBytes(picked[0].toPath()), served(fromAlbum));
        // The 700 ms settle keeps this tap apart from the previous one.
        d.settle(700).click("portraitImg").click("tvCamera").settle(500);
        Activity settings = d.top();
        // Robolectric queues every activity started for a result. The loop takes entries until the
        // ACTION_IMAGE_CAPTURE one, passing over any others still queued.
        ShadowActivity.IntentForResult shot = shadowOf(settings).getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction())) {
            shot = shadowOf(settings).getNextStartedActivityForResult();
        }
        // Writes a picture to the uri the app put in EXTRA_OUTPUT, as a camera app would, before
        // reporting RESULT_OK.
        byte[] shotBytes = picture(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class));
        shadowOf(settings).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Waits until the avatar differs from the album one, then expects the server to hold
        // exactly the camera bytes.
        assertArrayEquals(shotBytes, served(avatar(d, fromAlbum)));
    }

    @Test
    public void addressIsEditedThenDeletedAndTheListFollows() {
        Device d = new Device().login("13800001308");
        Map<String, Object> a = new HashMap<>();
        a.put("contactName", "李四");
        a.put("contactPhone", "13900001308");
        a.put("areaMapName", "北京市 北京市 东城区");
        a.put("detail", "2号楼");
        Map<String, Object> names = new HashMap<>();
        names.put("provinceName", "北京市");
        names.put("cityName", "北京市");
        names.put("countyName", "东城区");
        // Resolves the three district names to province, city and county ids first, so the saved
        // address carries ids the server knows. The county id goes under the key aeraId.
        uni.UNI2A0D0ED.entity.AddressCodeEntity code = Api.getApiService().getAddressNameByName(names).blockingFirst().getData();
        a.put("provinceId", code.getProvinceId());
        a.put("cityId", code.getCityId());
        a.put("aeraId", code.getCountyId());
        Api.getApiService().saveNewAddress(a).blockingFirst();
        d.launch(AddressListActivity.class);
        assertTrue(d.waitFor("李四", 5000));
        d.click("editTv").type("contactNameEdt", "王五").click("saveAddressTv");
        // Up to 100 polls of 50 ms for the edit screen to close and the list to be back on top.
        for (int i = 0; i < 100 && !(d.top() instanceof AddressListActivity); i++) {
            d.settle(50);
        }
        assertTrue(d.waitFor("王五", 5000));
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        List<AddressEntity> list = Api.getApiService().getAddressList(page).blockingFirst().getData().getList();
        // Only the contact name was edited, so the detail 2号楼 must survive the save.
        assertEquals("王五", list.get(0).getContactName());
        assertEquals("2号楼", list.get(0).getDetail());
        // Delete sits on the edit screen behind a dialog. After 同意, the list must be on top
        // without the address, and the server list must be empty.
        d.click("editTv").click("deleteAddressTv").click("同意").settle(1500);
        assertTrue(d.top() instanceof AddressListActivity);
        assertNull(d.find("王五"));
        assertTrue(Api.getApiService().getAddressList(page).blockingFirst().getData().getList().isEmpty());
    }

    private static List<InvoiceEntity> invoices() {
        // All titles, with an empty query map. The default test reads them by index in the order
        // the server returns them.
        return Api.getApiService().getInvoiceList(new HashMap<>()).blockingFirst().getData();
    }

    @Test
    public void invoiceTitleIsMadeDefaultThenBothTitlesAreDeleted() {
        Device d = new Device().login("13800001309");
        // Two titles of type 0 are added through the API, so the list starts with both.
        for (String title : new String[] {"甲茶行", "乙茶行"}) {
            Map<String, Object> p = new HashMap<>();
            p.put("invoiceTitle", title);
            p.put("invoiceType", "0");
            p.put("email", "tea@example.cn");
            Api.getApiService().addNewInvoice(p).blockingFirst();
        }
        d.launch(InvoiceListActivity.class, new Intent().putExtra("position", 0));
        assertTrue(d.waitFor("甲茶行", 5000));
        // a row is taller than half the screen: the user scrolls to the second one
        ((RecyclerView) d.view("recyclerView")).scrollToPosition(1);
        assertTrue(d.waitFor("乙茶行", 5000));
        // After the tap, the server must mark only the second title as default: index 1 reads "1"
        // and index 0 reads "0".
        d.click("defaultCbx");
        assertTrue(d.waitFor("默认发票", 5000));
        assertEquals("1", invoices().get(1).getIsDefault());
        assertEquals("0", invoices().get(0).getIsDefault());
        // Each delete is confirmed in its dialog, then polled for up to about five seconds until
        // its title is gone from the screen. Only then is the server count read: one title is left
        // after the first delete, and none after the second.
        d.click("deleteLayout").click("确定");
        for (int i = 0; i < 100 && d.find("乙茶行") != null; i++) {
            d.settle(50);
        }
        assertEquals(1, invoices().size());
        d.click("deleteLayout").click("确定");
        for (int i = 0; i < 100 && d.find("甲茶行") != null; i++) {
            d.settle(50);
        }
        assertTrue(invoices().isEmpty());
        assertNull(d.find("甲茶行"));
    }

    /**
     * Builds a received, invoiced order through the API and the test server's state helpers, so
     * only the viewing steps run in the UI.
     */
    @Test
    public void issuedInvoiceOfAReceivedOrderIsShownAndPreviewedInThePdfViewer() {
        String phone = "13800001310";
        Device d = new Device().login(phone);
        Map<String, Object> a = new HashMap<>();
        a.put("contactName", "赵六");
        a.put("contactPhone", phone);
        a.put("areaMapName", "北京市 北京市 东城区");
        a.put("detail", "3号楼");
        Api.getApiService().saveNewAddress(a).blockingFirst();
        Map<String, Object> sku = new HashMap<>();
        sku.put("skuId", "K12");
        sku.put("quantity", 1);
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("invoiceTitle", "丙茶行");
        invoice.put("invoiceType", "1");
        invoice.put("itins", "91330100MA2C");
        Map<String, Object> order = new HashMap<>();
        order.put("prodSkuInfo", Collections.singletonList(sku));
        order.put("isInvoice", "1");
        order.put("omsInvoice", invoice);
        // The order is sent to the address id that Device.contactId() returns.
        order.put("contactId", Device.contactId());
        String orderId = Api.getApiService().prodsAndDelivery(order).blockingFirst().getData().get(0).getOrderId();
        // The steps follow the order's life: paid, shipped, received by the member, then invoiced.
        Device.server().paid(orderId);
        Device.server().ship(orderId);
        Map<String, Object> receipt = new HashMap<>();
        receipt.put("orderId", orderId);
        Api.getApiService().confirmReceipt(receipt).blockingFirst();
        Device.server().invoiced(orderId);
        d.launch(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        assertTrue(d.waitFor("moreOptionTv", 5000));
        // The 700 ms settle keeps the tap apart from earlier ones. The more-options menu holds the
        // view-invoice entry.
        d.settle(700).click("moreOptionTv").click("查看发票");
        assertTrue(d.waitFor("已开票", 5000));
        assertTrue(d.top() instanceof InvoiceDetailActivity);
        assertNotNull(d.find("丙茶行"));
        d.click("previewInvoiceLayout");
        assertTrue(d.top() instanceof PreviewInvoiceActivity);
        // The PDF opens in the bundled pdf.js viewer page with the file's URL as the query, e.g.
        // index.html?<server url>/files/invoice-<orderId>.pdf.
        assertEquals("file:///android_asset/pdfjs/index.html?" + Device.server().url() + "/files/invoice-" + orderId + ".pdf",
                shadowOf((WebView) d.view("webView")).getLastLoadedUrl());
    }
}
