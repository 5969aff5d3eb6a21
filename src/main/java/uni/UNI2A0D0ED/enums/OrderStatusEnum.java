/*
 * Maps each order state to a two-character code and a display label; getStatusStr(String) turns a
 * code back into its label.
 */
package uni.UNI2A0D0ED.enums;

public enum OrderStatusEnum{
    CANCELED("00", "已取消"),
    WAIT_TO_PAY("01", "待付款"),
    PARTIAL_PAYMENT("02", "部分付款"),
    PAID("03", "待发货"),
    IN_SERVICE("04", "待收货"),
    BE_EVALUATED("05", "已完成"),
    EVALUATED("06", "交易完成"),
    DELETED("07", "已删除"),
    PARTIAL_REFUND("08", "部分退款"),
    PARTIALLY_CONFIRMED_PAYMENT("09", "部分确认付款"),
    REFUND_SUCCESS("10", "退款成功"),
    REFUNDING("88", "退款中"),
    PROHIBIT_PAYMENT("99", "禁止付款"),
	AGGLOMERATING("15", "待成团"),
    ;

    private String statusCode;
    private String statusStr;

    OrderStatusEnum(String statusCode, String statusStr) {
        this.statusCode = statusCode;
        this.statusStr = statusStr;
    }
    /**
     * Scans values() in declaration order and returns the label of the first code equal to the
     * argument, or null when none matches; for example "03" yields PAID's label and "42" yields
     * null.
     */
    public static String getStatusStr(String statusCode) {
        for (OrderStatusEnum ose : OrderStatusEnum.values()) {
            if (ose.getStatusCode().equals(statusCode)) {
                return ose.statusStr;
            }
        }
        return null;
    }
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Enum constants are single shared instances, so these setters change the code or label for
     * every user and for later lookups.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
