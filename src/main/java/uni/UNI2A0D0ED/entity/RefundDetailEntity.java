/*
 * Holds the full detail of one order refund as a tree of serializable beans: the member, the
 * original order, the refund request, the return shipment, the payment-side refund record, the
 * refunded item lines and the list of history steps. Every class is a plain holder whose setters
 * store what they are given and whose getters hand it back, with no checks and no copying. The
 * only logic is in the refund request bean, where two methods turn stored status and type codes
 * into Chinese display labels. Those label methods read fields set earlier, so circulationStatus
 * and refundType must be filled in before the labels are asked for.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with no declared constructor, so Java supplies a public no-argument one and
 * every field starts as null. It declares no serialVersionUID, so the JVM derives one from the
 * class shape: adding, removing or retyping a field changes that value, and forms serialized
 * before the change will then fail to deserialize. Nothing here checks that the nested parts
 * belong to the same refund.
 */
public class RefundDetailEntity implements Serializable{

    /**
     * Single object rather than a list, so one entity describes exactly one member; null until
     * setMemberInfoResult is called.
     */
    private MemberInfoResultBean memberInfoResult;
    /**
     * Snapshot of the order the refund belongs to; its orderId is not compared with the orderId
     * held in omsOrderRefund or refundFlow.
     */
    private OmsOrderBean omsOrder;
    /**
     * The refund request itself, and the only part with display logic (getCirculationStatusStr and
     * getRefundTypeStr).
     */
    private OmsOrderRefundBean omsOrderRefund;
    private OmsOrderRefundDeliveryBean omsOrderRefundDelivery;
    /**
     * Payment-side record; its refundFlowId and the one in omsOrderRefund are separate copies that
     * this class never reconciles.
     */
    private RefundFlowBean refundFlow;
    /**
     * One entry per refunded item line; may be null or empty, and callers must handle both before
     * iterating.
     */
    private List<OrderRefundDetailListBean> orderRefundDetailList;
    /**
     * History steps, kept in whatever order the list was built by whoever set it; nothing here
     * sorts or de-duplicates them.
     */
    private List<OrderRefundFlowListBean> orderRefundFlowList;

    /**
     * Returns the stored reference directly, so the result is null until the matching setter has
     * run.
     */
    public MemberInfoResultBean getMemberInfoResult() {
        return memberInfoResult;
    }

    public OmsOrderBean getOmsOrder() {
        return omsOrder;
    }

    public OmsOrderRefundBean getOmsOrderRefund() {
        return omsOrderRefund;
    }

    public OmsOrderRefundDeliveryBean getOmsOrderRefundDelivery() {
        return omsOrderRefundDelivery;
    }

    /**
     * Hands back the same list object that was stored, so adding or removing entries through the
     * result changes this entity too.
     */
    public List<OrderRefundDetailListBean> getOrderRefundDetailList() {
        return orderRefundDetailList;
    }

    /**
     * Same list reference as stored; mutating the result mutates the entity, and a caller wanting
     * an isolated copy must make one itself.
     */
    public List<OrderRefundFlowListBean> getOrderRefundFlowList() {
        return orderRefundFlowList;
    }

    public RefundFlowBean getRefundFlow() {
        return refundFlow;
    }

    /**
     * Stores the reference as given; passing null clears the part, and no validation runs.
     */
    public void setMemberInfoResult(MemberInfoResultBean memberInfoResult) {
        this.memberInfoResult = memberInfoResult;
    }

    public void setOmsOrder(OmsOrderBean omsOrder) {
        this.omsOrder = omsOrder;
    }

    public void setOmsOrderRefund(OmsOrderRefundBean omsOrderRefund) {
        this.omsOrderRefund = omsOrderRefund;
    }

    public void setOmsOrderRefundDelivery(OmsOrderRefundDeliveryBean omsOrderRefundDelivery) {
        this.omsOrderRefundDelivery = omsOrderRefundDelivery;
    }

