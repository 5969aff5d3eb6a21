/*
 * A serializable tree of plain data holders. The root holds one shop-SKU record, an id, one price
 * record and a list of image records. The price record holds a single fixed price, a list of
 * ladder prices and a type string. Only one getter adds behavior: the shop-SKU record's
 * skuReduceStorage, which reports 1 in place of null. Everything else is stored and returned by
 * reference with no checks, and nothing in these classes chooses between the fixed and ladder
 * prices.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from each class's shape, and changing
 * fields breaks deserialization of bytes serialized earlier.
 */
public class SkuInfoEntity implements Serializable {

    private EcProdShopSkuBean ecProdShopSku;
    private String shopSkuId;
    private SkuPriceBean skuPrice;
    /**
     * Null until set and returned by reference, so changes a caller makes to the list also change
     * this entity.
     */
    private List<SkuImagesBean> skuImages;

    public EcProdShopSkuBean getEcProdShopSku() {
        return ecProdShopSku;
    }

    public String getShopSkuId() {
        return shopSkuId;
    }

    public List<SkuImagesBean> getSkuImages() {
        return skuImages;
    }

    public SkuPriceBean getSkuPrice() {
        return skuPrice;
    }

    public void setEcProdShopSku(EcProdShopSkuBean ecProdShopSku) {
        this.ecProdShopSku = ecProdShopSku;
    }

    public void setShopSkuId(String shopSkuId) {
        this.shopSkuId = shopSkuId;
    }

    public void setSkuImages(List<SkuImagesBean> skuImages) {
        this.skuImages = skuImages;
    }

    public void setSkuPrice(SkuPriceBean skuPrice) {
        this.skuPrice = skuPrice;
    }

    /**
     * Fields start at 0.0 or null except skuReduceStorage, whose getter never yields null.
     */
    public static class EcProdShopSkuBean implements Serializable {

        /**
         * buyMax and buyMin also appear on SkuPriceBean. The two pairs are independent copies, and
         * nothing checks that buyMin ≤ buyMax.
         */
        private double buyMax;
        private double buyMin;
        private String merchantId;
        private String prodOwner;
        private String shopGroupId;
        private String shopId;
        private String shopSkuId;
        private String skuId;

        /**
         * Boxed Integer rather than int, so null can be stored; the getter then maps null to a
         * fallback.
         */
        private Integer skuReduceStorage;

        private String spuId;
        private String spuShopId;

        public double getBuyMax() {
            return buyMax;
        }

