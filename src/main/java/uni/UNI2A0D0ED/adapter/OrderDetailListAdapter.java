/*
 * Binds ordered-item rows on the order detail screen. Spec text is parsed from the item's JSON
 * fields, and the after-sales/refund button's text and visibility are chosen from promotion type,
 * order status, order type, the first refund record's circulation status and the order's invoice
 * state. The order detail and order type are fixed at construction and shared by every row. Taps
 * on the refund button go to the adapter's child-click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.ListUtil;

/**
 * 订单列表商品条目
 */
public class OrderDetailListAdapter extends
    BaseQuickAdapter<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean, BaseViewHolder> {

  /**
   * Order-level data used in every row's refund and tag decisions.
   */
  private OrderDetailEntity orderDetail;
  /**
   * Compared against "T06", which suppresses the refund text mapping.
   */
  private String orderType;

  public OrderDetailListAdapter(OrderDetailEntity detail, String orderType) {
    super(R.layout.item_order_list_item, new ArrayList<>());
    orderDetail = detail;
    this.orderType = orderType;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, OrderEntity.OrderItemsAllBean.OmsOrderItemsBean bean) {
    // A null item returns at once and leaves the row's views as previously bound.
    if (bean == null) {
      return;
    }
    ImageView commodityImg = holder.getView(R.id.commodityImg);
    if (!TextUtils.isEmpty(bean.getImgUrl())) {
      ILFactory.getLoader().loadNet(commodityImg, bean.getImgUrl(), null);
    } else {
      commodityImg.setImageResource(R.mipmap.img_logo_big);
    }

    holder.setText(R.id.spuNameTv, bean.getSpuName());
    // expInfo is expected to be JSON containing skuReduceStorage. Empty info or a missing key
    // counts as 0.
    JSONObject expInfo = JSON.parseObject(bean.getExpInfo());
    int skuReduceStorage = expInfo == null ? 0 : expInfo.getIntValue("skuReduceStorage");
    // The spec shown is the first prop's propValueName, with "*n" added when the stock reduction
    // is above 1. With no props it falls back to the SPU unit.
    JSONArray skuProps = JSON.parseArray(bean.getSkuProps());
    if (!ListUtil.isEmpty(skuProps)) {
      if (skuReduceStorage > 1) {
        holder.setText(R.id.spuUnitTv, "规格：" + skuProps.getJSONObject(0).getString("propValueName") + "*" + skuReduceStorage);
      } else {
        holder.setText(R.id.spuUnitTv, "规格：" + skuProps.getJSONObject(0).getString("propValueName"));
      }
    }else {
      holder.setText(R.id.spuUnitTv, "规格：" + bean.getSpuUnit());
    }


    holder.setText(R.id.numTv, "x" + bean.getBuyQuantity());
    holder.setText(R.id.priceTv, DoubleUtils.changeDoubleToTwoString(bean.getSalePrice()));

    // The button is reset to hidden with empty text first, so a recycled row keeps nothing from
    // its previous item. The later visibility checks rely on that empty text.
    TextView refundStatusTv = holder.getView(R.id.refundStatusTv);
    refundStatusTv.setVisibility(View.GONE);
    refundStatusTv.setText("");
    holder.setVisible(R.id.seven_day_tv, false);

    // Promotion type "2" shows the promotion tag and never gets refund text, so its button stays
    // hidden.
    if ("2".equals(bean.getPromotionType())) {
      holder.getView(R.id.prodsTagTv).setVisibility(View.VISIBLE);
    } else {
      holder.getView(R.id.prodsTagTv).setVisibility(View.GONE);
      holder.setVisible(R.id.seven_day_tv, true);

      // Orders in status 00 or 01, and orders of type T06, skip the refund mapping, which leaves
      // the button hidden.
      if (!("00".equals(orderDetail.getOrderStatus())
          || "T06".equals(orderType)
          || "01".equals(orderDetail.getOrderStatus()))) {
        // "-1" stands for no refund record or an empty status. It maps to the plain refund text,
        // as do 00, 03 and 12.
        String circulationStatus = "-1";
        if (!ListUtil.isEmpty(bean.getRefundList()) && !TextUtils.isEmpty(bean.getRefundList().get(0).getCirculationStatus())) {
          circulationStatus = bean.getRefundList().get(0).getCirculationStatus();
        }
        // Codes not listed leave the button hidden with empty text.
        switch (circulationStatus) {
          case "-1"://空
          case "00":
          case "03":
          case "12":
            refundStatusTv.setVisibility(View.VISIBLE);
            refundStatusTv.setText("退款");
            break;
          case "01":
          case "04":
          case "11":
          case "14":
          case "17":
          case "21":
            refundStatusTv.setVisibility(View.VISIBLE);
            refundStatusTv.setText("退款中");
            break;
          case "77":
          case "22":
            refundStatusTv.setVisibility(View.VISIBLE);
            refundStatusTv.setText("退款失败");
            break;
          case "99":
            refundStatusTv.setVisibility(View.VISIBLE);
            refundStatusTv.setText("退款成功");
            break;
        }
      }

    }

//  判断发票时
    if (orderDetail.getOmsInvoice() != null
        && "1".equals(orderDetail.getOmsInvoice().getIsInvoice())) {
        // With an invoice requested, orders in status 05 or 06 keep the button only when the
        // invoice status is outside 0–2. All other statuses show it when the refund mapping above
        // gave it a text.
        if ("05".equals(orderDetail.getOrderStatus())
            || "06".equals(orderDetail.getOrderStatus())) {
          // The three checks below give the same result, hiding the button for invoice status 0, 1
          // or 2.
          if ("0".equals(orderDetail.getOmsInvoice().getStatus())) {
            //...隐藏
            refundStatusTv.setVisibility(View.GONE);
          } else if ("1".equals(orderDetail.getOmsInvoice().getStatus())) {
            //...隐藏
            refundStatusTv.setVisibility(View.GONE);
          } else if ("2".equals(orderDetail.getOmsInvoice().getStatus())) {
            //...隐藏
            refundStatusTv.setVisibility(View.GONE);
          } else if (!TextUtils.isEmpty(refundStatusTv.getText())) {
//               ...显示
            refundStatusTv.setVisibility(View.VISIBLE);
          }
        } else if (!TextUtils.isEmpty(refundStatusTv.getText())) {
          refundStatusTv.setVisibility(View.VISIBLE);
        }

      // Inside the invoice branch this keeps promotion-type "2" rows hidden whatever the rules
      // above decided.
      if ("2".equals(bean.getPromotionType())) {
        refundStatusTv.setVisibility(View.GONE);
      }

      //订单状态为00或01时隐藏售后按钮
      if ("00".equals(orderDetail.getOrderStatus()) ||
          "01".equals(orderDetail.getOrderStatus())) {
        refundStatusTv.setVisibility(View.GONE);
      }
    }

    //订单状态为06时隐藏售后按钮
    if ("06".equals(orderDetail.getOrderStatus())) {
      refundStatusTv.setVisibility(View.GONE);
    }
    // The group-buy tag depends only on the order-level promotion status, so every row in one
    // order shows the same value.
    if ("拼团活动".equals(orderDetail.getPromotionStatus())) {
      holder.getView(R.id.agglomerateOrderTv).setVisibility(View.VISIBLE);
    } else {
      holder.getView(R.id.agglomerateOrderTv).setVisibility(View.GONE);
    }

    // Registers the refund button so its taps go to the adapter's child-click listener.
    holder.addOnClickListener(R.id.refundStatusTv);

  }
}
