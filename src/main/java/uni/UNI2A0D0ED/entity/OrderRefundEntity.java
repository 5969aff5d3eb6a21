/*
 * Holds one order's refund view as plain serializable beans: the outer entity carries an order
 * header, a refund record, a status string, a refund-permission flag, and two lists, one of bought
 * line items and one of refund detail rows. The types hold private fields behind plain getters and
 * setters that store or return values with no checks, so any field may stay null, zero or false
 * until set. The only logic is getCirculationStatusStr in OmsOrderRefundBean, which maps the
 * refund's circulation code to a display label and reads refundType for one code. The nested types
 * are static, so each can be built and serialized without an outer instance.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder that only stores references; nothing here checks that the order, refund record
 * and lists belong together, so whoever fills it must keep them consistent.
 */
public class OrderRefundEntity implements Serializable {

    /**
     * Order header; null until setOmsOrder is called, so callers reading nested fields must check
     * for null first.
     */
    private OmsOrderBean omsOrder;
    /**
     * Refund record for the order; also null until set, and the only nested bean whose getters
     * derive a value.
     */
    private OmsOrderRefundBean omsOrderRefund;
    /**
     * Raw status text, stored and returned as given with no parsing or validation; it is a
     * separate field from circulationStatus in the refund record.
     */
    private String status;
    /**
     * Primitive boolean, so an entity whose flag was never set reports false; the is-prefixed
     * getter follows the JavaBeans convention for boolean properties.
     */
    private boolean canCreateRefund;
    /**
     * Bought line items; the field starts as null rather than an empty list, so loops over it need
     * a null check.
     */
    private List<SpuResultInfoListBean> spuResultInfoList;
    /**
     * Refund detail rows; like the item list, null until setOmsOrderRefundDetail runs.
     */
    private List<OmsOrderRefundDetailBean> omsOrderRefundDetail;

    public OmsOrderBean getOmsOrder() {
        return omsOrder;
    }

