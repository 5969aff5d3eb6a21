package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：收货地址 (the delivery address of an order plus its type and default flag "1")
 */
public class AddressEntity extends OrderEntity.OmsOrderDeliveryBean implements Serializable {

    private String contactType;
    private String defaultAdd;

    public String getContactType() {
        return contactType;
    }

    public String getDefaultAdd() {
        return defaultAdd;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setDefaultAdd(String defaultAdd) {
        this.defaultAdd = defaultAdd;
    }
}
