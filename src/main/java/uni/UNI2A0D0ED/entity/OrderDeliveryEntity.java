/*
 * Holds one order record as a mutable, serializable JavaBean: every field is private and reachable
 * only through a matching public getter and setter, with no logic, validation or derived values in
 * between. Instances start from the implicit no-argument constructor with Strings null, ints 0 and
 * doubles 0.0, and callers fill them field by field. Whatever a setter receives, including null,
 * the paired getter returns unchanged. Money amounts are doubles, while identifiers, times,
 * statuses and several counters are Strings.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping any field changes it, and bytes written under the earlier shape no
 * longer deserialize.
 */
public class OrderDeliveryEntity implements Serializable {
    private String annexBizId;
    /**
     * This countdown and the next are kept as Strings, not numbers, so nothing checks that they
     * are numeric, and any caller needing seconds must parse them and handle null or non-numeric
     * text itself.
     */
    private String autoCancelCountDownSec;
    private String autoReceGoodsCountDownSec;
    private String bizId;
    /**
     * consumeCoupon, consumePromotion, insuredPrice, orderPayPrice and orderPrice are binary
     * doubles, so decimal amounts are held approximately: 0.1 + 0.2 gives 0.30000000000000004,
     * which matters wherever callers sum or compare them.
     */
    private double consumeCoupon;
    /**
     * Integer count that defaults to 0 when never set, so an unset value cannot be told apart from
     * an explicit zero.
     */
    private int consumeIntegral;
    private double consumePromotion;
    private String contractId;
    private String couponId;
    private String creator;
    private String creatorName;
    /**
     * The getter and setter use this same spelling, so the bean property name is degist as
     * written.
     */
    private String degist;
    private String evalStatus;
    private String expInfo;
    private String extStatus;
    /**
     * Unlike the other amounts, freight is a String, so it starts as null rather than 0.0 and
     * cannot take part in arithmetic without parsing.
     */
    private String freight;
    private double insuredPrice;
    /**
     * Flag-like fields differ in type: isCanRefund and isMarketOrder are Strings defaulting to
     * null, while isDelivery is an int defaulting to 0, so each needs its own check for the unset
     * case.
     */
    private String isCanRefund;
    private int isDelivery;
    private String isMarketOrder;
    private String marketShopId;
    private String merchantId;
    private String merchantName;
    /**
     * modifyTime and the other time fields are plain Strings with no enforced format or time zone;
     * sorting them as text matches time order only if every writer uses the same fixed-width
     * format.
     */
    private String modifyTime;
    private String operationStatus;
    private String operatorId;
    private String operatorName;
    private String orderChenel;
    private String orderCloseTime;
    private String orderExtType;
    private String orderId;
    private String orderInvalidTime;
    private String orderMemberMemo;
    private String orderMemo;
    private String orderMerchantMemo;
    private double orderPayPrice;
    private String orderPaygroupId;
    /**
     * Stored as one opaque String; nothing here parses or validates its content.
     */
    private String orderPaymentArgs;
    private double orderPrice;
    private String orderSource;
    /**
     * orderStatus and orderStatusName are set independently, so nothing here keeps the name
     * consistent with the status.
     */
    private String orderStatus;
    private String orderStatusName;
    private String orderTime;
    private String orderType;
    private String payExpiresTime;
    private String payTime;
    private String promotionId;
    private String sysManageDel;

    public String getAnnexBizId() {
        return this.annexBizId;
    }

    public String getAutoCancelCountDownSec() {
        return this.autoCancelCountDownSec;
    }

    public String getAutoReceGoodsCountDownSec() {
        return this.autoReceGoodsCountDownSec;
    }

    public String getBizId() {
        return this.bizId;
    }

    public double getConsumeCoupon() {
        return this.consumeCoupon;
    }

    public int getConsumeIntegral() {
        return this.consumeIntegral;
    }

    public double getConsumePromotion() {
        return this.consumePromotion;
    }

