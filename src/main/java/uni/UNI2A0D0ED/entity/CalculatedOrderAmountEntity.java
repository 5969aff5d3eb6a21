/*
 * Holds the result of an order-amount calculation as a serializable bean: top-level figures (a
 * coupon amount and a product count kept as text, the new order amount and promotion amount kept
 * as doubles) plus two lists of nested beans. One list holds product records with pricing, stock,
 * audit and promotion references; the other holds per-product price lines with quantity, unit
 * price, deduction and total. Every type here is a plain field holder with getters and setters,
 * and no method computes anything, so each figure is whatever the code filling the object stored.
 * Lists are stored and returned by reference, so a caller that edits a returned list changes this
 * object's state.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：计算订单金额返回bean
 */

public class CalculatedOrderAmountEntity implements Serializable {

    /**
     * couponAmount is text while the other two amounts are doubles, so combining them needs
     * parsing first; Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException when the field was never set.
     */
    private String couponAmount;
    /**
     * A primitive double reads 0.0 when never assigned, so a missing amount cannot be told apart
     * from a real zero.
     */
    private double newOrderAmount;
    /**
     * prodNum is a String, so ordering it as text differs from numeric order: "10" sorts before
     * "9" unless parsed.
     */
    private String prodNum;
    private double promotionAmount;
    /**
     * prods and productAndPriceList are separate lists; nothing in this class keeps their sizes or
     * order aligned, so matching entries across them has to go by ids, not by index.
     */
    private List<ProdsBean> prods;
    private List<ProductAndPriceListBean> productAndPriceList;

    public String getCouponAmount() {
        return couponAmount;
    }

    public double getNewOrderAmount() {
        return newOrderAmount;
    }

    public String getProdNum() {
        return prodNum;
    }

    /**
     * Returns the stored list itself, or null if setProds was never called; there is no defensive
     * copy.
     */
    public List<ProdsBean> getProds() {
        return prods;
    }

    public List<ProductAndPriceListBean> getProductAndPriceList() {
        return productAndPriceList;
    }

