/*
 * Reuses a section article's id, name and file and adds its publish time, which is kept as a raw
 * string.
 */
package uni.UNI2A0D0ED.entity;


/**
 * 描述：资讯文章
 */
public class PublicityItemEntity extends PublicityComplexEntity.ArticleInfosBean {

    private String publishTime;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
