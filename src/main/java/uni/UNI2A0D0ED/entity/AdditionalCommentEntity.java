/*
 * A mutable data bean whose private fields are stored and returned as given through getters and
 * setters. It holds scalar record fields, a nested member bean and four lists of nested items. The
 * only derived values are getListPriceStr and getSalePriceStr, which turn a double price into text
 * without a trailing ".0". The newPics list starts as an empty ArrayList, while additionalEvaList,
 * customerServiceReviewList and evalPicUrl stay null until set, so readers must null-check those
 * three. Getters return the stored lists themselves, not copies, so changes made through a
 * returned list affect this object.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 追评接口
 */

public class AdditionalCommentEntity implements Serializable {

    /**
     * Plain text; no set of allowed values is enforced here.
     */
    private String auditStatus;
    private String busId;
    private String busItemId;
    private String businessId;
    private String evalContent;
    private String evalPic;
    private String evalTime;
    private String evalUserId;
    private String evalUserName;
    /**
     * favourNum, reviewNum and score are primitive int, so each reads 0 until set, the same as a
     * real zero.
     */
    private int favourNum;
    private String id;
    private String imgUrl;
    /**
     * listPrice and salePrice are binary doubles. The two Str getters below turn them into display
     * text.
     */
    private double listPrice;
    /**
     * The setter keeps the passed MemberInfoVoBean itself, and the field stays null until set.
     */
    private MemberInfoVoBean memberInfoVo;
    private String merchantId;
    private String prodOwner;
    private String promotionType;
    /**
     * Primitive boolean read through isReply, so it is false until set.
     */
    private boolean reply;
    private int reviewNum;
    private double salePrice;
    private int score;
    private String shopId;
    private String shopName;
    private String shopSkuId;
    private String shopSpuId;
    private String skuId;
    private String skuProps;
    private String spuId;
    private String spuName;
    private String tagContent;
    private String tagId;
    /**
     * The only collection created at construction, so getNewPics returns an empty, modifiable list
     * rather than null on a new instance. Calling setNewPics(null) removes that default.
     */
    private List<UploadedFileEntity> newPics=new ArrayList<>();

    /**
     * AdditionalEvaListBean and MemberInfoVoBean implement Serializable, so Java serialization
     * of this entity can include memberInfoVo and the elements of this list.
     */
    private List<AdditionalEvaListBean> additionalEvaList;

    /**
     * Starts null; no default list is created, unlike newPics.
     */
    private List<CustomerServiceReviewBean> customerServiceReviewList;

    /**
     * Starts null. The separate String field evalPic is stored independently, and nothing keeps
     * the two in step.
     */
    private List<String> evalPicUrl;

