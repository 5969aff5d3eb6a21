/*
 * A flat record of six nullable strings read from a push payload. messageType and type are kept as
 * raw codes. url and the three ids (shopSpuId, promotionId, orderId) are stored separately from
 * one another, so any of them can be absent in a given message.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：透传推送消息
 */
public class PushEntity implements Serializable {

    /**
     * A raw code, stored separately from type; nothing here relates the two.
     */
    private String messageType;
    private String type;
    private String url;
    private String shopSpuId;
    private String promotionId;
    private String orderId;

    public String getMessageType() {
        return messageType;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getShopSpuId() {
        return shopSpuId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShopSpuId(String shopSpuId) {
        this.shopSpuId = shopSpuId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
