/*
 * Holds a product name, number and purchase count with plain accessors. buyNum is a primitive int,
 * so unlike the Integer counts in CommodityLimitNumberEntry it reads 0 when unset and can't be
 * null.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/***
 * @Description: 商品限购参数实体
 */
public class CommodityLimitParamsEntry implements Serializable {

    /**
     * 购买数量
     */
    private int buyNum;
    /**
     * 商品名称
     */
    private String spuName;
    /**
     * 商品编号
     */
    private String spuNum;

    public int getBuyNum() {
        return buyNum;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuNum() {
        return spuNum;
    }

    /**
     * Any int is stored, including zero or negative counts, and no limit is applied here.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuNum(String spuNum) {
        this.spuNum = spuNum;
    }
}
