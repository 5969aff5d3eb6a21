/*
 * Holds a list of CouponInfoEntity items plus a boolean flag. The list starts null and the flag
 * false until set, and the setter keeps the caller's list itself.
 */
package uni.UNI2A0D0ED.entity;

import java.util.List;

/***
 * @Description: 商品优惠券实体
 */
public class CommodityCouponLoginedEntity {

    private List<CouponInfoEntity> dataList;
    private boolean showFlag;

    public List<CouponInfoEntity> getDataList() {
        return dataList;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setDataList(List<CouponInfoEntity> dataList) {
        this.dataList = dataList;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

}
