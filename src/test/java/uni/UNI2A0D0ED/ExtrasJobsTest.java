package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import uni.UNI2A0D0ED.push.GeTuiIntentService;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;

/** [15] Discover, web pages and push. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasJobsTest {

    @Test
    public void discoverTabShowsTheFeedSearchesSavesAndDeletesHistory() {
        Device d = new Device().login("13800001501");
        d.launch(MainActivity.class);
        d.click("发现");
        assertTrue(d.waitFor("今天的龙井真香", 5000));
        d.type("searchEdit", "紫砂").click("搜索");
        assertTrue(d.waitFor("紫砂", 5000) && d.settle(1500) != null);
        assertNull(d.find("今天的龙井真香"));
        assertTrue(d.find("紫砂壶开壶") != null && d.find("清空") != null);
        d.click("清空").settle(1500);
        assertNull(d.find("清空"));
        // an empty keyword shows the whole feed again and saves nothing
        d.type("searchEdit", " ").click("搜索").settle(1500);
        assertTrue(d.find("今天的龙井真香") != null && d.find("紫砂壶开壶") != null);
        assertNull(d.find("清空"));
    }

    @Test
    public void webPageBridgeGivesTheTokenAndOpensTheProductAndOrderPages() throws Exception {
        Device d = new Device().login("13800001502");
        d.launch(WebActivity.class, new Intent().putExtra("url", "https://shop.example/page").putExtra("title", "活动"));
        WebView view = (WebView) d.view("webView");
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("wlyxls");
        assertFalse(((String) call(bridge, "getToken", "{}")).isEmpty());
        call(bridge, "toCommodityDetailPage", "{\"shopSpuId\":\"\"}");
        d.settle(300);
        assertFalse(d.top() instanceof CommodityDetailActivity); // no product named: stays
        call(bridge, "toCommodityDetailPage", "{\"shopSpuId\":\"P1\"}");
        d.settle(300);
        assertTrue(d.top() instanceof CommodityDetailActivity);
        call(bridge, "toOrderDetailPage", "{\"orderId\":\"O1\"}");
        d.settle(300);
        assertTrue(d.top() instanceof OrderDetailActivity);
    }

    private static Object call(Object bridge, String name, String param) throws Exception {
        Method m = bridge.getClass().getMethod(name, String.class);
        m.setAccessible(true);
        return m.invoke(bridge, param);
    }

    @Test
    public void pushOpensThePageItsTypeNames() {
        Device d = new Device();
        d.launch(MainActivity.class);
        push(d, "{\"messageType\":\"1\",\"type\":\"1\",\"url\":\"https:\\\\/\\\\/shop.example\\\\/news\"}");
        assertTrue(d.top() instanceof WebActivity);
        assertEquals("https://shop.example/news", d.top().getIntent().getStringExtra("url"));
        push(d, "{\"messageType\":\"1\",\"type\":\"3\"}"); // no product named: nothing opens
        assertTrue(d.top() instanceof WebActivity);
    }

    private static void push(Device d, String json) {
        new GeTuiIntentService().onReceiveMessageData(ApplicationProvider.getApplicationContext(),
                new GTTransmitMessage("t", "m", json.getBytes(StandardCharsets.UTF_8)));
        d.settle(300);
    }
}