        public double getBuyMin() {
            return buyMin;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getProdOwner() {
            return prodOwner;
        }

        public String getShopGroupId() {
            return shopGroupId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopSkuId() {
            return shopSkuId;
        }

        public String getSkuId() {
            return skuId;
        }

        // Defaults to 1 when the value is missing
        public Integer getSkuReduceStorage() {
            // Traced: never set gives 1, setSkuReduceStorage(0) gives 0, and
            // setSkuReduceStorage(null) gives 1 again. A caller therefore never observes null
            // through this getter, though the field can still hold it.
            return skuReduceStorage == null ? 1 : skuReduceStorage;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getSpuShopId() {
            return spuShopId;
        }

        public void setBuyMax(double buyMax) {
            this.buyMax = buyMax;
        }

        public void setBuyMin(double buyMin) {
            this.buyMin = buyMin;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setProdOwner(String prodOwner) {
            this.prodOwner = prodOwner;
        }

        public void setShopGroupId(String shopGroupId) {
            this.shopGroupId = shopGroupId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopSkuId(String shopSkuId) {
            this.shopSkuId = shopSkuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * Accepts null and stores it as is; only the getter substitutes the fallback.
         */
        public void setSkuReduceStorage(Integer skuReduceStorage) {
            this.skuReduceStorage = skuReduceStorage;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public void setSpuShopId(String spuShopId) {
            this.spuShopId = spuShopId;
        }
    }

    /**
     * Holds both a fixedPrice and a ladderPrice list, and either may be null. spuPriceType is a
     * free string, and no code here uses it to pick one of the two.
     */
    public static class SkuPriceBean implements Serializable {

        private double buyMax;
        private double buyMin;
        private FixedPriceBean fixedPrice;
        private String spuPriceType;
        /**
         * Null until set and stored by reference. No order is enforced on its elements, by seqId
         * or by quantity.
         */
        private List<LadderPriceBean> ladderPrice;

        public double getBuyMax() {
            return buyMax;
        }

        public double getBuyMin() {
            return buyMin;
        }

        public FixedPriceBean getFixedPrice() {
            return fixedPrice;
        }

        public List<LadderPriceBean> getLadderPrice() {
            return ladderPrice;
        }

        public String getSpuPriceType() {
            return spuPriceType;
        }

        public void setBuyMax(double buyMax) {
            this.buyMax = buyMax;
        }

        public void setBuyMin(double buyMin) {
            this.buyMin = buyMin;
        }

        public void setFixedPrice(FixedPriceBean fixedPrice) {
            this.fixedPrice = fixedPrice;
        }

        public void setLadderPrice(List<LadderPriceBean> ladderPrice) {
            this.ladderPrice = ladderPrice;
        }

        public void setSpuPriceType(String spuPriceType) {
            this.spuPriceType = spuPriceType;
        }

        /**
         * Has the same six fields as LadderPriceBean but is a separate type, so an instance of one
         * cannot be assigned to the other. Code handling both must copy fields or be written once
         * for each.
         */
        public static class FixedPriceBean implements Serializable {

            /**
             * Quantity bounds are doubles with no check that beginQuantity ≤ endQuantity. Unset
             * bounds read 0.0.
             */
            private double beginQuantity;
            private double endQuantity;
            private double listPrice;
            private String prodPriceDesc;
            private double salePrice;
            private int seqId;

            public double getBeginQuantity() {
                return beginQuantity;
            }

            public double getEndQuantity() {
                return endQuantity;
            }

            public double getListPrice() {
                return listPrice;
            }

            public String getProdPriceDesc() {
                return prodPriceDesc;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public int getSeqId() {
                return seqId;
            }

            public void setBeginQuantity(double beginQuantity) {
                this.beginQuantity = beginQuantity;
            }

            public void setEndQuantity(double endQuantity) {
                this.endQuantity = endQuantity;
            }

            public void setListPrice(double listPrice) {
                this.listPrice = listPrice;
            }

            public void setProdPriceDesc(String prodPriceDesc) {
                this.prodPriceDesc = prodPriceDesc;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public void setSeqId(int seqId) {
                this.seqId = seqId;
            }
        }

        /**
         * One entry of the ladderPrice list. seqId is a plain int, and neither it nor the quantity
         * bounds are checked for gaps or overlaps between entries.
         */
        public static class LadderPriceBean implements Serializable {

            private double beginQuantity;
            private double endQuantity;
            private double listPrice;
            private String prodPriceDesc;
            private double salePrice;
            private int seqId;

            public double getBeginQuantity() {
                return beginQuantity;
            }

            public double getEndQuantity() {
                return endQuantity;
            }

            public double getListPrice() {
                return listPrice;
            }

            public String getProdPriceDesc() {
                return prodPriceDesc;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public int getSeqId() {
                return seqId;
            }

            public void setBeginQuantity(double beginQuantity) {
                this.beginQuantity = beginQuantity;
            }

            public void setEndQuantity(double endQuantity) {
                this.endQuantity = endQuantity;
            }

            public void setListPrice(double listPrice) {
                this.listPrice = listPrice;
            }

            public void setProdPriceDesc(String prodPriceDesc) {
                this.prodPriceDesc = prodPriceDesc;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public void setSeqId(int seqId) {
                this.seqId = seqId;
            }
        }
    }

    /**
     * One entry of skuImages, holding an id, a number and a URL string. Unset values read null,
     * except imgNum, which reads 0.
     */
    public static class SkuImagesBean implements Serializable {

        private String imgId;
        /**
         * A primitive int, so an unset value is 0, and the list is not sorted by it.
         */
        private int imgNum;
        private String imgUrl;

        public String getImgId() {
            return imgId;
        }

        public int getImgNum() {
            return imgNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public void setImgNum(int imgNum) {
            this.imgNum = imgNum;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