    public OmsOrderRefundBean getOmsOrderRefund() {
        return omsOrderRefund;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Reads the primitive flag directly, so it can never return null.
     */
    public boolean isCanCreateRefund() {
        return canCreateRefund;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this entity too.
     */
    public List<SpuResultInfoListBean> getSpuResultInfoList() {
        return spuResultInfoList;
    }

    /**
     * Same sharing as the item list: the caller gets the live list held by this entity.
     */
    public List<OmsOrderRefundDetailBean> getOmsOrderRefundDetail() {
        return omsOrderRefundDetail;
    }

    public void setOmsOrder(OmsOrderBean omsOrder) {
        this.omsOrder = omsOrder;
    }

    public void setOmsOrderRefund(OmsOrderRefundBean omsOrderRefund) {
        this.omsOrderRefund = omsOrderRefund;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCanCreateRefund(boolean canCreateRefund) {
        this.canCreateRefund = canCreateRefund;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setSpuResultInfoList(List<SpuResultInfoListBean> spuResultInfoList) {
        this.spuResultInfoList = spuResultInfoList;
    }

    /**
     * Stores the reference as passed; passing null clears the detail rows.
     */
    public void setOmsOrderRefundDetail(List<OmsOrderRefundDetailBean> omsOrderRefundDetail) {
        this.omsOrderRefundDetail = omsOrderRefundDetail;
    }

    /**
     * One bought line item; static, so it carries no hidden reference to an OrderRefundEntity and
     * serializes on its own.
     */
    public  static class SpuResultInfoListBean implements Serializable {

        private String spuName;
        private String imgUrl;
        private String skuProps;
        private String merchantName;
        private String promotionType;
        private String spuUnit;
        /**
         * Primitive int, so an item whose quantity was never set reads as 0.
         */
        private int buyQuantity;
        /**
         * Numeric amount kept as a double next to the text field totelAmt; double arithmetic
         * rounds in binary, for example 0.1 + 0.2 gives 0.30000000000000004, so round before
         * showing sums.
         */
        private double totelAmtAct;
        /**
         * Text amount; it is not kept in step with totelAmtAct by any code here, and turning it
         * into a number needs parsing.
         */
        private String totelAmt;
        private String shopName;
        /**
         * Double, so it reads 0.0 when unset and cannot be told apart from a real zero price.
         */
        private double orderPayPrice;
        /**
         * Free-form extra text; stored and returned unchanged.
         */
        private String expInfo;

        public String getSpuName() {
            return spuName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSkuProps() {
            return skuProps;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public String getSpuUnit() {
            return spuUnit;
        }

        public int getBuyQuantity() {
            return buyQuantity;
        }

        public double getTotelAmtAct() {
            return totelAmtAct;
        }

        public String getTotelAmt() {
            return totelAmt;
        }

        public String getShopName() {
            return shopName;
        }

        public double getOrderPayPrice() {
            return orderPayPrice;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSkuProps(String skuProps) {
            this.skuProps = skuProps;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public void setSpuUnit(String spuUnit) {
            this.spuUnit = spuUnit;
        }

        public void setBuyQuantity(int buyQuantity) {
            this.buyQuantity = buyQuantity;
        }

        public void setTotelAmtAct(double totelAmtAct) {
            this.totelAmtAct = totelAmtAct;
        }

        public void setTotelAmt(String totelAmt) {
            this.totelAmt = totelAmt;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setOrderPayPrice(double orderPayPrice) {
            this.orderPayPrice = orderPayPrice;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }
    }

    /**
     * The order header. Like the other nested types, it is declared Serializable.
     */
    public static class OmsOrderBean implements Serializable {

        private String sysManageDel;
        private String couponId;
        /**
         * Double price, 0.0 when unset; orderPayPrice is kept separately and no code here relates
         * the two.
         */
        private double orderPrice;
        /**
         * Double rather than int, so fractional values pass through unchanged.
         */
        private double consumeIntegral;
        private String degist;
        /**
         * Time kept as a String; no format is enforced, so readers must parse it themselves.
         */
        private String payExpiresTime;
        private String merchantName;
        private String orderSource;
        private String evalStatus;
        private String orderTime;
        private String orderMemo;
        private String operatorName;
        /**
         * Text flag, unlike the outer entity's boolean canCreateRefund, so checks must compare
         * strings and handle null.
         */
        private String isCanRefund;
        /**
         * Double, defaulting to 0.0 when the order header was built without it.
         */
        private double orderPayPrice;
        private String orderMerchantMemo;
        private String operationStatus;
        private String promotionId;
        private String orderType;
        private String payTime;
        private String expInfo;
        private String bizId;
        private String isMarketOrder;
        private String extStatus;
        private String orderExtType;
        /**
         * Primitive int, so an unset value reads 0 and looks the same as an explicit 0.
         */
        private int isDelivery;
        private String modifyTime;
        private String merchantId;
        private String orderChenel;
        private String marketShopId;
        private String orderMemberMemo;
        private String consumePromotion;
        /**
         * Display text stored beside the orderStatus code; nothing here keeps the two in step.
         */
        private String orderStatusName;
        private String orderCloseTime;
        private String creatorName;
        private String orderInvalidTime;
        private String operatorId;
        private String consumeCoupon;
        private String orderId;
        /**
         * Raw status code as text; compared by string value, not by number.
         */
        private String orderStatus;
        private String contractId;
        private String orderPaymentArgs;
        /**
         * Countdown held as text; turning it into a number needs parsing, and Integer.parseInt
         * throws NumberFormatException on null or non-digit input.
         */
        private String autoCancelCountDownSec;
        private String orderPaygroupId;
        /**
         * Same as the cancel countdown: text that must be parsed before any arithmetic.
         */
        private String autoReceGoodsCountDownSec;
        /**
         * Freight is a String while the prices beside it are doubles, so totals that include
         * freight need a parse step first.
         */
        private String freight;
        /**
         * Identifier text stored as given; creatorName is a separate field with no link enforced.
         */
        private String creator;

        public String getSysManageDel() {
            return sysManageDel;
        }

        public String getCouponId() {
            return couponId;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public double getConsumeIntegral() {
            return consumeIntegral;
        }

        public String getDegist() {
            return degist;
        }

        public String getPayExpiresTime() {
            return payExpiresTime;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getEvalStatus() {
            return evalStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderMemo() {
            return orderMemo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getIsCanRefund() {
            return isCanRefund;
        }

        public double getOrderPayPrice() {
            return orderPayPrice;
        }

        public String getOrderMerchantMemo() {
            return orderMerchantMemo;
        }

        public String getOperationStatus() {
            return operationStatus;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public String getBizId() {
            return bizId;
        }

        public String getIsMarketOrder() {
            return isMarketOrder;
        }

        public String getExtStatus() {
            return extStatus;
        }

        public String getOrderExtType() {
            return orderExtType;
        }

        public int getIsDelivery() {
            return isDelivery;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderChenel() {
            return orderChenel;
        }

        public String getMarketShopId() {
            return marketShopId;
        }

        public String getOrderMemberMemo() {
            return orderMemberMemo;
        }

        public String getConsumePromotion() {
            return consumePromotion;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOrderCloseTime() {
            return orderCloseTime;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getOrderInvalidTime() {
            return orderInvalidTime;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getConsumeCoupon() {
            return consumeCoupon;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getContractId() {
            return contractId;
        }

        public String getOrderPaymentArgs() {
            return orderPaymentArgs;
        }

        public String getAutoCancelCountDownSec() {
            return autoCancelCountDownSec;
        }

        public String getOrderPaygroupId() {
            return orderPaygroupId;
        }

        public String getAutoReceGoodsCountDownSec() {
            return autoReceGoodsCountDownSec;
        }

        public String getFreight() {
            return freight;
        }

        public String getCreator() {
            return creator;
        }

        public void setSysManageDel(String sysManageDel) {
            this.sysManageDel = sysManageDel;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setConsumeIntegral(double consumeIntegral) {
            this.consumeIntegral = consumeIntegral;
        }

        public void setDegist(String degist) {
            this.degist = degist;
        }

        public void setPayExpiresTime(String payExpiresTime) {
            this.payExpiresTime = payExpiresTime;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public void setEvalStatus(String evalStatus) {
            this.evalStatus = evalStatus;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderMemo(String orderMemo) {
            this.orderMemo = orderMemo;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setIsCanRefund(String isCanRefund) {
            this.isCanRefund = isCanRefund;
        }

        public void setOrderPayPrice(double orderPayPrice) {
            this.orderPayPrice = orderPayPrice;
        }

        public void setOrderMerchantMemo(String orderMerchantMemo) {
            this.orderMerchantMemo = orderMerchantMemo;
        }

        public void setOperationStatus(String operationStatus) {
            this.operationStatus = operationStatus;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setIsMarketOrder(String isMarketOrder) {
            this.isMarketOrder = isMarketOrder;
        }

        public void setExtStatus(String extStatus) {
            this.extStatus = extStatus;
        }

        public void setOrderExtType(String orderExtType) {
            this.orderExtType = orderExtType;
        }

        public void setIsDelivery(int isDelivery) {
            this.isDelivery = isDelivery;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderChenel(String orderChenel) {
            this.orderChenel = orderChenel;
        }

        public void setMarketShopId(String marketShopId) {
            this.marketShopId = marketShopId;
        }

        public void setOrderMemberMemo(String orderMemberMemo) {
            this.orderMemberMemo = orderMemberMemo;
        }

        public void setConsumePromotion(String consumePromotion) {
            this.consumePromotion = consumePromotion;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setOrderCloseTime(String orderCloseTime) {
            this.orderCloseTime = orderCloseTime;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setOrderInvalidTime(String orderInvalidTime) {
            this.orderInvalidTime = orderInvalidTime;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setConsumeCoupon(String consumeCoupon) {
            this.consumeCoupon = consumeCoupon;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setOrderPaymentArgs(String orderPaymentArgs) {
            this.orderPaymentArgs = orderPaymentArgs;
        }

        public void setAutoCancelCountDownSec(String autoCancelCountDownSec) {
            this.autoCancelCountDownSec = autoCancelCountDownSec;
        }

        public void setOrderPaygroupId(String orderPaygroupId) {
            this.orderPaygroupId = orderPaygroupId;
        }

        public void setAutoReceGoodsCountDownSec(String autoReceGoodsCountDownSec) {
            this.autoReceGoodsCountDownSec = autoReceGoodsCountDownSec;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }
    }

    /**
     * Refund record; static like the other nested types, and the only one with a derived getter.
     */
    public static class OmsOrderRefundBean implements Serializable {

        private String applicationExplain;
        private String receivingStatus;
        private String orderRefundId;
        private String phone;
        /**
         * Text status stored as given; getCirculationStatusStr does not read it.
         */
        private String applicationStatus;
        private String refundFlowId;
        private String picture;
        private String pictureUrl;
        /**
         * Read by getCirculationStatusStr for code "11" only; any other value, including null,
         * takes the default label there.
         */
        private String refundType;
        private String creator;
        /**
         * Double amount, 0.0 when unset; binary rounding applies as with the other double amounts.
         */
        private double refundAmount;
        private String orderId;
        /**
         * Code matched exactly by getCirculationStatusStr, so it must be set, and in the same text
         * form, before that method is called.
         */
        private String circulationStatus;
        private String operation;
        private String merchantId;
        private String applicationReason;
        private String expInfo;
        /**
         * Time as text with no format check, like modifyTime below.
         */
        private String applicationTime;
        private String modifyTime;


        public String getApplicationExplain() {
            return applicationExplain;
        }

        public String getReceivingStatus() {
            return receivingStatus;
        }

        public String getOrderRefundId() {
            return orderRefundId;
        }

        public String getPhone() {
            return phone;
        }

        public String getApplicationStatus() {
            return applicationStatus;
        }

        public String getRefundFlowId() {
            return refundFlowId;
        }

        public String getPicture() {
            return picture;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getCreator() {
            return creator;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * "00","删除退款申请"
         * "01","退款申请审核中"
         * "03","用户撤销退款申请"
         * "04","待商家确认收货"
         * "11","待买家寄回退货商品"
         * "12","退款申请失败"
         * "14","商家确认退货"
         * "15","商家拒绝退货"
         * "17","商家确认货品不可退"
         * "21","退款中"
         * "22","退款失败"
         * "77","退款失败"
         * "99","退款成功"
         */
        public String getCirculationStatus() {
            // Returns the raw code; getCirculationStatusStr turns it into a label.
            return circulationStatus;
        }

        /**
         * Maps circulationStatus to a label with a String switch, which matches by equals, so "1"
         * or " 01" do not match "01". A null code throws NullPointerException at the switch,
         * because switching on a null String does.
         */
        public String getCirculationStatusStr() {
            // Starting from an empty string means any code without a case, such as "02" or "13",
            // returns "" rather than null.
            String str = "";
            switch (this.circulationStatus) {
                case "00":
                    str = "删除退款申请";
                    break;
                case "01":
                    str = "退款申请审核中";
                    break;
                case "03":
                    str = "用户撤销退款申请";
                    break;
                case "04":
                    str = "待商家确认收货";
                    break;
                case "11":
                    // Only code whose label depends on another field: refundType "1" gives the
                    // first label, and any other refundType, including null, gives the second;
                    // "1".equals(...) does not throw when refundType is null.
                    str = "1".equals(getRefundType())?"待商家确认退款中":"待买家寄回退货商品";
                    break;
                case "12":
                    str = "退款申请失败";
                    break;
                // "77" has no break, so it falls through to "22" and both return the same failure
                // label.
                case "77":
                case "22":
                    str = "退款失败";
                    break;
                case "14":
                    str = "商家确认退货";
                    // Each case ends with break; removing one would let the next case overwrite
                    // str.
                    break;
                case "15":
                    str = "商家拒绝退货";
                    break;
                case "17":
                    str = "商家确认货品不可退";
                    break;
                case "21":
                    str = "退款中";
                    break;
                case "99":
                    str = "退款成功";
                    break;
            }
            // Returns the label chosen above, or "" when no case matched.
            return str;
        }

        public String getOperation() {
            return operation;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getApplicationReason() {
            return applicationReason;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public String getApplicationTime() {
            return applicationTime;
        }

        /**
         * Text time returned as stored; no parsing here.
         */
        public String getModifyTime() {
            return modifyTime;
        }

        public void setApplicationExplain(String applicationExplain) {
            this.applicationExplain = applicationExplain;
        }

        public void setReceivingStatus(String receivingStatus) {
            this.receivingStatus = receivingStatus;
        }

        public void setOrderRefundId(String orderRefundId) {
            this.orderRefundId = orderRefundId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setApplicationStatus(String applicationStatus) {
            this.applicationStatus = applicationStatus;
        }

        public void setRefundFlowId(String refundFlowId) {
            this.refundFlowId = refundFlowId;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        /**
         * Changing refundType changes what getCirculationStatusStr returns for code "11" without
         * touching circulationStatus.
         */
        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Any text is accepted; values outside the switch cases later map to an empty label.
         */
        public void setCirculationStatus(String circulationStatus) {
            this.circulationStatus = circulationStatus;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setApplicationReason(String applicationReason) {
            this.applicationReason = applicationReason;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setApplicationTime(String applicationTime) {
            this.applicationTime = applicationTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
    }

    /**
     * One refund detail row; static and serializable on its own, with no reference to the outer
     * entity.
     */
    public static class OmsOrderRefundDetailBean implements Serializable {

        private String shopId;
        private String skuId;
        private String spuUnit;
        private String spuId;
        private String freight;
        /**
         * Text identifier stored as given; no code in this class connects it to the refund
         * record's field of the same name.
         */
        private String orderRefundId;
        private String prodOrderId;
        private String promotionType;
        /**
         * Primitive int, so a row built without a quantity reads 0.
         */
        private int buyQuantity;
        private String expInfo;
        /**
         * Double amount like the one in SpuResultInfoListBean, with the same binary rounding on
         * sums.
         */
        private double totelAmtAct;
        private String spuName;
        private String skuProps;
        private String imgUrl;
        /**
         * Named modifiedOn here while the other beans use modifyTime; stored as text with no
         * format enforced.
         */
        private String modifiedOn;

        public String getShopId() {
            return shopId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSpuUnit() {
            return spuUnit;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getFreight() {
            return freight;
        }

        public String getOrderRefundId() {
            return orderRefundId;
        }

        public String getProdOrderId() {
            return prodOrderId;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public int getBuyQuantity() {
            return buyQuantity;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public double getTotelAmtAct() {
            return totelAmtAct;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSkuProps() {
            return skuProps;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSpuUnit(String spuUnit) {
            this.spuUnit = spuUnit;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setOrderRefundId(String orderRefundId) {
            this.orderRefundId = orderRefundId;
        }

        public void setProdOrderId(String prodOrderId) {
            this.prodOrderId = prodOrderId;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public void setBuyQuantity(int buyQuantity) {
            this.buyQuantity = buyQuantity;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setTotelAmtAct(double totelAmtAct) {
            this.totelAmtAct = totelAmtAct;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setSkuProps(String skuProps) {
            this.skuProps = skuProps;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Stores the text unchanged; callers that sort rows by this time must parse it first.
         */
        public void setModifiedOn(String modifiedOn) {
            this.modifiedOn = modifiedOn;
        }
    }
}
