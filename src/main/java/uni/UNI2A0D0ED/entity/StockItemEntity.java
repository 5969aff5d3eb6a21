/*
 * Carries one chosen SKU for a purchase: its ids, its name, image and unit, its stock figures, its
 * three prices, and the quantity picked. Every field is a plain value set through setters with no
 * checks, so nothing keeps selectNum within stockNum or skuStorageNum. It is a mutable holder that
 * whoever fills it must keep consistent.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：选中的SKU及购买数量
 */
public class StockItemEntity implements Serializable {

    private String shopSkuId;
    private String skuId;
    private String commodityName;
    private String commodityImg;
    private String skuUnit;
    /**
     * Stock shown as text; it is set on its own and never derived from stockNum.
     */
    private String stockStr;
    /**
     * The quantity picked; it is 0 until set.
     */
    private int selectNum;
    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an empty stock.
     */
    private int stockNum;
    /**
     * A boxed Integer, so it can be null, unlike stockNum. Check for null before unboxing, because
     * unboxing null throws NullPointerException.
     */
    private Integer skuStorageNum;
    /**
     * The three prices are doubles, so sums are binary floating point: 0.1 + 0.2 gives
     * 0.30000000000000004. Round them before you show or compare amounts.
     */
    private double price;
    private double listPrice;
    private double discountPrice;

    public String getShopSkuId() {
        return shopSkuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public String getSkuUnit() {
        return skuUnit;
    }

    public String getStockStr() {
        return stockStr;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public Integer getSkuStorageNum() {
        return skuStorageNum;
    }

    public double getPrice() {
        return price;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setShopSkuId(String shopSkuId) {
        this.shopSkuId = shopSkuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityImg(String commodityImg) {
        this.commodityImg = commodityImg;
    }

    public void setSkuUnit(String skuUnit) {
        this.skuUnit = skuUnit;
    }

    public void setStockStr(String stockStr) {
        this.stockStr = stockStr;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setSkuStorageNum(Integer skuStorageNum) {
        this.skuStorageNum = skuStorageNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }
}
