/*
 * A plain data holder that pairs one product record with one promotion record, each kept in a
 * nested static bean. Every field is private. Each getter returns its field unchanged, and each
 * setter assigns the given value as is, with no validation, copying or derived values. No
 * constructor is declared, so a new instance starts from Java defaults: null for references, 0.0
 * for double, 0 for int and false for boolean. No call order is required, and a getter called
 * before its setter returns that default. No serialVersionUID is declared, so Java derives one
 * from each class's structure. Adding, removing or retyping a field therefore makes instances
 * serialized earlier fail to deserialize.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * Holds a product summary together with the promotion it belongs to. Both parts start null and
 * stay null if never set. The class and both nested bean types implement Serializable.
 */
public class ActivityCommodityEntity implements Serializable {

    /**
     * The setter keeps the caller's bean object itself, so later changes made through either
     * reference are seen through the other.
     */
    private ClientQueryProdResultBean clientQueryProdResult;
    /**
     * This field is independent of clientQueryProdResult. Nothing checks that the promotion set
     * here relates to the product set above, and either one may be set without the other.
     */
    private PromotionInfoBean promotionInfo;

    /**
     * Returns the same instance that was set, not a copy, so a caller that modifies the returned
     * bean modifies this entity's product data.
     */
    public ClientQueryProdResultBean getClientQueryProdResult() {
        return clientQueryProdResult;
    }

    public PromotionInfoBean getPromotionInfo() {
        return promotionInfo;
    }

    /**
     * Passing null clears the product part, because no check rejects it.
     */
    public void setClientQueryProdResult(ClientQueryProdResultBean clientQueryProdResult) {
        this.clientQueryProdResult = clientQueryProdResult;
    }