    /**
     * Keeps the caller's list without copying, so later edits to that list show up here. When the
     * entity is serialized, the list's runtime class and every element must themselves be
     * serializable.
     */
    public void setOrderRefundDetailList(List<OrderRefundDetailListBean> orderRefundDetailList) {
        this.orderRefundDetailList = orderRefundDetailList;
    }

    /**
     * Like the other list setter, it shares the caller's list object rather than copying it, and
     * null is accepted as is.
     */
    public void setOrderRefundFlowList(List<OrderRefundFlowListBean> orderRefundFlowList) {
        this.orderRefundFlowList = orderRefundFlowList;
    }

    public void setRefundFlow(RefundFlowBean refundFlow) {
        this.refundFlow = refundFlow;
    }

    /**
     * Member profile attached to the refund. It is a static nested class, so it can be created on
     * its own without an outer RefundDetailEntity, and it has to implement Serializable itself for
     * the outer object graph to serialize.
     */
    public static class MemberInfoResultBean implements Serializable {

        /**
         * Primitive int that defaults to 0, so a value that was never set cannot be told apart
         * from a real 0.
         */
        private int empiricalValue;
        /**
         * Typed Object, so any runtime type can be stored here. Readers must check with instanceof
         * before casting, and serializing the bean fails if the stored object is not serializable.
         */
        private Object memberEmail;
        /**
         * Kept as String, so identifiers are compared with equals, not ==.
         */
        private String memberId;
        /**
         * Level kept as a String code next to a separate name field; nothing checks that the code
         * and the name agree.
         */
        private String memberLevel;
        private String memberLevelName;
        private String memberNickName;
        private String memberPhone;
        /**
         * Like memberEmail, an Object field whose content has no fixed type here; both picture
         * fields have to be checked at runtime before use.
         */
        private Object memberPic;
        private Object memberPicUrl;

        /**
         * Returns 0 when no value was stored, since the field is a primitive.
         */
        public int getEmpiricalValue() {
            return empiricalValue;
        }

