/*
 * A mutable, serializable tree of plain data holders. The root holds a total and a list of
 * per-shop groups, and each group holds a list of line items. A line item may carry a time-limited
 * product record, which may in turn carry a promotion record. Every method only stores or returns
 * a field, so no level computes, validates or cross-checks another. Each class has only the
 * implicit no-argument constructor, so fields start at 0, false or null until a setter runs.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and bytes serialized
 * before the change then fail to deserialize with InvalidClassException; the same holds for each
 * nested class.
 */
public class OrderSkuInfoEntity implements Serializable {

    /**
     * Stored exactly as given and never recomputed from the shop totals, so it can disagree with
     * them. As a double it carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004 if a
     * caller sums amounts itself.
     */
    private double totalPrice;
    /**
     * Null until setShopSkus is called. Serializing the root succeeds only if the concrete list
     * class and every element in it are serializable; the declared List type alone does not
     * guarantee that.
     */
    private List<ShopSkusBean> shopSkus;

    /**
     * Returns the stored reference itself, not a copy, so a caller that adds to or removes from
     * the list changes this entity. Callers must handle null when the setter never ran.
     */
    public List<ShopSkusBean> getShopSkus() {
        return shopSkus;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up here;
     * null is accepted.
     */
    public void setShopSkus(List<ShopSkusBean> shopSkus) {
        this.shopSkus = shopSkus;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * A static nested class holds no hidden reference to a root instance, so it can be created and
     * serialized on its own.
     */
    public static class ShopSkusBean implements Serializable {

        private String merchantId;
        private String shopId;
        private String shopName;
        /**
         * Independent of the skus list: nothing here sums the line items into this value.
         */
        private double shopTotalPrice;
        /**
         * Null until set, like shopSkus on the root, and returned and stored by reference in the
         * same way.
         */
        private List<SkusBean> skus;

        public String getMerchantId() {
            return merchantId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public double getShopTotalPrice() {
            return shopTotalPrice;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopTotalPrice(double shopTotalPrice) {
            this.shopTotalPrice = shopTotalPrice;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        /**
         * One line item of a shop group; all of its fields are independent, and no accessor
         * derives one value from another.
         */
        public static class SkusBean implements Serializable {

            private double activityDeductAmount;
            /**
             * A primitive int with no range check: zero or negative counts are stored as given,
             * and an unset value reads as 0.
             */
            private int buyNum;
            private boolean canOrder;
            private double couponDeductAmount;
            /**
             * Declared Object, so the setter accepts any value. If the runtime value is not
             * Serializable, serializing the enclosing tree throws NotSerializableException; the
             * same applies to notice.
             */
            private Object extensionType;
            private String imgUrl;
            private LimitTimeProdVoBean limitTimeProdVo;
            private String negativeStockType;
            private Object notice;
            private String orderPromotionType;
            private String promotionId;
            private double salePrice;
            private String shopSkuId;
            private String skuId;
            private String skuProp;
            /**
             * A primitive int that reads 0 when unset. This differs from the Integer field of the
             * same name in SkuInfoEntity's shop-SKU bean, whose getter substitutes 1 for null.
             */
            private int skuReduceStorage;
            private String spuCls;
            private String spuNmae;
            private String spuNum;
            private String spuUnit;
            /**
             * Not derived from salePrice and buyNum. With buyNum 3 and salePrice 2.5, this stays
             * 0.0 unless setSubtotalPrice(7.5) is called explicitly.
             */
            private double subtotalPrice;
            /**
             * The field is named isSuperposition, but its accessors are isSuperposition() and
             * setSuperposition(). Bean introspection therefore reports a property named
             * superposition, while anything reading fields directly sees isSuperposition.
             */
            private boolean isSuperposition;
            private double totelAmtAct;

            public double getActivityDeductAmount() {
                return activityDeductAmount;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public double getCouponDeductAmount() {
                return couponDeductAmount;
            }

            public Object getExtensionType() {
                return extensionType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public LimitTimeProdVoBean getLimitTimeProdVo() {
                return limitTimeProdVo;
            }

            public String getNegativeStockType() {
                return negativeStockType;
            }

            public Object getNotice() {
                return notice;
            }

            public String getOrderPromotionType() {
                return orderPromotionType;
            }

            public String getPromotionId() {
                return promotionId;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public String getShopSkuId() {
                return shopSkuId;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuProp() {
                return skuProp;
            }

            public int getSkuReduceStorage() {
                return skuReduceStorage;
            }

            public String getSpuCls() {
                return spuCls;
            }

            public String getSpuNmae() {
                return spuNmae;
            }

            public String getSpuNum() {
                return spuNum;
            }

            public String getSpuUnit() {
                return spuUnit;
            }

            public double getSubtotalPrice() {
                return subtotalPrice;
            }

            public double getTotelAmtAct() {
                return totelAmtAct;
            }

            /**
             * Boolean accessors use the "is" prefix, so bean introspection treats this one as
             * property canOrder; it reads false when never set.
             */
            public boolean isCanOrder() {
                return canOrder;
            }

            /**
             * Returns the isSuperposition field. Together with setSuperposition below it forms the
             * bean property superposition.
             */
            public boolean isSuperposition() {
                return isSuperposition;
            }

            public void setActivityDeductAmount(double activityDeductAmount) {
                this.activityDeductAmount = activityDeductAmount;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setCanOrder(boolean canOrder) {
                this.canOrder = canOrder;
            }

            public void setCouponDeductAmount(double couponDeductAmount) {
                this.couponDeductAmount = couponDeductAmount;
            }

            public void setExtensionType(Object extensionType) {
                this.extensionType = extensionType;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLimitTimeProdVo(LimitTimeProdVoBean limitTimeProdVo) {
                this.limitTimeProdVo = limitTimeProdVo;
            }

            public void setNegativeStockType(String negativeStockType) {
                this.negativeStockType = negativeStockType;
            }

            public void setNotice(Object notice) {
                this.notice = notice;
            }

            public void setOrderPromotionType(String orderPromotionType) {
                this.orderPromotionType = orderPromotionType;
            }

            public void setPromotionId(String promotionId) {
                this.promotionId = promotionId;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public void setShopSkuId(String shopSkuId) {
                this.shopSkuId = shopSkuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuProp(String skuProp) {
                this.skuProp = skuProp;
            }

            public void setSkuReduceStorage(int skuReduceStorage) {
                this.skuReduceStorage = skuReduceStorage;
            }

            public void setSpuCls(String spuCls) {
                this.spuCls = spuCls;
            }

            public void setSpuNmae(String spuNmae) {
                this.spuNmae = spuNmae;
            }

            public void setSpuNum(String spuNum) {
                this.spuNum = spuNum;
            }

            public void setSpuUnit(String spuUnit) {
                this.spuUnit = spuUnit;
            }

            public void setSubtotalPrice(double subtotalPrice) {
                this.subtotalPrice = subtotalPrice;
            }

            /**
             * The setter for the superposition property. The parameter name shadows the field,
             * which is why the assignment needs this.
             */
            public void setSuperposition(boolean isSuperposition) {
                this.isSuperposition = isSuperposition;
            }

            public void setTotelAmtAct(double totelAmtAct) {
                this.totelAmtAct = totelAmtAct;
            }

            /**
             * Reached only through a line item's getLimitTimeProdVo(), which returns null until
             * set, so callers walking the tree must check for null at this level.
             */
            public static class LimitTimeProdVoBean implements Serializable {

                /**
                 * Both countdown fields are plain ints with no sign or range check. Their range is
                 * -2147483648 to 2147483647, and they read 0 when unset.
                 */
                private int endCountDownSec;
                private int ensalequantity;
                private String extparams;
                private LimiTimePromotionBean limiTimePromotion;
                private int maxbuyquantity;
                private String prodId;
                private String prodName;
                private double prodPrice;
                private String prodSpecs;
                /**
                 * A promotionId field also exists on SkusBean and on LimiTimePromotionBean. These
                 * are three separate fields, and no code here keeps them equal.
                 */
                private String promotionId;
                private String promotionProdId;
                /**
                 * Separate from SkusBean's salePrice and from prodPrice here; setting one leaves
                 * the others unchanged.
                 */
                private double salePrice;
                private int startCountDownSec;

                public int getEndCountDownSec() {
                    return endCountDownSec;
                }

                public int getEnsalequantity() {
                    return ensalequantity;
                }

                public String getExtparams() {
                    return extparams;
                }

                public LimiTimePromotionBean getLimiTimePromotion() {
                    return limiTimePromotion;
                }

                public int getMaxbuyquantity() {
                    return maxbuyquantity;
                }

                public String getProdId() {
                    return prodId;
                }

                public String getProdName() {
                    return prodName;
                }

                public double getProdPrice() {
                    return prodPrice;
                }

                public String getProdSpecs() {
                    return prodSpecs;
                }

                public String getPromotionId() {
                    return promotionId;
                }

                public String getPromotionProdId() {
                    return promotionProdId;
                }

                public double getSalePrice() {
                    return salePrice;
                }

                public int getStartCountDownSec() {
                    return startCountDownSec;
                }

                public void setEndCountDownSec(int endCountDownSec) {
                    this.endCountDownSec = endCountDownSec;
                }

                public void setEnsalequantity(int ensalequantity) {
                    this.ensalequantity = ensalequantity;
                }

                public void setExtparams(String extparams) {
                    this.extparams = extparams;
                }

                public void setLimiTimePromotion(LimiTimePromotionBean limiTimePromotion) {
                    this.limiTimePromotion = limiTimePromotion;
                }

                public void setMaxbuyquantity(int maxbuyquantity) {
                    this.maxbuyquantity = maxbuyquantity;
                }

                public void setProdId(String prodId) {
                    this.prodId = prodId;
                }

                public void setProdName(String prodName) {
                    this.prodName = prodName;
                }

                public void setProdPrice(double prodPrice) {
                    this.prodPrice = prodPrice;
                }

                public void setProdSpecs(String prodSpecs) {
                    this.prodSpecs = prodSpecs;
                }

                public void setPromotionId(String promotionId) {
                    this.promotionId = promotionId;
                }

                public void setPromotionProdId(String promotionProdId) {
                    this.promotionProdId = promotionProdId;
                }

                public void setSalePrice(double salePrice) {
                    this.salePrice = salePrice;
                }

                public void setStartCountDownSec(int startCountDownSec) {
                    this.startCountDownSec = startCountDownSec;
                }

                /**
                 * The deepest level of the tree. Its time fields are Strings stored without
                 * parsing, so any text is accepted, and comparing them compares characters rather
                 * than instants unless the caller parses them first.
                 */
                public static class LimiTimePromotionBean implements Serializable {

                    private String createId;
                    private String createTime;
                    private String joinType;
                    private String modifyId;
                    private String modifyTime;
                    /**
                     * Declared Object, like promoPicUrlList and the other Object fields below, so
                     * any runtime type is stored. Serialization then depends on that runtime type
                     * being Serializable.
                     */
                    private Object prodList;
                    private String promoPic;
                    private Object promoPicUrlList;
                    private String promotionEndTime;
                    /**
                     * Independent of the String field promotionEndTime: setting one never updates
                     * the other, and the same holds for promotionStartTimeStr.
                     */
                    private Object promotionEndTimeStr;
                    private String promotionId;
                    private Object promotionLauncher;
                    private String promotionName;
                    private String promotionRule;
                    private String promotionStartTime;
                    private Object promotionStartTimeStr;
                    private String promotionStatus;
                    private String promotionType;
                    private String ruleFileId;
                    private Object ruleFileUrl;

                    public String getCreateId() {
                        return createId;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getJoinType() {
                        return joinType;
                    }

                    public String getModifyId() {
                        return modifyId;
                    }

                    public String getModifyTime() {
                        return modifyTime;
                    }

                    public Object getProdList() {
                        return prodList;
                    }

                    public String getPromoPic() {
                        return promoPic;
                    }

                    public Object getPromoPicUrlList() {
                        return promoPicUrlList;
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

                    public String getPromotionRule() {
                        return promotionRule;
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

                    public String getRuleFileId() {
                        return ruleFileId;
                    }

                    public Object getRuleFileUrl() {
                        return ruleFileUrl;
                    }

                    public void setCreateId(String createId) {
                        this.createId = createId;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setJoinType(String joinType) {
                        this.joinType = joinType;
                    }

                    public void setModifyId(String modifyId) {
                        this.modifyId = modifyId;
                    }

                    public void setModifyTime(String modifyTime) {
                        this.modifyTime = modifyTime;
                    }

                    public void setProdList(Object prodList) {
                        this.prodList = prodList;
                    }

                    public void setPromoPic(String promoPic) {
                        this.promoPic = promoPic;
                    }

                    public void setPromoPicUrlList(Object promoPicUrlList) {
                        this.promoPicUrlList = promoPicUrlList;
                    }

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

                    public void setPromotionRule(String promotionRule) {
                        this.promotionRule = promotionRule;
                    }

                    public void setPromotionStartTime(String promotionStartTime) {
                        this.promotionStartTime = promotionStartTime;
                    }

                    public void setPromotionStartTimeStr(Object promotionStartTimeStr) {
                        this.promotionStartTimeStr = promotionStartTimeStr;
                    }

                    public void setPromotionStatus(String promotionStatus) {
                        this.promotionStatus = promotionStatus;
                    }

                    public void setPromotionType(String promotionType) {
                        this.promotionType = promotionType;
                    }

                    public void setRuleFileId(String ruleFileId) {
                        this.ruleFileId = ruleFileId;
                    }

                    public void setRuleFileUrl(Object ruleFileUrl) {
                        // The last setter of the tree. Like every other setter here, it stores its
                        // argument without checks, and null is allowed.
                        this.ruleFileUrl = ruleFileUrl;
                    }
                }
            }
        }
    }
}
