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

import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.SearchActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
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

    /** The texts of the list's first row. */
    private static String firstRow(Device d) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) d.view("recyclerView");
        StringBuilder out = new StringBuilder();
        texts(rv.findViewHolderForAdapterPosition(0).itemView, out);
        return out.toString();
    }

    private static void texts(android.view.View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void searchUsesHotWordsAndHistoryAndOpensTheList() {
        Device d = new Device().login("13800001102").settle(800);
        d.click("分类");
        d.click("searchBarLayout");
        assertTrue(d.top() instanceof SearchActivity);
        assertTrue(d.waitFor("紫砂壶", 5000));
        tap(d, "searchTv");
        assertEquals("请输入搜索内容", Device.toast());
        d.type("searchEdt", "碧螺");
        tap(d, "searchTv");
        assertTrue(d.top() instanceof CommodityListActivity);
        assertTrue(d.waitFor("碧螺春", 5000));
        d.back();
        tap(d, "碧螺");
        assertTrue(d.top() instanceof CommodityListActivity);
        d.back();
        tap(d, "clearHistoryImg");
        assertTrue(d.find("noHistoryTv") != null);
        assertTrue(d.find("碧螺") == null);
    }

    @Test
    public void productListSwitchesLayoutAndSorts() {
        Device d = new Device().login("13800001103").settle(800);
        d.launch(SearchActivity.class);
        d.type("searchEdt", "茶");
        tap(d, "searchTv");
        assertTrue(d.waitFor("碧螺春", 5000));
        tap(d, "priceLayout");
        d.settle(1000);
        assertTrue(firstRow(d), firstRow(d).contains("西湖龙井"));
        tap(d, "priceLayout");
        d.settle(1000);
        assertTrue(firstRow(d), firstRow(d).contains("碧螺春"));
        tap(d, "saleLayout");
        d.settle(1000);
        assertTrue(firstRow(d), firstRow(d).contains("西湖龙井"));
        tap(d, "typeChangeImg");
        d.settle(500);
        assertTrue(firstRow(d), firstRow(d).contains("西湖龙井"));
        // an empty keyword is not searched
        tap(d, "clearImg");
        ((android.widget.TextView) d.view("searchEdt")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        d.settle(300);
        assertEquals("请输入关键字", Device.toast());
    }

    @Test
    public void productDetailAsksLoginThenFavouritesAndAddsToCart() throws Exception {
        SPUtils.getInstance().putToken(""); // logged out
        Device d = new Device();
        d.launch(MainActivity.class);
        d.click("分类");
        assertTrue(d.waitFor("西湖龙井", 5000));
        tap(d, "西湖龙井");
        assertTrue(d.top() instanceof CommodityDetailActivity);
        assertTrue(d.waitFor("168", 5000));
        tap(d, "favoriteLayout");
        assertEquals("请先登录", Device.toast());
        assertTrue(d.top() instanceof uni.UNI2A0D0ED.ui.login.LoginActivity);

        d = new Device().login("13800001104").settle(800);
        d.click("分类");
        assertTrue(d.waitFor("西湖龙井", 5000));
        tap(d, "西湖龙井");
        d.settle(1500);
        tap(d, "favoriteLayout");
        d.settle(500);
        assertTrue(serverGet("/awl-member-service/memberFavoriteProduct/check?shopSpuId=P1").contains("true"));
        tap(d, "addCartTv");
        assertTrue(d.waitFor("确认添加", 5000));
        tap(d, "确认添加");
        d.settle(1000);
        assertEquals("已加入购物车", Device.toast());
        assertTrue(serverCart(), serverCart().contains("西湖龙井"));
    }

    @Test
    public void promotionListShowsItsProductsAndNeedsAnId() {
        Device d = new Device();
        // started by the H5 pages' bridge (MyJavaInterface) with the promotion's id
        d.launch(ActivityCommodityListActivity.class, new android.content.Intent().putExtra("promotionId", "M1"));
        assertTrue(d.text(), d.waitFor("祁门红茶", 10000));
        assertTrue(d.find("碧螺春") != null);
        assertTrue(d.find("紫砂壶") == null);
        d.launch(ActivityCommodityListActivity.class);
        assertEquals("参数错误", Device.toast());
        assertTrue(d.top() instanceof ActivityCommodityListActivity == false || d.top().isFinishing());
    }
}
