/*
 * Ties a shop SKU id to its stock state code. The code is a string, so a check against it has to
 * compare text, not numbers.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：SKU库存状态 (stockStateId "30" = in stock)
 */
public class StockDetailEntity implements Serializable {

    private String shopSkuId;
    private String stockStateId;

    public String getShopSkuId() {
        return shopSkuId;
    }

    public String getStockStateId() {
        return stockStateId;
    }

    public void setShopSkuId(String shopSkuId) {
        this.shopSkuId = shopSkuId;
    }

    public void setStockStateId(String stockStateId) {
        this.stockStateId = stockStateId;
    }
}
