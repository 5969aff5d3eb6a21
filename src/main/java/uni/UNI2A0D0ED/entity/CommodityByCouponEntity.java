/*
 * Pairs one product record with one coupon record in a single Serializable holder. The two nested
 * static classes only hold data, with a getter and setter per field and no logic, checks or
 * conversions. A caller fills the outer object through setClientQueryProdResult and
 * setNpCouponInfo and reads the parts back through the getters. Each part stays null until it is
 * set, so readers should check before dereferencing. Because the outer class and both nested
 * classes implement Serializable, serializing the holder writes both parts with it.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/***
 * @Description: 优惠券对应商品
 */
public class CommodityByCouponEntity implements Serializable {


    /**
     * Held by reference: the setter stores the caller's object and the getter returns that same
     * object, so a change made through either side is seen by both.
     */
    private ClientQueryProdResultBean clientQueryProdResult;
    /**
     * Null until setNpCouponInfo is called. The coupon and the product are set independently, and
     * nothing here ties one to the other or requires both.
     */
    private NpCouponInfoBean npCouponInfo;

    public ClientQueryProdResultBean getClientQueryProdResult() {
        return clientQueryProdResult;
    }

    public NpCouponInfoBean getNpCouponInfo() {
        return npCouponInfo;
    }

    public void setClientQueryProdResult(ClientQueryProdResultBean clientQueryProdResult) {
        this.clientQueryProdResult = clientQueryProdResult;
    }

    public void setNpCouponInfo(NpCouponInfoBean npCouponInfo) {
        this.npCouponInfo = npCouponInfo;
    }

    /**
     * Declared static, so an instance needs no enclosing CommodityByCouponEntity and serializes
     * without an outer instance attached. Its fields match CommodityEntity by name, but several
     * are Object here where CommodityEntity uses String, int or double. The two classes share no
     * supertype, so moving data between them has to go field by field with casts or conversions.
     */
    public static class ClientQueryProdResultBean implements Serializable {

        private String brandName;
        /**
         * Typed Object, as are negativeStockType, spuAdWords, spuBarCode, spuDesc, spuHeat,
         * spuLibraryType and spuSales. When the holder is serialized, any value held here must
         * itself be Serializable, or writeObject throws NotSerializableException.
         */
        private Object extensionType;
        private String imageUrl;
        /**
         * Prices are primitive doubles, so an unset price reads as 0.0 rather than null, and a
         * missing price can't be told from a zero one. Binary doubles also can't hold most decimal
         * fractions exactly; for example, 0.1 is stored as a nearby value.
         */
        private double listPrice;
        /**
         * No rule ties a max to its min. setMarketMaxPrice and setMarketMinPrice accept any pair,
         * including a max below the min, so code that shows a price range should not assume the
         * order.
         */
        private double marketMaxPrice;
        private double marketMinPrice;
        private String merchantId;
        private Object negativeStockType;
        private String priceType;
        /**
         * Kept as a raw String with no parsing or format check; any text, including empty or null,
         * is stored as given.
         */
        private String putAwayOn;
        private String saleCatName;
        /**
         * Like the market pair, saleMaxPrice and saleMinPrice are stored independently with no
         * ordering check.
         */
        private double saleMaxPrice;
        private double saleMinPrice;
        private String shopId;
        private String shopName;
        private String shopSpuId;
        private Object spuAdWords;
        private Object spuBarCode;
        private String spuCls;
        private Object spuDesc;
        /**
         * Object here but int in CommodityEntity, and spuSales is Object here but double there. A
         * numeric value read from this bean therefore needs a cast before arithmetic and may be
         * null.
         */
        private Object spuHeat;
        /**
         * spuId and shopSpuId are separate String fields with no link enforced between them, and
         * either can be null.
         */
        private String spuId;
        private Object spuLibraryType;
        private String spuName;
        private String spuOwner;
        private Object spuSales;
        /**
         * Tags are held as one String, not a list, so any splitting into parts is up to whoever
         * reads this field.
         */
        private String spuTags;
        private String spuType;
        private String spuUnit;

        public String getBrandName() {
            return brandName;
        }

