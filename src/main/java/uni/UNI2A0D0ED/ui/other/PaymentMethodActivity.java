/*
 * Shows the amount due on an order, lets the user choose Alipay or WeChat, and starts payment
 * through the presenter. initData reads createId, orderId and isAgglomerateOrder from the intent
 * and subscribes to WXPayEvent on the bus. initView registers the WeChat API and hands it to the
 * presenter, and setDetailData later supplies the price that is shown and passed on. A WeChat
 * result code of 0 posts refresh events, opens the success page and closes this one. Leaving by
 * the back key or the back image needs confirmation, and then goes to the order's detail page.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.event.RefreshCartEvent;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.event.WXPayEvent;
import uni.UNI2A0D0ED.presenter.PaymentMethodPresenter;
import uni.UNI2A0D0ED.risk.overlayrisk.annotation.OverlayRiskProtected;
import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;
import uni.UNI2A0D0ED.ui.order.OrderDetailActivity;
import uni.UNI2A0D0ED.ui.order.PaySuccessActivity;
import uni.UNI2A0D0ED.utils.ConstantUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

/**
 * 付款方式
 */
@OverlayRiskProtected
@SecureWindow
public class PaymentMethodActivity extends BaseActivity<PaymentMethodPresenter> {

    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.aliPayImg)
    ImageView aliPayImg;
    @BindView(R.id.wxPayImg)
    ImageView wxPayImg;
    @BindView(R.id.priceTv2)
    TextView priceTv2;

    /**
     * Stays 0 until a method row is tapped, then holds 1 or 2. Confirm sends it as the string "1"
     * or "2".
     */
    private int payType = 0; //0:初始状态;1:支付宝;2:微信;
    /**
     * Amount taken from the order detail. It is 0.0 until setDetailData runs, and it is the amount
     * the success page receives.
     */
    public double payPrice;
    public String orderId;
    public String createId;
    public int agglomerateOrder ;
    private IWXAPI wxApi;

    @Override
    public void initData(Bundle bundle) {
        // createId falls back to an empty string when absent. orderId has no default and is shown
        // as it is.
        createId = getIntent().getExtras().getString("createId","");
        orderId = getIntent().getExtras().getString("orderId");
        orderIdTv.setText(orderId);

        //监听支付回调事件
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WXPayEvent>() {
            @Override
            public void onEvent(WXPayEvent wxPayEvent) {
                // Codes 0, -1 and -2 mean success, failure and cancel; any other code is ignored.
                if (wxPayEvent.getPayCode() == 0) {
                    ToastUtils.showShortSafe("支付成功");
                    //支付成功后，返回通知订单列表页面刷新数据
                    BusProvider.getBus().post(new RefreshOrderListEvent(1));
                    BusProvider.getBus().post(new RefreshCartEvent());
                    //支付成功，跳转支付成功页面
                    Router.newIntent(PaymentMethodActivity.this)
                            .to(PaySuccessActivity.class)
                            .putDouble("orderAmount",payPrice)
                            .putString("orderId",orderId)
                            .putString("createId",createId)
                            .putInt("isAgglomerateOrder",agglomerateOrder)
                            .launch();
                    finish();
                } else if (wxPayEvent.getPayCode() == -1) {
                    ToastUtils.showShortSafe("支付失败");
                } else if (wxPayEvent.getPayCode() == -2) {
                    ToastUtils.showShortSafe("取消支付");
                }
            }
        });

        agglomerateOrder = getIntent().getExtras().getInt("isAgglomerateOrder");
    }

    @Override
    public void initView() {
        // The API object is created and registered with the app id before it is passed to the
        // presenter.
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(ConstantUtils.appId);
        getPresenter().setIwxapi(wxApi);
    }

    @Override
    public void netRequest() {
        //获取详情
        getPresenter().getDetailData();
    }

    /**
     * Replaces the default back action. The page closes only through the dialog's positive button,
     * which first opens the order detail with orderStatus "01". The negative button has no handler
     * here, so choosing it does not leave.
     */
    @Override
    public void onBackPressed() {
        // 先确认再离开，确认后由弹窗关闭页面
        new XPopup.Builder(this).asCustom(
                new CommonHintDialog.Builder(this)
                        .setMessage("当前订单尚未支付成功，确认离开？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定", new CommonHintDialog.ButtonClick() {
                            @Override
                            public void onButtonClick(CommonHintDialog popup) {
                                popup.dismiss();
                                Router.newIntent(PaymentMethodActivity.this)
                                        .to(OrderDetailActivity.class)
                                        .putString("orderStatus","01")
                                        .putString("orderId",orderId)
                                        .launch();
                                finish();
                            }
                        })
                        .create()
        ).show();
    }

    @OnClick({R.id.backImg, R.id.aliPayLayout, R.id.wxPayLayout, R.id.confirmLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                // Same confirmation as onBackPressed, for the on-screen back image.
                new XPopup.Builder(this).asCustom(
                        new CommonHintDialog.Builder(this)
                                .setMessage("当前订单尚未支付成功，确认离开？")
                                .setNegativeButton("取消")
                                .setPositiveButton("确定", new CommonHintDialog.ButtonClick() {
                                    @Override
                                    public void onButtonClick(CommonHintDialog popup) {
                                        popup.dismiss();
                                        Router.newIntent(PaymentMethodActivity.this)
                                                .to(OrderDetailActivity.class)
                                                .putString("orderStatus","01")
                                                .putString("orderId",orderId)
                                                .launch();
                                        finish();
                                    }
                                })
                                .create()
                ).show();
                break;
            case R.id.aliPayLayout: //支付宝支付
                // Only one check mark is visible at a time. INVISIBLE keeps the hidden mark's
                // space, so the rows do not shift.
                aliPayImg.setVisibility(View.VISIBLE);
                wxPayImg.setVisibility(View.INVISIBLE);
                payType = 1;
                break;
            case R.id.wxPayLayout: //微信支付
                aliPayImg.setVisibility(View.INVISIBLE);
                wxPayImg.setVisibility(View.VISIBLE);
                payType = 2;
                break;
            case R.id.confirmLayout:
                // When enableClick returns false the tap does nothing, so repeated confirms do not
                // start payment twice.
                if (!GlobalRepeatClickUtils.enableClick()) return;
                if (payType == 0) {
                    ToastUtils.showShortSafe("请选择支付方式");
                } else if (payType == 2) { //微信支付
                    // Only WeChat is checked for an installed app before the presenter is called;
                    // Alipay goes straight to payOrder.
                    if (wxApi.isWXAppInstalled()) { //微信已安装
                        //获取微信相关参数，然后发起支付
                        getPresenter().payOrder(priceTv.getText().toString(), payType + "");
                    } else { //微信未安装
                        ToastUtils.showShortSafe("手机未安装微信");
                    }
                } else {
                    //发起支付
                    getPresenter().payOrder(priceTv.getText().toString(), payType + "");
                }
                break;
        }
    }

    public void setDetailData(OrderDetailEntity orderDetailEntity) {
        // The stored amount and both price labels come from the same value, so the text that
        // confirm sends to payOrder matches payPrice as formatted.
        payPrice = orderDetailEntity.getOrderPayPrice();
        priceTv.setText(DoubleUtils.changeDoubleToTwoString(orderDetailEntity.getOrderPayPrice()));
        priceTv2.setText(DoubleUtils.changeDoubleToTwoString(orderDetailEntity.getOrderPayPrice()));
    }

    @Override
    public PaymentMethodPresenter newP() {
        return new PaymentMethodPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_method;
    }
}
