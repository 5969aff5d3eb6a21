/*
 * Holds one evaluation record and its nested data: member details in a MemberInfoVoBean, a list of
 * CustomerServiceReviewBean entries and a list of AdditionalEvaListBean entries. The outer class
 * and all three nested classes are plain holders whose setters store values as given and whose
 * getters return them, with no checks, copies or derived values. All four implement Serializable,
 * so an instance can be written with Java serialization together with everything it references,
 * provided every object reachable from its fields, including the contents of the Object-typed
 * fields and the lists, is itself serializable.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor its nested classes declare a serialVersionUID, so each gets one computed
 * by the JVM; changing the fields of any of them changes that value and makes previously
 * serialized data unreadable.
 */
public class DetailCommentEntity implements Serializable {

    private String id;
    private String evalContent;
    /**
     * evalPic and evalPicUrl are independent fields; setting one leaves the other as it was, so
     * code that reads both must cope with them disagreeing or one being null.
     */
    private String evalPic;
    private String evalTime;
    private String evalUserId;
    private String evalUserName;
    /**
     * favourNum, reviewNum and score are ints that read 0 until set, so an unset count and a real
     * zero look the same; no setter limits their range.
     */
    private int favourNum;
    /**
     * listPrice and salePrice are primitive doubles that read 0.0 when unset, and nothing here
     * requires salePrice to be at most listPrice or either to be positive.
     */
    private double listPrice;
    /**
     * A primitive boolean, false until set; its getter is isReply, so the JavaBeans property name
     * is reply.
     */
    private boolean reply;
    private int reviewNum;
    private double salePrice;
    private int score;
    private String shopId;
    private String shopName;
    private String busId;
    private String shopSkuId;
    private String shopSpuId;
    private String skuId;
    private String skuProps;
    private String spuId;
    private String spuName;
    /**
     * MemberInfoVoBean implements Serializable, so a non-null memberInfoVo is written along with
     * this entity.
     */
    private MemberInfoVoBean memberInfoVo;
    private String prodOwner;
    private String merchantId;
    /**
     * Typed Object, so any value can be stored and callers must check its runtime type. If it
     * holds an object that is not Serializable, serializing the entity throws
     * NotSerializableException; tagId and tagContent below behave the same way.
     */
    private Object promotionType;
    private String auditStatus;
    /**
     * The list is stored by reference; for serialization the list object and each element must be
     * serializable, and a null list is written and read back as null.
     */
    private List<CustomerServiceReviewBean> customerServiceReviewList;
    private List<String> evalPicUrl;
    /**
     * AdditionalEvaListBean implements Serializable too, so a non-empty additionalEvaList is
     * written along with this entity.
     */
    private List<AdditionalEvaListBean> additionalEvaList;
    private Object tagId;
    private Object tagContent;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getTagId() {
        return tagId;
    }

    public void setTagId(Object tagId) {
        this.tagId = tagId;
    }

    public Object getTagContent() {
        return tagContent;
    }

