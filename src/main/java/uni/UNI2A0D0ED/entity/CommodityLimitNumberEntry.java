/*
 * Holds a product's name, number and two Integer counts. getUseBuyNum returns 0 when useBuyNum is
 * null, but getResNumber returns null unchanged, so unboxing its result to int throws
 * NullPointerException.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/***
 * @Description: 商品限购数实体
 */
public class CommodityLimitNumberEntry implements Serializable {


    /**
     * spuName: 商品名称
     * spuNum: 商品编号
     * useBuyNum: 使用购买数
     */

    private Integer resNumber;
    private String spuName;
    private String spuNum;
    private Integer useBuyNum;

    public Integer getResNumber() {
        return resNumber;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuNum() {
        return spuNum;
    }

    /**
     * Auto-boxes 0 when the field is null, so callers get 0 rather than null, while the stored
     * field itself stays null.
     */
    public Integer getUseBuyNum() {
        return useBuyNum == null ? 0 : useBuyNum;
    }

    public void setResNumber(Integer resNumber) {
        this.resNumber = resNumber;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuNum(String spuNum) {
        this.spuNum = spuNum;
    }

    public void setUseBuyNum(Integer useBuyNum) {
        this.useBuyNum = useBuyNum;
    }
}
