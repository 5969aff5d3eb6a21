package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uni.UNI2A0D0ED.utils.SPUtils;

/** [11] The catalogue: category tab, search, product lists, product detail, add to cart. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /** What the server's cart holds for the logged-in user. */
    private static String serverCart() throws Exception {
        return serverGet("/awl-product-service/cart/list");
    }

    private static String serverGet(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Device.server().url() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void tap(Device d, String key) {
        d.settle(700); // the app ignores taps closer than 600 ms
        d.click(key);
        d.settle(300);
    }

    @Test
    public void categoryTabPicksLevelsPagesAndAddsToCart() throws Exception {
        Device d = new Device().login("13800001101").settle(800);
        d.click("分类");
        assertTrue(d.waitFor("西湖龙井", 5000));
        d.click("红茶");
        assertTrue(d.waitFor("祁门红茶", 5000));
        d.click("茶具");
        assertTrue(d.waitFor("白瓷品茗杯", 5000));
        tap(d, "addCartImg");
        assertTrue(d.waitFor("addCartTv", 5000));
        tap(d, "addTv");
        tap(d, "addCartTv");
        d.settle(1000);
        assertEquals("已加入购物车", Device.toast());
        assertTrue(serverCart(), serverCart().contains("\"skuQunity\":2"));
        // over the stock: 祁门红茶 has 3, the field takes no more
        d.click("茶叶");
        d.click("红茶");
        assertTrue(d.waitFor("祁门红茶", 5000));
        tap(d, "addCartImg");
        assertTrue(d.waitFor("addCartTv", 5000));
        d.type("goodsNumEdt", "5");
        assertEquals("3", ((android.widget.TextView) d.view("goodsNumEdt")).getText().toString());
    }
}
