/*
 * Runs after-sale flows. Each test pays an order through paidOrder, applies for a refund or a
 * return on ApplyForRefundActivity, and then checks the refund list, the refund detail and the
 * server's refund records. Photos come from the MediaStore seeded in photos before each test and
 * are picked on a Compose album screen through the album rule. pickPhotos, uploaded and shown poll
 * until the album, the uploads or a new photo slot have caught up. After each test
 * forgetFileProviderRoots clears the FileProvider roots that the camera step depends on.
 */
package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule_androidKt;

import com.mivara.android.FakeMediaStore;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import uni.UNI2A0D0ED.entity.OrderRefundEntity;
import uni.UNI2A0D0ED.entity.RefundDetailEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.order.ApplyForRefundActivity;
import uni.UNI2A0D0ED.ui.order.InputLogisticsActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.order.OrderListActivity;
import uni.UNI2A0D0ED.ui.order.OrderRefundListActivity;
import uni.UNI2A0D0ED.ui.order.RefundDetailActivity;
import uni.UNI2A0D0ED.ui.other.PaymentMethodActivity;

/** After-sale: refund applications with photos from the album, the refund list and detail, returns sent back. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {

    /**
     * An empty Compose rule opens no activity of its own. It is used only to find and click nodes
     * on the album screen that the app opens.
     */
    @Rule
    public ComposeTestRule album = AndroidComposeTestRule_androidKt.createEmptyComposeRule(EmptyCoroutineContext.INSTANCE);

    /** The device's photos: the MediaStore holds three images, and the app is allowed to read them and use the camera. */
    @Before
    public void photos() throws IOException {
        // Registered under the MediaStore authority, so the app's image queries read these rows.
        // bytesOf gives the file behind an inserted uri, which the loop below writes to.
        FakeMediaStore media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        for (int i = 0; i < 3; i++) {
            // Each insert adds an image row with no values, and its content is written separately
            // below.
            Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            try (FileOutputStream out = new FileOutputStream(media.bytesOf(uri))) {
                // An 8 × 8 ARGB PNG. The quality of 100 has no effect because PNG is lossless.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** A new test is a new app process with new folders: the FileProvider's roots cached in a static go with this one. */
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Device.forgetFileProviderRoots();
    }

    /** An order for one K12 (a full-reduction item) that the payment service reports paid; the device stays on the payment screen. */
    private static String paidOrder(Device device, String phone) {
        return paidOrder(device, phone, 1);
    }

    /** The same for n K12. */
    private static String paidOrder(Device device, String phone, int n) {
        // The address is saved first so the confirm screen can submit. The server is told the
        // order is paid right after, while the device stays on payment.
        Map<String, Object> a = new HashMap<>();
        a.put("contactName", "张三");
        a.put("contactPhone", phone);
        a.put("areaMapName", "浙江省杭州市西湖区");
        a.put("detail", "西湖路1号");
        Api.getApiService().saveNewAddress(a).blockingFirst();
        // n goes into selectNum, so 3 gives [{"shopSkuId":"K12","selectNum":3}].
        device.launch(ConfirmOrderActivity.class, new Intent().putExtra("itemJsonArrayString", "[{\"shopSkuId\":\"K12\",\"selectNum\":" + n + "}]"));
        assertTrue(device.waitFor("张三", 10000));
        tap(device, "confirmBtn");
        device.waitForTop(PaymentMethodActivity.class);
        String orderId = ((TextView) device.view("orderIdTv")).getText().toString();
        Device.server().paid(orderId);
        return orderId;
    }

    /**
     * The same 700 ms settle before each tap as in the other order tests, and it returns the
     * Device for chaining.
     */
    private static Device tap(Device device, String key) {
        return device.settle(700).click(key);
    }

    /** From the empty photo slot, the album (Compose): the user ticks n images and confirms. */
    private void pickPhotos(Device device, int n) {
        // contentLayout is the empty photo slot, and its menu offers the album or the camera.
        tap(device, "contentLayout");
        device.click("从相册选择");
        // Waits until at least n unticked images are on the album screen, because the images load
        // after it opens.
        album.waitUntil(10000, () -> FindersKt.onAllNodesWithContentDescription(album, "未选中", false, false, false)
                .fetchSemanticsNodes(true, "").size() >= n);
        // Clicks the first unticked node each time. This picks n different images only if a ticked
        // image stops matching 未选中.
        for (int i = 0; i < n; i++) {
            ActionsKt.performClick(FindersKt.onAllNodesWithContentDescription(album, "未选中", false, false, false).get(0));
        }
        // The confirm label starts with 确认(n/ and goes on after the slash, so it is matched as a
        // substring.
        ActionsKt.performClick(FindersKt.onNodeWithText(album, "确认(" + n + "/", true, false, false));
        device.settle(300);
    }

    private static void shown(Device device, String key) {
        // Polls up to 200 × 50 ms for key. If it never appears, the assertion message names the
        // key.
        for (int i = 0; i < 200 && device.find(key) == null; i++) {
            device.settle(50);
        }
        assertTrue(key, device.find(key) != null);
    }

    private static void uploaded(Device device, int count) {
        // Reads uploadedFiles off the top screen, so that screen must be ApplyForRefundActivity.
        // It waits until the count matches, e.g. 2 after two picks and 1 after one photo is
        // removed.
        for (int i = 0; i < 200 && ((ApplyForRefundActivity) device.top()).uploadedFiles.size() != count; i++) {
            device.settle(50);
        }
        assertEquals(count, ((ApplyForRefundActivity) device.top()).uploadedFiles.size());
    }

    @Test
    public void paidOrderRefundWithAPhotoIsWithdrawnAndAppliedForAgain() {
        Device device = new Device().login("13800001401");
        // One K12 at 318 less the 20 off, so the refund the server holds later is 298.0.
        paidOrder(device, "13800001401");
        device.back();
        device.click("确定");
        device.waitForTop(OrderDetailActivity.class);
        assertTrue(device.waitFor("待发货", 10000));
        tap(device, "退款");
        device.waitForTop(ApplyForRefundActivity.class);
        pickPhotos(device, 2);
        uploaded(device, 2);
        // closeImg removes one of the two photos, so the refund is sent with one picture.
        tap(device, "closeImg");
        uploaded(device, 1);
        tap(device, "confirmTv");
        // A reason is required: submitting without one only gives a toast.
        assertEquals("请选择退款原因", Device.toast());
        device.click("refundReasonLayout");
        device.click("缺货");
        device.type("refundDesEdt", "不想等了");
        tap(device, "confirmTv");
        device.waitForTop(OrderDetailActivity.class);

        device.launch(MainActivity.class);
        device.click("我的");
        // The entry on the account page leads to the refund list.
        tap(device, "waitToReturnLayout");
        device.waitForTop(OrderRefundListActivity.class);
        assertTrue(device.waitFor("退款申请审核中", 10000));
        tap(device, "goDetailTv");
        device.waitForTop(RefundDetailActivity.class);
        assertTrue(device.waitFor("不想等了", 10000));
        // The refund id is read off the detail screen so the same record can be fetched from the
        // server.
        String refundId = ((RefundDetailActivity) device.top()).orderRefundId;
        RefundDetailEntity.OmsOrderRefundBean refund = Api.getApiService().getRefundDetail(refundId).blockingFirst().getData().getOmsOrderRefund();
        assertEquals("缺货", refund.getApplicationReason());
        assertEquals(298.0, refund.getRefundAmount(), 0.001);
        assertEquals(1, refund.getPictureUrl().size());
        // Withdrawing turns the action into 再次申请 and adds a history entry.
        tap(device, "撤销申请");
        assertTrue(device.waitFor("再次申请", 10000));
        tap(device, "refundHistoryLayout");
        assertTrue(device.waitFor("买家撤销申请", 10000));
        tap(device, "再次申请");
        device.waitForTop(ApplyForRefundActivity.class);
        device.click("refundReasonLayout");
        device.click("多拍/拍错/暂时不想要");
        tap(device, "confirmTv");
        device.waitForTop(OrderRefundListActivity.class);
        assertTrue(device.waitFor("退款申请审核中", 10000));
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        // The new application comes first with status 01, and the withdrawn one follows with 03.
        List<OrderRefundEntity> refunds = Api.getApiService().getOrderRefundList(page).blockingFirst().getData().getList();
        assertEquals("01", refunds.get(0).getOmsOrderRefund().getCirculationStatus());
        assertEquals("03", refunds.get(1).getOmsOrderRefund().getCirculationStatus());
    }

    @Test
    public void returnOfAShippedOrderIsSentBackWithACarrierFromTheServer() throws IOException {
        Device device = new Device().login("13800001402");
        String orderId = paidOrder(device, "13800001402");
        Device.server().ship(orderId);
        // Tab position 3 of the order list holds the shipped order.
        device.launch(OrderListActivity.class, new Intent().putExtra("position", 3));
        assertTrue(device.waitFor(orderId, 10000));
        tap(device, "退款");
        device.waitForTop(ApplyForRefundActivity.class);
        // 退货退款 makes the request a return, which has to be agreed before the goods are sent back.
        device.click("refundTypeLayout");
        device.click("退货退款");
        device.click("refundReasonLayout");
        device.click("七天无理由退货");
        tap(device, "confirmTv");
        device.waitForTop(OrderListActivity.class);
        assertTrue(device.waitFor("退款中", 10000));
        tap(device, "退款中");
        device.waitForTop(RefundDetailActivity.class);
        assertTrue(device.waitFor("退款申请审核中", 10000));
        // The agreement is given on the server while the detail is open. Going back and reopening
        // the detail loads the new status and the return address.
        Device.server().agree(((RefundDetailActivity) device.top()).orderRefundId);
        device.back();
        tap(device, "退款中");
        device.waitForTop(RefundDetailActivity.class);
        assertTrue(device.waitFor("待买家寄回退货商品", 10000));
        assertTrue(device.waitFor("文三路1号售后部", 10000));

        tap(device, "inputLogisticsNumTv");
        device.waitForTop(InputLogisticsActivity.class);
        // Typing part of a carrier name lists matching carriers, and one of them is chosen.
        device.type("companyEdt", "顺丰");
        assertTrue(device.waitFor("顺丰速运", 10000));
        device.click("顺丰速运");
        device.type("orderEdt", "SF1234567890");
        // 1380000 has only 7 digits, so the submit below is refused until an 11-digit number is
        // typed.
        device.type("phoneEdt", "1380000");
        pickPhotos(device, 1);
        shown(device, "selectPic2"); // the next slot shows once the photo is on the server
        tap(device, "contentLayout");
        device.click("拍照");
        InputLogisticsActivity screen = device.top();
        // The camera intent is captured here, not run, so that the test can supply the photo
        // itself.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        new File(screen.photoPath).getParentFile().mkdirs(); // the camera app writes through the app's FileProvider
        // The JPEG is written to the content uri in the intent's EXTRA_OUTPUT, which is where the
        // screen expects the capture.
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK hands the capture back to the screen, which then uploads it and adds a third
        // slot.
        Shadows.shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shown(device, "selectPic3");
        tap(device, "confirmTv");
        assertEquals("请填写正确的手机号", Device.toast());
        device.type("phoneEdt", "13800001402");
        tap(device, "confirmTv");
        device.waitForTop(RefundDetailActivity.class);
        assertTrue(device.waitFor("待商家确认收货并退款", 10000));
        assertEquals("SF1234567890", ((TextView) device.view("logisticsOrderTv")).getText().toString());
        // sendRemark holds the uploaded photo urls joined by commas. One from the album and one
        // from the camera make 2.
        assertEquals(2, Api.getApiService().getRefundDetail(((RefundDetailActivity) device.top()).orderRefundId).blockingFirst()
                .getData().getOmsOrderRefundDelivery().getSendRemark().split(",").length);
    }

    @Test
    public void returnOfAllUnitsOfAReceivedItemAsksForTheItemsWholeTotal() {
        Device device = new Device().login("13800001403");
        String orderId = paidOrder(device, "13800001403", 3); // 3 x 318 less 20 off: 934.00, not a multiple of 3 cents
        Device.server().ship(orderId);
        Map<String, Object> receipt = new HashMap<>();
        receipt.put("orderId", orderId);
        // Receipt is confirmed through the API, so the order is listed on tab position 4.
        Api.getApiService().confirmReceipt(receipt).blockingFirst();
        device.launch(OrderListActivity.class, new Intent().putExtra("position", 4));
        assertTrue(device.waitFor(orderId, 10000));
        tap(device, "退款");
        device.waitForTop(ApplyForRefundActivity.class);
        device.click("refundTypeLayout");
        device.click("退货退款");
        device.type("quantityEdt", "2");
        // Two of three units: 934 / 3 cut to cents is 311.33 per unit, and 2 × 311.33 gives
        // 622.66.
        assertEquals("622.66", ((TextView) device.view("refundAmountEdt")).getText().toString());
        device.type("quantityEdt", "3"); // all units again: the whole total, not 3 x 311.33
        assertEquals("934.00", ((TextView) device.view("refundAmountEdt")).getText().toString());
        device.click("refundReasonLayout");
        device.click("七天无理由退货");
        tap(device, "confirmTv");
        device.waitForTop(OrderListActivity.class);
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        // The server's record keeps the whole 934.0, not a per-unit product.
        assertEquals(934.0, Api.getApiService().getOrderRefundList(page).blockingFirst().getData().getList().get(0)
                .getOmsOrderRefund().getRefundAmount(), 0.001);
    }
}
