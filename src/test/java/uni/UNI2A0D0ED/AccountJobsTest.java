package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceListActivity;
import uni.UNI2A0D0ED.ui.user.AboutUsActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneActivity;
import uni.UNI2A0D0ED.ui.user.ResetPhoneVerifyActivity;
import uni.UNI2A0D0ED.ui.user.UserSettingActivity;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.SPUtils;

/** [13] The account: login, session expiry, mine tab, settings, addresses, invoices, favourites. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static String code(String phone) {
        String code = null;
        for (String line : Device.server().log()) {
            if (line.startsWith("SMS code for " + phone + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    private static void typeCode(Device d, String code) {
        ViewGroup layout = (ViewGroup) d.view("inputCodeLayout");
        ((EditText) layout.getChildAt(layout.getChildCount() - 1)).setText(code);
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsInAndTheTokenCarriesTheMineTab() {
        Device d = new Device();
        String phone = "13800001301";
        SPUtils.getInstance().putToken("");
        d.launch(LoginActivity.class);
        d.type("userNameEdt", "1380000");
        ((CheckBox) d.view("agreeProtocolCbx")).setChecked(true);
        d.click("getVerifyTv");
        assertTrue(d.top() instanceof LoginActivity);
        d.type("userNameEdt", phone);
        d.click("getVerifyTv");
        assertTrue(d.waitFor("inputCodeLayout", 5000));
        assertTrue(d.top() instanceof ResetPhoneVerifyActivity);
        String code = code(phone);
        assertNotNull(code);
        typeCode(d, code.equals("000000") ? "111111" : "000000");
        d.settle(1500);
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
        assertTrue(d.top() instanceof ResetPhoneVerifyActivity);
        typeCode(d, code);
        for (int i = 0; i < 60 && TextUtils.isEmpty(SPUtils.getInstance().getToken()); i++) {
            d.settle(50);
        }
        d.settle(500);
        assertTrue(d.top() instanceof MainActivity);
        d.click("我的");
        d.settle(1500);
        assertTrue(d.top() instanceof MainActivity);
        assertNotNull(d.find("logoutTv"));
    }

    @Test
    public void wechatLoginWithoutTheWechatAppSaysSo() {
        Device d = new Device();
        d.launch(LoginActivity.class);
        d.click("wxLoginTv");
        assertEquals("请先阅读并同意用户协议", Device.toast());
        ((CheckBox) d.view("agreeProtocolCbx")).setChecked(true);
        d.click("wxLoginTv");
        assertEquals("手机未安装微信", Device.toast());
    }

    @Test
    public void anExpiredSessionClearsTheTokenAndOpensLogin() {
        Device d = new Device();
        SPUtils.getInstance().putToken("stale-token");
        ConstantUtils.timestampValue = 0;
        d.launch(MainActivity.class);
        d.click("我的");
        d.settle(1500);
        assertTrue(d.top() instanceof LoginActivity);
        assertEquals("登录状态已过期", Device.toast());
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getToken()));
    }

    @Test
    public void mineTabShowsTheUserOpensItsTilesAndLogsOut() {
        Device d = new Device().login("13800001302");
        d.launch(MainActivity.class);
        d.click("我的");
        d.settle(1500);
        System.out.println("MINE2:\n" + d.text());
        d.click("aboutUsLayout");
        assertTrue(d.top() instanceof AboutUsActivity);
        d.back();
        d.click("logoutTv");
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
        d.type("phoneNumEdt", "12345");
        d.type("positionDetailEdt", "1号楼");
        d.click("mapAddressLayout");
        d.click("确定");
        d.settle(1000);
        d.click("saveAddressTv");
        assertEquals("请输入正确的手机号", Device.toast());
        d.type("phoneNumEdt", "13900001303");
        d.type("positionDetailEdt", "1号楼");
        d.click("saveAddressTv");
        assertTrue(d.waitFor("张三", 5000));
        assertTrue(d.text().contains("东城区"));
    }

    @Test
    public void settingsRenameTheUserChangeThePhoneAndDeleteTheAccountAfterABlankName() {
        String phone = "13800001304";
        Device d = new Device().login(phone);
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        d.click("portraitImg");
        assertTrue(d.top() instanceof UserSettingActivity);
        d.click("nickNameLayout").type("contentEdt", " ").click("confirmTv");
        assertEquals("昵称不能为空", Device.toast());
        d.type("contentEdt", "茶友").click("confirmTv").settle(1500);
        assertEquals("茶友", ((TextView) d.view("nickNameTv")).getText().toString());
        d.click("resetPhoneLayout").settle(1500);
        assertTrue(d.top() instanceof ResetPhoneVerifyActivity);
        typeCode(d, code(phone));
        d.settle(1500);
        assertTrue(d.top() instanceof ResetPhoneActivity);
        d.type("inputPhoneEdt", "13800001314").click("sendVerifyTv").settle(1500);
        d.type("inputVerifyEdt", code("13800001314")).click("confirmTv").settle(1500);
        assertTrue(d.top() instanceof MainActivity);
        assertEquals("修改手机号成功", Device.toast());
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
        Api.getApiService().addCart(p).blockingFirst();
        d.launch(MainActivity.class);
        d.click("购物车");
        assertTrue(d.waitFor("碧螺春", 5000));
        d.click("checkAllChk").settle(1000).click("结算(1)").settle(1500);
        d.click("invoiceLayout").settle(1000);
        assertTrue(d.top() instanceof InvoiceListActivity);
        d.click("addNewInvoiceTv").click("companyLayout").type("invoiceTitleEdt", "茶业公司")
                .type("emailEdt", "tea@example.cn").click("confirmTv");
        assertEquals("请输入纳税人识别号", Device.toast());
        d.type("taxNumEdt", "91330100MA2B").click("confirmTv");
        assertTrue(d.waitFor("addNewInvoiceTv", 5000) && d.waitFor("茶业公司", 5000));
        d.click("茶业公司").settle(500);
        assertTrue(d.top() instanceof ConfirmOrderActivity);
        assertNotNull(d.find("茶业公司"));
    }

    @Test
    public void favouritesAreListedAndDeletedInManageModeAfterAnEmptySelection() {
        Device d = new Device().login("13800001306");
        Map<String, Object> p = new HashMap<>();
        p.put("shopSpuId", "P2");
        Api.getApiService().saveFavorite(p).blockingFirst();
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        d.click("favoriteLayout");
        assertTrue(d.waitFor("碧螺春", 5000));
        d.click("manageTv").click("deleteTv");
        assertEquals("请选择要删除的商品", Device.toast());
        d.click("碧螺春").click("deleteTv").settle(1500);
        assertNull(d.find("碧螺春"));
        assertEquals("管理", ((TextView) d.view("manageTv")).getText().toString());
    }
}
