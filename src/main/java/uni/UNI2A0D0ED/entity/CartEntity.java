/*
 * Models a shopping cart response as a tree: the cart holds shop groups, each shop holds detail
 * lines for individual SKUs, and each line may carry one promotion object. Counts of shops and
 * SKUs are stored beside the lists rather than derived from them, so nothing keeps them in step
 * after edits. Detail lines carry two fields with initial values, a checked flag and an index
 * defaulting to -1, that hold a known value even when never set. getSkuUnit is the only accessor
 * with logic: it substitutes a fixed unit text when none was stored.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：购物车
 */

public class CartEntity implements Serializable{

    /**
     * May be null when never set; the getter hands back this same list, not a copy.
     */
    private List<ShopListBean> shopList;
    /**
     * shopsCount and skuCount are independent ints, not computed from shopList; if a shop group is
     * removed from the list, shopsCount keeps its old value until setShopsCount is called.
     */
    private int shopsCount;
    private int skuCount;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public int getShopsCount() {
        return shopsCount;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public void setShopsCount(int shopsCount) {
        this.shopsCount = shopsCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    /**
     * Groups the cart's detail lines under one shop, identified by shopId and shown by shopName.
     */
    public static class ShopListBean implements Serializable {

        private String shopId;
        private String shopName;
        /**
         * Each line belongs to the enclosing shop only through its place in this list;
         * DetailListBean itself stores no shopId.
         */
        private List<DetailListBean> detailList;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }



        /**
         * One SKU line in the cart, combining catalogue data (brand, category, SPU and SKU ids),
         * pricing, quantity and stock figures, an optional promotion, and the checked flag and
         * invalidPosition index.
         */
        public static class DetailListBean implements Serializable {

            private String brandId;
            private String brandName;
            private String catId;
            private String catName;
            private String deleteFlag;
            private String extensionType;
            private String imgUrl;
            private String negativeStockType;
            /**
             * Null unless setPromotionVo was called, so code reading promotion fields must check
             * for null first.
             */
            private PromotionVoBean promotionVo;
            /**
             * realPrice and skuPrice are both stored as given; nothing here derives one from the
             * other or from promotionVo.
             */
            private double realPrice;
            private String shopSkuId;
            private String shopSpuId;
            private String skuId;
            private double skuPrice;
            private String skuPropNames;
            private String skuPropValues;
            /**
             * skuQunity, skuStorage and skuReduceStorage are ints defaulting to 0; nothing in this
             * class checks the quantity against either stock figure.
             */
            private int skuQunity;
            private int skuReduceStorage;
            private int skuStorage;
            private String skuUnit;
            private String spuCls;
            private String spuId;
            private String spuLibraryType;
            private String spuName;
            private String spuNum;
            private String state;
            private String stockStateDesc;
            private String stockStateId;
            /**
             * Starts false for every new line. Because the accessors are isChecked() and
             * setChecked(), the JavaBeans property name is "checked" while the field name is
             * "isChecked", so field-based and accessor-based mappers see different names.
             */
            private boolean isChecked = false;

            /**
             * Initialised to -1 so it differs from any list index until setInvalidPosition assigns
             * one; the setter accepts any int without a range check.
             */
            private int invalidPosition = -1;

            public int getInvalidPosition() {
                return invalidPosition;
            }

            public void setInvalidPosition(int invalidPosition) {
                this.invalidPosition = invalidPosition;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCatId() {
                return catId;
            }

            public String getCatName() {
                return catName;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public String getExtensionType() {
                return extensionType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getNegativeStockType() {
                return negativeStockType;
            }

            public PromotionVoBean getPromotionVo() {
                return promotionVo;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public String getShopSkuId() {
                return shopSkuId;
            }

            public String getShopSpuId() {
                return shopSpuId;
            }

            public String getSkuId() {
                return skuId;
            }

            public double getSkuPrice() {
                return skuPrice;
            }

            public String getSkuPropNames() {
                return skuPropNames;
            }

            public String getSkuPropValues() {
                return skuPropValues;
            }

            public int getSkuQunity() {
                return skuQunity;
            }

            public int getSkuReduceStorage() {
                return skuReduceStorage;
            }

            public int getSkuStorage() {
                return skuStorage;
            }

            /**
             * Returns the fixed text "瓶" when skuUnit is null, so callers never get null here; an
             * empty string is not null and is returned unchanged.
             */
            public String getSkuUnit() {
                if (skuUnit == null) {
                    return "瓶";
                } else {
                    return skuUnit;
                }
            }

            public String getSpuCls() {
                return spuCls;
            }

            public String getSpuId() {
                return spuId;
            }

            public String getSpuLibraryType() {
                return spuLibraryType;
            }

            public String getSpuName() {
                return spuName;
            }

            public String getSpuNum() {
                return spuNum;
            }

            public String getState() {
                return state;
            }

            public String getStockStateDesc() {
                return stockStateDesc;
            }

            public String getStockStateId() {
                return stockStateId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setCatId(String catId) {
                this.catId = catId;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setExtensionType(String extensionType) {
                this.extensionType = extensionType;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setNegativeStockType(String negativeStockType) {
                this.negativeStockType = negativeStockType;
            }

            public void setPromotionVo(PromotionVoBean promotionVo) {
                this.promotionVo = promotionVo;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public void setShopSkuId(String shopSkuId) {
                this.shopSkuId = shopSkuId;
            }

            public void setShopSpuId(String shopSpuId) {
                this.shopSpuId = shopSpuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuPrice(double skuPrice) {
                this.skuPrice = skuPrice;
            }

            public void setSkuPropNames(String skuPropNames) {
                this.skuPropNames = skuPropNames;
            }

            public void setSkuPropValues(String skuPropValues) {
                this.skuPropValues = skuPropValues;
            }

            public void setSkuQunity(int skuQunity) {
                this.skuQunity = skuQunity;
            }

            public void setSkuReduceStorage(int skuReduceStorage) {
                this.skuReduceStorage = skuReduceStorage;
            }

            public void setSkuStorage(int skuStorage) {
                this.skuStorage = skuStorage;
            }

            /**
             * Passing null brings the fallback in getSkuUnit back into effect; the field itself
             * then stays null.
             */
            public void setSkuUnit(String skuUnit) {
                this.skuUnit = skuUnit;
            }

            public void setSpuCls(String spuCls) {
                this.spuCls = spuCls;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public void setSpuLibraryType(String spuLibraryType) {
                this.spuLibraryType = spuLibraryType;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public void setSpuNum(String spuNum) {
                this.spuNum = spuNum;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStockStateDesc(String stockStateDesc) {
                this.stockStateDesc = stockStateDesc;
            }

            public void setStockStateId(String stockStateId) {
                this.stockStateId = stockStateId;
            }

            /**
             * Promotion attached to a cart line: ids, name and type, two prices, quantity limits,
             * start and end times as text, and two countdowns in seconds.
             */
            public static class PromotionVoBean implements Serializable {

                /**
                 * The countdowns are ints defaulting to 0 when absent; nothing here decrements
                 * them, so they reflect the moment the object was filled.
                 */
                private int endCountDownSec;
                private int ensalequantity;
                /**
                 * maxbuyquantity is int here, whereas the ProdsBean in CalculatedOrderAmountEntity
                 * keeps a field of the same name as a double.
                 */
                private int maxbuyquantity;
                private double prodPrice;
                /**
                 * Start and end times are plain strings; no parsing or format check happens in
                 * this class.
                 */
                private String promotionEndTime;
                private String promotionId;
                private String promotionName;
                private String promotionStartTime;
                /**
                 * promotionStartTimeStr is stored separately from promotionStartTime; nothing
                 * derives either from the other.
                 */
                private String promotionStartTimeStr;
                private String promotionType;
                /**
                 * salePrice and prodPrice are doubles here, while ProdsBean stores fields of the
                 * same names as strings, so code moving values between them must convert.
                 */
                private double salePrice;
                private int startCountDownSec;

                public int getEndCountDownSec() {
                    return endCountDownSec;
                }

                public int getEnsalequantity() {
                    return ensalequantity;
                }

                public int getMaxbuyquantity() {
                    return maxbuyquantity;
                }

                public double getProdPrice() {
                    return prodPrice;
                }

                public String getPromotionEndTime() {
                    return promotionEndTime;
                }

                public String getPromotionId() {
                    return promotionId;
                }

                public String getPromotionName() {
                    return promotionName;
                }

                public String getPromotionStartTime() {
                    return promotionStartTime;
                }

                public String getPromotionStartTimeStr() {
                    return promotionStartTimeStr;
                }

                public String getPromotionType() {
                    return promotionType;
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

                public void setMaxbuyquantity(int maxbuyquantity) {
                    this.maxbuyquantity = maxbuyquantity;
                }

                public void setProdPrice(double prodPrice) {
                    this.prodPrice = prodPrice;
                }

                public void setPromotionEndTime(String promotionEndTime) {
                    this.promotionEndTime = promotionEndTime;
                }

                public void setPromotionId(String promotionId) {
                    this.promotionId = promotionId;
                }

                public void setPromotionName(String promotionName) {
                    this.promotionName = promotionName;
                }

                public void setPromotionStartTime(String promotionStartTime) {
                    this.promotionStartTime = promotionStartTime;
                }

                public void setPromotionStartTimeStr(String promotionStartTimeStr) {
                    this.promotionStartTimeStr = promotionStartTimeStr;
                }

                public void setPromotionType(String promotionType) {
                    this.promotionType = promotionType;
                }

                public void setSalePrice(double salePrice) {
                    this.salePrice = salePrice;
                }

                public void setStartCountDownSec(int startCountDownSec) {
                    this.startCountDownSec = startCountDownSec;
                }
            }
        }
    }
}