    public String getContractId() {
        return this.contractId;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getCreatorName() {
        return this.creatorName;
    }

    public String getDegist() {
        return this.degist;
    }

    public String getEvalStatus() {
        return this.evalStatus;
    }

    public String getExpInfo() {
        return this.expInfo;
    }

    public String getExtStatus() {
        return this.extStatus;
    }

    public String getFreight() {
        return this.freight;
    }

    public double getInsuredPrice() {
        return this.insuredPrice;
    }

    /**
     * Under JavaBean naming, this getter and setIsCanRefund define the property isCanRefund,
     * keeping the is prefix in the name because the type is String, not boolean.
     */
    public String getIsCanRefund() {
        return this.isCanRefund;
    }

    /**
     * Returns 0 when setIsDelivery was never called, the same value an explicit setIsDelivery(0)
     * leaves.
     */
    public int getIsDelivery() {
        return this.isDelivery;
    }

    public String getIsMarketOrder() {
        return this.isMarketOrder;
    }

    public String getMarketShopId() {
        return this.marketShopId;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public String getOperationStatus() {
        return this.operationStatus;
    }

    public String getOperatorId() {
        return this.operatorId;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getOrderChenel() {
        return this.orderChenel;
    }

    public String getOrderCloseTime() {
        return this.orderCloseTime;
    }

    public String getOrderExtType() {
        return this.orderExtType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderInvalidTime() {
        return this.orderInvalidTime;
    }

    public String getOrderMemberMemo() {
        return this.orderMemberMemo;
    }

    public String getOrderMemo() {
        return this.orderMemo;
    }

    public String getOrderMerchantMemo() {
        return this.orderMerchantMemo;
    }

    public double getOrderPayPrice() {
        return this.orderPayPrice;
    }

    public String getOrderPaygroupId() {
        return this.orderPaygroupId;
    }

    public String getOrderPaymentArgs() {
        return this.orderPaymentArgs;
    }

    public double getOrderPrice() {
        return this.orderPrice;
    }

    public String getOrderSource() {
        return this.orderSource;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getOrderStatusName() {
        return this.orderStatusName;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public String getPayExpiresTime() {
        return this.payExpiresTime;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public String getPromotionId() {
        return this.promotionId;
    }

    public String getSysManageDel() {
        return this.sysManageDel;
    }

    /**
     * Setters store the argument exactly as given, with no null check, trimming or range check;
     * the last call wins, and no other field is updated alongside.
     */
    public void setAnnexBizId(String annexBizId) {
        this.annexBizId = annexBizId;
    }

    public void setAutoCancelCountDownSec(String autoCancelCountDownSec) {
        this.autoCancelCountDownSec = autoCancelCountDownSec;
    }

    public void setAutoReceGoodsCountDownSec(String autoReceGoodsCountDownSec) {
        this.autoReceGoodsCountDownSec = autoReceGoodsCountDownSec;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setConsumeCoupon(double consumeCoupon) {
        this.consumeCoupon = consumeCoupon;
    }

    public void setConsumeIntegral(int consumeIntegral) {
        this.consumeIntegral = consumeIntegral;
    }

    public void setConsumePromotion(double consumePromotion) {
        this.consumePromotion = consumePromotion;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDegist(String degist) {
        this.degist = degist;
    }

    public void setEvalStatus(String evalStatus) {
        this.evalStatus = evalStatus;
    }

    public void setExpInfo(String expInfo) {
        this.expInfo = expInfo;
    }

    public void setExtStatus(String extStatus) {
        this.extStatus = extStatus;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setInsuredPrice(double insuredPrice) {
        this.insuredPrice = insuredPrice;
    }

    public void setIsCanRefund(String isCanRefund) {
        this.isCanRefund = isCanRefund;
    }

    /**
     * Accepts any int; nothing restricts the value to 0 or 1.
     */
    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setIsMarketOrder(String isMarketOrder) {
        this.isMarketOrder = isMarketOrder;
    }

    public void setMarketShopId(String marketShopId) {
        this.marketShopId = marketShopId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderChenel(String orderChenel) {
        this.orderChenel = orderChenel;
    }

    public void setOrderCloseTime(String orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    public void setOrderExtType(String orderExtType) {
        this.orderExtType = orderExtType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInvalidTime(String orderInvalidTime) {
        this.orderInvalidTime = orderInvalidTime;
    }

    public void setOrderMemberMemo(String orderMemberMemo) {
        this.orderMemberMemo = orderMemberMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public void setOrderMerchantMemo(String orderMerchantMemo) {
        this.orderMerchantMemo = orderMerchantMemo;
    }

    /**
     * No relation between this amount and orderPrice or the consume amounts is computed or checked
     * here; each is stored as passed.
     */
    public void setOrderPayPrice(double orderPayPrice) {
        this.orderPayPrice = orderPayPrice;
    }

    public void setOrderPaygroupId(String orderPaygroupId) {
        this.orderPaygroupId = orderPaygroupId;
    }

    public void setOrderPaymentArgs(String orderPaymentArgs) {
        this.orderPaymentArgs = orderPaymentArgs;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Stored as text, with no comparison against payTime or orderTime.
     */
    public void setPayExpiresTime(String payExpiresTime) {
        this.payExpiresTime = payExpiresTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setSysManageDel(String sysManageDel) {
        this.sysManageDel = sysManageDel;
    }
}
