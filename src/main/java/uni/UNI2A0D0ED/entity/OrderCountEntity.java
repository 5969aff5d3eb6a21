/*
 * Pairs an order status code with the number of orders in that status; an unset count reads as 0
 * and an unset status reads as null.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：各状态订单数量
 */
public class OrderCountEntity implements Serializable {

    private String orderStatus;
    private int orderCount;

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