    /**
     * Returns the stored list itself, or null when it is unset.
     */
    public List<AdditionalEvaListBean> getAdditionalEvaList() {
        return additionalEvaList;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getBusId() {
        return busId;
    }

    public String getBusItemId() {
        return busItemId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public List<CustomerServiceReviewBean> getCustomerServiceReviewList() {
        return customerServiceReviewList;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public String getEvalPic() {
        return evalPic;
    }

    public List<String> getEvalPicUrl() {
        return evalPicUrl;
    }

    public String getEvalTime() {
        return evalTime;
    }

    public String getEvalUserId() {
        return evalUserId;
    }

    public String getEvalUserName() {
        return evalUserName;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getListPrice() {
        return listPrice;
    }

    /**
     * Builds display text from listPrice, with string concatenation calling Double.toString, then
     * cuts a trailing ".0". For example, 12.0 gives "12", 12.5 stays "12.5", 0.0 gives "0" and
     * -0.0 gives "-0". No rounding happens, so 0.1 + 0.2 yields "0.30000000000000004". Values of
     * 10^7 or more come out in exponent form such as "1.0E7", which does not end in ".0" and is
     * kept whole.
     */
    public String getListPriceStr() {
        String s = "" + listPrice;
        if (s.endsWith(".0")) {
            // Cutting two characters cannot go out of range, because endsWith(".0") guarantees the
            // string is at least two characters long.
            s = s.substring(0,s.length()-2);
        }
        return s;
    }
    public MemberInfoVoBean getMemberInfoVo() {
        return memberInfoVo;
    }

    public String getMerchantId() {
        return merchantId;
    }
    /**
     * Returns the live list, which starts as the empty ArrayList from the field, so items a caller
     * adds are stored on this entity.
     */
    public List<UploadedFileEntity> getNewPics() {
        return newPics;
    }

    public String getProdOwner() {
        return prodOwner;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public double getSalePrice() {
        return salePrice;
    }

    /**
     * Applies the same trimming as getListPriceStr to salePrice: 99.0 gives "99" and 99.9 stays
     * "99.9". Change both methods together to keep the price formats consistent.
     */
    public String getSalePriceStr() {
        String s = "" + salePrice;
        if (s.endsWith(".0")) {
            s = s.substring(0,s.length()-2);
        }
        return s;
    }

    public int getScore() {
        return score;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopSkuId() {
        return shopSkuId;
    }

    public String getShopSpuId() {
        return shopSpuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuProps() {
        return skuProps;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getTagContent() {
        return tagContent;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * The boolean getter uses the is prefix, so bean tools see a property named reply.
     */
    public boolean isReply() {
        return reply;
    }

    public void setAdditionalEvaList(List<AdditionalEvaListBean> additionalEvaList) {
        this.additionalEvaList = additionalEvaList;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusItemId(String busItemId) {
        this.busItemId = busItemId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCustomerServiceReviewList(List<CustomerServiceReviewBean> customerServiceReviewList) {
        this.customerServiceReviewList = customerServiceReviewList;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public void setEvalPic(String evalPic) {
        this.evalPic = evalPic;
    }

    public void setEvalPicUrl(List<String> evalPicUrl) {
        this.evalPicUrl = evalPicUrl;
    }

    public void setEvalTime(String evalTime) {
        this.evalTime = evalTime;
    }

    public void setEvalUserId(String evalUserId) {
        this.evalUserId = evalUserId;
    }

    public void setEvalUserName(String evalUserName) {
        this.evalUserName = evalUserName;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public void setMemberInfoVo(MemberInfoVoBean memberInfoVo) {
        this.memberInfoVo = memberInfoVo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Stores the caller's list itself, or null, replacing the initial empty list.
     */
    public void setNewPics(List<UploadedFileEntity> newPics) {
        this.newPics = newPics;
    }

    public void setProdOwner(String prodOwner) {
        this.prodOwner = prodOwner;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopSkuId(String shopSkuId) {
        this.shopSkuId = shopSkuId;
    }

    public void setShopSpuId(String shopSpuId) {
        this.shopSpuId = shopSpuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuProps(String skuProps) {
        this.skuProps = skuProps;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Items of additionalEvaList. Every field is a String, so additionalScore is text here even
     * though the outer score is an int, and nothing converts between the two.
     */
    public static class AdditionalEvaListBean implements Serializable {
        private String additionalComments;
        private String additionalPic;
        private String additionalScore;
        private String additionalTime;
        private String evaId;
        private String id;
        /**
         * 追评图片的地址列表
         */
        private List<String> additionalPicUrl;

        public String getAdditionalComments() {
            return additionalComments;
        }

        public String getAdditionalPic() {
            return additionalPic;
        }

        public List<String> getAdditionalPicUrl() {
            return additionalPicUrl;
        }

        public String getAdditionalScore() {
            return additionalScore;
        }

        public String getAdditionalTime() {
            return additionalTime;
        }

        public String getEvaId() {
            return evaId;
        }

        public String getId() {
            return id;
        }

        public void setAdditionalComments(String additionalComments) {
            this.additionalComments = additionalComments;
        }

        public void setAdditionalPic(String additionalPic) {
            this.additionalPic = additionalPic;
        }

        /**
         * Stores the caller's list reference, so later edits to that list show through
         * getAdditionalPicUrl.
         */
        public void setAdditionalPicUrl(List<String> additionalPicUrl) {
            this.additionalPicUrl = additionalPicUrl;
        }

        public void setAdditionalScore(String additionalScore) {
            this.additionalScore = additionalScore;
        }

        public void setAdditionalTime(String additionalTime) {
            this.additionalTime = additionalTime;
        }

        public void setEvaId(String evaId) {
            this.evaId = evaId;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Member profile held as plain Strings. memberBirthday and memberLevel are not parsed, so
     * their format is whatever the setter received.
     */
    public static class MemberInfoVoBean implements Serializable {
        private String idCard;
        private String memberBirthday;
        private String memberEmail;
        private String memberLevel;
        private String memberLevelName;
        private String memberName;
        private String memberNickName;
        private String memberPhone;
        private String memberPic;

        public String getIdCard() {
            return idCard;
        }

        public String getMemberBirthday() {
            return memberBirthday;
        }

        public String getMemberEmail() {
            return memberEmail;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getMemberPic() {
            return memberPic;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setMemberBirthday(String memberBirthday) {
            this.memberBirthday = memberBirthday;
        }

        public void setMemberEmail(String memberEmail) {
            this.memberEmail = memberEmail;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberNickName(String memberNickName) {
            this.memberNickName = memberNickName;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public void setMemberPic(String memberPic) {
            this.memberPic = memberPic;
        }
    }

    /**
     * Like the other nested beans this one is Serializable. However, reviewPic and
     * reviewPicUrlList are typed Object, so serializing it succeeds only when their runtime values
     * are serializable or null.
     */
    public static class CustomerServiceReviewBean implements Serializable {
        /**
         * A String, not a boolean; no mapping to true or false happens here.
         */
        private String csFlag;
        private String evaluateId;
        private String id;
        /**
         * Only text. Nothing here links it to another bean's id or to the outer entity.
         */
        private String parentReviewId;
        private String reviewContent;
        private Object reviewPic;
        private Object reviewPicUrlList;
        private String reviewTime;
        private String reviewUserId;
        private String reviewUserName;

        public String getCsFlag() {
            return csFlag;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public String getId() {
            return id;
        }

        public String getParentReviewId() {
            return parentReviewId;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public Object getReviewPic() {
            return reviewPic;
        }

        public Object getReviewPicUrlList() {
            return reviewPicUrlList;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public String getReviewUserId() {
            return reviewUserId;
        }

        public String getReviewUserName() {
            return reviewUserName;
        }

        public void setCsFlag(String csFlag) {
            this.csFlag = csFlag;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setParentReviewId(String parentReviewId) {
            this.parentReviewId = parentReviewId;
        }

        public void setReviewContent(String reviewContent) {
            this.reviewContent = reviewContent;
        }

        /**
         * Accepts any Object and keeps the caller's runtime type unchanged, so readers must cast.
         */
        public void setReviewPic(Object reviewPic) {
            this.reviewPic = reviewPic;
        }

        public void setReviewPicUrlList(Object reviewPicUrlList) {
            this.reviewPicUrlList = reviewPicUrlList;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public void setReviewUserId(String reviewUserId) {
            this.reviewUserId = reviewUserId;
        }

        /**
         * Like every setter in this bean, it assigns directly and accepts null.
         */
        public void setReviewUserName(String reviewUserName) {
            this.reviewUserName = reviewUserName;
        }
    }
}
