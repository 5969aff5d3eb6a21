/*
 * Holds a discovery post's detail: its text, display type, publish time, like count and the list
 * of media URLs.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：发现详情
 */
public class FindDetailEntity implements Serializable {

    private String content;
    private String displayType;
    private String publishedTime;
    /**
     * A primitive int, so a missing value in the data reads as 0 rather than null.
     */
    private int likesAmount;
    /**
     * The list reference is stored and returned as-is. It is null when the data has no URLs.
     */
    private List<String> urlList;

    public String getContent() {
        return content;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public int getLikesAmount() {
        return likesAmount;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public void setLikesAmount(int likesAmount) {
        this.likesAmount = likesAmount;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
