/*
 * Holds one message record as plain mutable data: its number, type, title, content and jump link,
 * read flag, send time, range and sender, an attached file, and product and promotion fields with
 * a buy quantity. Getters and setters only store and return values with no checks. Every field but
 * buyQuantity is a String, so flags, types, statuses and times carry no parsing or fixed set of
 * values here. The class is Serializable with no declared serialVersionUID, so changing its fields
 * changes the derived id and breaks reading previously serialized instances.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class MessageLogisticsEntity implements Serializable {

    /**
     * content : 内容
     * fileId : 文件ID
     * fileName: 文件名
     * fileUrl: 文件地址
     * id: ID
     * jumpLink : 跳转链接
     * messageNo : 消息编号
     * messageType : 消息类型
     * prodName : 商品名称
     * prodNo : 商品编号
     * promotionId : 活动ID
     * promotionStatus : 活动状态
     * promotionType : 活动类型
     * readFlag : 阅读标记
     * sendRange : 发送范围
     * sendTime : 发送时间
     * sendTimeType : 发送时间类型
     * sendUserId : 发送用户ID
     * shopSpuId : 店铺SPUID
     * spuUnit : 商品单位
     * title : 标题
     */

    private String content;
    /**
     * editType and stopType are not in the field list above. Like the other String fields, they
     * stay null until set.
     */
    private String editType;
    private String fileId;
    private String fileName;
    private String fileUrl;
    private String id;
    private String jumpLink;
    private String messageNo;
    private String messageType;
    private String prodName;
    private String prodNo;
    private String promotionId;
    private String promotionStatus;

    /**
     * These two getters sit among the field declarations. Java gives member order no meaning, so
     * moving them changes nothing, and the fields declared after them are ordinary instance
     * fields.
     */
    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    private String promotionType;
    /**
     * readFlag and the other flag and status fields are text, so tests against them must use
     * equals rather than ==. Null, empty and unknown values all pass through unchanged.
     */
    private String readFlag;
    private String sendRange;
    /**
     * sendTime is text with no parsing, so ordering messages by it is a string comparison that
     * follows time order only when every value shares one fixed-width format.
     */
    private String sendTime;
    private String sendTimeType;
    private String sendUserId;
    private String shopSpuId;
    private String spuUnit;
    private String stopType;
    private String title;
    /**
     * buyQuantity is the only numeric field and starts at 0 when never set, so an absent quantity
     * reads as 0.
     */
    private int buyQuantity;

    public int getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(int buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public String getContent() {
        return content;
    }

    public String getEditType() {
        return editType;
    }

    public String getFileId() {
        return fileId;
    }

    public String getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getMessageNo() {
        return messageNo;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdNo() {
        return prodNo;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public String getSendRange() {
        return sendRange;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendTimeType() {
        return sendTimeType;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getShopSpuId() {
        return shopSpuId;
    }

    public String getSpuUnit() {
        return spuUnit;
    }

    public String getStopType() {
        return stopType;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setMessageNo(String messageNo) {
        this.messageNo = messageNo;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdNo(String prodNo) {
        this.prodNo = prodNo;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendTimeType(String sendTimeType) {
        this.sendTimeType = sendTimeType;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setShopSpuId(String shopSpuId) {
        this.shopSpuId = shopSpuId;
    }

    public void setSpuUnit(String spuUnit) {
        this.spuUnit = spuUnit;
    }

    public void setStopType(String stopType) {
        this.stopType = stopType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
