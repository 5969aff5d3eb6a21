/*
 * Drives the shop's order flow through Robolectric. Each test logs a Device in under its own phone
 * number and seeds the account with Api.getApiService() calls, each blocked on with blockingFirst.
 * It then taps through the screens and checks both the UI text and the order the server returns.
 * The static helpers build on one another: withCart and saveAddress seed data, submitted uses
 * saveAddress and the confirm screen to leave an order on the payment screen, and statusOf polls
 * order until a status change shows. Taps go through tap so each follows a 700 ms settle, and
 * Device.server() calls such as paid and ship move an order on between UI steps.
 */
package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.home.CartActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.order.ApplyForRefundActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.order.OrderListActivity;
import uni.UNI2A0D0ED.ui.order.PaySuccessActivity;
import uni.UNI2A0D0ED.ui.other.InvoiceListActivity;
import uni.UNI2A0D0ED.ui.other.LogisticsInformationActivity;
import uni.UNI2A0D0ED.ui.other.NewCommentActivity;
import uni.UNI2A0D0ED.ui.other.PaymentMethodActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;

/** Cart, order confirmation, payment, orders and logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Logs in before addCart, so the cart request is made after login. blockingFirst means the
     * item is already in the cart before the caller opens any screen.
     */
    private static Device withCart(String phone, String sku, int num) {
        Device device = new Device().login(phone);
        Map<String, Object> p = new HashMap<>();
        p.put("shopSkuId", sku);
        p.put("num", num);
        Api.getApiService().addCart(p).blockingFirst();
        return device;
    }

    /** An address saved on the account (its own screens belong to the account pages). */
    private static void saveAddress(String phone) {
        // These fields are what the confirm screen later shows, and callers wait for the contact
        // name to appear as the sign that the address has loaded.
        Map<String, Object> a = new HashMap<>();
        a.put("contactName", "张三");
        a.put("contactPhone", phone);
        a.put("areaMapName", "浙江省杭州市西湖区");
        a.put("detail", "西湖路1号");
        Api.getApiService().saveNewAddress(a).blockingFirst();
    }

    /**
     * The title is what tests click in the invoice list and compare with the server's order.
     * invoiceType and itins are the same for every invoice saved here.
     */
    private static void saveInvoice(String title) {
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("invoiceTitle", title);
        invoice.put("invoiceType", "1");
        invoice.put("itins", "91330100MA000000X1");
        Api.getApiService().addNewInvoice(invoice).blockingFirst();
    }

    /** An order of one sku, submitted on the confirm screen, waiting on the payment screen. */
    private static String submitted(Device device, String phone, String sku) {
        // The address is saved before launch so the confirm screen finds it when it loads. The
        // extra carries one sku at selectNum 1, e.g. [{"shopSkuId":"K42","selectNum":1}].
        saveAddress(phone);
        device.launch(ConfirmOrderActivity.class, new Intent().putExtra("itemJsonArrayString", "[{\"shopSkuId\":\"" + sku + "\",\"selectNum\":1}]"));
        assertTrue(device.waitFor("张三", 10000));
        tap(device, "confirmBtn");
        device.waitForTop(PaymentMethodActivity.class);
        // The id is read off the payment screen so the caller can look the order up with order or
        // statusOf.
        return text(device, "orderIdTv");
    }

    /** Taps key and hands back the intent of the screen that it opens, after going back from it. */
    private static Intent opens(Device device, String key, Class<?> screen) {
        // The intent is read while the opened screen is on top. Going back afterwards returns to
        // the screen that holds key, so opens can be called twice in a row, as the refund and
        // comment checks do.
        tap(device, key);
        device.waitForTop(screen);
        Intent intent = device.top().getIntent();
        device.back();
        return intent;
    }

    private static String refundOrderId(Intent refund) {
        // The order id comes from the serialized order item passed under item, not from a separate
        // string extra.
        return ((OrderEntity.OrderItemsAllBean.OmsOrderItemsBean) refund.getSerializableExtra("item")).getOrderId();
    }

    private static OrderDetailEntity order(String orderId) {
        // getData() is null once the server no longer has the order, and statusOf reports that as
        // a null status.
        return Api.getApiService().getOrderDetail(orderId).blockingFirst().getData();
    }

    /** The order's status on the server once it is status (null: the order is gone), else the one it keeps. */
    private static String statusOf(Device device, String orderId, String status) {
        // Reads up to 200 times with a 50 ms settle between reads, about 10 s in all, and stops as
        // soon as the status matches. On timeout it returns the last status read, so the caller's
        // assertEquals shows what the server actually held.
        String now = null;
        for (int i = 0; i < 200; i++) {
            OrderDetailEntity o = order(orderId);
            now = o == null ? null : o.getOrderStatus();
            // Objects.equals lets status be null: after a delete, a missing order gives null and
            // ends the loop.
            if (java.util.Objects.equals(now, status)) {
                break;
            }
            device.settle(50);
        }
        return now;
    }

    private static String text(Device device, String key) {
        // The view under key must be a TextView, which EditText fields also are.
        return ((TextView) device.view(key)).getText().toString();
    }

    /** Taps after the 600 ms in which the app ignores a second tap. */
    private static Device tap(Device device, String key) {
        // Returning the Device lets callers chain further steps after the tap.
        return device.settle(700).click(key);
    }

    @Test
    public void cartTabSelectsChangesQuantityAndChecksOut() {
        // One K11 in the cart: once checked the total is ¥168.00, and one tap of addTv doubles it
        // to ¥336.00.
        Device device = withCart("13800001201", "K11", 1);
        device.launch(MainActivity.class);
        assertTrue(device.waitFor("10元优惠券", 10000)); // the new member is offered the new-user coupon first
        device.click("closeImg");
        device.click("购物车");
        assertTrue(device.waitFor("西湖龙井", 10000));
        assertNotNull(device.find("已选择：250g")); // the spec the user chose
        // Checking out with nothing checked only raises a toast and stays on the cart.
        device.click("confirmTv");
        assertEquals("请选择要结算的商品", Device.toast());
        device.click("checkAllChk");
        assertEquals("¥168.00", ((TextView) device.view("totalPriceTv")).getText().toString());
        device.click("addTv");
        // The settle gives the quantity change time to reach the total before the total is read.
        device.settle(1000);
        assertEquals("¥336.00", ((TextView) device.view("totalPriceTv")).getText().toString());
        // The button label counts the checked rows, so one checked row reads 结算(1).
        device.click("结算(1)");
        assertTrue(device.top() instanceof ConfirmOrderActivity);
    }

    @Test
    public void cartRowTakesATypedQuantityAndOpensItsPromotion() {
        Device device = withCart("13800001225", "K11", 1);
        device.launch(CartActivity.class);
        assertTrue(device.waitFor("西湖龙井", 10000));
        // A typed 0 is refused with a toast and the quantity dialog stays open, which is why the
        // next step types into the same field again.
        device.click("goodsNumTv").type("contentEdt", "0").click("确定");
        assertEquals("商品选择数量不正确", Device.toast());
        device.type("contentEdt", "3").click("确定").settle(1000);
        assertEquals("3", text(device, "goodsNumTv"));
        // The server's cart is checked as well, so the new quantity was saved and not just shown.
        assertEquals(3, Api.getApiService().getCartList().blockingFirst().getData().getShopList().get(0).getDetailList().get(0).getSkuQunity());
        // an 11-digit number, past int, is held to the stock (50); the product's buy limit (5) then refuses it
        device.settle(700).click("goodsNumTv").type("contentEdt", "99999999999");
        assertEquals("50", text(device, "contentEdt"));
        device.click("确定").settle(1000);
        assertEquals("限购5件", Device.toast());
        // Closing the dialog after the refusal keeps the earlier quantity of 3.
        device.click("closeImg");
        assertEquals("3", text(device, "goodsNumTv"));
        // The promotion tag opens that promotion's product list, passing its id as promotionId.
        device.click("满199减20");
        device.waitForTop(ActivityCommodityListActivity.class);
        assertEquals("M1", device.top().getIntent().getStringExtra("promotionId"));
        assertTrue(device.waitFor("碧螺春", 10000));
    }

    @Test
    public void emptyCartAddsARecommendedProduct() {
        // A fresh login with nothing added leaves the cart empty, so the screen shows its
        // recommended products.
        Device device = new Device().login("13800001226");
        device.launch(CartActivity.class);
        assertTrue(device.waitFor("白瓷品茗杯", 10000));
        View row = device.settle(700).view("白瓷品茗杯");
        // Climbs from the title's view to the row that is a direct child of the RecyclerView. That
        // way addCartImg is looked up inside this product's row and not in whichever row comes
        // first.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.addCartImg).performClick();
        // Here waitFor is given a view key, and waits for the popup's add-to-cart button.
        assertTrue(device.waitFor("addCartTv", 10000));
        tap(device, "addCartTv");
        assertTrue(device.waitFor("goodsNumTv", 10000));
        assertEquals("已加入购物车", Device.toast());
        assertEquals("白瓷品茗杯", Api.getApiService().getCartList().blockingFirst().getData().getShopList().get(0).getDetailList().get(0).getSpuName());
    }

    @Test
    public void confirmOrderNeedsAnAddressThenSubmitsAndAlipayLeavesItUnpaid() {
        // 52 units of K21 with coupon Q1 claimed. The confirm screen shows 5066.00 with both the
        // -¥20.0 and -¥10.0 lines, and the server later holds 5066 as the pay price with 10 as the
        // coupon part.
        Device device = withCart("13800001202", "K21", 52);
        Api.getApiService().receiveByCoupon("Q1").blockingFirst();
        device.launch(MainActivity.class);
        device.click("购物车");
        assertTrue(device.waitFor("碧螺春", 10000));
        device.click("checkAllChk");
        device.click("结算(1)");
        assertTrue(device.waitFor("5066.00", 10000));
        assertTrue(device.find("-¥20.0") != null);
        assertTrue(device.find("-¥10.0") != null);
        // No address is saved yet, so submitting is refused with a toast.
        device.click("confirmBtn");
        assertEquals("请先选择收货地址", Device.toast());

        // The address and invoice are saved through the API while the confirm screen is open, and
        // its pickers load them when they are opened.
        saveAddress("13800001202");
        saveInvoice("杭州茶业有限公司");
        tap(device, "addressLayout");
        assertTrue(device.waitFor("张三", 10000));
        device.click("张三");
        assertEquals("张三", text(device, "contactNameTv"));
        ((Switch) device.view("invoiceSwitch")).setChecked(true);
        // The invoice switch is set in code, not tapped, before the invoice picker is opened.
        tap(device, "invoiceLayout");
        assertTrue(device.waitFor("杭州茶业有限公司", 10000));
        device.click("杭州茶业有限公司");
        assertEquals("杭州茶业有限公司", text(device, "invoiceHeaderTv"));
        device.type("messageEdt", "请尽快发货");
        tap(device, "confirmBtn");
        // Submitting brings a dialog offering 继续支付, and choosing it opens the payment screen.
        assertTrue(device.waitFor("继续支付", 10000));
        device.click("继续支付");
        device.waitForTop(PaymentMethodActivity.class);
        String orderId = text(device, "orderIdTv");
        OrderDetailEntity o = order(orderId);
        // 01 is the unpaid state. The memo, the invoice flag and the coupon amount show that the
        // confirm screen's choices reached the server.
        assertEquals("01", o.getOrderStatus());
        assertEquals(5066.0, o.getOrderPayPrice(), 0.001);
        assertEquals(10.0, o.getConsumeCoupon(), 0.001);
        assertEquals("请尽快发货", o.getOrderMemberMemo());
        assertEquals("1", o.getOmsInvoice().getIsInvoice());

        assertTrue(device.waitFor("5066.00", 10000));
        // Three attempts in turn: no method chosen, then WeChat, which the toast reports as not
        // installed, then Alipay.
        tap(device, "confirmLayout");
        assertEquals("请选择支付方式", Device.toast());
        device.click("wxPayLayout");
        tap(device, "confirmLayout");
        assertEquals("手机未安装微信", Device.toast());
        device.click("aliPayLayout");
        tap(device, "confirmLayout");
        // The Alipay result arrives later, so the toast is polled up to 200 × 50 ms before it is
        // asserted.
        for (int i = 0; i < 200 && !"取消支付".equals(Device.toast()); i++) {
            device.settle(50);
        }
        assertEquals("取消支付", Device.toast());
        assertTrue(device.top() instanceof PaymentMethodActivity);
        // A cancelled Alipay payment leaves the order unpaid at 01.
        assertEquals("01", order(orderId).getOrderStatus());

        // Backing out of payment asks for confirmation, and 确定 goes on to the order detail.
        device.back();
        device.click("确定");
        device.waitForTop(OrderDetailActivity.class);
        assertTrue(device.waitFor("待付款", 10000));
        tap(device, "取消订单");
        // 关闭 dismisses the cancel dialog without cancelling, so the status is still 01.
        device.click("关闭");
        assertEquals("01", order(orderId).getOrderStatus());
        tap(device, "取消订单");
        device.click("确认");
        assertTrue(device.waitFor("已取消", 10000));
        // Cancelling moves the order to 00. Deleting it then leaves no order data, so statusOf
        // returns null.
        assertEquals("00", statusOf(device, orderId, "00"));
        tap(device, "删除订单");
        device.click("确认");
        assertNull(statusOf(device, orderId, null));
    }

    @Test
    public void paidOrderIsShippedReceivedThenOpensRefundCommentAndInvoiceEntries() {
        Device device = new Device().login("13800001203");
        String orderId = submitted(device, "13800001203", "K42");
        device.click("aliPayLayout");
        // With resultStatus at 9000 the tap is expected to reach PaySuccessActivity. The finally
        // puts 6001 back even if the wait fails, so later tests do not see 9000.
        PayTask.resultStatus = "9000";
        try {
            tap(device, "confirmLayout");
            device.waitForTop(PaySuccessActivity.class);
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertEquals("¥138.00", text(device, "payAmountTv"));
        assertTrue(device.waitFor("碧螺春", 10000));

        // The server marks the order paid before its detail is opened, which then shows 待发货.
        Device.server().paid(orderId);
        tap(device, "checkOrderTv");
        device.waitForTop(OrderDetailActivity.class);
        assertTrue(device.waitFor("待发货", 10000));
        Device.server().ship(orderId);
        // Tab position 3 of the order list is where the shipped order is expected.
        device.launch(OrderListActivity.class, new Intent().putExtra("position", 3));
        assertTrue(device.waitFor(orderId, 10000));
        tap(device, "查看物流");
        device.waitForTop(LogisticsInformationActivity.class);
        assertTrue(device.waitFor("商家已发货", 10000));
        device.back();
        tap(device, "确认收货");
        device.click("确认");
        // Confirming receipt moves the order to 05, after which it is listed under 待评价.
        assertEquals("05", statusOf(device, orderId, "05"));
        tap(device, "待评价");
        assertTrue(device.waitFor(orderId, 10000));
        // refund and comment entries, in the row and in the detail, open those screens on this order
        assertEquals(orderId, refundOrderId(opens(device, "退款", ApplyForRefundActivity.class)));
        assertEquals(orderId, opens(device, "评价", NewCommentActivity.class).getStringExtra("orderId"));
        // Tapping the order id opens its detail, where the same two entries are checked again.
        tap(device, orderId);
        device.waitForTop(OrderDetailActivity.class);
        assertTrue(device.waitFor("退款", 10000));
        assertEquals(orderId, refundOrderId(opens(device, "退款", ApplyForRefundActivity.class)));
        assertEquals(orderId, opens(device, "评价", NewCommentActivity.class).getStringExtra("orderId"));
        device.back();
        // the row's invoice action applies for one on this order with a saved title
        saveInvoice("西湖茶社");
        // moreOptionTv opens the row's extra actions, which hold the invoice request.
        tap(device, "moreOptionTv");
        device.click("申请开票");
        device.waitForTop(InvoiceListActivity.class);
        assertTrue(device.waitFor("西湖茶社", 10000));
        device.click("西湖茶社");
        // Choosing a saved title returns straight to the order list, where the invoice shows as in
        // progress.
        device.waitForTop(OrderListActivity.class);
        assertTrue(device.waitFor("开票状态：开票中", 10000));
        assertEquals("西湖茶社", order(orderId).getOmsInvoice().getInvoiceTitle());
        // 再次购买 ends on the cart screen.
        tap(device, "再次购买");
        device.waitForTop(CartActivity.class);
        assertTrue(device.waitFor("白瓷品茗杯", 10000));
    }

    @Test
    public void confirmScreenRefusesAnOrderPastTheProductsBuyLimit() {
        Device device = new Device().login("13800001211");
        submitted(device, "13800001211", "K12"); // one 西湖龙井 of the five a member may buy
        // Five K11 at 168 each shows 840.00. With the one already ordered this passes the limit of
        // five, and the toast says four remain.
        device.launch(ConfirmOrderActivity.class, new Intent().putExtra("itemJsonArrayString", "[{\"shopSkuId\":\"K11\",\"selectNum\":5}]"));
        assertTrue(device.waitFor("840.00", 10000));
        tap(device, "confirmBtn");
        // The refusal toast arrives after the submit request, so it is polled before being
        // asserted.
        for (int i = 0; i < 200 && !"抱歉，西湖龙井限购5盒，您还可购买4盒".equals(Device.toast()); i++) {
            device.settle(50);
        }
        assertEquals("抱歉，西湖龙井限购5盒，您还可购买4盒", Device.toast());
        // Once the toast has shown, the screen stays on confirm because no order was made.
        device.settle(1000);
        assertTrue(device.top() instanceof ConfirmOrderActivity);
    }

    @Test
    public void confirmScreenOffersOnlyTheCouponsInDateThatCoverTheOrder() {
        Device device = new Device().login("13800001212");
        // claimed first: 限时立减券 runs out as it is claimed, 茶具券 is for 白瓷品茗杯 alone
        for (String coupon : new String[] {"Q4", "Q3", "Q1"}) {
            Api.getApiService().receiveByCoupon(coupon).blockingFirst();
        }
        saveAddress("13800001212");
        // 1100 ms pass between the claims and the confirm screen loading, so the coupon that runs
        // out on claiming is out of date by then.
        device.settle(1100);
        device.launch(ConfirmOrderActivity.class, new Intent().putExtra("itemJsonArrayString", "[{\"shopSkuId\":\"K11\",\"selectNum\":1}]"));
        // 168 less the 10 off of 满100减10 gives 158.00, and that coupon is the one the screen
        // picks.
        assertTrue(device.waitFor("158.00", 10000));
        assertEquals("满100减10", text(device, "couponNameTv"));
        assertEquals("-¥10.0", text(device, "couponAmountTv"));
    }

    @Test
    public void weChatPaySuccessOpensPaySuccessWhichOffersThePrizeDraw() {
        Device device = new Device().login("13800001204");
        // One K41 totals 25.00 on the payment screen.
        submitted(device, "13800001204", "K41");
        assertTrue(device.waitFor("25.00", 10000));
        // WeChat hands its pay result to the app's entry screen
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        device.weChatAnswers(resp, "WXPayEntryActivity");
        device.waitForTop(PaySuccessActivity.class);
        assertEquals("支付成功", Device.toast());
        assertEquals("¥25.00", text(device, "payAmountTv"));
        // the pay success call brings this member's first prize draw
        assertTrue(device.waitFor("恭喜您获得1次免费抽奖机会", 10000));
        device.click("确定");
        device.waitForTop(WebActivity.class);
        // The prize-draw page is opened with a url ending in promotionId=M3.
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("promotionId=M3"));
    }

    @Test
    public void groupBuyJoinedOnTheProductPageOrdersIntoThatGroup() {
        // another member has started a group of the group-buy on 白瓷品茗杯 六只装
        new Device().login("13800001205");
        // The first member's order is placed through the API with submitOrderType
        // AGGLOMERATE_ORDER and promotionType 6, which starts the group the second member then
        // joins.
        saveAddress("13800001205");
        Map<String, Object> start = new HashMap<>();
        start.put("submitOrderType", "AGGLOMERATE_ORDER");
        start.put("contactId", Device.contactId());
        start.put("prodSkuInfo", List.of(Map.of("skuId", "K42", "quantity", 1, "promotionType", "6")));
        String head = Api.getApiService().prodsAndDelivery(start).blockingFirst().getData().get(0).getOrderId();
        // The group id is read from the first order's detail so it can be compared with the
        // joining order.
        String group = order(head).getAgglomerateRespVo().getAgglomerateId();

        // The joining member logs in and saves an address before the product page is opened in
        // group-buy mode, activityType 6.
        Device device = new Device().login("13800001206");
        saveAddress("13800001206");
        device.launch(CommodityDetailActivity.class, new Intent().putExtra("shopSpuId", "P4").putExtra("shopSkuId", "K42")
                .putExtra("activityType", "6"));
        assertTrue(device.waitFor("差1人可拼成", 10000));
        tap(device, "去参团");
        tap(device, "立即参团"); // the group's dialog
        assertTrue(device.waitFor("singleConfirmTv", 10000));
        tap(device, "六只装"); // the sku popup opens on the first spec
        tap(device, "singleConfirmTv");
        device.waitForTop(ConfirmOrderActivity.class);
        assertTrue(device.waitFor("张三", 10000));
        tap(device, "confirmBtn");
        device.waitForTop(PaymentMethodActivity.class);
        OrderDetailEntity o = order(text(device, "orderIdTv"));
        assertEquals(group, o.getAgglomerateRespVo().getAgglomerateId());
        // lackNum 0 means the group that lacked one member is now full, and the joined order's pay
        // price is 118.00.
        assertEquals(0, o.getAgglomerateRespVo().getLackNum());
        assertEquals(118.0, o.getOrderPayPrice(), 0.001);
        // The group detail is looked up by promotion, shop and spu, and must return the same group
        // id.
        Map<String, Object> mine = new HashMap<>();
        mine.put("promotionId", "PT1");
        mine.put("shopId", "S1");
        mine.put("spuId", "P4");
        assertEquals(group, Api.getApiService().getAgglomerateDetail(mine).blockingFirst().getData().getAgglomerateId());
    }
}
