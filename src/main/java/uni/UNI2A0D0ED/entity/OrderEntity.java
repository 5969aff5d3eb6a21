/*
 * Models one order as a tree of plain serializable beans. The OrderEntity root holds order-level
 * ids, status codes, amounts and times, and links one invoice bean, one delivery bean and one
 * items bean. The items bean holds lists of item beans and quantity beans, and each item bean
 * holds its own list of refund beans and uploaded pictures. Every getter and setter reads or
 * writes one field, except getOrderStatusStr, which maps the orderStatus code to a Chinese label.
 * Nothing is checked or derived on set, no state is shared between instances, and orderStatus must
 * be set before getOrderStatusStr is called.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable lets the whole tree go through Java object serialization only if every
 * object reachable from it is serializable too. The nested bean classes and ArrayList are, but
 * each Object-typed field is only as serializable as the value stored in it, and a
 * non-serializable value makes writeObject throw NotSerializableException. No serialVersionUID is
 * declared, so the JVM computes one from the class shape. Adding, removing or retyping a field
 * changes that id, and bytes written before the change then fail to load with
 * InvalidClassException.
 */
public class OrderEntity implements Serializable {

    /**
     * Object-typed fields like this one accept any value with no conversion. Readers get an Object
     * back and must check its runtime type before casting, because nothing here fixes whether a
     * String, a number, a map or null was stored.
     */
    private Object applicationStatusName;
    private String bizId;
    private Object circulationStatus;
    private Object consumeCoupon;
    /**
     * Primitive fields such as this int start at 0, booleans at false, and can never hold null. A
     * value that was never set therefore reads the same as a real zero, whereas String and Object
     * fields start at null and show the difference.
     */
    private int consumeIntegral;
    /**
     * consumePromotion is a double, but the coupon fields beside it (consumeCoupon, couponId) are
     * Object, so only this value can take part in arithmetic without a cast.
     */
    private double consumePromotion;
    private Object contractId;
    private Object couponId;
    /**
     * creator and creatorName are Strings on the root, while the invoice bean declares creator and
     * creatorName as Object. Comparing or copying between the two levels needs a conversion.
     */
    private String creator;
    private String creatorName;
    private Object degist;
    private String deliveryStatus;
    private String evalStatus;
    private String expInfo;
    private String extStatus;
    /**
     * freight is Object, unlike orderPrice and orderPayPrice, so it must be inspected and
     * converted before it can be added to them.
     */
    private Object freight;
    /**
     * The three boolean fields here map to bean properties under different rules, which matters to
     * mappers that go through accessors. haveRefund becomes property haveRefund.
     * isAgglomerateOrder becomes agglomerateOrder, through isAgglomerateOrder and
     * setAgglomerateOrder. isCanRefund becomes isCanRefund, through isIsCanRefund and
     * setIsCanRefund. A mapper that binds fields directly sees the raw field names instead, so the
     * key expected for the agglomerate flag depends on the mapper.
     */
    private boolean haveRefund;
    private boolean isAgglomerateOrder;
    private boolean isCanRefund;
    private Object isCreateOrder;
    /**
     * Despite the is prefix, isDelivery is an int read through getIsDelivery and written through
     * setIsDelivery. Bean introspection therefore exposes it as property isDelivery, and it reads
     * 0 until set.
     */
    private int isDelivery;
    /**
     * isMarketOrder is a String, not a boolean, so tests on it compare text and must allow for
     * null when it was never set.
     */
    private String isMarketOrder;
    private Object marketShopId;
    private Object marketShopInfo;
    private String merchantId;
    private String merchantName;
    private String modifyTime;
    /**
     * omsInvoice, omsOrderDelivery and, further down, orderItemsAll all start null, so code that
     * walks into them needs a null check first. omsOrderRefund between them is a plain Object
     * rather than a typed refund bean.
     */
    private OmsInvoiceBean omsInvoice;
    private OmsOrderDeliveryBean omsOrderDelivery;
    private Object omsOrderRefund;
    private String operationStatus;
    private Object operatorName;
    private String orderChenel;
    private Object orderCloseTime;
    private String orderExtType;
    /**
     * This orderId is independent of the orderId fields in the invoice, delivery, item and refund
     * beans. No method here copies it down or checks that they match, so each bean holds exactly
     * what was set on it.
     */
    private String orderId;
    private String orderInvalidTime;
    private OrderItemsAllBean orderItemsAll;
    private Object orderMemberMemo;
    private Object orderMemo;
    private Object orderMerchantMemo;
    /**
     * orderPayPrice and orderPrice are separate doubles. Neither is computed from the other or
     * from item amounts, so any relation between them comes only from whoever fills the object.
     */
    private double orderPayPrice;
    private Object orderPaygroupId;
    private Object orderPaymentArgs;
    private double orderPrice;
    private Object orderRefundId;
    private String orderSource;
    /**
     * orderStatus is the raw code that getOrderStatusStr reads. orderStatusName is a separate
     * Object field that this method never consults, so the two can disagree.
     */
    private String orderStatus;
    private Object orderStatusName;
    private Object orderTag;
    /**
     * The time fields are a mix of String (orderTime, modifyTime, orderInvalidTime) and Object
     * (payTime, orderCloseTime). None is parsed, so their format and zone are whatever was stored.
     */
    private String orderTime;
    private String orderType;
    private String orderTypeName;
    private Object payTime;
    private Object payTypeName;
    private String promotionId;
    private String promotionStatus;

