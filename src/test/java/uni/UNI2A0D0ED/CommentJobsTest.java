package uni.UNI2A0D0ED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule_androidKt;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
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
import org.robolectric.shadows.ShadowActivity;

import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.ui.commodity.CommentListActivity;
import uni.UNI2A0D0ED.ui.commodity.ConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.order.CommentDetailActivity;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.order.OrderListActivity;
import uni.UNI2A0D0ED.ui.other.AdditionalCommentsActivity;
import uni.UNI2A0D0ED.ui.other.NewCommentActivity;
import uni.UNI2A0D0ED.ui.other.PaymentMethodActivity;

/** Comments on a received order, with photos picked on the album screen from the MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    @Rule
    public final ComposeTestRule album = AndroidComposeTestRule_androidKt.createEmptyComposeRule(EmptyCoroutineContext.INSTANCE);

    @Before
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Device.forgetFileProviderRoots();
    }

    /** A user who bought one K41 that was paid, shipped and received; its order id. */
    private static String receivedOrder(Device device, String phone) {
        device.login(phone);
        Map<String, Object> a = new HashMap<>();
        a.put("contactName", "李四");
        a.put("contactPhone", phone);
        a.put("areaMapName", "浙江省杭州市西湖区");
        a.put("detail", "龙井路2号");
        Api.getApiService().saveNewAddress(a).blockingFirst();
        device.launch(ConfirmOrderActivity.class, new Intent().putExtra("itemJsonArrayString", "[{\"shopSkuId\":\"K41\",\"selectNum\":1}]"));
        assertTrue(device.waitFor("李四", 10000));
        device.settle(700).click("confirmBtn");
        waitUntil(device, () -> device.top() instanceof PaymentMethodActivity);
        String orderId = ((TextView) device.view("orderIdTv")).getText().toString();
        Device.server().paid(orderId);
        Device.server().ship(orderId);
        Map<String, Object> p = new HashMap<>();
        p.put("orderId", orderId);
        Api.getApiService().confirmReceipt(p).blockingFirst();
        return orderId;
    }

    /** A photo the device's gallery holds, picked on the album screen that the add slot opens. */
    private void pickPhoto(Device device) throws IOException {
        FakeMediaStore media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        Uri image = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        try (FileOutputStream out = new FileOutputStream(media.bytesOf(image))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        device.settle(700).click("contentLayout");
        device.click("从相册选择");
        album.waitUntil(10000, () -> !album.onAllNodes(FiltersKt.hasContentDescription("未选中", false, false), true)
                .fetchSemanticsNodes(true, "").isEmpty());
        ActionsKt.performClick(album.onAllNodes(FiltersKt.hasContentDescription("未选中", false, false), true).get(0));
        ActionsKt.performClick(album.onNode(FiltersKt.hasText("确认(1/3)", false, false), true));
        album.waitForIdle();
    }

    private static void waitUntil(Device device, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            device.settle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static AdditionalCommentEntity comment(String orderId) {
        List<AdditionalCommentEntity> list = Api.getApiService().getEvaluateDetailByOrderId(orderId).blockingFirst().getData();
        return list.isEmpty() ? null : list.get(0);
    }

    @Test
    public void receivedOrderIsRatedAndCommentedWithAnAlbumPhoto() throws IOException {
        Device device = new Device();
        String orderId = receivedOrder(device, "13800001450");
        device.launch(OrderListActivity.class, new Intent().putExtra("position", 4));
        assertTrue(device.waitFor(orderId, 10000));
        device.settle(700).click("评价");
        waitUntil(device, () -> device.top() instanceof NewCommentActivity);
        assertTrue(device.waitFor("白瓷品茗杯", 10000));
        device.settle(700).click("confirmTv");
        assertEquals("订单商品评分不可为空", Device.toast());

        ((RatingBar) device.view("ratingBar")).setRating(4);
        device.view("commentEdt").requestFocus();
        device.type("commentEdt", "杯子洁白，手感好");
        pickPhoto(device);
        NewCommentActivity screen = device.top();
        waitUntil(device, () -> screen.commodityAdapter.getItem(0).getUploadedPics().size() == 1);
        device.settle(700).click("confirmTv");
        waitUntil(device, () -> device.top() instanceof OrderListActivity);
        AdditionalCommentEntity c = comment(orderId);
        assertEquals("杯子洁白，手感好", c.getEvalContent());
        assertEquals(4, c.getScore());
        assertEquals(1, c.getEvalPicUrl().size());

        device.launch(CommentListActivity.class, new Intent().putExtra("shopSpuId", "P4"));
        assertTrue(device.waitFor("杯子洁白，手感好", 10000));
    }

    @Test
    public void commentIsFollowedUpWithAlbumAndCameraPhotosThenShownWhole() throws IOException {
        Device device = new Device();
        String orderId = receivedOrder(device, "13800001451");
        JSONObject item = new JSONObject();
        item.put("skuId", "K41");
        item.put("score", 5);
        item.put("evalContent", "第一印象不错");
        Map<String, Object> p = new HashMap<>();
        p.put("orderId", orderId);
        p.put("items", new JSONArray(item));
        Api.getApiService().saveComment(p).blockingFirst();

        device.launch(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        assertTrue(device.waitFor("追加评价", 10000));
        device.settle(700).click("追加评价");
        waitUntil(device, () -> device.top() instanceof AdditionalCommentsActivity);
        assertTrue(device.waitFor("第一印象不错", 10000));
        device.settle(700).click("confirmTv");
        assertEquals("请至少追评一件商品", Device.toast());

        device.view("commentEdt").requestFocus();
        device.type("commentEdt", "用了一个月仍然很好");
        pickPhoto(device);
        AdditionalCommentsActivity screen = device.top();
        waitUntil(device, () -> screen.commentsAdapter.getItem(0).getNewPics().size() == 1);
        device.settle(700).click("contentLayout");
        device.click("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        assertEquals("uni.UNI2A0D0ED.fileprovider", output.getAuthority());
        File shot = new File(screen.cameraImagePath);
        shot.getParentFile().mkdirs();
        java.nio.file.Files.write(shot.toPath(), new byte[] {1, 2, 3});
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil(device, () -> screen.commentsAdapter.getItem(0).getNewPics().size() == 2);
        device.settle(700).click("confirmTv");
        waitUntil(device, () -> device.top() instanceof OrderDetailActivity);
        AdditionalCommentEntity.AdditionalEvaListBean more = comment(orderId).getAdditionalEvaList().get(0);
        assertEquals("用了一个月仍然很好", more.getAdditionalComments());
        assertEquals(2, more.getAdditionalPicUrl().size());

        assertTrue(device.waitFor("查看评价", 10000));
        device.settle(700).click("查看评价");
        waitUntil(device, () -> device.top() instanceof CommentDetailActivity);
        assertTrue(device.waitFor("用了一个月仍然很好", 10000));
        assertTrue(device.find("第一印象不错") != null);
    }
}
