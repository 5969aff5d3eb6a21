/*
 * Holds one coupon record as plain fields, each with a getter and a setter and no other logic:
 * setters store their argument as given and getters return the stored value. No setter checks for
 * null, ranges or consistency between fields, so for example an effectiveStartDate that falls
 * after effectiveEndDate is accepted. The class implements Serializable, so every field, including
 * the two boolean flags and receiveNum, is written when an instance is serialized.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and data serialized before that change then fails to
 * read back with InvalidClassException.
 */
public class CouponInfoEntity implements Serializable {

    private String activityCls;
    private String applicableThreshold;
    private String applyType;
    private String areSell;
    private String couponDes;
    private String couponId;
    private String couponInfoId;
    private String couponName;
    private String couponTimeType;
    private String createId;
    private String createTime;
    /**
     * Primitive double: an instance whose amount was never set reads 0.0, so a zero deduction and
     * a missing one look the same. fullMinusCondition below behaves the same way.
     */
    private double deductionAmount;
    private String delStatus;
    /**
     * effectiveDays, frequency, totalAmountIssued and receiveNum are ints that read 0 until set;
     * their setters accept negative values without complaint.
     */
    private int effectiveDays;
    /**
     * Dates and times are kept as the strings that were set; nothing here parses them, so their
     * format and any ordering depend on the code that fills them.
     */
    private String effectiveEndDate;
    private String effectiveStartDate;
    private int frequency;
    private double fullMinusCondition;
    /**
     * isReceive and isRegister are Strings, not booleans, so their accessors are named
     * getIsReceive and getIsRegister and accept any text, null included.
     */
    private String isReceive;
    private String isRegister;
    private String promoSubjectId;
    private String promotionDefineId;
    private String recordStatus;
    private String recordType;
    private String status;
    private int totalAmountIssued;
    private String updateId;
    private String updateTime;
    private int receiveNum;
    /**
     * Both flags start false. Their accessors use the is prefix with a boolean, so under JavaBeans
     * naming their property names are select and expand, while the fields themselves are named
     * isSelect and isExpand.
     */
    private boolean isSelect;
    private boolean isExpand;

    /**
     * Returns the flag as stored; setExpand is the only method in this class that changes it.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getActivityCls() {
        return activityCls;
    }

    public void setActivityCls(String activityCls) {
        this.activityCls = activityCls;
    }

    public String getApplicableThreshold() {
        return applicableThreshold;
    }

    public void setApplicableThreshold(String applicableThreshold) {
        this.applicableThreshold = applicableThreshold;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getAreSell() {
        return areSell;
    }

    public void setAreSell(String areSell) {
        this.areSell = areSell;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponInfoId() {
        return couponInfoId;
    }

    public void setCouponInfoId(String couponInfoId) {
        this.couponInfoId = couponInfoId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTimeType() {
        return couponTimeType;
    }

    public void setCouponTimeType(String couponTimeType) {
        this.couponTimeType = couponTimeType;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(double deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(String effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public double getFullMinusCondition() {
        return fullMinusCondition;
    }

    public void setFullMinusCondition(double fullMinusCondition) {
        this.fullMinusCondition = fullMinusCondition;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getPromoSubjectId() {
        return promoSubjectId;
    }

    public void setPromoSubjectId(String promoSubjectId) {
        this.promoSubjectId = promoSubjectId;
    }

    public String getPromotionDefineId() {
        return promotionDefineId;
    }

    public void setPromotionDefineId(String promotionDefineId) {
        this.promotionDefineId = promotionDefineId;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * totalAmountIssued and receiveNum are independent fields; nothing in this class updates one
     * when the other changes or keeps receiveNum within the total.
     */
    public int getTotalAmountIssued() {
        return totalAmountIssued;
    }

    public void setTotalAmountIssued(int totalAmountIssued) {
        this.totalAmountIssued = totalAmountIssued;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores the string unparsed, as setCreateTime does; no check ties it to createTime.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
