/*
 * Holds one member's profile as a flat, mutable bean of 26 private fields. Each field has a getter
 * and setter that store and return the value unchanged, with no validation or derived values. No
 * constructor sets anything, so a new instance has null in each String field and 0 in each int
 * field until its setter runs. Because the class implements Serializable and no field is
 * transient, Java serialization writes all 26 fields.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable{

    private String detail;
    /**
     * empiricalNowValue and empiricalValue are separate ints; nothing here adds, compares or syncs
     * them, so any link between them is kept by whoever sets them.
     */
    private int empiricalNowValue;
    /**
     * Held as a raw String with no parsing, so its format is whatever the setter received;
     * loginTime, memberBirthday and regTime follow the same rule.
     */
    private String empiricalUpdatedOn;
    private int empiricalValue;
    /**
     * Stored and returned exactly as given; no masking or format check happens in this class.
     */
    private String idCard;
    private String inviteCode;
    private String loginAdress;
    private String loginTime;
    private String memberBirthday;
    private String memberEmail;
    /**
     * Held as a String, so comparing two ids needs equals rather than ==.
     */
    private String memberId;
    /**
     * As an int, an unset value reads as 0 and cannot be told apart from a real zero.
     */
    private int memberIntegral;
    /**
     * memberLevel, memberLevelIdx and memberLevelName are three independent Strings; setting one
     * never updates the others.
     */
    private String memberLevel;
    private String memberLevelIdx;
    private String memberLevelName;
    private String memberName;
    private String memberNickName;
    private String memberPhone;
    /**
     * memberPic and memberPicUrl are stored separately; neither getter derives one value from the
     * other.
     */
    private String memberPic;
    private String memberPicUrl;
    private String memberRealName;
    private String memberSource;
    /**
     * Kept as received, with no check on content or length.
     */
    private String openId;
    private String regTime;
    private String sex;
    private String state;

    public String getDetail() {
        return detail;
    }

    public int getEmpiricalNowValue() {
        return empiricalNowValue;
    }

    public String getEmpiricalUpdatedOn() {
        return empiricalUpdatedOn;
    }

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLoginAdress() {
        return loginAdress;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMemberIntegral() {
        return memberIntegral;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberLevelIdx() {
        return memberLevelIdx;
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

    public String getMemberPicUrl() {
        return memberPicUrl;
    }

    public String getMemberRealName() {
        return memberRealName;
    }

    public String getMemberSource() {
        return memberSource;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Int setters accept any int, negatives included, with no range check.
     */
    public void setEmpiricalNowValue(int empiricalNowValue) {
        this.empiricalNowValue = empiricalNowValue;
    }

    public void setEmpiricalUpdatedOn(String empiricalUpdatedOn) {
        this.empiricalUpdatedOn = empiricalUpdatedOn;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLoginAdress(String loginAdress) {
        this.loginAdress = loginAdress;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Overwrites the count outright; there is no add or subtract helper here.
     */
    public void setMemberIntegral(int memberIntegral) {
        this.memberIntegral = memberIntegral;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberLevelIdx(String memberLevelIdx) {
        this.memberLevelIdx = memberLevelIdx;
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

    public void setMemberPicUrl(String memberPicUrl) {
        this.memberPicUrl = memberPicUrl;
    }

    public void setMemberRealName(String memberRealName) {
        this.memberRealName = memberRealName;
    }

    public void setMemberSource(String memberSource) {
        this.memberSource = memberSource;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Like every setter here, accepts null and stores it as is.
     */
    public void setState(String state) {
        this.state = state;
    }
}