    public Object getApplicationStatusName() {
        return applicationStatusName;
    }

    public String getBizId() {
        return bizId;
    }

    public Object getCirculationStatus() {
        return circulationStatus;
    }

    public Object getConsumeCoupon() {
        return consumeCoupon;
    }

    public int getConsumeIntegral() {
        return consumeIntegral;
    }

    public double getConsumePromotion() {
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

    public String getDeliveryStatus() {
        return deliveryStatus;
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

    public Object getIsCreateOrder() {
        return isCreateOrder;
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

    public Object getMarketShopInfo() {
        return marketShopInfo;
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

    /**
     * Returns the stored invoice bean itself rather than a copy, so edits made through the result
     * show up in this order.
     */
    public OmsInvoiceBean getOmsInvoice() {
        return omsInvoice;
    }

    public OmsOrderDeliveryBean getOmsOrderDelivery() {
        return omsOrderDelivery;
    }

    public Object getOmsOrderRefund() {
        return omsOrderRefund;
    }

    public String getOperationStatus() {
        return operationStatus;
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

    public OrderItemsAllBean getOrderItemsAll() {
        return orderItemsAll;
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

    public double getOrderPayPrice() {
        return orderPayPrice;
    }

    public Object getOrderPaygroupId() {
        return orderPaygroupId;
    }

    public Object getOrderPaymentArgs() {
        return orderPaymentArgs;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public Object getOrderRefundId() {
        return orderRefundId;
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

    /**
     * Maps orderStatus to a display label by exact, case-sensitive match against thirteen codes,
     * recomputing it on every call. A code outside the table, such as unpadded "1" or padded "
     * 01", matches no case and returns "". For example, "08" gives the partial-refund label, while
     * "11" gives "". orderStatus must be non-null, because a switch on a null String throws
     * NullPointerException. Being named like a getter, this method shows up to bean introspection
     * as a read-only orderStatusStr property.
     */
    public String getOrderStatusStr() {
        // Starting from the empty string makes an unmatched code return "" rather than null, so
        // callers detect an unknown code with isEmpty, not a null check.
        String str = "";
        // A String switch compares with equals, so codes differing by case or whitespace never
        // match. The codes are distinct, so case order has no effect, for example 99 being listed
        // before 88.
        switch (orderStatus) {
            case "00":
                // Code "00" gives the label meaning cancelled.
                str = "已取消";
                // Each case ends with break. Without it, control would fall into the next case and
                // overwrite str, so "00" would come back with the "01" label.
                break;
            case "01":
                // Code "01" gives the label meaning awaiting payment.
                str = "待付款";
                break;
            case "02":
                // Code "02" gives the label meaning partially paid.
                str = "部分付款";
                break;
            case "03":
                // Code "03" gives the label meaning paid.
                str = "已付款";
                break;
            case "04":
                // Code "04" gives the label meaning in service.
                str = "服务中";
                break;
            case "05":
                // Code "05" gives the label meaning awaiting review.
                str = "待评价";
                break;
            case "06":
                // Code "06" gives the label meaning reviewed.
                str = "已评价";
                break;
            case "07":
                // Code "07" gives the label meaning deleted.
                str = "已删除";
                break;
            case "08":
                // Code "08" gives the label meaning partially refunded.
                str = "部分退款";
                break;
            case "09":
                // Code "09" gives the label meaning payment partially confirmed.
                str = "部分确认付款";
                break;
            case "10":
                // Code "10" gives the label meaning refund succeeded.
                str = "退款成功";
                break;
            case "99":
                // Code "99" gives the label meaning payment forbidden.
                str = "禁止付款";
                break;
            case "88":
                // Code "88" gives the label meaning refund in progress.
                str = "退款中";
                break;
        }
        return str;
    }

    public Object getOrderTag() {
        return orderTag;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public Object getPayTime() {
        return payTime;
    }

    public Object getPayTypeName() {
        return payTypeName;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public boolean isAgglomerateOrder() {
        return isAgglomerateOrder;
    }

    public boolean isHaveRefund() {
        return haveRefund;
    }

    /**
     * The doubled prefix follows from the field itself being named isCanRefund. Renaming either
     * the field or this accessor pair changes the key that accessor-based mappers read and write.
     */
    public boolean isIsCanRefund() {
        return isCanRefund;
    }

    /**
     * The setter drops the is prefix, pairing with isAgglomerateOrder() as property
     * agglomerateOrder. A mapper working through accessors finds no setter for a key spelled
     * isAgglomerateOrder.
     */
    public void setAgglomerateOrder(boolean agglomerateOrder) {
        isAgglomerateOrder = agglomerateOrder;
    }

    public void setApplicationStatusName(Object applicationStatusName) {
        this.applicationStatusName = applicationStatusName;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setCirculationStatus(Object circulationStatus) {
        this.circulationStatus = circulationStatus;
    }

    public void setConsumeCoupon(Object consumeCoupon) {
        this.consumeCoupon = consumeCoupon;
    }

    public void setConsumeIntegral(int consumeIntegral) {
        this.consumeIntegral = consumeIntegral;
    }

    public void setConsumePromotion(double consumePromotion) {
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

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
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

    public void setHaveRefund(boolean haveRefund) {
        this.haveRefund = haveRefund;
    }

    public void setIsCanRefund(boolean isCanRefund) {
        this.isCanRefund = isCanRefund;
    }

    public void setIsCreateOrder(Object isCreateOrder) {
        this.isCreateOrder = isCreateOrder;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setIsMarketOrder(String isMarketOrder) {
        this.isMarketOrder = isMarketOrder;
    }

    public void setMarketShopId(Object marketShopId) {
        this.marketShopId = marketShopId;
    }

    public void setMarketShopInfo(Object marketShopInfo) {
        this.marketShopInfo = marketShopInfo;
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

    public void setOmsInvoice(OmsInvoiceBean omsInvoice) {
        this.omsInvoice = omsInvoice;
    }

    public void setOmsOrderDelivery(OmsOrderDeliveryBean omsOrderDelivery) {
        this.omsOrderDelivery = omsOrderDelivery;
    }

    public void setOmsOrderRefund(Object omsOrderRefund) {
        this.omsOrderRefund = omsOrderRefund;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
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

    /**
     * Stores the given bean by reference, so later changes to the passed object are visible
     * through this order, and passing null detaches the items entirely.
     */
    public void setOrderItemsAll(OrderItemsAllBean orderItemsAll) {
        this.orderItemsAll = orderItemsAll;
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

    public void setOrderPayPrice(double orderPayPrice) {
        this.orderPayPrice = orderPayPrice;
    }

    public void setOrderPaygroupId(Object orderPaygroupId) {
        this.orderPaygroupId = orderPaygroupId;
    }

    public void setOrderPaymentArgs(Object orderPaymentArgs) {
        this.orderPaymentArgs = orderPaymentArgs;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderRefundId(Object orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * The code is stored without any check. A null here makes a later getOrderStatusStr call
     * throw, and an unknown code makes it return the empty string.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(Object orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOrderTag(Object orderTag) {
        this.orderTag = orderTag;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public void setPayTypeName(Object payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    /**
     * Invoice details for the order. It is a static nested class, so mappers and serialization can
     * create it without an enclosing OrderEntity instance. Apart from invoiceAmount, a double
     * reading 0.0 when unset, and seven String fields, every field is Object and takes whatever
     * type was stored.
     */
    public static class OmsInvoiceBean implements Serializable {

        private Object accno;
        private Object applyTime;
        private String auditFileId;
        private Object auditRemarke;
        private String auditStatus;
        private Object auditTime;
        private Object auditUserId;
        private Object auditUserName;
        private Object bank;
        private Object companyAddress;
        private Object companyName;
        /**
         * creator and creatorName here are Object while the root's fields of the same names are
         * String, so values cannot be compared across the two without conversion.
         */
        private Object creator;
        private Object creatorFileId;
        private Object creatorName;
        private Object creatorRemark;
        private Object email;
        private Object expInfo;
        private Object fpqqlsh;
        private Object imgUrl;
        /**
         * invoiceAmount stands alone: nothing here ties it to orderPayPrice or orderPrice on the
         * root, or checks that it stays within them.
         */
        private double invoiceAmount;
        private Object invoiceCode;
        private Object invoiceContent;
        private String invoiceSource;
        private Object invoiceTime;
        private Object invoiceTitle;
        private Object invoiceType;
        private Object invoiceTypeDetail;
        /**
         * isInvoice is a String, not a boolean, so callers compare its text and must handle null
         * when it was never set.
         */
        private String isInvoice;
        private Object itins;
        private String orderId;
        private Object pdfUrl;
        private Object promotion;
        /**
         * pushStatus, status and auditStatus are three independent String fields. No method reads,
         * maps or combines them.
         */
        private String pushStatus;
        private String status;
        private Object telephone;

        public Object getAccno() {
            return accno;
        }

        public Object getApplyTime() {
            return applyTime;
        }

        public String getAuditFileId() {
            return auditFileId;
        }

        public Object getAuditRemarke() {
            return auditRemarke;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public Object getAuditTime() {
            return auditTime;
        }

        public Object getAuditUserId() {
            return auditUserId;
        }

        public Object getAuditUserName() {
            return auditUserName;
        }

        public Object getBank() {
            return bank;
        }

        public Object getCompanyAddress() {
            return companyAddress;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public Object getCreator() {
            return creator;
        }

        public Object getCreatorFileId() {
            return creatorFileId;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public Object getCreatorRemark() {
            return creatorRemark;
        }

        public Object getEmail() {
            return email;
        }

        public Object getExpInfo() {
            return expInfo;
        }

        public Object getFpqqlsh() {
            return fpqqlsh;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public double getInvoiceAmount() {
            return invoiceAmount;
        }

        public Object getInvoiceCode() {
            return invoiceCode;
        }

        public Object getInvoiceContent() {
            return invoiceContent;
        }

        public String getInvoiceSource() {
            return invoiceSource;
        }

        public Object getInvoiceTime() {
            return invoiceTime;
        }

        public Object getInvoiceTitle() {
            return invoiceTitle;
        }

        public Object getInvoiceType() {
            return invoiceType;
        }

        public Object getInvoiceTypeDetail() {
            return invoiceTypeDetail;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public Object getItins() {
            return itins;
        }

        public String getOrderId() {
            return orderId;
        }

        public Object getPdfUrl() {
            return pdfUrl;
        }

        public Object getPromotion() {
            return promotion;
        }

        public String getPushStatus() {
            return pushStatus;
        }

        public String getStatus() {
            return status;
        }

        public Object getTelephone() {
            return telephone;
        }

        public void setAccno(Object accno) {
            this.accno = accno;
        }

        public void setApplyTime(Object applyTime) {
            this.applyTime = applyTime;
        }

        public void setAuditFileId(String auditFileId) {
            this.auditFileId = auditFileId;
        }

        public void setAuditRemarke(Object auditRemarke) {
            this.auditRemarke = auditRemarke;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setAuditTime(Object auditTime) {
            this.auditTime = auditTime;
        }

        public void setAuditUserId(Object auditUserId) {
            this.auditUserId = auditUserId;
        }

        public void setAuditUserName(Object auditUserName) {
            this.auditUserName = auditUserName;
        }

        public void setBank(Object bank) {
            this.bank = bank;
        }

        public void setCompanyAddress(Object companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public void setCreatorFileId(Object creatorFileId) {
            this.creatorFileId = creatorFileId;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }

        public void setCreatorRemark(Object creatorRemark) {
            this.creatorRemark = creatorRemark;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setExpInfo(Object expInfo) {
            this.expInfo = expInfo;
        }

        public void setFpqqlsh(Object fpqqlsh) {
            this.fpqqlsh = fpqqlsh;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInvoiceAmount(double invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public void setInvoiceCode(Object invoiceCode) {
            this.invoiceCode = invoiceCode;
        }

        public void setInvoiceContent(Object invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public void setInvoiceSource(String invoiceSource) {
            this.invoiceSource = invoiceSource;
        }

        public void setInvoiceTime(Object invoiceTime) {
            this.invoiceTime = invoiceTime;
        }

        public void setInvoiceTitle(Object invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public void setInvoiceType(Object invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setInvoiceTypeDetail(Object invoiceTypeDetail) {
            this.invoiceTypeDetail = invoiceTypeDetail;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public void setItins(Object itins) {
            this.itins = itins;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPdfUrl(Object pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public void setPromotion(Object promotion) {
            this.promotion = promotion;
        }

        public void setPushStatus(String pushStatus) {
            this.pushStatus = pushStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * Delivery address, contact and shipping details for the order. Each address level (country,
     * province, city, aera, town, street) is kept as a name field and an id field. fullAdd is yet
     * another whole-address string; no method builds it from the parts or checks it against them.
     * The town and street fields are Object, and the other levels are String.
     */
    public static class OmsOrderDeliveryBean implements Serializable {

        private String aera;
        private String aeraId;
        private String areaMapName;
        private String city;
        private String cityId;
        private Object commonCarrier;
        private String contactId;
        private String contactName;
        private String contactPhone;
        private Object contactTitle;
        private String country;
        private String countryId;
        /**
         * deliveryTime and receiptTime are Object, unlike the String order times on the root, and
         * neither is parsed here.
         */
        private Object deliveryTime;
        private Object deliveryman;
        private Object deliverymanPhone;
        private String detail;
        private Object expInfo;
        private String fullAdd;
        /**
         * Coordinates are kept as text, so any numeric use must parse them and cope with null or
         * non-numeric values.
         */
        private String latitude;
        private String longitude;
        private Object modeOfDespatch;
        private String orderId;
        private String province;
        private String provinceId;
        private Object receiptTime;
        private Object streetId;
        private Object streetName;
        private Object town;
        private Object townId;
        /**
         * waybillId is a String here but an Object in OrderItemsAllBean, so copying it between the
         * two beans needs a conversion.
         */
        private String waybillId;

        public String getAera() {
            return aera;
        }

        public String getAeraId() {
            return aeraId;
        }

        public String getAreaMapName() {
            return areaMapName;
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

        public String getContactId() {
            return contactId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public Object getContactTitle() {
            return contactTitle;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryId() {
            return countryId;
        }

        public Object getDeliveryTime() {
            return deliveryTime;
        }

        public Object getDeliveryman() {
            return deliveryman;
        }

        public Object getDeliverymanPhone() {
            return deliverymanPhone;
        }

        public String getDetail() {
            return detail;
        }

        public Object getExpInfo() {
            return expInfo;
        }

        public String getFullAdd() {
            return fullAdd;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public Object getModeOfDespatch() {
            return modeOfDespatch;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public Object getReceiptTime() {
            return receiptTime;
        }

        public Object getStreetId() {
            return streetId;
        }

        public Object getStreetName() {
            return streetName;
        }

        public Object getTown() {
            return town;
        }

        public Object getTownId() {
            return townId;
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

        public void setAreaMapName(String areaMapName) {
            this.areaMapName = areaMapName;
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

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setContactTitle(Object contactTitle) {
            this.contactTitle = contactTitle;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setDeliveryTime(Object deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setDeliveryman(Object deliveryman) {
            this.deliveryman = deliveryman;
        }

        public void setDeliverymanPhone(Object deliverymanPhone) {
            this.deliverymanPhone = deliverymanPhone;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setExpInfo(Object expInfo) {
            this.expInfo = expInfo;
        }

        public void setFullAdd(String fullAdd) {
            this.fullAdd = fullAdd;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setModeOfDespatch(Object modeOfDespatch) {
            this.modeOfDespatch = modeOfDespatch;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setReceiptTime(Object receiptTime) {
            this.receiptTime = receiptTime;
        }

        public void setStreetId(Object streetId) {
            this.streetId = streetId;
        }

        public void setStreetName(Object streetName) {
            this.streetName = streetName;
        }

        public void setTown(Object town) {
            this.town = town;
        }

        public void setTownId(Object townId) {
            this.townId = townId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }
    }

    /**
     * Holds the order's items along with its own contactName, contactPhone, fullAdd, areaMapName
     * and carrier fields. These are separate from the same-named fields in OmsOrderDeliveryBean,
     * and nothing keeps the two sets equal. skuProps and spuNames are single strings at this
     * level, while each item carries its own skuProps and spuName.
     */
    public static class OrderItemsAllBean implements Serializable {

        private String areaMapName;
        private Object commonCarrier;
        private String contactName;
        private String contactPhone;
        private Object deliveryman;
        private Object deliverymanPhone;
        private String fullAdd;
        /**
         * Both lists start null and are never created on demand, so callers iterating them must
         * handle null. Their getters return the stored list itself, so changes made through the
         * result alter this bean.
         */
        private List<OmsOrderItemsBean> omsOrderItems;
        /**
         * No index or id in this code links quantitys to omsOrderItems. Pairing the nth quantity
         * with the nth item holds only if whoever filled the lists kept that order.
         */
        private List<QuantitysBean> quantitys;
        private String shopId;
        private String shopName;
        private String skuProps;
        private String spuNames;
        private Object waybillId;

        public String getAreaMapName() {
            return areaMapName;
        }

        public Object getCommonCarrier() {
            return commonCarrier;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public Object getDeliveryman() {
            return deliveryman;
        }

        public Object getDeliverymanPhone() {
            return deliverymanPhone;
        }

        public String getFullAdd() {
            return fullAdd;
        }

        public List<OmsOrderItemsBean> getOmsOrderItems() {
            return omsOrderItems;
        }

        public List<QuantitysBean> getQuantitys() {
            return quantitys;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSkuProps() {
            return skuProps;
        }

        public String getSpuNames() {
            return spuNames;
        }

        public Object getWaybillId() {
            return waybillId;
        }

        public void setAreaMapName(String areaMapName) {
            this.areaMapName = areaMapName;
        }

        public void setCommonCarrier(Object commonCarrier) {
            this.commonCarrier = commonCarrier;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setDeliveryman(Object deliveryman) {
            this.deliveryman = deliveryman;
        }

        public void setDeliverymanPhone(Object deliverymanPhone) {
            this.deliverymanPhone = deliverymanPhone;
        }

        public void setFullAdd(String fullAdd) {
            this.fullAdd = fullAdd;
        }

        public void setOmsOrderItems(List<OmsOrderItemsBean> omsOrderItems) {
            this.omsOrderItems = omsOrderItems;
        }

        public void setQuantitys(List<QuantitysBean> quantitys) {
            this.quantitys = quantitys;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSkuProps(String skuProps) {
            this.skuProps = skuProps;
        }

        public void setSpuNames(String spuNames) {
            this.spuNames = spuNames;
        }

        public void setWaybillId(Object waybillId) {
            this.waybillId = waybillId;
        }

        /**
         * Carries only a count and a unit, with no item or sku id, so a QuantitysBean cannot be
         * matched to an OmsOrderItemsBean from its own data.
         */
        public static class QuantitysBean implements Serializable {

            /**
             * An int that reads 0 when unset, with no sign or range check applied by its setter.
             */
            private int buyQuantity;
            private String spuUnit;

            public int getBuyQuantity() {
                return buyQuantity;
            }

            public String getSpuUnit() {
                return spuUnit;
            }

            public void setBuyQuantity(int buyQuantity) {
                this.buyQuantity = buyQuantity;
            }

            public void setSpuUnit(String spuUnit) {
                this.spuUnit = spuUnit;
            }
        }

        /**
         * One item of the order: product ids and props, quantity, prices and amounts, refund
         * state, refund records and uploaded pictures. All amounts are independent doubles.
         * Nothing recomputes totelAmt or totelAmtAct from salePrice and buyQuantity, or checks
         * that they agree. RefundListBean is declared directly in OrderEntity rather than beside
         * this class, and it resolves through the enclosing class's scope.
         */
        public static class OmsOrderItemsBean implements Serializable {

            private String businessId;
            private int buyQuantity;
            /**
             * canRefund is per item and separate from the root's isCanRefund and haveRefund. No
             * method here combines or reconciles them.
             */
            private boolean canRefund;
            private Object consumeCoupon;
            private int consumeIntegral;
            private double consumePromotion;
            private Object couponId;
            private String expInfo;
            private Object freight;
            private String imgUrl;
            /**
             * listPrice and salePrice are stored separately, and nothing enforces any ordering
             * between them, such as the sale price not exceeding the list price.
             */
            private double listPrice;
            private String modifiedOn;
            private String orderId;
            private Object orderItemTag;
            private String prodOrderId;
            private String promotionId;
            private String promotionType;
            private double salePrice;
            private String skuId;
            private String skuProps;
            private String spuCatgory;
            private String spuCls;
            private String spuId;
            private String spuName;
            private Object spuProps;
            private String spuType;
            private String spuUnit;
            private Object state;
            private double totelAmt;
            private double totelAmtAct;
            /**
             * The wildcard type means elements come out only as Object and nothing but null can be
             * added through this reference. Callers must cast elements to whatever type was
             * actually stored.
             */
            private List<?> codeIds;
            /**
             * rating starts at 0, the same value Java would give by default, so an item never
             * rated and one rated 0 read alike.
             */
            private int rating=0;
            /**
             * refundList starts null, unlike uploadedPics, so a null check is needed before
             * iterating an item's refunds.
             */
            private List<RefundListBean> refundList;
            /**
             * Starts as an empty list, so a freshly constructed item never returns null here
             * unless setUploadedPics(null) is called or a mapper writes null over it.
             */
            private List<UploadedFileEntity> uploadedPics=new ArrayList<>();

            public String getBusinessId() {
                return businessId;
            }

            public int getBuyQuantity() {
                return buyQuantity;
            }

            public List<?> getCodeIds() {
                return codeIds;
            }

            public Object getConsumeCoupon() {
                return consumeCoupon;
            }

            public int getConsumeIntegral() {
                return consumeIntegral;
            }

            public double getConsumePromotion() {
                return consumePromotion;
            }

            public Object getCouponId() {
                return couponId;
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

            public double getListPrice() {
                return listPrice;
            }

            public String getModifiedOn() {
                return modifiedOn;
            }

            public String getOrderId() {
                return orderId;
            }

            public Object getOrderItemTag() {
                return orderItemTag;
            }

            public String getProdOrderId() {
                return prodOrderId;
            }

            public String getPromotionId() {
                return promotionId;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public int getRating() {
                return rating;
            }

            public List<RefundListBean> getRefundList() {
                return refundList;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuProps() {
                return skuProps;
            }

            public String getSpuCatgory() {
                return spuCatgory;
            }

            public String getSpuCls() {
                return spuCls;
            }

            public String getSpuId() {
                return spuId;
            }

            public String getSpuName() {
                return spuName;
            }

            public Object getSpuProps() {
                return spuProps;
            }

            public String getSpuType() {
                return spuType;
            }

            public String getSpuUnit() {
                return spuUnit;
            }

            public Object getState() {
                return state;
            }

            public double getTotelAmt() {
                return totelAmt;
            }

            public double getTotelAmtAct() {
                return totelAmtAct;
            }

            /**
             * Returns the stored list itself, so adding pictures through the result changes this
             * item directly.
             */
            public List<UploadedFileEntity> getUploadedPics() {
                return uploadedPics;
            }

            public boolean isCanRefund() {
                return canRefund;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public void setBuyQuantity(int buyQuantity) {
                this.buyQuantity = buyQuantity;
            }

            public void setCanRefund(boolean canRefund) {
                this.canRefund = canRefund;
            }

            /**
             * Stores a list of any element type as given, without copying or checking its
             * elements.
             */
            public void setCodeIds(List<?> codeIds) {
                this.codeIds = codeIds;
            }

            public void setConsumeCoupon(Object consumeCoupon) {
                this.consumeCoupon = consumeCoupon;
            }

            public void setConsumeIntegral(int consumeIntegral) {
                this.consumeIntegral = consumeIntegral;
            }

            public void setConsumePromotion(double consumePromotion) {
                this.consumePromotion = consumePromotion;
            }

            public void setCouponId(Object couponId) {
                this.couponId = couponId;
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

            public void setListPrice(double listPrice) {
                this.listPrice = listPrice;
            }

            public void setModifiedOn(String modifiedOn) {
                this.modifiedOn = modifiedOn;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderItemTag(Object orderItemTag) {
                this.orderItemTag = orderItemTag;
            }

            public void setProdOrderId(String prodOrderId) {
                this.prodOrderId = prodOrderId;
            }

            public void setPromotionId(String promotionId) {
                this.promotionId = promotionId;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public void setRefundList(List<RefundListBean> refundList) {
                this.refundList = refundList;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuProps(String skuProps) {
                this.skuProps = skuProps;
            }

            public void setSpuCatgory(String spuCatgory) {
                this.spuCatgory = spuCatgory;
            }

            public void setSpuCls(String spuCls) {
                this.spuCls = spuCls;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public void setSpuProps(Object spuProps) {
                this.spuProps = spuProps;
            }

            public void setSpuType(String spuType) {
                this.spuType = spuType;
            }

            public void setSpuUnit(String spuUnit) {
                this.spuUnit = spuUnit;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public void setTotelAmt(double totelAmt) {
                this.totelAmt = totelAmt;
            }

            public void setTotelAmtAct(double totelAmtAct) {
                this.totelAmtAct = totelAmtAct;
            }

            /**
             * Replaces the list reference outright. The previous list is dropped, and passing null
             * removes the empty-list guarantee that the field initializer gave.
             */
            public void setUploadedPics(List<UploadedFileEntity> uploadedPics) {
                this.uploadedPics = uploadedPics;
            }

        }


    }

    /**
     * One refund application record attached to an item. Because it is nested directly in
     * OrderEntity, outside code names it OrderEntity.RefundListBean. Every field is a String
     * except refundAmount, a double that reads 0.0 when unset. Its status fields are raw text with
     * no mapping method like getOrderStatusStr.
     */
    public static class RefundListBean implements Serializable{

        private String applicationExplain;
        private String applicationReason;
        private String applicationStatus;
        private String applicationTime;
        /**
         * circulationStatus is a String here while the root's field of the same name is Object, so
         * values need converting before they are compared.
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
         * picture and pictureUrl are two independent strings, and nothing here derives one from
         * the other.
         */
        private String picture;
        private String pictureUrl;
        private String receivingStatus;
        /**
         * refundAmount is not checked against the item's totelAmt or totelAmtAct, so the sum of an
         * item's refunds can differ from any amount stored on that item.
         */
        private double refundAmount;
        private String refundFlowId;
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

        public String getPicture() {
            return picture;
        }

        public String getPictureUrl() {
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

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPictureUrl(String pictureUrl) {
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

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }
    }
}
