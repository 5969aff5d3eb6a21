/*
 * Holds a popup text and a flag, starting as null and false, set and read through plain accessors.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class OrderPrincePreCheckResultEntry implements Serializable {
    private String popupContent;
    private boolean needLargePayConfirm;

    public String getPopupContent() {
        return this.popupContent;
    }

    /**
     * Boolean getter uses the is prefix, so the bean property is needLargePayConfirm.
     */
    public boolean isNeedLargePayConfirm() {
        return this.needLargePayConfirm;
    }

    public void setNeedLargePayConfirm(boolean needLargePayConfirm) {
        this.needLargePayConfirm = needLargePayConfirm;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }
}
