/*
 * Carries prize-exchange data handed over from a web page: an image, a product name, the prize,
 * promotion and record ids, a validity window, and a list of SKU entries. Every value is a string
 * or a list, stored as given, with no parsing or checks. An order built from it has to check and
 * convert whatever it relies on.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：网页传来的奖品兑换信息
 */
public class WebConfirmOrderEntity implements Serializable {

    private String imgUrl;
    /**
     * Read and written under this exact name, which also serves as the JSON key.
     */
    private String spuNmae;
    private String prizeId;
    /**
     * The start and end times stay raw strings; nothing parses them or checks that the start comes
     * before the end.
     */
    private String effectiveStartTime;
    private String effectiveEndTime;
    private String promotionId;
    private String recordId;
    /**
     * Null until set; each entry names a shop, a unit and a SKU id.
     */
    private List<SkuInfoBean> skuInfo;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSpuNmae() {
        return spuNmae;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getRecordId() {
        return recordId;
    }

    public List<SkuInfoBean> getSkuInfo() {
        return skuInfo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSpuNmae(String spuNmae) {
        this.spuNmae = spuNmae;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSkuInfo(List<SkuInfoBean> skuInfo) {
        this.skuInfo = skuInfo;
    }

    /**
     * One SKU of the prize: a shop id, a unit and a SKU id, all strings that may be null.
     */
    public static class SkuInfoBean implements Serializable {

        private String shopId;
        private String spuUnit;
        private String skuId;

        public String getShopId() {
            return shopId;
        }

        public String getSpuUnit() {
            return spuUnit;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSpuUnit(String spuUnit) {
            this.spuUnit = spuUnit;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
