/*
 * Holds three strings, banner, link and wechatAppId, with a plain getter and setter for each;
 * setters store values unchecked, and the class is Serializable without a declared
 * serialVersionUID.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class CustomBannerInfoEntry implements Serializable {
    private String banner;
    private String link;
    private String wechatAppId;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }
}
