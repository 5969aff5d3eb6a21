package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;

/** [12] Cart, order confirmation, payment, orders and logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static Device withCart(String phone, String sku, int num) {
        Device device = new Device().login(phone);
        Map<String, Object> p = new HashMap<>();
        p.put("shopSkuId", sku);
        p.put("num", num);
        Api.getApiService().addCart(p).blockingFirst();
        return device;
    }

    @Test
    public void cartTabSelectsChangesQuantityAndChecksOut() {
        Device device = withCart("13800001201", "K11", 1);
        device.launch(MainActivity.class);
        device.click("购物车");
        assertTrue(device.waitFor("西湖龙井", 5000));
        device.click("confirmTv");
        assertEquals("请选择要结算的商品", Device.toast());
        device.click("checkAllChk");
        assertEquals("¥168.00", ((TextView) device.view("totalPriceTv")).getText().toString());
        device.click("addTv");
        device.settle(1000);
        assertEquals("¥336.00", ((TextView) device.view("totalPriceTv")).getText().toString());
        device.click("结算(1)");
        assertTrue(device.top() instanceof ConfirmOrderActivity);
    }
}
