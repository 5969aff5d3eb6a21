/*
 * Pairs a promotion id with an int count as plain Serializable data; count starts at 0 and
 * promotionId at null until set.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class InsertSelectiveEntity implements Serializable {
    private String promotionId;
    private int count;

    public int getCount() {
        return count;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