        public Object getExtensionType() {
            return extensionType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getListPrice() {
            return listPrice;
        }

        public double getMarketMaxPrice() {
            return marketMaxPrice;
        }

        public double getMarketMinPrice() {
            return marketMinPrice;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public Object getNegativeStockType() {
            return negativeStockType;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getPutAwayOn() {
            return putAwayOn;
        }

        public String getSaleCatName() {
            return saleCatName;
        }

        public double getSaleMaxPrice() {
            return saleMaxPrice;
        }

        public double getSaleMinPrice() {
            return saleMinPrice;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopSpuId() {
            return shopSpuId;
        }

        public Object getSpuAdWords() {
            return spuAdWords;
        }

        public Object getSpuBarCode() {
            return spuBarCode;
        }

        public String getSpuCls() {
            return spuCls;
        }

        public Object getSpuDesc() {
            return spuDesc;
        }

        public Object getSpuHeat() {
            return spuHeat;
        }

        public String getSpuId() {
            return spuId;
        }

        public Object getSpuLibraryType() {
            return spuLibraryType;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSpuOwner() {
            return spuOwner;
        }

        public Object getSpuSales() {
            return spuSales;
        }

        public String getSpuTags() {
            return spuTags;
        }

        public String getSpuType() {
            return spuType;
        }

        public String getSpuUnit() {
            return spuUnit;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setExtensionType(Object extensionType) {
            this.extensionType = extensionType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setListPrice(double listPrice) {
            this.listPrice = listPrice;
        }

        public void setMarketMaxPrice(double marketMaxPrice) {
            this.marketMaxPrice = marketMaxPrice;
        }

        public void setMarketMinPrice(double marketMinPrice) {
            this.marketMinPrice = marketMinPrice;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setNegativeStockType(Object negativeStockType) {
            this.negativeStockType = negativeStockType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setPutAwayOn(String putAwayOn) {
            this.putAwayOn = putAwayOn;
        }

        public void setSaleCatName(String saleCatName) {
            this.saleCatName = saleCatName;
        }

        public void setSaleMaxPrice(double saleMaxPrice) {
            this.saleMaxPrice = saleMaxPrice;
        }

        public void setSaleMinPrice(double saleMinPrice) {
            this.saleMinPrice = saleMinPrice;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopSpuId(String shopSpuId) {
            this.shopSpuId = shopSpuId;
        }

        public void setSpuAdWords(Object spuAdWords) {
            this.spuAdWords = spuAdWords;
        }

        public void setSpuBarCode(Object spuBarCode) {
            this.spuBarCode = spuBarCode;
        }

        public void setSpuCls(String spuCls) {
            this.spuCls = spuCls;
        }

        public void setSpuDesc(Object spuDesc) {
            this.spuDesc = spuDesc;
        }

        public void setSpuHeat(Object spuHeat) {
            this.spuHeat = spuHeat;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public void setSpuLibraryType(Object spuLibraryType) {
            this.spuLibraryType = spuLibraryType;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setSpuOwner(String spuOwner) {
            this.spuOwner = spuOwner;
        }

        public void setSpuSales(Object spuSales) {
            this.spuSales = spuSales;
        }

        public void setSpuTags(String spuTags) {
            this.spuTags = spuTags;
        }

        public void setSpuType(String spuType) {
            this.spuType = spuType;
        }

        public void setSpuUnit(String spuUnit) {
            this.spuUnit = spuUnit;
        }
    }

    /**
     * A static nested coupon record with plain accessors only. Like ClientQueryProdResultBean, it
     * can be created and serialized on its own, and its Object fields stay null until set.
     */
    public static class NpCouponInfoBean implements Serializable {

        private Object activityCls;
        /**
         * Held as a String while fullMinusCondition is a double, so comparing the two requires
         * parsing this one first. No parsing happens in this class.
         */
        private String applicableThreshold;
        private String applyType;
        private String areSell;
        private String couponDes;
        /**
         * couponId is an Object and couponInfoId a String. The two are kept apart, and neither is
         * derived from the other.
         */
        private Object couponId;
        private String couponInfoId;
        private String couponName;
        private String couponTimeType;
        private String createId;
        /**
         * A String with no parsing, while updateTime is an Object, so date handling for either is
         * up to the caller.
         */
        private String createTime;
        /**
         * A primitive double that defaults to 0.0, so an unset amount can't be told from a zero
         * one. No check keeps it non-negative or below fullMinusCondition.
         */
        private double deductionAmount;
        private String delStatus;
        /**
         * effectiveDays is an int that defaults to 0 and is stored beside effectiveStartDate and
         * effectiveEndDate. None of the three is computed from the others, so a caller that uses
         * them must set each one.
         */
        private int effectiveDays;
        private Object effectiveEndDate;
        private Object effectiveStartDate;
        /**
         * The int fields here default to 0 and accept negative values, since the setters copy
         * whatever they are given.
         */
        private int frequency;
        private double fullMinusCondition;
        private Object promoSubjectId;
        private Object promotionDefineId;
        /**
         * receiveNum and totalAmountIssued are separate ints, and nothing checks that one stays at
         * or below the other.
         */
        private int receiveNum;
        private String recordStatus;
        private String recordType;
        /**
         * Typed Object, so a status of any type is accepted. Comparisons against it must use
         * equals and allow for null.
         */
        private Object status;
        private int totalAmountIssued;
        private Object updateId;
        private Object updateTime;

        public Object getActivityCls() {
            return activityCls;
        }

        public String getApplicableThreshold() {
            return applicableThreshold;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getAreSell() {
            return areSell;
        }

        public String getCouponDes() {
            return couponDes;
        }

        public Object getCouponId() {
            return couponId;
        }

        public String getCouponInfoId() {
            return couponInfoId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponTimeType() {
            return couponTimeType;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getDeductionAmount() {
            return deductionAmount;
        }

        public String getDelStatus() {
            return delStatus;
        }

        public int getEffectiveDays() {
            return effectiveDays;
        }

        public Object getEffectiveEndDate() {
            return effectiveEndDate;
        }

        public Object getEffectiveStartDate() {
            return effectiveStartDate;
        }

        public int getFrequency() {
            return frequency;
        }

        public double getFullMinusCondition() {
            return fullMinusCondition;
        }

        public Object getPromoSubjectId() {
            return promoSubjectId;
        }

        public Object getPromotionDefineId() {
            return promotionDefineId;
        }

        public int getReceiveNum() {
            return receiveNum;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public String getRecordType() {
            return recordType;
        }

        public Object getStatus() {
            return status;
        }

        public int getTotalAmountIssued() {
            return totalAmountIssued;
        }

        public Object getUpdateId() {
            return updateId;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setActivityCls(Object activityCls) {
            this.activityCls = activityCls;
        }

        public void setApplicableThreshold(String applicableThreshold) {
            this.applicableThreshold = applicableThreshold;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public void setAreSell(String areSell) {
            this.areSell = areSell;
        }

        public void setCouponDes(String couponDes) {
            this.couponDes = couponDes;
        }

        public void setCouponId(Object couponId) {
            this.couponId = couponId;
        }

        public void setCouponInfoId(String couponInfoId) {
            this.couponInfoId = couponInfoId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponTimeType(String couponTimeType) {
            this.couponTimeType = couponTimeType;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeductionAmount(double deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public void setDelStatus(String delStatus) {
            this.delStatus = delStatus;
        }

        public void setEffectiveDays(int effectiveDays) {
            this.effectiveDays = effectiveDays;
        }

        public void setEffectiveEndDate(Object effectiveEndDate) {
            this.effectiveEndDate = effectiveEndDate;
        }

        public void setEffectiveStartDate(Object effectiveStartDate) {
            this.effectiveStartDate = effectiveStartDate;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setFullMinusCondition(double fullMinusCondition) {
            this.fullMinusCondition = fullMinusCondition;
        }

        public void setPromoSubjectId(Object promoSubjectId) {
            this.promoSubjectId = promoSubjectId;
        }

        public void setPromotionDefineId(Object promotionDefineId) {
            this.promotionDefineId = promotionDefineId;
        }

        public void setReceiveNum(int receiveNum) {
            this.receiveNum = receiveNum;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setTotalAmountIssued(int totalAmountIssued) {
            this.totalAmountIssued = totalAmountIssued;
        }

        public void setUpdateId(Object updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
