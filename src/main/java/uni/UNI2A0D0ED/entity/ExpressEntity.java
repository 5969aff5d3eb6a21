/*
 * Holds one shipment record for an order as plain mutable data. The outer record carries the
 * address, carrier, tracking numbers, timestamps and flags, a list of OmsOrderItemsBean entries
 * for the goods in the shipment, and a list of TrackDetailBean entries for the tracking trail.
 * Each class only stores and returns values through getters and setters, with no checks,
 * conversion or derived values, so every rule about content is left to the code that fills it. All
 * three classes implement Serializable and the two nested classes are static, so a whole record
 * with its lists can go through Java serialization as long as every value placed in it is itself
 * serializable.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes data written under the old shape fail to read back with an
 * InvalidClassException.
 */
public class ExpressEntity implements Serializable {

    /**
     * address : 发货地址
     * createTime : 创建时间
     * expressCompany : 快递公司
     * expressCompanyCode : 快递公司编码
     * expressId : 快递流水号
     * expressNo : 快递单号
     * expressTime : 停留时间
     * orderNo : 订单号
     * rejectRefund : 是否拒绝
     * waybillNo : 运单编号
     */

    private String address;
    /**
     * createId, updateId and updateTime are not in the field list above. Like every String here,
     * they stay null until a setter or deserializer fills them.
     */
    private String createId;
    /**
     * Times are kept as text with no parsing or time zone handling, so comparing or computing with
     * them means the caller parses them first.
     */
    private String createTime;
    /**
     * Typed as Object, so it holds whatever value was assigned, and callers must check its runtime
     * type before casting. The nested item class has a field of the same name typed as String, so
     * the two are not interchangeable. Serializing the record throws NotSerializableException if
     * the value here does not implement Serializable.
     */
    private Object expInfo;
    private String expressCompany;
    private String expressCompanyCode;
    private String expressId;
    private String expressNo;
    private String expressTime;
    private String orderNo;
    /**
     * rejectRefund is a String, not a boolean, so its yes/no meaning depends on the text values
     * callers agree on, and checks must use equals rather than ==.
     */
    private String rejectRefund;
    private String updateId;
    private String updateTime;
    private String waybillNo;
    /**
     * Both lists start as null, not empty, so iterating them without a null check throws
     * NullPointerException on a record where they were never set.
     */
    private List<OmsOrderItemsBean> omsOrderItems;
    private List<TrackDetailBean> trackDetail;

    public String getAddress() {
        return address;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getExpInfo() {
        return expInfo;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public List<OmsOrderItemsBean> getOmsOrderItems() {
        return omsOrderItems;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRejectRefund() {
        return rejectRefund;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this record.
     */
    public List<TrackDetailBean> getTrackDetail() {
        return trackDetail;
    }

    public String getUpdateId() {
        return updateId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpInfo(Object expInfo) {
        this.expInfo = expInfo;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here; passing null clears the items.
     */
    public void setOmsOrderItems(List<OmsOrderItemsBean> omsOrderItems) {
        this.omsOrderItems = omsOrderItems;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRejectRefund(String rejectRefund) {
        this.rejectRefund = rejectRefund;
    }

    public void setTrackDetail(List<TrackDetailBean> trackDetail) {
        this.trackDetail = trackDetail;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * One line of goods in the shipment. As a static nested class it has no hidden link to an
     * ExpressEntity instance, so it can be created and serialized on its own.
     */
    public static class OmsOrderItemsBean implements Serializable {
        /**
         * imgUrl : 商品图片
         * spuUnit : 单位
         */

        private int buyQuantity;
        /**
         * The Object-typed fields here take whatever value the filling code supplies. Casting them
         * needs a runtime type check, and any non-serializable value makes serialization of the
         * enclosing record fail.
         */
        private Object consumeCoupon;
        private int consumeIntegral;
        private Object consumePromotion;
        private Object couponId;
        private String expInfo;
        private Object freight;
        private String imgUrl;
        /**
         * Prices and amounts are double, so they carry binary rounding error; for example, 0.1 +
         * 0.2 evaluates to 0.30000000000000004. Summing or comparing amounts needs rounding or a
         * decimal type at the point of use.
         */
        private double listPrice;
        private String modifiedOn;
        private String orderId;
        private Object orderItemTag;
        private Object promotionId;
        private String promotionType;
        private Object rightExchange;
        private double salePrice;
        private String skuId;
        private String skuProps;
        private int skuReduceStorage;
        private String spuCatgory;
        private String spuCls;
        private String spuId;
        private String spuName;
        private String spuNum;
        private Object spuProps;
        private String spuType;
        private String spuUnit;
        private String state;
        private double totelAmt;
        private double totelAmtAct;
        /**
         * The wildcard element type lets callers read entries only as Object and add nothing but
         * null, so the list cannot be grown through this reference without a cast.
         */
        private List<?> codeIds;
        private boolean canRefund;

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

        public Object getConsumePromotion() {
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

        public Object getPromotionId() {
            return promotionId;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public Object getRightExchange() {
            return rightExchange;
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

        /**
         * Together with setCanRefund, this is-prefixed getter forms a boolean bean property named
         * canRefund for tools that use JavaBeans introspection.
         */
        public boolean isCanRefund() {
            return canRefund;
        }

        public int getSkuReduceStorage() {
            return skuReduceStorage;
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

        public String getSpuNum() {
            return spuNum;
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

        public String getState() {
            return state;
        }

        public double getTotelAmt() {
            return totelAmt;
        }

        public double getTotelAmtAct() {
            return totelAmtAct;
        }

        public void setBuyQuantity(int buyQuantity) {
            this.buyQuantity = buyQuantity;
        }

        public void setCanRefund(boolean canRefund) {
            this.canRefund = canRefund;
        }

        public void setCodeIds(List<?> codeIds) {
            this.codeIds = codeIds;
        }

        public void setConsumeCoupon(Object consumeCoupon) {
            this.consumeCoupon = consumeCoupon;
        }

        public void setConsumeIntegral(int consumeIntegral) {
            this.consumeIntegral = consumeIntegral;
        }

        public void setConsumePromotion(Object consumePromotion) {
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

        public void setPromotionId(Object promotionId) {
            this.promotionId = promotionId;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public void setRightExchange(Object rightExchange) {
            this.rightExchange = rightExchange;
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

        public void setSkuReduceStorage(int skuReduceStorage) {
            this.skuReduceStorage = skuReduceStorage;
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

        public void setSpuNum(String spuNum) {
            this.spuNum = spuNum;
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

        public void setState(String state) {
            this.state = state;
        }

        public void setTotelAmt(double totelAmt) {
            this.totelAmt = totelAmt;
        }

        public void setTotelAmtAct(double totelAmtAct) {
            this.totelAmtAct = totelAmtAct;
        }
    }

    /**
     * One step of the tracking trail. Entries stay in whatever order the trackDetail list holds
     * them, since nothing here sorts by date.
     */
    public static class TrackDetailBean implements Serializable {
        /**
         * date : 时间
         * logistic : 物流信息
         */

        private String date;
        private String id;
        private String logistic;

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getLogistic() {
            return logistic;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogistic(String logistic) {
            this.logistic = logistic;
        }
    }
}
