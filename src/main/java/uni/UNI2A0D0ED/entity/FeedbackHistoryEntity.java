/*
 * Holds one feedback record: the submitted text, the submission time, the contact phone and the
 * reply.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：意见反馈记录
 */
public class FeedbackHistoryEntity implements Serializable {

    private String contentDesc;
    /**
     * The time arrives as a string and is not parsed here, so its format is whatever the server
     * sends.
     */
    private String optTime;
    private String linkPhone;
    /**
     * May be absent until a reply exists. Callers should expect null.
     */
    private String replyContent;

    public String getContentDesc() {
        return contentDesc;
    }

    public String getOptTime() {
        return optTime;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
