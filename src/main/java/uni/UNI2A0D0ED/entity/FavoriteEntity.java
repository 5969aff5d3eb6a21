/*
 * Holds one favorited product entry for a member as plain mutable data: shop, SPU and SKU ids,
 * name, image, price, state and a delete flag. It also carries a checked flag that is not among
 * the documented fields. Getters and setters only store and return values, with no checks or
 * conversion.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the set or types of fields changes the derived one
 * and breaks reading previously serialized instances.
 */
public class FavoriteEntity implements Serializable {

    /**
     * iamgeUrl : 商品图片
     * memberId : 用户ID
     * prodOwner : 货主
     * saleMinPrice : 销售价格
     * shopId : 店铺ID
     * shopName : 店铺名称
     * shopSkuId : SKUID
     * shopSpuId : SPUID
     * spuName : SPU名称
     * state : 状态
     */

    private int deleteFlag;
    private String favoriteDate;
    private String iamgeUrl;
    private String memberId;
    private String prodOwner;
    private String remark;
    /**
     * The price is held as text, so arithmetic or sorting by price needs the caller to parse it,
     * and a non-numeric value fails only at that point.
     */
    private String saleMinPrice;
    private String shopId;
    private String shopName;
    private String shopSkuId;
    private String shopSpuId;
    private String spuName;
    private String state;

    /**
     * Defaults to false. Through isChecked() and setChecked() the JavaBeans property name is
     * checked, while the field itself is named isChecked, so bean-based and field-based mapping
     * see different names.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getFavoriteDate() {
        return favoriteDate;
    }

    public String getIamgeUrl() {
        return iamgeUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getProdOwner() {
        return prodOwner;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleMinPrice() {
        return saleMinPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopSkuId() {
        return shopSkuId;
    }

    public String getShopSpuId() {
        return shopSpuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getState() {
        return state;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setFavoriteDate(String favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public void setIamgeUrl(String iamgeUrl) {
        this.iamgeUrl = iamgeUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProdOwner(String prodOwner) {
        this.prodOwner = prodOwner;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleMinPrice(String saleMinPrice) {
        this.saleMinPrice = saleMinPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopSkuId(String shopSkuId) {
        this.shopSkuId = shopSkuId;
    }

    public void setShopSpuId(String shopSpuId) {
        this.shopSpuId = shopSpuId;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setState(String state) {
        this.state = state;
    }
}