    /**
     * Replaces any earlier promotion outright; the previous bean is dropped, not merged.
     */
    public void setPromotionInfo(PromotionInfoBean promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    /**
     * Prices are primitive double and counts are primitive int, so an unset price reads as 0.0 and
     * an unset count as 0, the same as a real zero. The String and Object fields read as null when
     * unset.
     */
    public static class ClientQueryProdResultBean implements Serializable {

        private String brandName;
        /**
         * Typed Object, so any value can be stored and callers must cast on read. Java
         * serialization of this bean succeeds only when the runtime values of this field and of
         * negativeStockType, spuBarCode, spuDesc and spuLibraryType are serializable or null.
         */
        private Object extensionType;
        private String imageUrl;
        /**
         * Held as a binary double, so a decimal amount such as 0.1 is kept only approximately, and
         * sums of these prices can show small rounding residue.
         */
        private double listPrice;
        /**
         * The market and sale prices are each a separate min and max pair, and nothing enforces
         * min <= max. For example, setting marketMinPrice to 20.0 and marketMaxPrice to 10.0
         * stores both values unchanged.
         */
        private double marketMaxPrice;
        private double marketMinPrice;
        private String merchantId;
        private Object negativeStockType;
        private String priceType;
        /**
         * Kept as text. No parsing or format check happens here, so any string, including an empty
         * one, is accepted.
         */
        private String putAwayOn;
        private String saleCatName;
        private double saleMaxPrice;
        private double saleMinPrice;
        private String shopId;
        private String shopName;
        private String shopSpuId;
        private String spuAdWords;
        private Object spuBarCode;
        private String spuCls;
        private Object spuDesc;
        /**
         * spuHeat and spuSales are primitive int. Their setters accept any int, including negative
         * values, and counts beyond the int range cannot be held.
         */
        private int spuHeat;
        private String spuId;
        private Object spuLibraryType;
        private String spuName;
        private String spuOwner;
        private int spuSales;
        private String spuTags;
        private String spuType;
        private String spuUnit;

        /**
         * Each getter in this bean returns its field directly, so String and Object getters yield
         * null until their setter has run with a non-null value.
         */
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

        /**
         * Read independently of saleMinPrice; no single combined sale price is derived here, so
         * callers pick the bound they need.
         */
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

        public String getSpuAdWords() {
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

        public int getSpuHeat() {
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

        public int getSpuSales() {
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

        /**
         * Accepts any double, including negative values, NaN or infinity, with no check.
         */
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

        /**
         * Whatever object is passed comes back from getNegativeStockType unchanged, with its
         * runtime type intact.
         */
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

        public void setSpuAdWords(String spuAdWords) {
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

        /**
         * Any int is accepted, including negative values.
         */
        public void setSpuHeat(int spuHeat) {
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

        public void setSpuSales(int spuSales) {
            this.spuSales = spuSales;
        }

        public void setSpuTags(String spuTags) {
            this.spuTags = spuTags;
        }

        public void setSpuType(String spuType) {
            this.spuType = spuType;
        }

        /**
         * Like every setter in this bean, it overwrites the old value without comparing or
         * merging.
         */
        public void setSpuUnit(String spuUnit) {
            this.spuUnit = spuUnit;
        }
    }

    /**
     * Promotion details attached to a product. Like the product bean, it implements
     * Serializable.
     */
    public static class PromotionInfoBean implements Serializable {

        /**
         * Many promotion fields are typed Object, so their runtime type depends on whoever sets
         * them. Serializing this bean works only when those values are serializable or null.
         */
        private Object agglomerateOrderNum;
        private String createId;
        /**
         * createTime and the promotion start and end times are plain Strings. Nothing parses them
         * or checks that the start comes before the end.
         */
        private String createTime;
        private Object isExistRecord;
        /**
         * Primitive boolean, so it reads false until set.
         */
        private boolean isValid;
        /**
         * Kept as a String rather than a boolean, and nothing maps it to true or false.
         */
        private String isallcategory;
        private Object joinType;
        private Object modifyId;
        private Object modifyTime;
        private Object preferentialInfo;
        private Object priceDesc;
        private String promoPic;
        private Object promoPicList;
        private String promotionEndTime;
        /**
         * The Str fields are separate Object fields next to the String time fields. Setting one
         * never updates the other, so the two can disagree.
         */
        private Object promotionEndTimeStr;
        private String promotionId;
        private Object promotionLauncher;
        private String promotionName;
        /**
         * Typed Object, so a list or any other value can be stored, and callers must cast on read.
         */
        private Object promotionProds;
        private Object promotionRule;
        private Object promotionRuleType;
        private Object promotionRuledesc;
        private String promotionStartTime;
        private Object promotionStartTimeStr;
        private String promotionStatus;
        private String promotionType;
        private Object ruleFileId;
        private Object ruleFileUrl;
        private Object sponsor;

        public Object getAgglomerateOrderNum() {
            return agglomerateOrderNum;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getIsExistRecord() {
            return isExistRecord;
        }

        /**
         * Named isIsValid so that JavaBeans-style introspection, which drops the is prefix from
         * boolean getters, derives the property name isValid. That is the same name derived from
         * setIsValid, so renaming either method would split the property in two.
         */
        public boolean isIsValid() {
            return isValid;
        }

        public String getIsallcategory() {
            return isallcategory;
        }

        public Object getJoinType() {
            return joinType;
        }

        public Object getModifyId() {
            return modifyId;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public Object getPreferentialInfo() {
            return preferentialInfo;
        }

        public Object getPriceDesc() {
            return priceDesc;
        }

        public String getPromoPic() {
            return promoPic;
        }

        public Object getPromoPicList() {
            return promoPicList;
        }

        public String getPromotionEndTime() {
            return promotionEndTime;
        }

        public Object getPromotionEndTimeStr() {
            return promotionEndTimeStr;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public Object getPromotionLauncher() {
            return promotionLauncher;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public Object getPromotionProds() {
            return promotionProds;
        }

        public Object getPromotionRule() {
            return promotionRule;
        }

        public Object getPromotionRuleType() {
            return promotionRuleType;
        }

        public Object getPromotionRuledesc() {
            return promotionRuledesc;
        }

        public String getPromotionStartTime() {
            return promotionStartTime;
        }

        public Object getPromotionStartTimeStr() {
            return promotionStartTimeStr;
        }

        public String getPromotionStatus() {
            return promotionStatus;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public Object getRuleFileId() {
            return ruleFileId;
        }

        public Object getRuleFileUrl() {
            return ruleFileUrl;
        }

        public Object getSponsor() {
            return sponsor;
        }

        public void setAgglomerateOrderNum(Object agglomerateOrderNum) {
            this.agglomerateOrderNum = agglomerateOrderNum;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsExistRecord(Object isExistRecord) {
            this.isExistRecord = isExistRecord;
        }

        /**
         * Pairs with isIsValid through the shared property name isValid, so keep both names
         * aligned.
         */
        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }

        public void setIsallcategory(String isallcategory) {
            this.isallcategory = isallcategory;
        }

        public void setJoinType(Object joinType) {
            this.joinType = joinType;
        }

        public void setModifyId(Object modifyId) {
            this.modifyId = modifyId;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPreferentialInfo(Object preferentialInfo) {
            this.preferentialInfo = preferentialInfo;
        }

        public void setPriceDesc(Object priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setPromoPic(String promoPic) {
            this.promoPic = promoPic;
        }

        public void setPromoPicList(Object promoPicList) {
            this.promoPicList = promoPicList;
        }

        /**
         * Stores the text as given, with no comparison against promotionStartTime.
         */
        public void setPromotionEndTime(String promotionEndTime) {
            this.promotionEndTime = promotionEndTime;
        }

        public void setPromotionEndTimeStr(Object promotionEndTimeStr) {
            this.promotionEndTimeStr = promotionEndTimeStr;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setPromotionLauncher(Object promotionLauncher) {
            this.promotionLauncher = promotionLauncher;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public void setPromotionProds(Object promotionProds) {
            this.promotionProds = promotionProds;
        }

        public void setPromotionRule(Object promotionRule) {
            this.promotionRule = promotionRule;
        }

        public void setPromotionRuleType(Object promotionRuleType) {
            this.promotionRuleType = promotionRuleType;
        }

        public void setPromotionRuledesc(Object promotionRuledesc) {
            this.promotionRuledesc = promotionRuledesc;
        }

        public void setPromotionStartTime(String promotionStartTime) {
            this.promotionStartTime = promotionStartTime;
        }

        /**
         * Writes only the Object variant; promotionStartTime keeps its own value.
         */
        public void setPromotionStartTimeStr(Object promotionStartTimeStr) {
            this.promotionStartTimeStr = promotionStartTimeStr;
        }

        public void setPromotionStatus(String promotionStatus) {
            this.promotionStatus = promotionStatus;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public void setRuleFileId(Object ruleFileId) {
            this.ruleFileId = ruleFileId;
        }

        public void setRuleFileUrl(Object ruleFileUrl) {
            this.ruleFileUrl = ruleFileUrl;
        }

        /**
         * Accepts any Object, including null, which clears the field.
         */
        public void setSponsor(Object sponsor) {
            this.sponsor = sponsor;
        }
    }
}
