/*
 * Holds one entry of the discovery list. The server supplies the id, text, cover, media type,
 * publisher, URL list, size and view count. The calculated size and local bitmap path start at
 * their defaults and are set afterwards through the setters.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：发现列表条目. calculatedWidth, calculatedHeight and bitmapPath are filled in on the device.
 */
public class FindListEntity implements Serializable {

    private String discoveryId;
    private String content;
    private String coverUrl;
    private String mediaType;
    private String publishName;
    /**
     * Null until a local image path is assigned with setBitmapPath.
     */
    private String bitmapPath;
    private List<String> urlList;
    /**
     * width and height are primitive ints and default to 0 when missing. Anything dividing by them
     * should check for 0.
     */
    private int width;
    private int height;
    private int viewTimes;
    /**
     * The calculated size stays 0 until set. A 0 therefore means it has not been computed.
     */
    private int calculatedWidth;
    private int calculatedHeight;

    public String getDiscoveryId() {
        return discoveryId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPublishName() {
        return publishName;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public int getCalculatedWidth() {
        return calculatedWidth;
    }

    public int getCalculatedHeight() {
        return calculatedHeight;
    }

    public void setDiscoveryId(String discoveryId) {
        this.discoveryId = discoveryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

    public void setCalculatedWidth(int calculatedWidth) {
        this.calculatedWidth = calculatedWidth;
    }

    public void setCalculatedHeight(int calculatedHeight) {
        this.calculatedHeight = calculatedHeight;
    }
}
