/*
 * Stores one product's fields as concrete String, int and double values, each with a getter and
 * setter. Two derived getters turn listPrice and saleMinPrice into text through
 * ConvertUtils.remove0AfterTheDecimalPoint. That text is computed from the current field on every
 * call, so it follows the latest setter call and nothing is cached. Unset Strings read as null,
 * and unset numbers read as 0 or 0.0.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

import uni.UNI2A0D0ED.utils.ConvertUtils;

/***
 * @Description: 商品实体
 */
public class CommodityEntity implements Serializable {

    /**
     * The field set matches CommodityByCouponEntity.ClientQueryProdResultBean by name, but fields
     * that are Object there are String, int or double here, so values copied across need casts or
     * conversions.
     */
    private String brandName;// 品牌名称
    private String extensionType;
    private String imageUrl;// 商品图片路径
    /**
     * A primitive double, so a price that was never set reads as 0.0, and getListPriceStr then
     * formats 0.0 rather than failing.
     */
    private double listPrice;// 挂牌价
    /**
     * No check keeps marketMinPrice at or below marketMaxPrice; the setters take any values.
     */
    private double marketMaxPrice;// 市场最高价
    private double marketMinPrice;// 市场最低价
    private String merchantId;// 商家ID
    private String negativeStockType;// 负库存设置
    private String priceType;// 价格类型
    private String putAwayOn;// 投放时间
    private String saleCatName;// 所属类目名称
    /**
     * Only saleMinPrice has a text getter. saleMaxPrice and the market prices are returned as raw
     * doubles, so a display of a full range must format the max itself.
     */
    private double saleMaxPrice;// 销售最高价
    private double saleMinPrice;// 销售最低价
    private String shopId;// 店铺ID
    private String shopName;// 店铺名称
    private String shopSpuId;// 店铺中的展示商品ID
    private String spuAdWords;
    private String spuBarCode;// 条码
    private String spuCls;
    private String spuDesc;// 描述
    /**
     * spuHeat is an int and spuSales a double, and both default to 0 when unset, so zero can't be
     * told from missing.
     */
    private int spuHeat;// 热度
    private String spuId;// spu库商品ID
    private String spuLibraryType;// 商品所属库类型
    private String spuName;// 商品名称
    private String spuOwner;// 商品归属人
    private double spuSales;// 销量
    private String spuTags;// 标签
    private String spuType;// 类型
    private String spuUnit;// 单位


    public String getBrandName() {
        return brandName;
    }

    public String getExtensionType() {
        return extensionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getListPrice() {
        return listPrice;
    }
    /**
     * Recomputed from listPrice on each call by ConvertUtils.remove0AfterTheDecimalPoint. The
     * result is never stored, so there is no matching setter, and setListPrice is the only way to
     * change it.
     */
    public String getListPriceStr() {
        return ConvertUtils.remove0AfterTheDecimalPoint(listPrice);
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

    public String getNegativeStockType() {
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
    /**
     * Follows the same pattern as getListPriceStr, applied to saleMinPrice: it builds a fresh
     * String on each call and has no setter of its own.
     */
    public String getSaleMinPriceStr() {
        return ConvertUtils.remove0AfterTheDecimalPoint(saleMinPrice);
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

    public String getSpuBarCode() {
        return spuBarCode;
    }

    public String getSpuCls() {
        return spuCls;
    }

    public String getSpuDesc() {
        return spuDesc;
    }

    public int getSpuHeat() {
        return spuHeat;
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

    public String getSpuOwner() {
        return spuOwner;
    }

    public double getSpuSales() {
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

    /**
     * extensionType and the other String fields are stored as given, whether empty or null.
     */
    public void setExtensionType(String extensionType) {
        this.extensionType = extensionType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The setters store the given values with no range check, so negative or NaN prices are kept
     * and then passed on by the text getters.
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

    public void setNegativeStockType(String negativeStockType) {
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

    public void setSpuBarCode(String spuBarCode) {
        this.spuBarCode = spuBarCode;
    }

    public void setSpuCls(String spuCls) {
        this.spuCls = spuCls;
    }

    public void setSpuDesc(String spuDesc) {
        this.spuDesc = spuDesc;
    }

    public void setSpuHeat(int spuHeat) {
        this.spuHeat = spuHeat;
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

    public void setSpuOwner(String spuOwner) {
        this.spuOwner = spuOwner;
    }

    public void setSpuSales(double spuSales) {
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
