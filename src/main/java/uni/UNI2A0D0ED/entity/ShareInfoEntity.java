/*
 * Holds the four strings a share needs: the link, the title, the description and the image address
 * kept in imgurl. None is checked, so any of them may be null when the source leaves it out.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：分享信息
 */
public class ShareInfoEntity implements Serializable {

    private String url;
    private String title;
    private String description;
    private String imgurl;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