    public double getPromotionAmount() {
        return promotionAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setNewOrderAmount(double newOrderAmount) {
        this.newOrderAmount = newOrderAmount;
    }

    public void setProdNum(String prodNum) {
        this.prodNum = prodNum;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getProds.
     */
    public void setProds(List<ProdsBean> prods) {
        this.prods = prods;
    }

    public void setProductAndPriceList(List<ProductAndPriceListBean> productAndPriceList) {
        this.productAndPriceList = productAndPriceList;
    }

    public void setPromotionAmount(double promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    /**
     * One product record inside the calculation result. Java serialization of the outer object
     * reaches these elements through the list, which is why this nested class implements
     * Serializable too; the list implementation stored must also be serializable for writeObject
     * to succeed.
     */
    public static class ProdsBean implements Serializable {

        private String auditDate;
        private String auditor;
        /**
         * The three quantity fields use different types: ensalequantity is int, maxbuyquantity
         * double and minbuyquantity String, so comparing a minimum with a maximum requires parsing
         * minbuyquantity first.
         */
        private int ensalequantity;
        private String extparams;
        private double maxbuyquantity;
        private String minbuyquantity;
        /**
         * picUrl holds a list of image addresses beside the single prodImgUrl; nothing here ties
         * the two together or picks one.
         */
        private List<String> picUrl;
        private String preferentialInfoId;
        private String prodId;
        private String prodImgId;
        private String prodImgUrl;
        private String prodMainCode;
        private String prodName;
        /**
         * prodPrice and salePrice are kept as text, unlike the double prices in
         * ProductAndPriceListBean, so arithmetic on them needs parsing.
         */
        private String prodPrice;
        private String prodSpecs;
        private String promotionId;
        private String promotionPartnerId;
        private String promotionProdId;
        private String reservestock;
        private String salePrice;
        private String salesCount;
        private String seqId;
        private String skuId;
        private String spuUnit;
        private String status;

        public String getAuditDate() {
            return auditDate;
        }

        public String getAuditor() {
            return auditor;
        }

        public int getEnsalequantity() {
            return ensalequantity;
        }

        public String getExtparams() {
            return extparams;
        }

        public double getMaxbuyquantity() {
            return maxbuyquantity;
        }

        public String getMinbuyquantity() {
            return minbuyquantity;
        }

        public List<String> getPicUrl() {
            return picUrl;
        }

        public String getPreferentialInfoId() {
            return preferentialInfoId;
        }

        public String getProdId() {
            return prodId;
        }

        public String getProdImgId() {
            return prodImgId;
        }

        public String getProdImgUrl() {
            return prodImgUrl;
        }

        public String getProdMainCode() {
            return prodMainCode;
        }

        public String getProdName() {
            return prodName;
        }

        public String getProdPrice() {
            return prodPrice;
        }

        public String getProdSpecs() {
            return prodSpecs;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionPartnerId() {
            return promotionPartnerId;
        }

        public String getPromotionProdId() {
            return promotionProdId;
        }

        public String getReservestock() {
            return reservestock;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getSalesCount() {
            return salesCount;
        }

        public String getSeqId() {
            return seqId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSpuUnit() {
            return spuUnit;
        }

        public String getStatus() {
            return status;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public void setEnsalequantity(int ensalequantity) {
            this.ensalequantity = ensalequantity;
        }

        public void setExtparams(String extparams) {
            this.extparams = extparams;
        }

        public void setMaxbuyquantity(double maxbuyquantity) {
            this.maxbuyquantity = maxbuyquantity;
        }

        public void setMinbuyquantity(String minbuyquantity) {
            this.minbuyquantity = minbuyquantity;
        }

        public void setPicUrl(List<String> picUrl) {
            this.picUrl = picUrl;
        }

        public void setPreferentialInfoId(String preferentialInfoId) {
            this.preferentialInfoId = preferentialInfoId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setProdImgId(String prodImgId) {
            this.prodImgId = prodImgId;
        }

        public void setProdImgUrl(String prodImgUrl) {
            this.prodImgUrl = prodImgUrl;
        }

        public void setProdMainCode(String prodMainCode) {
            this.prodMainCode = prodMainCode;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setProdPrice(String prodPrice) {
            this.prodPrice = prodPrice;
        }

        public void setProdSpecs(String prodSpecs) {
            this.prodSpecs = prodSpecs;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setPromotionPartnerId(String promotionPartnerId) {
            this.promotionPartnerId = promotionPartnerId;
        }

        public void setPromotionProdId(String promotionProdId) {
            this.promotionProdId = promotionProdId;
        }

        public void setReservestock(String reservestock) {
            this.reservestock = reservestock;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSalesCount(String salesCount) {
            this.salesCount = salesCount;
        }

        public void setSeqId(String seqId) {
            this.seqId = seqId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSpuUnit(String spuUnit) {
            this.spuUnit = spuUnit;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One priced line of the order: product identity, count, unit price, applied promotion or
     * coupon, deduction and a total, all filled from outside.
     */
    public static class ProductAndPriceListBean implements Serializable {

        private String couponId;
        private double deductAmount;
        private String productId;
        private String productName;
        /**
         * productNum is int and productPrice double; any total derived from them follows binary
         * floating point, e.g. productPrice 0.1 times productNum 3 gives 0.30000000000000004, so
         * rounding is needed before display or equality checks.
         */
        private int productNum;
        private double productPrice;
        private String promotionId;
        private String promotionName;
        private String shopId;
        /**
         * totelAmtAct is stored as given; nothing in this class recomputes it from productPrice,
         * productNum or deductAmount, so the three can disagree.
         */
        private double totelAmtAct;

        public String getCouponId() {
            return couponId;
        }

        public double getDeductAmount() {
            return deductAmount;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductNum() {
            return productNum;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public String getShopId() {
            return shopId;
        }

        public double getTotelAmtAct() {
            return totelAmtAct;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setDeductAmount(double deductAmount) {
            this.deductAmount = deductAmount;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setTotelAmtAct(double totelAmtAct) {
            this.totelAmtAct = totelAmtAct;
        }
    }
}
