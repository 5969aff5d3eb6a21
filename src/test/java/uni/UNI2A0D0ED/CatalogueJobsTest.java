/*
 * Robolectric tests of browsing: the category tab, search with hot words and history, sorted
 * product lists, promotion and coupon lists, and the product detail with favourites, coupons,
 * sharing, pictures, reviews and buying. Tests drive screens through Device and check results on
 * screen, often by polling the first RecyclerView row. They also check the server with GET
 * requests that carry the stored token as a Bearer header. Many taps go through tap(), which
 * settles before and after each click because the app drops taps that come too close together.
 */
package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;

import uni.UNI2A0D0ED.adapter.DetailCommentAdapter;
import uni.UNI2A0D0ED.entity.DetailCommentEntity;
import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommentListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.commodity.CouponCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.ReducedWithGiftActivity;
import uni.UNI2A0D0ED.ui.commodity.SearchActivity;
import uni.UNI2A0D0ED.utils.SearchUtils;
import uni.UNI2A0D0ED.ui.home.CartActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.widget.photoviewer.PhotoViewerActivity;
import uni.UNI2A0D0ED.utils.SPUtils;

/** The catalogue: category tab, search, product lists, product detail, add to cart. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /** What the server's cart holds for the logged-in user. */
    private static String serverCart() throws Exception {
        // The cart list endpoint, as JSON text for contains checks.
        return serverGet("/awl-product-service/cart/list");
    }

    private static String serverGet(String path) throws Exception {
        // Sends the same bearer token the app holds, so the server answers for the logged-in user.
        // The body is read whole and decoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(Device.server().url() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + SPUtils.getInstance().getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void tap(Device d, String key) {
        d.settle(700); // the app ignores taps closer than 600 ms
        d.click(key);
        // The 300 ms after the click lets the tap's effect start before the next step.
        d.settle(300);
    }

    @Test
    public void categoryTabPicksLevelsPagesAndAddsToCart() throws Exception {
        // The 800 ms settle lets MainActivity finish its start-up requests before the tab is
        // tapped.
        Device d = new Device().login("13800001101").settle(800);
        d.click("分类");
        assertTrue(d.waitFor("西湖龙井", 10000));
        d.click("红茶");
        assertTrue(d.waitFor("祁门红茶", 10000));
        d.click("茶具");
        assertTrue(d.waitFor("白瓷品茗杯", 10000));
        // addCartImg opens the product's option popup. addTv raises the quantity from 1 to 2, and
        // addCartTv adds it.
        tap(d, "addCartImg");
        assertTrue(d.waitFor("addCartTv", 10000));
        tap(d, "addTv");
        tap(d, "addCartTv");
        d.settle(1000);
        assertEquals("已加入购物车", Device.toast());
        // The server's cart JSON spells the field skuQunity. On failure the message is the cart's
        // full answer.
        assertTrue(serverCart(), serverCart().contains("\"skuQunity\":2"));
        // over the stock: 祁门红茶 has 3, the field takes no more
        d.click("茶叶");
        assertTrue(d.waitFor("西湖龙井", 10000)); // the first level's list is back before its second level is picked
        d.click("红茶");
        assertTrue(d.text(), d.waitFor("祁门红茶", 10000));
        tap(d, "addCartImg");
        assertTrue(d.text() + Device.toast(), d.waitFor("addCartTv", 10000));
        // Typing 5 for a product whose stock is 3 must leave 3 in the field.
        d.type("goodsNumEdt", "5");
        assertEquals("3", ((android.widget.TextView) d.view("goodsNumEdt")).getText().toString());
    }

    /** Waits until the list's first row shows text. */
    private static boolean firstRowShows(Device d, String text) {
        // Up to 100 polls of 100 ms (about ten seconds), because rows appear only after the server
        // answers. findViewHolderForAdapterPosition(0) is null until that row is laid out.
        for (int i = 0; i < 100; i++) {
            RecyclerView.ViewHolder row = ((RecyclerView) d.view("recyclerView")).findViewHolderForAdapterPosition(0);
            if (row != null && texts(row.itemView).contains(text)) {
                return true;
            }
            d.settle(100);
        }
        return false;
    }

    private static String texts(View v) {
        // Depth-first, one line per TextView. Views that are neither a TextView nor a ViewGroup
        // add nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Waits until the server's answer to path holds part. */
    private static boolean serverShows(Device d, String path, String part) throws Exception {
        // Up to 100 polls of 100 ms. The check after the loop gives the result, so a timeout
        // returns false.
        for (int i = 0; i < 100 && !serverGet(path).contains(part); i++) {
            d.settle(100);
        }
        return serverGet(path).contains(part);
    }

    /** Taps outside the popup that shows key, which closes it. */
    private static void closePopup(Device d, String key) {
        View v = d.view(key);
        // Climbs from the view to the enclosing XPopup BasePopupView. Clicking that outer view is
        // a tap outside the popup's content.
        while (!(v instanceof com.lxj.xpopup.core.BasePopupView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        d.settle(300);
    }

    @Test
    public void searchUsesHotWordsAndHistoryAndOpensTheList() {
        Device d = new Device().login("13800001102").settle(800);
        d.click("分类");
        d.click("searchBarLayout");
        assertTrue(d.top() instanceof SearchActivity);
        assertTrue(d.text(), d.waitFor("紫砂壶", 10000)); // hot words from the server
        // An empty search must toast and stay on SearchActivity.
        tap(d, "searchTv");
        assertEquals("请输入搜索内容", Device.toast());
        assertTrue(d.top() instanceof SearchActivity);
        d.type("searchEdt", "碧螺");
        tap(d, "searchTv");
        assertTrue(d.top() instanceof CommodityListActivity);
        assertTrue(firstRowShows(d, "碧螺春"));
        d.back();
        tap(d, "碧螺"); // the history chip
        assertTrue(d.top() instanceof CommodityListActivity);
        d.back();
        tap(d, "紫砂壶");
        assertTrue(firstRowShows(d, "紫砂壶"));
        d.back();
        // Clearing removes the history group. A fresh SearchActivity then shows noHistoryTv and no
        // clear button, so the clearing outlasts the screen.
        tap(d, "clearHistoryImg");
        assertNull(d.find("historyGroup"));
        d.back();
        d.launch(SearchActivity.class);
        assertTrue(d.find("noHistoryTv") != null);
        assertNull(d.find("clearHistoryImg"));
    }

    @Test
    public void aSearchHistoryLongerThanTwoLinesFoldsBehindItsExpandIcon() {
        Device d = new Device();
        for (int i = 0; i < 20; i++) {
            // Twenty distinct words are stored before the screen opens. Fewer than 21 children
            // means they did not all show as chips.
            new SearchUtils(ApplicationProvider.getApplicationContext(), 20).putHistorySearch("铁观音礼盒" + i);
        }
        d.launch(SearchActivity.class);
        d.settle(500);
        ViewGroup history = (ViewGroup) d.view("historyGroup");
        assertTrue(history.getChildCount() < 21); // folded: some words and the expand icon
        assertTrue(history.getChildAt(history.getChildCount() - 1) instanceof ImageView);
    }

    @Test
    public void productListsSortSwitchAndShowPromotionAndCouponProducts() {
        Device d = new Device();
        d.launch(SearchActivity.class);
        d.type("searchEdt", "茶");
        tap(d, "searchTv");
        assertTrue(firstRowShows(d, "祁门红茶")); // the normal order is sent as newest first
        // Two taps on the price header are needed before the order reads cheapest first.
        tap(d, "priceLayout");
        tap(d, "priceLayout");
        assertTrue(firstRowShows(d, "碧螺春")); // cheapest first
        tap(d, "saleLayout");
        assertTrue(firstRowShows(d, "西湖龙井"));
        tap(d, "saleLayout");
        assertTrue(firstRowShows(d, "碧螺春")); // least sold first
        // The layout switch turns the grid into a LinearLayoutManager list, keeping the same first
        // row.
        tap(d, "typeChangeImg");
        assertTrue(((RecyclerView) d.view("recyclerView")).getLayoutManager() instanceof LinearLayoutManager);
        assertTrue(firstRowShows(d, "碧螺春"));
        // an empty keyword is not searched
        tap(d, "clearImg");
        ((TextView) d.view("searchEdt")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        d.settle(300);
        assertEquals("请输入关键字", Device.toast());

        // a promotion's products, as the H5 pages and sale messages open them
        ActivityCommodityListActivity promotion = d.launch(ActivityCommodityListActivity.class,
                new android.content.Intent().putExtra("promotionId", "M1"));
        // Promotion M1 must list exactly three products.
        assertTrue(firstRowShows(d, "西湖龙井"));
        assertEquals(3, promotion.commodityAdapter.getData().size());
        d.back();
        // Without promotionId the screen toasts 参数错误 and closes, leaving the earlier product list
        // on top.
        d.launch(ActivityCommodityListActivity.class);
        assertTrue(ShadowToast.showedToast("参数错误"));
        assertTrue(d.top() instanceof CommodityListActivity);

        // a coupon's products, as the prize list opens them; one opens its detail
        d.launch(CouponCommodityListActivity.class, new android.content.Intent().putExtra("couponInfoId", "Q3"));
        // Coupon Q3's list holds the cup but not 西湖龙井. Tapping the cup opens its detail with the
        // price ¥25.00.
        assertTrue(firstRowShows(d, "白瓷品茗杯"));
        assertNull(d.find("西湖龙井"));
        tap(d, "白瓷品茗杯");
        assertTrue(d.top() instanceof CommodityDetailActivity);
        assertTrue(d.waitFor("¥25.00", 10000));
    }

    @Test
    public void productListSortsByNewestThenOldest() {
        Device d = new Device();
        d.launch(SearchActivity.class);
        d.type("searchEdt", "茶");
        tap(d, "searchTv");
        tap(d, "saleLayout");
        assertTrue(firstRowShows(d, "西湖龙井"));
        tap(d, "newerLayout");
        assertTrue(firstRowShows(d, "祁门红茶")); // put on sale last
        tap(d, "newerLayout");
        assertTrue(firstRowShows(d, "碧螺春")); // put on sale first
    }

    @Test
    public void productDetailAsksLoginThenFavouritesClaimsACouponAndShares() throws Exception {
        SPUtils.getInstance().putToken(""); // logged out
        Device d = new Device();
        d.launch(MainActivity.class);
        d.click("分类");
        assertTrue(d.waitFor("西湖龙井", 10000));
        tap(d, "西湖龙井");
        assertTrue(d.top() instanceof CommodityDetailActivity);
        assertTrue(d.waitFor("¥168.00", 10000));
        tap(d, "favoriteLayout");
        assertTrue(ShadowToast.showedToast("请先登录"));
        // A guest's favourite tap toasts 请先登录 and opens LoginActivity.
        assertTrue(d.top() instanceof LoginActivity);

        d = new Device().login("13800001104").settle(800);
        d.click("分类");
        assertTrue(d.waitFor("西湖龙井", 10000));
        tap(d, "西湖龙井");
        assertTrue(d.waitFor("满100减10", 10000)); // the first coupon, after the detail
        // The check endpoint for spu P1 answers true or false. The two taps must flip it on and
        // then off.
        String fav = "/awl-member-service/memberFavoriteProduct/check?shopSpuId=P1";
        tap(d, "favoriteLayout");
        assertTrue(serverShows(d, fav, "true"));
        tap(d, "favoriteLayout");
        assertTrue(serverShows(d, fav, "false"));

        tap(d, "couponLayout");
        tap(d, "立即领取");
        assertTrue(d.waitFor("已领取", 10000));
        assertTrue(serverShows(d, "/awl-promotion-service/app/npCouponInfo/getCouponInfoByMemberId", "couponInfoId"));
        // The coupon popup stays open after claiming, so it is closed before the share button is
        // tapped.
        closePopup(d, "已领取");

        tap(d, "shareImg");
        tap(d, "copyLinkLayout");
        assertEquals("已复制链接", Device.toast());
    }

    @Test
    public void productDetailShowsPicturesPromotionsAndAddsToCartOrBuys() throws Exception {
        Device d = new Device().login("13800001105").settle(800);
        d.click("分类");
        assertTrue(d.waitFor("西湖龙井", 10000));
        tap(d, "西湖龙井");
        assertTrue(d.waitFor("¥168.00", 10000));
        // a picture opens the viewer on the product's pictures (the viewer itself: PreviewJobsTest)
        assertTrue(d.waitFor("imageView", 10000));
        d.settle(700);
        // The click goes straight to the view after a 700 ms settle. The viewer's intent is then
        // read from the app's queue of started activities.
        d.view("imageView").performClick();
        android.content.Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer must receive the product's picture list, which includes P1.png.
        assertTrue(viewer.getStringArrayListExtra("urls").toString().contains("P1.png"));

        assertTrue(d.waitFor("满199减20", 10000));
        tap(d, "满199减20");
        assertTrue(d.top() instanceof ReducedWithGiftActivity);
        assertTrue(d.waitFor("满减", 10000));
        d.back();

        tap(d, "specificationLayout");
        assertTrue(d.waitFor("库存：50", 10000));
        tap(d, "addCartTv"); // the popup's
        assertTrue(serverShows(d, "/awl-product-service/cart/list", "K11"));
        tap(d, "cartLayout");
        assertTrue(d.top() instanceof CartActivity);
        d.back();

        // confirmTv opens the option popup for buying. Its singleConfirmTv must lead to
        // ConfirmOrderActivity.
        tap(d, "confirmTv");
        assertTrue(d.waitFor("库存：50", 10000));
        tap(d, "singleConfirmTv");
        d.settle(500);
        assertTrue(d.top() instanceof ConfirmOrderActivity);
    }

    @Test
    public void productDetailShowsTwoReviewsAndListsAllOfThem() {
        Device d = new Device().login("13800001106").settle(800);
        d.launch(SearchActivity.class);
        d.type("searchEdt", "碧螺");
        tap(d, "searchTv");
        assertTrue(firstRowShows(d, "碧螺春"));
        tap(d, "碧螺春");
        assertTrue(d.top() instanceof CommodityDetailActivity);
        assertTrue(d.waitFor("汤色清亮", 10000));
        assertTrue(d.find("回甘明显") != null);
        assertNull(d.find("包装结实")); // the detail shows two of the three
        tap(d, "查看全部");
        assertTrue(d.top() instanceof CommentListActivity);
        assertTrue(d.waitFor("汤色清亮", 10000));
        assertTrue(d.waitFor("追评(0)", 10000));
        // The full list's adapter must hold all three reviews, with 包装结实 third.
        List<DetailCommentEntity> all = ((DetailCommentAdapter) ((RecyclerView) d.view("recyclerView")).getAdapter()).getData();
        assertEquals(3, all.size());
        assertEquals("包装结实", all.get(2).getEvalContent());
    }
}