        public Object getMemberEmail() {
            return memberEmail;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public Object getMemberPic() {
            return memberPic;
        }

        public Object getMemberPicUrl() {
            return memberPicUrl;
        }

        /**
         * Stores any int, negatives included, with no range check.
         */
        public void setEmpiricalValue(int empiricalValue) {
            this.empiricalValue = empiricalValue;
        }

        /**
         * Accepts any object, null included; the type a reader gets back is whatever was put in.
         */
        public void setMemberEmail(Object memberEmail) {
            this.memberEmail = memberEmail;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public void setMemberNickName(String memberNickName) {
            this.memberNickName = memberNickName;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public void setMemberPic(Object memberPic) {
            this.memberPic = memberPic;
        }

        public void setMemberPicUrl(Object memberPicUrl) {
            this.memberPicUrl = memberPicUrl;
        }
    }

    /**
     * Order snapshot with one field per attribute. It mixes String, double, int and Object types,
     * so each getter's type tells how its value must be read.
     */
    public static class OmsOrderBean implements Serializable {

        /**
         * Both countdown fields are typed Object, not a number type, so arithmetic on them needs a
         * runtime type check and a cast first.
         */
        private Object autoCancelCountDownSec;
        private Object autoReceGoodsCountDownSec;
        private String bizId;
        private Object consumeCoupon;
        /**
         * Primitive double that defaults to 0.0, so a missing value reads the same as zero.
         */
        private double consumeIntegral;
        private Object consumePromotion;
        private Object contractId;
        private Object couponId;
        private String creator;
        private String creatorName;
        private Object degist;
        private String evalStatus;
        private String expInfo;
        private String extStatus;
        /**
         * Freight is typed Object here, while orderPrice and orderPayPrice are doubles, so freight
         * cannot be added to them without converting it first.
         */
        private Object freight;
        private Object isCanRefund;
        /**
         * The only int flag in this bean; isMarketOrder and extStatus are Strings, so each status
         * must be compared with a matching literal type.
         */
        private int isDelivery;
        private String isMarketOrder;
        private Object marketShopId;
        private String merchantId;
        private String merchantName;
        /**
         * Times in this bean are plain Strings and are not parsed, so comparing or sorting them
         * works on text, not on time.
         */
        private String modifyTime;
        private String operationStatus;
        private Object operatorId;
        private Object operatorName;
        /**
         * Name used exactly as spelled; its getter and setter keep that spelling, so any code that
         * reaches the property by name must spell it the same way.
         */
        private String orderChenel;
        private Object orderCloseTime;
        private String orderExtType;
        private String orderId;
        private String orderInvalidTime;
        private Object orderMemberMemo;
        private Object orderMemo;
        private Object orderMerchantMemo;
        /**
         * Amounts are binary doubles, so sums or differences of prices may not be exact; round
         * before showing or comparing them.
         */
        private double orderPayPrice;
        private String orderPaygroupId;
        private String orderPaymentArgs;
        /**
         * Stored separately from orderPayPrice; no code here derives one from the other or checks
         * how they relate.
         */
        private double orderPrice;
        private String orderSource;
        /**
         * Raw status code only; orderStatusName is a separate Object field and is not computed
         * from this code.
         */
        private String orderStatus;
        private Object orderStatusName;
        private String orderTime;
        private String orderType;
        private Object payExpiresTime;
        private String payTime;
        private Object promotionId;
        /**
         * Typed Object like the other optional fields; a reader gets null when nothing was set.
         */
        private Object sysManageDel;

        public Object getAutoCancelCountDownSec() {
            return autoCancelCountDownSec;
        }

        public Object getAutoReceGoodsCountDownSec() {
            return autoReceGoodsCountDownSec;
        }

        public String getBizId() {
            return bizId;
        }

        public Object getConsumeCoupon() {
            return consumeCoupon;
        }

        /**
         * Returns 0.0 when unset, because the field is primitive.
         */
        public double getConsumeIntegral() {
            return consumeIntegral;
        }

        public Object getConsumePromotion() {
            return consumePromotion;
        }

        public Object getContractId() {
            return contractId;
        }

        public Object getCouponId() {
            return couponId;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public Object getDegist() {
            return degist;
        }

        public String getEvalStatus() {
            return evalStatus;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public String getExtStatus() {
            return extStatus;
        }

        public Object getFreight() {
            return freight;
        }

        public Object getIsCanRefund() {
            return isCanRefund;
        }

        public int getIsDelivery() {
            return isDelivery;
        }

        public String getIsMarketOrder() {
            return isMarketOrder;
        }

        public Object getMarketShopId() {
            return marketShopId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getOperationStatus() {
            return operationStatus;
        }

        public Object getOperatorId() {
            return operatorId;
        }

        public Object getOperatorName() {
            return operatorName;
        }

        public String getOrderChenel() {
            return orderChenel;
        }

        public Object getOrderCloseTime() {
            return orderCloseTime;
        }

        public String getOrderExtType() {
            return orderExtType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderInvalidTime() {
            return orderInvalidTime;
        }

        public Object getOrderMemberMemo() {
            return orderMemberMemo;
        }

        public Object getOrderMemo() {
            return orderMemo;
        }

        public Object getOrderMerchantMemo() {
            return orderMerchantMemo;
        }

        /**
         * Returns the stored double as is, with no rounding; formatting for display is left to the
         * caller.
         */
        public double getOrderPayPrice() {
            return orderPayPrice;
        }

        public String getOrderPaygroupId() {
            return orderPaygroupId;
        }

        public String getOrderPaymentArgs() {
            return orderPaymentArgs;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public Object getOrderStatusName() {
            return orderStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public Object getPayExpiresTime() {
            return payExpiresTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public Object getPromotionId() {
            return promotionId;
        }

        public Object getSysManageDel() {
            return sysManageDel;
        }

        public void setAutoCancelCountDownSec(Object autoCancelCountDownSec) {
            this.autoCancelCountDownSec = autoCancelCountDownSec;
        }

        public void setAutoReceGoodsCountDownSec(Object autoReceGoodsCountDownSec) {
            this.autoReceGoodsCountDownSec = autoReceGoodsCountDownSec;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setConsumeCoupon(Object consumeCoupon) {
            this.consumeCoupon = consumeCoupon;
        }

        public void setConsumeIntegral(double consumeIntegral) {
            this.consumeIntegral = consumeIntegral;
        }

        public void setConsumePromotion(Object consumePromotion) {
            this.consumePromotion = consumePromotion;
        }

        public void setContractId(Object contractId) {
            this.contractId = contractId;
        }

        public void setCouponId(Object couponId) {
            this.couponId = couponId;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setDegist(Object degist) {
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

        public void setFreight(Object freight) {
            this.freight = freight;
        }

        public void setIsCanRefund(Object isCanRefund) {
            this.isCanRefund = isCanRefund;
        }

        /**
         * Takes any int with no check that it is 0 or 1.
         */
        public void setIsDelivery(int isDelivery) {
            this.isDelivery = isDelivery;
        }

        public void setIsMarketOrder(String isMarketOrder) {
            this.isMarketOrder = isMarketOrder;
        }

        public void setMarketShopId(Object marketShopId) {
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

        public void setOperatorId(Object operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(Object operatorName) {
            this.operatorName = operatorName;
        }

        public void setOrderChenel(String orderChenel) {
            this.orderChenel = orderChenel;
        }

        public void setOrderCloseTime(Object orderCloseTime) {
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

        public void setOrderMemberMemo(Object orderMemberMemo) {
            this.orderMemberMemo = orderMemberMemo;
        }

        public void setOrderMemo(Object orderMemo) {
            this.orderMemo = orderMemo;
        }

        public void setOrderMerchantMemo(Object orderMerchantMemo) {
            this.orderMerchantMemo = orderMerchantMemo;
        }

        /**
         * Accepts any double, including negatives and NaN, because nothing is validated.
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

        public void setOrderStatusName(Object orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPayExpiresTime(Object payExpiresTime) {
            this.payExpiresTime = payExpiresTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPromotionId(Object promotionId) {
            this.promotionId = promotionId;
        }

        public void setSysManageDel(Object sysManageDel) {
            this.sysManageDel = sysManageDel;
        }
    }

    /**
     * The refund request. Besides plain getters and setters it has two label methods that map
     * stored codes to Chinese text. Both read fields of this bean only, so they give correct
     * labels only after circulationStatus and refundType are set.
     */
    public static class OmsOrderRefundBean implements Serializable {
        private String applicationExplain;
        private String applicationReason;
        /**
         * A status code separate from circulationStatus; neither label method reads this field.
         */
        private String applicationStatus;
        private String applicationTime;
        /**
         * Code read by getCirculationStatusStr. A null here makes that method throw, so set it
         * before asking for the label.
         */
        private String circulationStatus;
        private String creator;
        private String expInfo;
        private String merchantId;
        private String modifyTime;
        private String operation;
        private String orderId;
        private String orderRefundId;
        private String phone;
        /**
         * picture is typed Object while pictureUrl is a typed List of Strings; nothing keeps the
         * two consistent.
         */
        private Object picture;
        private List<String> pictureUrl;
        private String receivingStatus;
        /**
         * Requested refund amount as a double; it is not checked against the order's price fields
         * or the payment record's amount.
         */
        private double refundAmount;
        private String refundFlowId;
        /**
         * Code read by both label methods; "1", "2" and "3" are the only values that get a label,
         * and the circulation label for "11" also depends on it.
         */
        private String refundType;

        public String getApplicationExplain() {
            return applicationExplain;
        }

        public String getApplicationReason() {
            return applicationReason;
        }

        public String getApplicationStatus() {
            return applicationStatus;
        }

        public String getApplicationTime() {
            return applicationTime;
        }

        public String getCirculationStatus() {
            return circulationStatus;
        }

        /**
         * Builds the circulation label with a switch on the code. A Java String switch calls
         * hashCode on its subject, so a null circulationStatus throws NullPointerException. A code
         * with no matching case leaves the initial empty string, and that is returned. The case
         * order has no effect, because every branch ends with break.
         */
        public String getCirculationStatusStr() {
            // Empty string is the result for any code not listed below, for example "05".
            String str ="";
            switch (this.circulationStatus){
                // "00" gives the label saying the refund application was deleted.
                case "00":
                    str = "删除退款申请";
                    break;
                // "01" gives the label saying the refund application is under review.
                case "01":
                    str = "退款申请审核中";
                    break;
                // "14" and "15" are the merchant's accept and refuse decisions on a return.
                case "14":
                    str = "商家确认退货";
                    break;
                case "15":
                    str = "商家拒绝退货";
                    break;
                // "21" gives the label saying the refund is in progress.
                case "21":
                    str = "退款中";
                    break;
                // "03" gives the label saying the user withdrew the application.
                case "03":
                    str = "用户撤销退款申请";
                    break;
                // The only case that also reads refundType. The literal is the receiver of equals,
                // so a null refundType is handled without an exception. For example, code "11"
                // with type "1" gives the waiting-for-merchant-to-confirm-refund label. With type
                // "2", "3" or null it gives the waiting-for-buyer-to-send-back-goods label.
                case "11":
                    if ("1".equals(getRefundType())){
                        str= "待商家确认退款中";
                    }else {
                        str= "待买家寄回退货商品";
                    }
                    break;
                // "17" gives the label saying the merchant confirmed the goods cannot be returned.
                case "17":
                    str = "商家确认货物不可退";
                    break;
                // "12" gives the label for a failed refund application, which differs from the
                // failed-refund label used by "22" and "77".
                case "12":
                    str = "退款申请失败";
                    break;
                // "22" and "77" produce the same failed-refund text, so the label alone does not
                // show which code was stored; read circulationStatus when the difference matters.
                case "22":
                    str = "退款失败";
                    break;
                // "04" gives the label saying the merchant must confirm receipt and then refund.
                case "04":
                    str = "待商家确认收货并退款";
                    break;
                // "99" gives the success label, for example circulationStatus "99" returns the
                // refund-succeeded text whatever refundType holds.
                case "99":
                    str = "退款成功";
                    break;
                case "77":
                    str = "退款失败";
                    break;
            }
            return str;
        }

        public String getCreator() {
            return creator;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getOperation() {
            return operation;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderRefundId() {
            return orderRefundId;
        }

        public String getPhone() {
            return phone;
        }

        public Object getPicture() {
            return picture;
        }

        public List<String> getPictureUrl() {
            return pictureUrl;
        }

        public String getReceivingStatus() {
            return receivingStatus;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public String getRefundFlowId() {
            return refundFlowId;
        }

        public String getRefundType() {
            return refundType;
        }

        /**
         * Maps refundType to a label with three separate if checks instead of else-if. The codes
         * cannot match more than one literal, so at most one assignment happens. Null or an
         * unlisted code returns the empty string. Example: "2" skips the first check, matches the
         * second and returns the refund-and-return label.
         */
        public String getRefundTypeStr() {
            String str = "";
            // The literal is the receiver of equals, so a null refundType falls through every
            // check without throwing.
            if ("1".equals(this.refundType)){
                str = "退款";
            }
            if ("2".equals(this.refundType)){
                str = "退款退货";
            }
            if ("3".equals(this.refundType)){
                str = "退货";
            }
            return str;
        }

        public void setApplicationExplain(String applicationExplain) {
            this.applicationExplain = applicationExplain;
        }

        public void setApplicationReason(String applicationReason) {
            this.applicationReason = applicationReason;
        }

        public void setApplicationStatus(String applicationStatus) {
            this.applicationStatus = applicationStatus;
        }

        public void setApplicationTime(String applicationTime) {
            this.applicationTime = applicationTime;
        }

        /**
         * Stores the code without validation; an unlisted value makes getCirculationStatusStr
         * return an empty string, and null makes it throw.
         */
        public void setCirculationStatus(String circulationStatus) {
            this.circulationStatus = circulationStatus;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderRefundId(String orderRefundId) {
            this.orderRefundId = orderRefundId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list change what getPictureUrl
         * returns.
         */
        public void setPictureUrl(List<String> pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setReceivingStatus(String receivingStatus) {
            this.receivingStatus = receivingStatus;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundFlowId(String refundFlowId) {
            this.refundFlowId = refundFlowId;
        }

        /**
         * Changing this also changes the circulation label for code "11", because
         * getCirculationStatusStr reads it.
         */
        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }
    }

    /**
     * Return-shipment details, with both sender and receiver fields. Address parts such as
     * province, city and aera are kept as names next to separate id fields, and nothing checks
     * that a name matches its id.
     */
    public static class OmsOrderRefundDeliveryBean implements Serializable {

        /**
         * Name used as spelled; it pairs with aeraId below the same way province pairs with
         * provinceId.
         */
        private String aera;
        private String aeraId;
        private String city;
        private String cityId;
        /**
         * The carrier and company code are typed Object, while companyName is a String, so only
         * the name can be read without a runtime cast.
         */
        private Object commonCarrier;
        private Object companyCode;
        private String companyName;
        private Object contactName;
        private Object contactPhone;
        private Object deliverer;
        private Object delivererPhone;
        private String deliveryState;
        private String detail;
        /**
         * Same key name as in the refund request, detail lines and history entries; this bean
         * stores it and does not check that it matches them.
         */
        private String orderRefundId;
        private Object picUrl;
        private String province;
        private String provinceId;
        private String receiveByName;
        private String receiveByPhone;
        private Object receiveByUserid;
        private Object receiveRemark;
        private Object receiveTime;
        /**
         * Sender address parts are typed Object, unlike the String receiver address fields above,
         * so reading them needs a type check first.
         */
        private Object sendArea;
        private Object sendByAddress;
        private String sendByName;
        private String sendByPhone;
        private Object sendByUserid;
        private Object sendCity;
        private Object sendProvice;
        private String sendRemark;
        /**
         * Send and receive times are Objects here, unlike the String times elsewhere in the
         * entity, so they cannot be compared as text without converting them.
         */
        private Object sendTime;
        /**
         * Stored as given; an empty or null value is not rejected.
         */
        private String waybillId;

        public String getAera() {
            return aera;
        }

        public String getAeraId() {
            return aeraId;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public Object getCommonCarrier() {
            return commonCarrier;
        }

        public Object getCompanyCode() {
            return companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public Object getContactName() {
            return contactName;
        }

        public Object getContactPhone() {
            return contactPhone;
        }

        public Object getDeliverer() {
            return deliverer;
        }

        public Object getDelivererPhone() {
            return delivererPhone;
        }

        public String getDeliveryState() {
            return deliveryState;
        }

        public String getDetail() {
            return detail;
        }

        public String getOrderRefundId() {
            return orderRefundId;
        }

        public Object getPicUrl() {
            return picUrl;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getReceiveByName() {
            return receiveByName;
        }

        public String getReceiveByPhone() {
            return receiveByPhone;
        }

        public Object getReceiveByUserid() {
            return receiveByUserid;
        }

        public Object getReceiveRemark() {
            return receiveRemark;
        }

        public Object getReceiveTime() {
            return receiveTime;
        }

        public Object getSendArea() {
            return sendArea;
        }

        public Object getSendByAddress() {
            return sendByAddress;
        }

        public String getSendByName() {
            return sendByName;
        }

        public String getSendByPhone() {
            return sendByPhone;
        }

        public Object getSendByUserid() {
            return sendByUserid;
        }

        public Object getSendCity() {
            return sendCity;
        }

        public Object getSendProvice() {
            return sendProvice;
        }

        public String getSendRemark() {
            return sendRemark;
        }

        public Object getSendTime() {
            return sendTime;
        }

        public String getWaybillId() {
            return waybillId;
        }

        public void setAera(String aera) {
            this.aera = aera;
        }

        public void setAeraId(String aeraId) {
            this.aeraId = aeraId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCommonCarrier(Object commonCarrier) {
            this.commonCarrier = commonCarrier;
        }

        public void setCompanyCode(Object companyCode) {
            this.companyCode = companyCode;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContactName(Object contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(Object contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setDeliverer(Object deliverer) {
            this.deliverer = deliverer;
        }

        public void setDelivererPhone(Object delivererPhone) {
            this.delivererPhone = delivererPhone;
        }

        public void setDeliveryState(String deliveryState) {
            this.deliveryState = deliveryState;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setOrderRefundId(String orderRefundId) {
            this.orderRefundId = orderRefundId;
        }

        public void setPicUrl(Object picUrl) {
            this.picUrl = picUrl;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setReceiveByName(String receiveByName) {
            this.receiveByName = receiveByName;
        }

        public void setReceiveByPhone(String receiveByPhone) {
            this.receiveByPhone = receiveByPhone;
        }

        public void setReceiveByUserid(Object receiveByUserid) {
            this.receiveByUserid = receiveByUserid;
        }

        public void setReceiveRemark(Object receiveRemark) {
            this.receiveRemark = receiveRemark;
        }

        public void setReceiveTime(Object receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setSendArea(Object sendArea) {
            this.sendArea = sendArea;
        }

        public void setSendByAddress(Object sendByAddress) {
            this.sendByAddress = sendByAddress;
        }

        public void setSendByName(String sendByName) {
            this.sendByName = sendByName;
        }

        public void setSendByPhone(String sendByPhone) {
            this.sendByPhone = sendByPhone;
        }

        public void setSendByUserid(Object sendByUserid) {
            this.sendByUserid = sendByUserid;
        }

        public void setSendCity(Object sendCity) {
            this.sendCity = sendCity;
        }

        public void setSendProvice(Object sendProvice) {
            this.sendProvice = sendProvice;
        }

        public void setSendRemark(String sendRemark) {
            this.sendRemark = sendRemark;
        }

        public void setSendTime(Object sendTime) {
            this.sendTime = sendTime;
        }

        /**
         * Plain assignment; no format check is done on the waybill value.
         */
        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }
    }

    /**
     * Payment-side refund record. It has two int status fields that default to 0 when unset, and
     * an amount kept apart from the request's refundAmount.
     */
    public static class RefundFlowBean implements Serializable {

        private String expInfo;
        private String orderId;
        /**
         * Primitive int, so an absent value reads as 0; any meaning given to 0 must allow for
         * that.
         */
        private int orderSyncStatus;
        private String outTradeNo;
        /**
         * Separate from OmsOrderRefundBean.refundAmount; the two may differ and nothing here
         * compares them.
         */
        private double refundAmount;
        private String refundFlowId;
        /**
         * Int status, unlike the String circulationStatus of the request bean; no label method
         * exists for it.
         */
        private int refundFlowStatus;
        private String refundInfoName;
        /**
         * Kept as a String and never parsed.
         */
        private String refundTime;

        public String getExpInfo() {
            return expInfo;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderSyncStatus() {
            return orderSyncStatus;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public String getRefundFlowId() {
            return refundFlowId;
        }

        /**
         * Returns 0 when no status was stored.
         */
        public int getRefundFlowStatus() {
            return refundFlowStatus;
        }

        public String getRefundInfoName() {
            return refundInfoName;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderSyncStatus(int orderSyncStatus) {
            this.orderSyncStatus = orderSyncStatus;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundFlowId(String refundFlowId) {
            this.refundFlowId = refundFlowId;
        }

        /**
         * Any int is accepted; no range is enforced.
         */
        public void setRefundFlowStatus(int refundFlowStatus) {
            this.refundFlowStatus = refundFlowStatus;
        }

        public void setRefundInfoName(String refundInfoName) {
            this.refundInfoName = refundInfoName;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }
    }

    /**
     * One refunded item line, carrying a quantity, a product identity and an amount.
     */
    public static class OrderRefundDetailListBean implements Serializable {

        /**
         * Primitive int defaulting to 0, so a line read before this is set reports zero items.
         */
        private int buyQuantity;
        private String expInfo;
        /**
         * Typed Object, like the order-level freight, so it must be converted before use in
         * arithmetic.
         */
        private Object freight;
        private String imgUrl;
        private String modifiedOn;
        private String orderRefundId;
        private String prodOrderId;
        private String promotionType;
        private String shopId;
        private String skuId;
        /**
         * Properties held as a single String; nothing here splits or parses it.
         */
        private String skuProps;
        private String spuId;
        private String spuName;
        private String spuUnit;
        /**
         * Name used as spelled. It is stored as given and not computed from buyQuantity, so it
         * need not equal any unit price times the quantity.
         */
        private double totelAmtAct;

        public int getBuyQuantity() {
            return buyQuantity;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public Object getFreight() {
            return freight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getModifiedOn() {
            return modifiedOn;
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

        public String getShopId() {
            return shopId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuProps() {
            return skuProps;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSpuUnit() {
            return spuUnit;
        }

        /**
         * Returns the stored double unrounded; format it before display.
         */
        public double getTotelAmtAct() {
            return totelAmtAct;
        }

        /**
         * No check that the quantity is positive.
         */
        public void setBuyQuantity(int buyQuantity) {
            this.buyQuantity = buyQuantity;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setFreight(Object freight) {
            this.freight = freight;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setModifiedOn(String modifiedOn) {
            this.modifiedOn = modifiedOn;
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

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuProps(String skuProps) {
            this.skuProps = skuProps;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setSpuUnit(String spuUnit) {
            this.spuUnit = spuUnit;
        }

        public void setTotelAmtAct(double totelAmtAct) {
            this.totelAmtAct = totelAmtAct;
        }
    }

    /**
     * One history step of the refund. All fields are Strings, and statusName is stored as text
     * rather than derived from applicationStatus the way getCirculationStatusStr derives its
     * label.
     */
    public static class OrderRefundFlowListBean implements Serializable {
        /**
         * Code stored independently of statusName; the two are not checked against each other.
         */
        private String applicationStatus;
        private String operationBy;
        private String operationByName;
        private String operationDesc;
        /**
         * Time kept as a String, so sorting entries by it is a text sort, not a time sort.
         */
        private String operationOn;
        private String operationType;
        /**
         * Identifier of this step; duplicates in the list are not detected.
         */
        private String orderRefundFlowId;
        /**
         * Links the step to a refund by key only; nothing checks that it equals the refund
         * request's orderRefundId.
         */
        private String orderRefundId;
        private String statusName;

        public String getApplicationStatus() {
            return applicationStatus;
        }

        public String getOperationBy() {
            return operationBy;
        }

        public String getOperationByName() {
            return operationByName;
        }

        public String getOperationDesc() {
            return operationDesc;
        }

        public String getOperationOn() {
            return operationOn;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getOrderRefundFlowId() {
            return orderRefundFlowId;
        }

        public String getOrderRefundId() {
            return orderRefundId;
        }

        /**
         * Returns the stored text as is; null if the entry never had a name set.
         */
        public String getStatusName() {
            return statusName;
        }

        public void setApplicationStatus(String applicationStatus) {
            this.applicationStatus = applicationStatus;
        }

        public void setOperationBy(String operationBy) {
            this.operationBy = operationBy;
        }

        public void setOperationByName(String operationByName) {
            this.operationByName = operationByName;
        }

        public void setOperationDesc(String operationDesc) {
            this.operationDesc = operationDesc;
        }

        public void setOperationOn(String operationOn) {
            this.operationOn = operationOn;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setOrderRefundFlowId(String orderRefundFlowId) {
            this.orderRefundFlowId = orderRefundFlowId;
        }

        public void setOrderRefundId(String orderRefundId) {
            this.orderRefundId = orderRefundId;
        }

        /**
         * Plain assignment; the name is not looked up from any code table.
         */
        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
