/*
 * Shows one refund application. It reads orderRefundId from the launch intent, asks the presenter
 * for the detail in netRequest, and renders a loaded detail in setRefundDetail. That render stores
 * the entity, order type and refund flow list, which the click handler later reads to withdraw or
 * reapply, open the logistics input screen, or show the refund history popup. A
 * RefreshRefundListEvent on the bus, or a successful return from the logistics screen, asks the
 * presenter for the detail again, so setRefundDetail can run many times. The refund's circulation
 * status code picks which sections and which action button appear.
 */
package uni.UNI2A0D0ED.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.RefundDetailEntity;
import uni.UNI2A0D0ED.event.RefreshRefundListEvent;
import uni.UNI2A0D0ED.presenter.RefundDetailPresenter;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.widget.dialogs.RefundHistoryDialog;

public class RefundDetailActivity extends BaseActivity<RefundDetailPresenter> {

    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.contactNameTv)
    TextView contactNameTv;
    @BindView(R.id.contactPhoneTv)
    TextView contactPhoneTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.refundAmountTv)
    TextView refundAmountTv;
    @BindView(R.id.refundModeTv)
    TextView refundModeTv;
    @BindView(R.id.refundReasonTv)
    TextView refundReasonTv;
    @BindView(R.id.refundIdTv)
    TextView refundIdTv;
    @BindView(R.id.refundTimeTv)
    TextView refundTimeTv;
    @BindView(R.id.refundTypeTv)
    TextView refundTypeTv;
    @BindView(R.id.refundInfoTv)
    TextView refundInfoTv;
    @BindView(R.id.pic1Img)
    ImageView pic1Img;
    @BindView(R.id.pic2Img)
    ImageView pic2Img;
    @BindView(R.id.pic3Img)
    ImageView pic3Img;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.receivePhoneTv)
    TextView receivePhoneTv;
    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.logisticsCompanyTv)
    TextView logisticsCompanyTv;
    @BindView(R.id.logisticsOrderTv)
    TextView logisticsOrderTv;
    @BindView(R.id.logisticsHintTv)
    TextView logisticsHintTv;
    @BindView(R.id.logisticsInfoLayout)
    LinearLayout logisticsInfoLayout;
    @BindView(R.id.refundCertificateLayout)
    LinearLayout refundCertificateLayout;
    @BindView(R.id.certificate1Img)
    ImageView certificate1Img;
    @BindView(R.id.certificate2Img)
    ImageView certificate2Img;
    @BindView(R.id.certificate3Img)
    ImageView certificate3Img;
    @BindView(R.id.logisticsLayout)
    LinearLayout logisticsLayout;
    @BindView(R.id.refundStatusTv)
    TextView refundStatusTv;
    @BindView(R.id.refundPicsView)
    LinearLayout refundPicsView;
    private CommodityListAdapter commodityAdapter;
    /**
     * Read from the intent extras in initData and passed on to InputLogisticsActivity.
     */
    public String orderRefundId;
    /**
     * Null until setRefundDetail runs; the cancel branch of onClick does nothing while it is null.
     */
    private RefundDetailEntity refundDetail;
    /**
     * Handed to RefundHistoryDialog as is; still null if the history is opened before any detail
     * has been rendered.
     */
    private List<RefundDetailEntity.OrderRefundFlowListBean> refundFlowList;
    /**
     * Set from the order in setRefundDetail and passed to the history dialog together with the
     * flow list.
     */
    private String orderType;

    @Override
    public void initData(Bundle bundle) {
        // Expects the launching intent to carry extras with an orderRefundId string.
        orderRefundId = getIntent().getExtras().getString("orderRefundId");

        // Every RefreshRefundListEvent posted while this subscription is live requests the detail
        // again, which re-renders through setRefundDetail.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshRefundListEvent>() {
            @Override
            public void onEvent(RefreshRefundListEvent refreshRefundListEvent) {
                getPresenter().getRefundDetail();
            }
        });
    }

    @Override
    public void initView() {
        // Set up before any data arrives, because setRefundDetail only attaches a new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void netRequest() {
        // First load of the detail; later loads come from the bus event and from the logistics
        // result.
        getPresenter().getRefundDetail();
    }

    @Override
    public RefundDetailPresenter newP() {
        return new RefundDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used when launching InputLogisticsActivity in onClick, so a
        // RESULT_OK from that screen reloads the detail to show the new status.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getPresenter().getRefundDetail();
        } else if (requestCode == 1001 && resultCode == 2002) {
            finish();
        }
    }

    @OnClick({R.id.inputLogisticsNumTv, R.id.cancelTv, R.id.refundHistoryLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inputLogisticsNumTv:
                // Each branch first asks GlobalRepeatClickUtils.enableClick and returns at once
                // when it reports false.
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }

                // Request code 101 ties the result back to the reload branch in onActivityResult.
                Router.newIntent(this)
                        .to(InputLogisticsActivity.class)
                        .putString("orderRefundId", orderRefundId)
                        .requestCode(101)
                        .launch();
                break;
            case R.id.cancelTv:
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }

                // The action follows the same status codes that choose the button in
                // setRefundDetail: "01" withdraws the application, "03" or "12" applies again, and
                // any other status does nothing. Nothing happens before the detail has loaded.
                if (refundDetail == null) {
                    break;
                }
                if ("01".equals(refundDetail.getOmsOrderRefund().getCirculationStatus())) {    //取消申请
                    // Uses the refund id from the loaded entity rather than the intent extra.
                    getPresenter().withdrawApplication(refundDetail.getOmsOrderRefund().getOrderRefundId());
                } else if ("03".equals(refundDetail.getOmsOrderRefund().getCirculationStatus())
                        || "12".equals(refundDetail.getOmsOrderRefund().getCirculationStatus())) {  //再次申请
                    // Builds an order-item bean for checkRefund from the refunded items, which
                    // needs at least one item for the get(0) calls. prodOrderId comes from the
                    // first item whose promotionType is non-empty and contains no "2"; every other
                    // field comes from item 0. Example: promotion types ["2", "1"] take
                    // prodOrderId from item 1 but sku, image and amounts from item 0. If no item
                    // matches, prodOrderId is never set.
                    OrderEntity.OrderItemsAllBean.OmsOrderItemsBean omsOrderItemsBean = new OrderEntity.OrderItemsAllBean.OmsOrderItemsBean();
                    omsOrderItemsBean.setOrderId(refundDetail.getOmsOrderRefund().getOrderId());
                    for (int i = 0; i < refundDetail.getOrderRefundDetailList().size(); i++) {
                        if (!TextUtils.isEmpty(refundDetail.getOrderRefundDetailList().get(i).getPromotionType())
                                && !refundDetail.getOrderRefundDetailList().get(i).getPromotionType().contains("2")) {
                            omsOrderItemsBean.setProdOrderId(refundDetail.getOrderRefundDetailList().get(i).getProdOrderId());
                            break;
                        }
                    }
                    omsOrderItemsBean.setSkuId(refundDetail.getOrderRefundDetailList().get(0).getSkuId());
                    omsOrderItemsBean.setImgUrl(refundDetail.getOrderRefundDetailList().get(0).getImgUrl());
                    omsOrderItemsBean.setSpuName(refundDetail.getOrderRefundDetailList().get(0).getSpuName());
                    omsOrderItemsBean.setSkuProps(refundDetail.getOrderRefundDetailList().get(0).getSkuProps());
                    omsOrderItemsBean.setSpuUnit(refundDetail.getOrderRefundDetailList().get(0).getSpuUnit());
                    omsOrderItemsBean.setTotelAmtAct(refundDetail.getOrderRefundDetailList().get(0).getTotelAmtAct());
                    omsOrderItemsBean.setBuyQuantity(refundDetail.getOrderRefundDetailList().get(0).getBuyQuantity());

                    // The order status, the first item's shop id and the refund phone travel
                    // alongside the bean.
                    getPresenter().checkRefund(omsOrderItemsBean, refundDetail.getOmsOrder().getOrderStatus(),
                            refundDetail.getOrderRefundDetailList().get(0).getShopId(), refundDetail.getOmsOrderRefund().getPhone());
                }
                break;
            case R.id.refundHistoryLayout:
                if (!GlobalRepeatClickUtils.enableClick()) {
                    return;
                }

                // orderType and refundFlowList come from the most recent setRefundDetail call.
                RefundHistoryDialog dialog = new RefundHistoryDialog(this, orderType, refundFlowList);
                new XPopup.Builder(this)
                        .asCustom(dialog)
                        .show();
                break;
        }
    }

    /**
     * Stores the entity and order type before touching any view, since onClick and the history
     * dialog read them later. The status line, certificate images, logistics sections and action
     * button are derived from the order status and the refund circulation status; the rest of the
     * fields are copied straight from the entity.
     */
    public void setRefundDetail(RefundDetailEntity refundDetail) {
        this.refundDetail = refundDetail;
        orderType = refundDetail.getOmsOrder().getOrderType();

        //退款状态
        if (!"00".equals(refundDetail.getOmsOrder().getOrderStatus())
                && !"T06".equals(orderType)
                && !"01".equals(refundDetail.getOmsOrder().getOrderStatus())) {
            if (!TextUtils.isEmpty(refundDetail.getOmsOrderRefund().getCirculationStatus())) {
                refundStatusTv.setText(refundDetail.getOmsOrderRefund().getCirculationStatusStr());

                // Certificates show only for status "04" with a non-empty sendRemark, which holds
                // comma-separated image URLs.
                if ("04".equals(refundDetail.getOmsOrderRefund().getCirculationStatus())
                    && !TextUtils.isEmpty(refundDetail.getOmsOrderRefundDelivery().getSendRemark())) {
                    refundCertificateLayout.setVisibility(View.VISIBLE);
                    String[] certificateArr = refundDetail.getOmsOrderRefundDelivery().getSendRemark().split(",");
                    // Only three slots exist: "a,b,c,d" fills all three and drops d, while "a"
                    // loads one slot and leaves the other two as they were.
                    for(int k=0;k<certificateArr.length;k++){
                        if (k == 0) {
                            ILFactory.getLoader().loadNet(certificate1Img, certificateArr[k], null);
                        } else if (k == 1) {
                            ILFactory.getLoader().loadNet(certificate2Img, certificateArr[k], null);
                        } else if (k == 2) {
                            ILFactory.getLoader().loadNet(certificate3Img, certificateArr[k], null);
                        }
                    }
                } else {
                    refundCertificateLayout.setVisibility(View.GONE);
                }
            } else {
                refundStatusTv.setText("退款");
            }
        }

        // A missing status counts as "". getCirculationStatusStr switches on the status, so an
        // empty status gives "" here too.
        String circulationStatus = TextUtils.isEmpty(refundDetail.getOmsOrderRefund().getCirculationStatus())
                ? "" : refundDetail.getOmsOrderRefund().getCirculationStatus();
        String circulationStatusStr = circulationStatus.isEmpty() ? "" : refundDetail.getOmsOrderRefund().getCirculationStatusStr();
        //收货信息,退货商品
        if (circulationStatusStr.contains("寄回退货商品")) {
            logisticsLayout.setVisibility(View.VISIBLE);
            //收货地址
            addressTv.setText("收货地址：" + refundDetail.getOmsOrderRefundDelivery().getProvince() + "-" + refundDetail.getOmsOrderRefundDelivery().getCity()
                    + "-" + refundDetail.getOmsOrderRefundDelivery().getAera() + "-" + refundDetail.getOmsOrderRefundDelivery().getDetail());
            contactNameTv.setText("收货人：" + refundDetail.getOmsOrderRefundDelivery().getReceiveByName());
            contactPhoneTv.setText(refundDetail.getOmsOrderRefundDelivery().getReceiveByPhone());
        } else {
            logisticsLayout.setVisibility(View.GONE);
        }

        //退货物流信息
        if (circulationStatusStr.contains("待商家确认收货并退款")) {
            logisticsHintTv.setVisibility(View.VISIBLE);
            logisticsInfoLayout.setVisibility(View.VISIBLE);
            //退货物流信息
            logisticsCompanyTv.setText(refundDetail.getOmsOrderRefundDelivery().getCompanyName());
            logisticsOrderTv.setText(refundDetail.getOmsOrderRefundDelivery().getWaybillId());
            receivePhoneTv.setText(refundDetail.getOmsOrderRefundDelivery().getSendByPhone());
        } else {
            logisticsHintTv.setVisibility(View.GONE);
            logisticsInfoLayout.setVisibility(View.GONE);
        }


        refundAmountTv.setText("¥" + DoubleUtils.changeDoubleToTwoString(refundDetail.getOmsOrderRefund().getRefundAmount()));
        orderType = refundDetail.getOmsOrder().getOrderType();
        // fastjson2 returns null for a null or empty string, in which case refundModeTv keeps its
        // previous text.
        JSONObject orderPaymentArgs = JSON.parseObject(refundDetail.getOmsOrder().getOrderPaymentArgs());
        if (orderPaymentArgs != null) {
            refundModeTv.setText(orderPaymentArgs.getString("payTypeName"));
        }
        refundReasonTv.setText(refundDetail.getOmsOrderRefund().getApplicationReason());
        orderIdTv.setText(refundDetail.getOmsOrder().getOrderId());
        refundIdTv.setText(refundDetail.getOmsOrderRefund().getOrderRefundId());
        refundTimeTv.setText(refundDetail.getOmsOrderRefund().getApplicationTime());
        refundTypeTv.setText(refundDetail.getOmsOrderRefund().getRefundTypeStr());
        refundInfoTv.setText(refundDetail.getOmsOrderRefund().getApplicationExplain());
        // Up to three picture URLs fill the three slots; the picture row is only ever made visible
        // here, so an empty list leaves its visibility as it was.
        if (!ListUtil.isEmpty(refundDetail.getOmsOrderRefund().getPictureUrl())) {
            refundPicsView.setVisibility(View.VISIBLE);
            for (int i = 0; i < refundDetail.getOmsOrderRefund().getPictureUrl().size(); i++) {
                if (i == 0) {
                    ILFactory.getLoader().loadNet(pic1Img, refundDetail.getOmsOrderRefund().getPictureUrl().get(i), null);
                } else if (i == 1) {
                    ILFactory.getLoader().loadNet(pic2Img, refundDetail.getOmsOrderRefund().getPictureUrl().get(i), null);
                } else if (i == 2) {
                    ILFactory.getLoader().loadNet(pic3Img, refundDetail.getOmsOrderRefund().getPictureUrl().get(i), null);
                }
            }
        }

        // A new adapter is built on every render, so a reload replaces the whole item list.
        commodityAdapter = new CommodityListAdapter(refundDetail.getOrderRefundDetailList());
        recyclerView.setAdapter(commodityAdapter);

        refundFlowList = refundDetail.getOrderRefundFlowList();
        // Hidden first, then shown only for "01" (gray withdraw button) or "03"/"12" (red
        // apply-again button), the same codes onClick branches on; any other status leaves it
        // hidden.
        cancelTv.setVisibility(View.GONE);
        //处理退款状态按钮
        switch (circulationStatus) {
            case "01":
                cancelTv.setVisibility(View.VISIBLE);
                cancelTv.setBackgroundResource(R.drawable.bg_order_list_gray_btn);
                cancelTv.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
                cancelTv.setText("撤销申请");
                break;
            case "03":
            case "12":
                cancelTv.setVisibility(View.VISIBLE);
                cancelTv.setBackgroundResource(R.drawable.bg_order_list_red_btn);
                cancelTv.setTextColor(Color.parseColor("#FF440A"));
                cancelTv.setText("再次申请");
                break;
        }
    }

    /**
     * Binds one refunded item per row: image, name, spec text, quantity and a promotion tag.
     */
    private class CommodityListAdapter extends BaseQuickAdapter<RefundDetailEntity.OrderRefundDetailListBean, BaseViewHolder> {

        public CommodityListAdapter(@Nullable List<RefundDetailEntity.OrderRefundDetailListBean> data) {
            super(R.layout.item_refund_commodity, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RefundDetailEntity.OrderRefundDetailListBean item) {
            ImageView img = helper.getView(R.id.commodityImg);

            // Empty URLs and URLs ending in .mp4 show the bundled logo instead of loading from the
            // network.
            if (!TextUtils.isEmpty(item.getImgUrl()) && !item.getImgUrl().endsWith(".mp4")) {
                ILFactory.getLoader().loadNet(img, item.getImgUrl(), null);
            } else {
                img.setImageResource(R.mipmap.img_logo_big);
            }

            helper.setText(R.id.spuNameTv, item.getSpuName());

            JSONObject obj = JSON.parseObject(item.getExpInfo());
            // expInfo is expected to hold skuReduceStorage. Empty info or a missing key counts as 0.
            int skuReduceStorage = obj == null ? 0 : obj.getIntValue("skuReduceStorage");
            //sku型号
            JSONArray skuProps = JSON.parseArray(item.getSkuProps());
            // The spec shows the first prop's propValueName, with "*n" appended when
            // skuReduceStorage is above 1: propValueName "Red" with storage 3 gives "规格：Red*3",
            // with storage 0 or 1 gives "规格：Red". With no props, spuUnit is shown instead.
            if (!ListUtil.isEmpty(skuProps)) {
                if (skuReduceStorage > 1) {
                    helper.setText(R.id.spuUnitTv, "规格：" + skuProps.getJSONObject(0).getString("propValueName") + "*" + skuReduceStorage);
                } else {
                    helper.setText(R.id.spuUnitTv, "规格：" + skuProps.getJSONObject(0).getString("propValueName"));
                }
            } else {
                helper.setText(R.id.spuUnitTv, "规格：" + item.getSpuUnit());
            }
            helper.setText(R.id.spuNumTv, "x" + item.getBuyQuantity());
            // Exact match on "2", unlike the contains check in the apply-again branch of onClick.
            if ("2".equals(item.getPromotionType())) {
                helper.getView(R.id.prodsTagTv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.prodsTagTv).setVisibility(View.GONE);
            }
        }
    }
}
