/*
 * Robolectric tests drive the app's extra screens: the discover feed and its post details, the web
 * page and the JavaScript bridge it registers as "wlyxls", push messages, coupons, prizes and gift
 * orders, publicity articles, feedback and the message centre. Each test builds a Device, usually
 * logged in under a phone number no other test here uses, then reaches a screen by launching it,
 * through the bridge or by a push. It clicks and types by view id or visible text, then checks the
 * top activity, toasts and shown text. Several tests also set up or read server state through
 * Api.getApiService() with blocking calls, so the assertions rely on the UI and the API seeing the
 * same data.
 */
package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.flyco.tablayout.SlidingTabLayout;
import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.push.GeTuiIntentService;
import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CouponCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.home.find.FindDetailPictureActivity;
import uni.UNI2A0D0ED.ui.home.find.FindDetailVideoActivity;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.order.PaySuccessActivity;
import uni.UNI2A0D0ED.ui.other.FeedbackHistoryActivity;
import uni.UNI2A0D0ED.ui.other.MessageCenterActivity;
import uni.UNI2A0D0ED.ui.other.PublicityActivity;
import uni.UNI2A0D0ED.ui.other.PublicityListActivity;
import uni.UNI2A0D0ED.ui.other.SuperCouponActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.ui.user.CouponListActivity;
import uni.UNI2A0D0ED.ui.user.GiftConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.user.PrizeListActivity;
import uni.UNI2A0D0ED.utils.SPUtils;