    public void setTagContent(Object tagContent) {
        this.tagContent = tagContent;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes URLs through it
     * changes this entity, and any other holder of the same list sees the change.
     */
    public List<String> getEvalPicUrl() {
        return evalPicUrl;
    }

    /**
     * Keeps the caller's reference; later changes the caller makes to that list show up in this
     * entity.
     */
    public void setEvalPicUrl(List<String> evalPicUrl) {
        this.evalPicUrl = evalPicUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public String getEvalPic() {
        return evalPic;
    }

    public void setEvalPic(String evalPic) {
        this.evalPic = evalPic;
    }

    public String getEvalTime() {
        return evalTime;
    }

    public void setEvalTime(String evalTime) {
        this.evalTime = evalTime;
    }

    public String getEvalUserId() {
        return evalUserId;
    }

    public void setEvalUserId(String evalUserId) {
        this.evalUserId = evalUserId;
    }

    public String getEvalUserName() {
        return evalUserName;
    }

    public void setEvalUserName(String evalUserName) {
        this.evalUserName = evalUserName;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public boolean isReply() {
        return reply;
    }

    /**
     * No check ties this flag to customerServiceReviewList; reply can be false while that list is
     * non-empty, or true while it is null.
     */
    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getShopSkuId() {
        return shopSkuId;
    }

    public void setShopSkuId(String shopSkuId) {
        this.shopSkuId = shopSkuId;
    }

    public String getShopSpuId() {
        return shopSpuId;
    }

    public void setShopSpuId(String shopSpuId) {
        this.shopSpuId = shopSpuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * skuProps is a single string; this class does not split or interpret it.
     */
    public String getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(String skuProps) {
        this.skuProps = skuProps;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public MemberInfoVoBean getMemberInfoVo() {
        return memberInfoVo;
    }

    public void setMemberInfoVo(MemberInfoVoBean memberInfoVo) {
        this.memberInfoVo = memberInfoVo;
    }

    /**
     * prodOwner, merchantId, shopId and busId are unrelated strings here; nothing cross-checks
     * them.
     */
    public String getProdOwner() {
        return prodOwner;
    }

    public void setProdOwner(String prodOwner) {
        this.prodOwner = prodOwner;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Object getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(Object promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * Stored as free text; no set of allowed status values is enforced by this class.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Same sharing as getEvalPicUrl: edits through the returned list change this entity's list
     * directly.
     */
    public List<CustomerServiceReviewBean> getCustomerServiceReviewList() {
        return customerServiceReviewList;
    }

    public void setCustomerServiceReviewList(List<CustomerServiceReviewBean> customerServiceReviewList) {
        this.customerServiceReviewList = customerServiceReviewList;
    }

    public List<AdditionalEvaListBean> getAdditionalEvaList() {
        return additionalEvaList;
    }

    /**
     * Stores the reference as passed; passing null leaves the field null rather than empty, so
     * readers must check for null before iterating.
     */
    public void setAdditionalEvaList(List<AdditionalEvaListBean> additionalEvaList) {
        this.additionalEvaList = additionalEvaList;
    }

    /**
     * Static, so it can be created without an enclosing DetailCommentEntity instance. Like the
     * enclosing class, it is Serializable.
     */
    public static class MemberInfoVoBean implements Serializable {

        /**
         * idCard, memberBirthday and memberEmail are typed Object while the other member fields
         * are Strings, so callers must check the runtime type before casting any of the three.
         */
        private Object idCard;
        private Object memberBirthday;
        private Object memberEmail;
        private String memberLevel;
        private String memberLevelName;
        private String memberName;
        private String memberNickName;
        private String memberPhone;
        private String memberPic;

        public Object getIdCard() {
            return idCard;
        }

        public void setIdCard(Object idCard) {
            this.idCard = idCard;
        }

        public Object getMemberBirthday() {
            return memberBirthday;
        }

        public void setMemberBirthday(Object memberBirthday) {
            this.memberBirthday = memberBirthday;
        }

        public Object getMemberEmail() {
            return memberEmail;
        }

        public void setMemberEmail(Object memberEmail) {
            this.memberEmail = memberEmail;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public void setMemberNickName(String memberNickName) {
            this.memberNickName = memberNickName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getMemberPic() {
            return memberPic;
        }

        public void setMemberPic(String memberPic) {
            this.memberPic = memberPic;
        }
    }

    /**
     * Static and Serializable like the other nested classes. id and parentReviewId are separate
     * strings, and nothing here checks that parentReviewId names an existing entry or that
     * evaluateId matches the enclosing entity's id.
     */
    public static class CustomerServiceReviewBean implements Serializable{

        /**
         * csFlag is a String, not a boolean, so any text or null can be stored and read back.
         */
        private String csFlag;
        private String evaluateId;
        private String id;
        private String parentReviewId;
        private String reviewContent;
        /**
         * reviewPic and reviewPicUrlList are both Object and kept separately; neither is derived
         * from the other, and both must be serializable when the entity is written.
         */
        private Object reviewPic;
        private Object reviewPicUrlList;
        /**
         * reviewTime is stored as given text; nothing here parses it or orders entries by it.
         */
        private String reviewTime;
        private String reviewUserId;
        private String reviewUserName;

        public String getCsFlag() {
            return csFlag;
        }

        public void setCsFlag(String csFlag) {
            this.csFlag = csFlag;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentReviewId() {
            return parentReviewId;
        }

        public void setParentReviewId(String parentReviewId) {
            this.parentReviewId = parentReviewId;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public void setReviewContent(String reviewContent) {
            this.reviewContent = reviewContent;
        }

        public Object getReviewPic() {
            return reviewPic;
        }

        public void setReviewPic(Object reviewPic) {
            this.reviewPic = reviewPic;
        }

        public Object getReviewPicUrlList() {
            return reviewPicUrlList;
        }

        public void setReviewPicUrlList(Object reviewPicUrlList) {
            this.reviewPicUrlList = reviewPicUrlList;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getReviewUserId() {
            return reviewUserId;
        }

        public void setReviewUserId(String reviewUserId) {
            this.reviewUserId = reviewUserId;
        }

        public String getReviewUserName() {
            return reviewUserName;
        }

        public void setReviewUserName(String reviewUserName) {
            this.reviewUserName = reviewUserName;
        }
    }

    /**
     * Static and Serializable. additionalPic and additionalPicUrl are separate fields, and
     * nothing keeps them in step. additionalScore is typed Object, so callers must check its type
     * before using it.
     */
    public static class AdditionalEvaListBean implements Serializable {

        private String additionalComments;
        private String additionalPic;
        /**
         * The setter stores the caller's list and the getter returns it unchanged, so this bean
         * and its caller share the same list and its later edits.
         */
        private List<String> additionalPicUrl;
        private Object additionalScore;
        private String additionalTime;
        private String evaId;
        private String id;

        public String getAdditionalComments() {
            return additionalComments;
        }

        public void setAdditionalComments(String additionalComments) {
            this.additionalComments = additionalComments;
        }

        public String getAdditionalPic() {
            return additionalPic;
        }

        public void setAdditionalPic(String additionalPic) {
            this.additionalPic = additionalPic;
        }

        public List<String> getAdditionalPicUrl() {
            return additionalPicUrl;
        }

        public void setAdditionalPicUrl(List<String> additionalPicUrl) {
            this.additionalPicUrl = additionalPicUrl;
        }

        public Object getAdditionalScore() {
            return additionalScore;
        }

        public void setAdditionalScore(Object additionalScore) {
            this.additionalScore = additionalScore;
        }

        public String getAdditionalTime() {
            return additionalTime;
        }

        public void setAdditionalTime(String additionalTime) {
            this.additionalTime = additionalTime;
        }

        public String getEvaId() {
            return evaId;
        }

        public void setEvaId(String evaId) {
            this.evaId = evaId;
        }

        /**
         * id and evaId are independent strings; nothing here checks that evaId matches the id of
         * the entity holding this bean.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
