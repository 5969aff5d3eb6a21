/*
 * Describes one promotion that a product takes part in: its id, its name, a type code with a
 * display string, and a list of preferential entries, each pairing a describe text with the
 * products it covers. The product beans extend CalculatedOrderAmountEntity.ProdsBean, so fields
 * added there also appear here.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：商品参加的促销活动
 */
public class PromotionEntity implements Serializable {

    private String promotionId;
    private String promotionName;
    /**
     * promotionType and promotionTypeStr are stored separately; nothing here derives one from the
     * other, so both have to be set.
     */
    private String promotionType;
    private String promotionTypeStr;
    /**
     * Null until set, so check it before iterating.
     */
    private List<PreferentialInfoBean> preferentialInfo;

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionTypeStr() {
        return promotionTypeStr;
    }

    public List<PreferentialInfoBean> getPreferentialInfo() {
        return preferentialInfo;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionTypeStr(String promotionTypeStr) {
        this.promotionTypeStr = promotionTypeStr;
    }

    public void setPreferentialInfo(List<PreferentialInfoBean> preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }

    /**
     * One entry: a describe text plus the products it applies to; the products list may also be
     * null.
     */
    public static class PreferentialInfoBean implements Serializable {

        private String describe;
        private List<ProductsBean> products;

        public String getDescribe() {
            return describe;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Adds no fields; it takes every field from ProdsBean.
         */
        public static class ProductsBean extends CalculatedOrderAmountEntity.ProdsBean {
        }
    }
}