/** Coupons, gifts, discover, publicity, feedback, messages, web pages and push. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasJobsTest {

    @Test
    public void discoverTabShowsTheFeedSearchesSavesAndDeletesHistory() {
        // A number of its own, so this member's search history starts apart from the other tests'
        // members.
        Device d = new Device().login("13800001501");
        d.launch(MainActivity.class);
        d.click("发现");
        assertTrue(d.waitFor("今天的龙井真香", 5000));
        // type and click take a view id name or visible text and return the device, so steps
        // chain.
        d.type("searchEdit", "紫砂").click("搜索");
        // The settle after the wait lets the filtered list finish replacing the feed; settle
        // returns the device, so the non-null check only chains it into the assertion.
        assertTrue(d.waitFor("紫砂", 5000) && d.settle(1500) != null);
        assertNull(d.find("今天的龙井真香"));
        // Both the matching post and the 清空 control of the saved search history show after the
        // search.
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
        // Robolectric's shadow returns the object the page registered under this name, so its
        // methods can be called as the page's script would call them.
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("wlyxls");
        // Bridge methods take one JSON string; a logged-in member on this host gets a non-empty
        // token.
        assertFalse(((String) call(bridge, "getToken", "{}")).isEmpty());
        call(bridge, "toCommodityDetailPage", "{\"shopSpuId\":\"\"}");
        // settle gives a started activity time to come to the top before it is checked.
        d.settle(300);
        assertFalse(d.top() instanceof CommodityDetailActivity); // no product named: stays
        call(bridge, "toCommodityDetailPage", "{\"shopSpuId\":\"P1\"}");
        d.settle(300);
        assertTrue(d.top() instanceof CommodityDetailActivity);
        call(bridge, "toOrderDetailPage", "{\"orderId\":\"O1\"}");
        d.settle(300);
        assertTrue(d.top() instanceof OrderDetailActivity);
        // a page of another host gets no token
        d.launch(WebActivity.class, new Intent().putExtra("url", "https://other.example/page").putExtra("title", "活动"));
        Object otherBridge = Shadows.shadowOf((WebView) d.view("webView")).getJavascriptInterface("wlyxls");
        assertTrue(((String) call(otherBridge, "getToken", "{}")).isEmpty());
    }

    @Test
    public void webPageTakesTheAppsSettingsLoadsImagesOnceLoadedAndFitsAboveTheKeyboard() {
        // No login: the settings and loading checks need no member.
        Device d = new Device();
        // isShowLoading asks for the loading overlay, which must stay visible until the page
        // finishes.
        d.launch(WebActivity.class, new Intent().putExtra("url", "https://shop.example/page").putExtra("isShowLoading", true));
        WebView view = (WebView) d.view("webView");
        // The user agent must equal the app's fixed string whole, not extend the default one.
        assertEquals("98634391Android", view.getSettings().getUserAgentString());
        // While loading, network images are blocked and the overlay shows; onPageFinished must
        // lift both.
        assertTrue(view.getSettings().getBlockNetworkImage() && d.find("loadingLayout") != null);
        // Calling the client's onPageFinished directly runs the finished-page handling without a
        // real load.
        view.getWebViewClient().onPageFinished(view, "https://shop.example/page");
        d.settle(100);
        assertTrue(!view.getSettings().getBlockNetworkImage() && d.find("loadingLayout") == null);
        // the keyboard takes the lower half of the window: the page's content ends above it
        View content = ((ViewGroup) d.top().findViewById(android.R.id.content)).getChildAt(0);
        View root = content.getRootView();
        // The window's visible insets sit in the root view's attach info, which is not public, so
        // they are set by reflection; getWindowVisibleDisplayFrame takes them off the window
        // bounds.
        Rect insets = ReflectionHelpers.getField(ReflectionHelpers.getField(root, "mAttachInfo"), "mVisibleInsets");
        // For a root 800 high, insets.bottom becomes 400 and the visible frame is 400 high, the
        // height the content must then get.
        insets.bottom = root.getHeight() / 2;
        // A new layout pass is requested, in which the content's height is expected to follow the
        // smaller visible frame.
        root.requestLayout();
        d.settle(100);
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // The check reads the height set in the content's layout params, not its measured size.
        assertEquals(visible.height(), content.getLayoutParams().height);
    }

    /**
     * Finds the public one-String bridge method by name and invokes it, returning its result, or
     * null for a void method; setAccessible lets the call work when the bridge class itself is not
     * public. A missing name or a throw inside the bridge propagates as an exception and fails the
     * test.
     */
    private static Object call(Object bridge, String name, String param) throws Exception {
        Method m = bridge.getClass().getMethod(name, String.class);
        m.setAccessible(true);
        return m.invoke(bridge, param);
    }

    @Test
    public void pushOpensThePageItsTypeNames() {
        // No login: push handling is checked for a guest.
        Device d = new Device();
        d.launch(MainActivity.class);
        // The Java literal puts two backslashes before each slash, so after JSON decoding the url
        // still holds backslash-slash pairs; the assertion below requires the app to turn them
        // into plain slashes.
        push(d, "{\"messageType\":\"1\",\"type\":\"1\",\"url\":\"https:\\\\/\\\\/shop.example\\\\/news\"}");
        // messageType 1 with type 1 opens the web page at the payload's url.
        assertTrue(d.top() instanceof WebActivity);
        assertEquals("https://shop.example/news", d.top().getIntent().getStringExtra("url"));
        push(d, "{\"messageType\":\"1\",\"type\":\"3\"}"); // no product named: nothing opens
        assertTrue(d.top() instanceof WebActivity);
    }

    /**
     * Hands the payload straight to the push service's message callback as a received transmit
     * message, then gives any page it starts time to open.
     */
    private static void push(Device d, String json) {
        new GeTuiIntentService().onReceiveMessageData(ApplicationProvider.getApplicationContext(),
                new GTTransmitMessage("t", "m", json.getBytes(StandardCharsets.UTF_8)));
        d.settle(300);
    }

    /**
     * Opens the web page on the host whose bridge the tests use to reach native pages, and returns
     * that page's bridge object.
     */
    private static Object bridge(Device d) {
        d.launch(WebActivity.class, new Intent().putExtra("url", "https://shop.example/page").putExtra("title", "活动"));
        return Shadows.shadowOf((WebView) d.view("webView")).getJavascriptInterface("wlyxls");
    }

    @Test
    public void premiumCouponIsClaimedOnceAndShowsInMyCoupons() throws Exception {
        Device d = new Device().login("13800001503");
        // The premium coupon page is reached through the bridge, not launched directly.
        call(bridge(d), "toCouponListPage", "{}");
        d.settle(300);
        // The top activity is the failure message, to show which page opened instead.
        assertTrue(d.top().toString(), d.top() instanceof SuperCouponActivity);
        assertTrue(d.waitFor("立即领取", 5000));
        d.click("立即领取").settle(1500);
        assertEquals("领取成功", Device.toast());
        d.click("已领取").settle(1000); // a claimed coupon is not claimed again
        assertEquals("领取成功", Device.toast());
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        // couponLayout is the coupon row of the 我的 tab, which opens the member's coupon list.
        d.click("couponLayout");
        assertTrue(d.top() instanceof CouponListActivity);
        // The coupon just claimed, 满100减10, is listed among the member's coupons.
        assertTrue(d.waitFor("满100减10", 5000));
    }

    /** A paid order of 25 gives the member the draw's prize, as the pay success screen asks. */
    private static void prizeDrawn() {
        Map<String, Object> paid = new HashMap<>();
        paid.put("orderAmount", 25.0);
        paid.put("type", "2");
        // The count must be exactly 1, so a draw that grants nothing stops the test here rather
        // than later on an empty gifts list.
        assertEquals(1, Api.getApiService().insertSelective(paid).blockingFirst().getData().getCount());
    }

    @Test
    public void giftsListOpensThePrizeCouponsAndRefusesOnlineExchangeOfAPrize() {
        Device d = new Device().login("13800001504");
        // The prize is drawn through the API before the app starts, so the gifts list has it on
        // first load.
        prizeDrawn();
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        d.click("giftLayout");
        // The message joins the top activity and the page text, to show where the app was when the
        // prize does not appear.
        assertTrue(d.top() + d.text(), d.waitFor("品茗杯一只", 5000));
        d.click("exchangeTv");
        // A prize cannot be exchanged online: tapping exchange only raises a dialog with this
        // text.
        assertNotNull(d.find("当前暂不支持线上兑换，请联系客服"));
        // The dialog is closed first, then the prize row itself opens its coupons.
        d.click("确定").click("品茗杯一只");
        assertTrue(d.top() instanceof PrizeListActivity);
        assertTrue(d.waitFor("usableTv", 5000));
        assertNotNull(d.find("茶具券")); // the prize's own coupons only
        // The general coupon claimed elsewhere is not in the prize's list.
        assertNull(d.find("满100减10"));
        d.click("usableTv");
        assertTrue(d.top() instanceof CouponCommodityListActivity);
    }

    @Test
    public void publicityTabsOpenTheArticleListAndAnArticle() throws Exception {
        Device d = new Device();
        // The payload names two categories, G1 and G2, marks G2 checked and passes position 1, the
        // second tab; the page must show that tab's content.
        call(bridge(d), "toPublicityPage", "{\"position\":1,\"publicityData\":{\"firstCategory\":[{\"publicityId\":\"G1\","
                + "\"publicityName\":\"茶文化\"},{\"publicityId\":\"G2\",\"publicityName\":\"新闻\"}],\"checkedData\":[{\"publicityId\":\"G2\"}]}}");
        d.settle(300);
        assertTrue(d.top() instanceof PublicityActivity);
        assertTrue(d.waitFor("新闻快报", 5000) && d.waitFor("titleLayout", 5000));
        d.click("名茶故事"); // a group of the tab's own category
        assertTrue(d.top() instanceof PublicityListActivity);
        assertTrue(d.waitFor("龙井的故事", 5000));
        d.click("龙井的故事");
        assertTrue(d.top() instanceof WebActivity);
        // An article opens as a web page whose url ends with its articleId.
        assertTrue(d.top().getIntent().getStringExtra("url").endsWith("articleId=A1"));
    }

    @Test
    public void feedbackIsRefusedEmptyThenSubmittedAndShownInTheHistory() {
        Device d = new Device().login("13800001505");
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        // Submitting with nothing typed only raises a toast.
        d.click("optionLayout").click("confirmTv");
        assertEquals("请填写反馈内容", Device.toast());
        d.type("contentEdt", "希望多上新茶").settle(1000).click("confirmTv").settle(1500);
        assertEquals("提交成功", Device.toast());
        // A successful submit leaves the feedback page and returns to the main screen.
        assertTrue(d.top() instanceof MainActivity);
        d.click("optionLayout").click("feedbackTv");
        assertTrue(d.top() instanceof FeedbackHistoryActivity);
        assertTrue(d.waitFor("希望多上新茶", 5000));
        // checkFeedbackTv shows the full entry, after its label.
        d.click("checkFeedbackTv").settle(500);
        assertNotNull(d.find("反馈内容：希望多上新茶"));
    }

    @Test
    public void messageCentreOpensAPromotionMarksItReadAndIgnoresAnEndedOne() throws Exception {
        Device d = new Device().login("13800001506");
        // position 1 opens the message centre at its second tab, which here lists the promotions.
        call(bridge(d), "toMessageCenterPage", "{\"position\":1}");
        d.settle(300);
        assertTrue(d.top().toString(), d.top() instanceof MessageCenterActivity);
        assertTrue(d.waitFor("春茶节满199减20", 5000));
        // Tapping this promotion opens nothing: the message centre stays on top.
        d.click("春茶节满199减20").settle(300);
        assertTrue(d.top() instanceof MessageCenterActivity);
        // The other promotion opens its goods list; the API's count of unread promotions is then
        // 1.
        d.click("龙井碧螺春满199减20").settle(1500);
        assertTrue(d.top() instanceof ActivityCommodityListActivity);
        assertEquals(1, ((Number) Api.getApiService().findComMsgInfoNumByNoReadPromotion().blockingFirst().getData()).intValue());
    }

    @Test
    public void discoverPictureDetailIsLikedAndUnlikedAndAGuestIsSentToLogin() {
        Device d = new Device().login("13800001507");
        d.launch(MainActivity.class);
        d.click("发现");
        openPost(d, "今天的龙井真香");
        assertTrue(d.top() instanceof FindDetailPictureActivity);
        TextView likes = (TextView) d.view("likeNumTv");
        int before = Integer.parseInt(likes.getText().toString());
        d.click("likeImg").settle(1000);
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        d.click("likeImg").settle(1000);
        assertEquals(String.valueOf(before), likes.getText().toString());
        // Clearing the stored token makes the member a guest for the next tap without leaving the
        // page.
        SPUtils.getInstance().putToken("");
        d.click("likeImg");
        // A guest's like is refused with a toast and sent to the login page.
        assertEquals("请先登录", Device.toast());
        assertTrue(d.top() instanceof LoginActivity);
    }

    /**
     * Waits for a post's text, climbs from that text view to the feed row that is a direct child
     * of the RecyclerView, and touches the row's image; the text must lie within a RecyclerView
     * row for the climb to end.
     */
    private static void openPost(Device d, String content) {
        assertTrue(d.waitFor(content, 5000));
        View item = d.settle(1000).view(content);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // A single ACTION_UP at time 0 and position 0,0 is dispatched to the row's image, and that
        // touch is what opens the post's detail page here.
        item.findViewById(R.id.findImg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        d.settle(1500);
    }

    @Test
    public void discoverVideoDetailShowsThePostCountsTheViewAndTakesALike() {
        Device d = new Device().login("13800001510");
        d.launch(MainActivity.class);
        d.click("发现");
        // The view count is read through the API before opening, so the check below sees only this
        // visit.
        int views = viewsOf("D2");
        openPost(d, "紫砂壶开壶");
        assertTrue(d.top() instanceof FindDetailVideoActivity);
        assertTrue(d.waitFor("茶友乙", 5000) && d.find("紫砂壶开壶") != null);
        // Opening the video detail must raise the post's view count by exactly one.
        assertEquals(views + 1, viewsOf("D2"));
        TextView likes = (TextView) d.view("likeNumTv");
        int before = Integer.parseInt(likes.getText().toString());
        d.click("likeImg").settle(1000);
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        d.back();
        assertTrue(d.top() instanceof MainActivity);
    }

    /**
     * Fetches the whole discover feed with empty query params and returns the view count of the
     * first post with this discoveryId, or -1 when none matches; calling equals on the argument
     * keeps a post with no id from throwing.
     */
    private static int viewsOf(String discoveryId) {
        for (FindListEntity post : Api.getApiService().getFindData(new HashMap<>()).blockingFirst().getData()) {
            if (discoveryId.equals(post.getDiscoveryId())) {
                return post.getViewTimes();
            }
        }
        return -1;
    }

    @Test
    public void messageCentreListsTheOrderAndNoticeMessagesMarksThemReadAndOpensTheNoticesPage() {
        Device d = new Device().login("13800001509");
        // The order below needs a delivery address; Device.contactId() supplies its contact id.
        saveAddress("王五", "13800001509", "西湖路9号");
        Map<String, Object> sku = new HashMap<>();
        sku.put("skuId", "K42");
        sku.put("quantity", 2);
        Map<String, Object> order = new HashMap<>();
        order.put("prodSkuInfo", Collections.singletonList(sku));
        order.put("contactId", Device.contactId());
        // Places an order of two K42 through the API; the order message listed below, shown with
        // x2, comes from it.
        Api.getApiService().prodsAndDelivery(order).blockingFirst();
        d.launch(MainActivity.class);
        push(d, "{\"messageType\":\"2\"}"); // no link: the message centre at its first tab
        assertTrue(d.top() instanceof MessageCenterActivity);
        assertTrue(d.waitFor("白瓷品茗杯", 5000) && d.find("x2") != null);
        // One unread logistics message before it is opened, none after.
        assertEquals(1, unread(Api.getApiService().findComMsgInfoNumByNoReadLogistics()));
        d.click("白瓷品茗杯").settle(1000);
        assertEquals(0, unread(Api.getApiService().findComMsgInfoNumByNoReadLogistics()));
        // 服务通知 is another tab; its notice opens the agreement page.
        d.click("服务通知");
        assertTrue(d.waitFor("用户服务协议已更新，请查看", 5000));
        d.click("用户服务协议已更新，请查看").settle(1000);
        assertTrue(d.top() instanceof WebActivity);
        assertEquals("https://shop.example/notice/agreement", d.top().getIntent().getStringExtra("url"));
        assertEquals(0, unread(Api.getApiService().findComMsgInfoNumByNoReadAccount()));
    }

    @Test
    public void messageCentreCountsEachTabsUnreadFollowsAReadAndMarksAllRead() throws Exception {
        Device d = new Device().login("13800001525");
        // position 2 opens the message centre at its third tab.
        call(bridge(d), "toMessageCenterPage", "{\"position\":2}");
        d.settle(300);
        assertTrue(d.waitFor("用户服务协议已更新，请查看", 5000));
        // The three tab badges comma-joined, empty for a hidden badge, then 全部已读 when that action
        // shows: here the second tab shows 2 and the third 1.
        assertEquals(",2,1,全部已读", badges(d, ",2,1,全部已读"));
        d.click("用户服务协议已更新，请查看").settle(300);
        assertTrue(d.top() instanceof WebActivity);
        d.back();
        // Reading the notice clears the third tab's badge only.
        assertEquals(",2,,全部已读", badges(d, ",2,,全部已读"));
        d.click("全部已读");
        // Marking all read hides every badge and the action itself.
        assertEquals(",,,", badges(d, ",,,"));
        assertEquals(0, unread(Api.getApiService().findComMsgInfoNumByNoReadAll()));
    }

    /** The unread counts the three tabs show and the 全部已读 action, once they are expected (or after 5 s). */
    private static String badges(Device d, String expected) {
        String shown = null;
        // Up to 100 passes of 50 ms, about 5 s, stopping once the string equals the expected one;
        // the last string read is returned, so a mismatch shows in the assertion.
        for (int i = 0; i < 100 && !expected.equals(shown); i++) {
            d.settle(50);
            SlidingTabLayout tabs = (SlidingTabLayout) d.view("tabLayout");
            shown = "";
            for (int tab = 0; tab < 3; tab++) {
                TextView badge = tabs.getMsgView(tab);
                // For badges 2 and 1 on the second and third tabs the parts are "", ",2" and ",1",
                // giving ",2,1".
                shown += (tab == 0 ? "" : ",") + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
            }
            // A trailing ",全部已读" or a bare "," keeps the field count fixed, so ",,," means no
            // badge and no action.
            shown += d.find("全部已读") != null ? ",全部已读" : ",";
        }
        return shown;
    }

    @Test
    public void myCouponsRowExpandsAndItsUseOpensTheCouponsGoods() {
        Device d = new Device().login("13800001526");
        // The coupon Q3 is claimed through the API before the app starts.
        Api.getApiService().receiveByCoupon("Q3").blockingFirst();
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        d.click("couponLayout");
        assertTrue(d.top() instanceof CouponListActivity);
        assertTrue(d.waitFor("茶具券", 5000));
        // The description is hidden until the row's expand arrow is tapped, and hides again on a
        // second tap.
        assertNull(d.find("couponDes"));
        d.click("expandImg");
        assertNotNull(d.find("couponDes"));
        d.click("expandImg");
        assertNull(d.find("couponDes"));
        d.click("去使用");
        assertTrue(d.top() instanceof CouponCommodityListActivity);
        // The goods list receives the coupon's id as couponInfoId.
        assertEquals("Q3", d.top().getIntent().getStringExtra("couponInfoId"));
        assertTrue(d.waitFor("白瓷品茗杯", 5000));
    }

    /**
     * Blocks for the first response of an unread-count call and reads its data as a number;
     * getData is untyped here, so the cast to Number accepts whatever numeric type the parser
     * produced.
     */
    private static int unread(Flowable<BaseResponse> count) {
        return ((Number) count.blockingFirst().getData()).intValue();
    }

    @Test
    public void customerServiceOpensTheMembersChatAndSendsAGuestToLogin() {
        Device d = new Device().login("13800001511");
        // The member id is read through the API to build the expected chat url.
        String member = Api.getApiService().getUserInfo().blockingFirst().getData().getMemberId();
        d.launch(MainActivity.class);
        d.click("我的").settle(1500);
        d.click("serviceLayout").settle(1500);
        assertTrue(d.top() instanceof WebActivity);
        String url = d.top().getIntent().getStringExtra("url");
        // The url must end with visitorId and the percent-encoded nickname; the url itself is the
        // failure message.
        assertTrue(url, url.startsWith("https://webchat.example/") && url.endsWith("visitorId=" + member + "&nickName=%E7%94%A8%E6%88%B71511"));
        SPUtils.getInstance().putToken("");
        // As a guest, the product page's customer-service button also demands login.
        d.launch(CommodityDetailActivity.class, new Intent().putExtra("shopSpuId", "P1"));
        d.settle(1500).click("serviceLayout");
        assertEquals("请先登录", Device.toast());
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void giftIsRedeemedToTheChosenAddressAfterAMissingAddressIsRefused() throws Exception {
        Device d = new Device().login("13800001508");
        openGiftOrder(d);
        d.settle(1000);
        assertTrue(d.top() instanceof GiftConfirmOrderActivity);
        // Confirming with no address is refused.
        d.click("confirmBtn");
        assertEquals("请添加收货地址", Device.toast());
        d.click("addressLayout").settle(1000).click("addNewAddressTv");
        d.type("contactNameEdt", "李四").type("phoneNumEdt", "13900001508").type("positionDetailEdt", "2号楼");
        d.click("mapAddressLayout").click("确定").settle(1000).type("positionDetailEdt", "2号楼").click("saveAddressTv");
        assertTrue(d.waitFor("李四", 5000));
        // Tapping the new address in the list returns it to the gift order page.
        d.click("李四").settle(500);
        assertTrue(d.top() instanceof GiftConfirmOrderActivity);
        d.type("messageEdt", "请包装好").settle(1000).click("confirmBtn").settle(1500);
        // The gift order with its message goes through and ends on the pay success page.
        assertTrue(d.top() instanceof PaySuccessActivity);
    }

    @Test
    public void giftIsRefusedOnceTheShownAddressIsDeleted() throws Exception {
        Device d = new Device().login("13800001527");
        // An address is saved first, so the order page shows it on opening.
        saveAddress("赵六", "13800001527", "西湖路6号");
        openGiftOrder(d);
        assertTrue(d.waitFor("赵六", 5000));
        d.click("addressLayout");
        assertTrue(d.waitFor("赵六", 5000));
        // The shown address is deleted from the address list after the confirm dialog's 同意.
        d.click("editTv").click("deleteAddressTv").click("同意").settle(1500);
        // Back returns to the gift order page, which still has the deleted address as its choice.
        d.back().settle(1000);
        assertTrue(d.top() instanceof GiftConfirmOrderActivity);
        d.click("confirmBtn").settle(1500);
        assertEquals("请添加收货地址", Device.toast()); // the app's own refusal: no order request is sent to the deleted address
        assertTrue(d.top() instanceof GiftConfirmOrderActivity);
    }

    /** An address of the logged-in member, saved through the API. */
    private static void saveAddress(String name, String phone, String detail) {
        Map<String, Object> address = new HashMap<>();
        address.put("contactName", name);
        address.put("contactPhone", phone);
        // The area name is fixed for every saved address; only name, phone and detail vary.
        address.put("areaMapName", "浙江省杭州市西湖区");
        address.put("detail", detail);
        // blockingFirst waits for the save, so the address exists before any page loads it.
        Api.getApiService().saveNewAddress(address).blockingFirst();
    }

    /** The member has drawn the cup, and the prize page's bridge opens its gift order. */
    private static void openGiftOrder(Device d) throws Exception {
        prizeDrawn();
        // The payload names prize Z1, record W1, promotion M3 and sku K41; its keys are passed as
        // they stand.
        call(bridge(d), "toConfirmOrderPage", "{\"prizeId\":\"Z1\",\"spuNmae\":\"品茗杯一只\",\"promotionId\":\"M3\",\"recordId\":\"W1\","
                + "\"skuInfo\":[{\"shopId\":\"S1\",\"spuUnit\":\"只\",\"skuId\":\"K41\"}]}");
    }
}
