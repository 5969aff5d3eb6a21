/*
 * Maps an order-detail reply onto the order fields inherited from OrderDeliveryEntity plus nested
 * objects: invoice, delivery, item and shop lists, and the group-buy reply bean taken from
 * CommodityDetailEntity. Several nested types extend or reuse beans from other entities, so
 * changing those classes changes what this one holds. The payment arguments stay a raw JSON string
 * and are parsed only when getOrderPaymentArgsBean is called.
 */
package uni.UNI2A0D0ED.entity;

import com.alibaba.fastjson2.JSON;
import java.io.Serializable;
import java.util.List;

/**
 * 描述：订单详情: the order record with its invoice, delivery, items, shops and group-buy state.
 */
public class OrderDetailEntity extends OrderDeliveryEntity {

    private String promotionStatus;
    private OmsInvoiceBean omsInvoice;
    private OmsOrderDeliveryBean omsOrderDelivery;
    /**
     * Each item uses OrderEntity's item bean, so item fields are defined there, not here.
     */
    private List<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean> omsOrderItems;
    private List<OmsOrderShopsBean> omsOrderShops;
    /**
     * Reuses the group-buy reply bean nested deep inside CommodityDetailEntity; it is null when it
     * is never set.
     */
    private CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateRespVo;

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public OmsInvoiceBean getOmsInvoice() {
        return omsInvoice;
    }

    public OmsOrderDeliveryBean getOmsOrderDelivery() {
        return omsOrderDelivery;
    }

    public List<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean> getOmsOrderItems() {
        return omsOrderItems;
    }

    public List<OmsOrderShopsBean> getOmsOrderShops() {
        return omsOrderShops;
    }

    public CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean getAgglomerateRespVo() {
        return agglomerateRespVo;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public void setOmsInvoice(OmsInvoiceBean omsInvoice) {
        this.omsInvoice = omsInvoice;
    }

    public void setOmsOrderDelivery(OmsOrderDeliveryBean omsOrderDelivery) {
        this.omsOrderDelivery = omsOrderDelivery;
    }

    public void setOmsOrderItems(List<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean> omsOrderItems) {
        this.omsOrderItems = omsOrderItems;
    }

    public void setOmsOrderShops(List<OmsOrderShopsBean> omsOrderShops) {
        this.omsOrderShops = omsOrderShops;
    }

    public void setAgglomerateRespVo(CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateRespVo) {
        this.agglomerateRespVo = agglomerateRespVo;
    }

    /**
     * orderPaymentArgs is a JSON text such as {"payTypeName":"微信支付"}; null when it is empty.
     */
    public OrderPaymentArgsBean getOrderPaymentArgsBean() {
        // The text is parsed anew on every call, so each call returns a fresh bean and edits to it
        // are not kept. Only payTypeName is kept, because the bean has no other field. Malformed
        // text makes fastjson2 throw rather than return null.
        return JSON.parseObject(getOrderPaymentArgs(), OrderPaymentArgsBean.class);
    }

    /**
     * Adds the isInvoice string to every field of InvoiceDetailEntity.
     */
    public static class OmsInvoiceBean extends InvoiceDetailEntity {

        private String isInvoice;

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }
    }

    /**
     * Adds no fields; it gives OrderEntity's delivery bean a type under this class, and the
     * omsOrderDelivery field uses it.
     */
    public static class OmsOrderDeliveryBean extends OrderEntity.OmsOrderDeliveryBean {
    }

    public static class OmsOrderShopsBean implements Serializable {

        private String shopId;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }

    /**
     * The type that getOrderPaymentArgsBean parses into.
     */
    public static class OrderPaymentArgsBean implements Serializable {

        private String payTypeName;

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }
    }
}
