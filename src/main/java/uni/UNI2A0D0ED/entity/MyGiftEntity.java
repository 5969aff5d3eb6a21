/*
 * Holds one gift as four linked parts: promotion settings, display details, a prize definition and
 * a prize record. Each part is a nested static bean reached through the outer object's getter and
 * setter pair. No member validates, converts or cross-checks anything, so keeping the parts
 * consistent is up to whoever fills them, for example making the promotionId that all four carry
 * match. Most values, including times, counts and flags, are kept as String. A few int and double
 * fields instead default to zero when never set.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * The outer class and all four nested types implement Serializable and hold only Strings,
 * primitives and each other, so standard Java object serialization can write a whole instance in
 * one call. Any part left null is written as null.
 */
public class MyGiftEntity implements Serializable {

    /**
     * All four references start as null and stay null until their setter runs. Callers must check
     * each getter's result before reading through it, or they will get a NullPointerException.
     */
    private PromotionDetailBean promotionDetail;
    private PromotionPrizeBean promotionPrize;
    private PromotionBean promotion;
    private PrizeRecordBean prizeRecord;

    /**
     * Returns the held reference itself, not a copy, so a change made through the returned bean is
     * seen by every other holder of this entity.
     */
    public PrizeRecordBean getPrizeRecord() {
        return prizeRecord;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public PromotionDetailBean getPromotionDetail() {
        return promotionDetail;
    }

    public PromotionPrizeBean getPromotionPrize() {
        return promotionPrize;
    }

    /**
     * Stores the caller's reference as is, so later changes to the passed bean show through
     * getPrizeRecord. Passing null clears the part.
     */
    public void setPrizeRecord(PrizeRecordBean prizeRecord) {
        this.prizeRecord = prizeRecord;
    }

    public void setPromotion(PromotionBean promotion) {
        this.promotion = promotion;
    }

    public void setPromotionDetail(PromotionDetailBean promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public void setPromotionPrize(PromotionPrizeBean promotionPrize) {
        this.promotionPrize = promotionPrize;
    }

    /**
     * Links a memberId and memberName to a prizeId and prizeName under a promotionId, with create
     * and update audit fields. All thirteen fields are String and start as null.
     */
    public static class PrizeRecordBean implements Serializable{

        private String memberName;
        private String createId;
        private String promotionId;
        private String id;
        /**
         * createTime and updateTime keep the text exactly as it was set. Nothing here parses or
         * compares them, so sorting or comparing records by time needs a parse by the caller.
         */
        private String createTime;
        /**
         * This prizeName is a separate copy of the one in PromotionPrizeBean. Setting one never
         * changes the other, so two loaded values may differ.
         */
        private String prizeName;
        private String memberId;
        private String updateId;
        private String expInfo;
        private String exchangeType;
        private String thePrize;
        private String updateTime;
        /**
         * prizeId here and prizeId in PromotionPrizeBean are stored separately. Nothing checks
         * that a record points at the prize object held in the same entity.
         */
        private String prizeId;

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getThePrize() {
            return thePrize;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExchangeType(String exchangeType) {
            this.exchangeType = exchangeType;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setPrizeId(String prizeId) {
            this.prizeId = prizeId;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setThePrize(String thePrize) {
            this.thePrize = thePrize;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Unlike the other parts, it mixes types. prizeNum is an int and probability a double, while
     * the remaining fields, integral included, are Strings. An unset prize therefore reads as 0
     * and 0.0, not null, and a caller cannot tell a missing count from a real zero.
     */
    public static class PromotionPrizeBean implements Serializable{

        private String promotionId;
        /**
         * prizeNum defaults to 0. setPrizeNum stores any int, negatives included.
         */
        private int prizeNum;
        private String prizeType;
        private String commonId;
        private String prizeFileUrl;
        private String prizeName;
        /**
         * No setter bounds this value. Whatever double is given, including a negative value or
         * NaN, is kept and returned unchanged.
         */
        private double probability;
        private String prizeInfo;
        private String updateTime;
        private String createTime;
        /**
         * prizeFileId and prizeFileUrl are set independently. Replacing one does not refresh the
         * other, so both must be set together to stay in step.
         */
        private String prizeFileId;
        private String prizeId;
        /**
         * integral is a String here but an int in PromotionDetailBean. Moving a value between the
         * two needs an explicit Integer.parseInt or String.valueOf, and parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String integral;
        private String expInfo;
        /**
         * The effective start and end times are plain text. Nothing checks that the end comes
         * after the start or that either one parses.
         */
        private String effectiveEndTime;
        private String createId;
        private String updateId;
        private String effectiveStartTime;

        public String getCommonId() {
            return commonId;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPrizeFileId() {
            return prizeFileId;
        }

        public String getPrizeFileUrl() {
            return prizeFileUrl;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public String getPrizeInfo() {
            return prizeInfo;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public int getPrizeNum() {
            return prizeNum;
        }

        public String getPrizeType() {
            return prizeType;
        }

        /**
         * Returns 0.0 when setProbability was never called, the same as an explicit zero.
         */
        public double getProbability() {
            return probability;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCommonId(String commonId) {
            this.commonId = commonId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setPrizeFileId(String prizeFileId) {
            this.prizeFileId = prizeFileId;
        }

        public void setPrizeFileUrl(String prizeFileUrl) {
            this.prizeFileUrl = prizeFileUrl;
        }

        public void setPrizeId(String prizeId) {
            this.prizeId = prizeId;
        }

        public void setPrizeInfo(String prizeInfo) {
            this.prizeInfo = prizeInfo;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setPrizeNum(int prizeNum) {
            this.prizeNum = prizeNum;
        }

        public void setPrizeType(String prizeType) {
            this.prizeType = prizeType;
        }

        /**
         * Stores the value with no range or sign check.
         */
        public void setProbability(double probability) {
            this.probability = probability;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Holds the per-promotion display and participation details. Most counts here, such as
     * freeNum, lotteryNum, blindBoxNum, additionalNum and toplimitNum, are Strings, while integral
     * and invitationNum are ints.
     */
    public static class PromotionDetailBean implements Serializable{

        private String sendPointsType;
        private String createTime;
        private String freeNum;
        private String personnelType;
        /**
         * backgroundFileId and backgroundFileUrl form an id and URL pair, as do blindBoxFileId
         * with blindBoxFileUrl and promptFileId with promptFileUrl. Each half has its own setter,
         * and none updates its partner.
         */
        private String backgroundFileId;
        private String blindBoxNum;
        /**
         * integral defaults to 0 when unset, unlike the String integral in PromotionPrizeBean,
         * which defaults to null.
         */
        private int integral;
        private String additionalNum;
        private String broadcast;
        private String createId;
        private String promotionId;
        private String showType;
        /**
         * Doing arithmetic on lotteryNum or the other String counts needs a parse first.
         * Integer.parseInt on null or non-numeric text throws NumberFormatException, so callers
         * should check before parsing.
         */
        private String lotteryNum;
        private String partakeType;
        private String backgroundFileUrl;
        private String promptFileUrl;
        /**
         * invitationNum defaults to 0 and accepts any int through its setter.
         */
        private int invitationNum;
        private String updateTime;
        private String expInfo;
        private String blindBoxFileUrl;
        private String updateId;
        private String blindBoxFileId;
        private String awardDisplay;
        private String prompt;
        private String promptFileId;
        /**
         * toplimitNum is kept as text, so any comparison with another count needs both values
         * parsed first. A plain String comparison would compare characters, not numbers. For
         * example, "10" sorts before "9".
         */
        private String toplimitNum;
        private String giveType;

        public String getAdditionalNum() {
            return additionalNum;
        }

        public String getAwardDisplay() {
            return awardDisplay;
        }

        public String getBackgroundFileId() {
            return backgroundFileId;
        }

        public String getBackgroundFileUrl() {
            return backgroundFileUrl;
        }

        public String getBlindBoxFileId() {
            return blindBoxFileId;
        }

        public String getBlindBoxFileUrl() {
            return blindBoxFileUrl;
        }

        public String getBlindBoxNum() {
            return blindBoxNum;
        }

        public String getBroadcast() {
            return broadcast;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpInfo() {
            return expInfo;
        }

        public String getFreeNum() {
            return freeNum;
        }

        public String getGiveType() {
            return giveType;
        }

        /**
         * Returns 0 if setIntegral was never called.
         */
        public int getIntegral() {
            return integral;
        }

        public int getInvitationNum() {
            return invitationNum;
        }

        public String getLotteryNum() {
            return lotteryNum;
        }

        public String getPartakeType() {
            return partakeType;
        }

        public String getPersonnelType() {
            return personnelType;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getPromptFileId() {
            return promptFileId;
        }

        public String getPromptFileUrl() {
            return promptFileUrl;
        }

        public String getSendPointsType() {
            return sendPointsType;
        }

        public String getShowType() {
            return showType;
        }

        public String getToplimitNum() {
            return toplimitNum;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAdditionalNum(String additionalNum) {
            this.additionalNum = additionalNum;
        }

        public void setAwardDisplay(String awardDisplay) {
            this.awardDisplay = awardDisplay;
        }

        public void setBackgroundFileId(String backgroundFileId) {
            this.backgroundFileId = backgroundFileId;
        }

        public void setBackgroundFileUrl(String backgroundFileUrl) {
            this.backgroundFileUrl = backgroundFileUrl;
        }

        public void setBlindBoxFileId(String blindBoxFileId) {
            this.blindBoxFileId = blindBoxFileId;
        }

        public void setBlindBoxFileUrl(String blindBoxFileUrl) {
            this.blindBoxFileUrl = blindBoxFileUrl;
        }

        public void setBlindBoxNum(String blindBoxNum) {
            this.blindBoxNum = blindBoxNum;
        }

        public void setBroadcast(String broadcast) {
            this.broadcast = broadcast;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpInfo(String expInfo) {
            this.expInfo = expInfo;
        }

        public void setFreeNum(String freeNum) {
            this.freeNum = freeNum;
        }

        public void setGiveType(String giveType) {
            this.giveType = giveType;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setInvitationNum(int invitationNum) {
            this.invitationNum = invitationNum;
        }

        public void setLotteryNum(String lotteryNum) {
            this.lotteryNum = lotteryNum;
        }

        public void setPartakeType(String partakeType) {
            this.partakeType = partakeType;
        }

        public void setPersonnelType(String personnelType) {
            this.personnelType = personnelType;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setPromptFileId(String promptFileId) {
            this.promptFileId = promptFileId;
        }

        public void setPromptFileUrl(String promptFileUrl) {
            this.promptFileUrl = promptFileUrl;
        }

        public void setSendPointsType(String sendPointsType) {
            this.sendPointsType = sendPointsType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setToplimitNum(String toplimitNum) {
            this.toplimitNum = toplimitNum;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Holds the promotion itself: its name, type, rule, status, sponsor, time window, pictures and
     * rule file. All 26 fields are Strings and start as null. The audit pair here is modifyId and
     * modifyTime, rather than the updateId and updateTime used by the other three parts.
     */
    public static class PromotionBean implements Serializable{

        /**
         * promoPicList is a single String beside promoPic. Nothing here splits it into items, so
         * any list structure inside it is left for the caller to parse.
         */
        private String promoPicList;
        private String createId;
        private String promotionId;
        private String modifyTime;
        /**
         * isallcategory and isExistRecord are Strings, not booleans. Testing them needs a string
         * comparison that tolerates null, such as calling equals on a literal rather than on the
         * field.
         */
        private String isallcategory;
        private String ruleFileId;
        /**
         * promotionStartTimeStr and promotionEndTimeStr sit beside promotionStartTime and
         * promotionEndTime but are set separately. Changing one of a pair never updates the other.
         */
        private String promotionEndTimeStr;
        private String isExistRecord;
        private String sponsor;
        private String createTime;
        private String promotionRule;
        private String modifyId;
        /**
         * The promotion window is plain text. Nothing checks that the end follows the start, so
         * deciding whether a promotion is running needs both values parsed by the caller.
         */
        private String promotionEndTime;
        private String promotionStartTime;
        private String promotionProds;
        private String promotionType;
        private String promotionName;
        private String promotionRuledesc;
        private String preferentialInfo;
        private String promotionStartTimeStr;
        private String promotionRuleType;
        /**
         * ruleFileId and ruleFileUrl are another id and URL pair with independent setters. Both
         * should be set together.
         */
        private String ruleFileUrl;
        private String promoPic;
        private String promotionLauncher;
        private String joinType;
        /**
         * promotionStatus is stored as given, with no check against a fixed set of values. Any
         * text, or null, is accepted.
         */
        private String promotionStatus;

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the raw String or null. No conversion to boolean happens here.
         */
        public String getIsExistRecord() {
            return isExistRecord;
        }

        public String getIsallcategory() {
            return isallcategory;
        }

        public String getJoinType() {
            return joinType;
        }

        public String getModifyId() {
            return modifyId;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getPreferentialInfo() {
            return preferentialInfo;
        }

        public String getPromoPic() {
            return promoPic;
        }

        public String getPromoPicList() {
            return promoPicList;
        }

        public String getPromotionEndTime() {
            return promotionEndTime;
        }

        public String getPromotionEndTimeStr() {
            return promotionEndTimeStr;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionLauncher() {
            return promotionLauncher;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public String getPromotionProds() {
            return promotionProds;
        }

        public String getPromotionRule() {
            return promotionRule;
        }

        public String getPromotionRuleType() {
            return promotionRuleType;
        }

        public String getPromotionRuledesc() {
            return promotionRuledesc;
        }

        public String getPromotionStartTime() {
            return promotionStartTime;
        }

        public String getPromotionStartTimeStr() {
            return promotionStartTimeStr;
        }

        public String getPromotionStatus() {
            return promotionStatus;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public String getRuleFileId() {
            return ruleFileId;
        }

        public String getRuleFileUrl() {
            return ruleFileUrl;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsExistRecord(String isExistRecord) {
            this.isExistRecord = isExistRecord;
        }

        public void setIsallcategory(String isallcategory) {
            this.isallcategory = isallcategory;
        }

        public void setJoinType(String joinType) {
            this.joinType = joinType;
        }

        public void setModifyId(String modifyId) {
            this.modifyId = modifyId;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPreferentialInfo(String preferentialInfo) {
            this.preferentialInfo = preferentialInfo;
        }

        public void setPromoPic(String promoPic) {
            this.promoPic = promoPic;
        }

        public void setPromoPicList(String promoPicList) {
            this.promoPicList = promoPicList;
        }

        /**
         * Stores the text unchanged. Nothing parses it or compares it with promotionStartTime.
         */
        public void setPromotionEndTime(String promotionEndTime) {
            this.promotionEndTime = promotionEndTime;
        }

        public void setPromotionEndTimeStr(String promotionEndTimeStr) {
            this.promotionEndTimeStr = promotionEndTimeStr;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setPromotionLauncher(String promotionLauncher) {
            this.promotionLauncher = promotionLauncher;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public void setPromotionProds(String promotionProds) {
            this.promotionProds = promotionProds;
        }

        public void setPromotionRule(String promotionRule) {
            this.promotionRule = promotionRule;
        }

        public void setPromotionRuleType(String promotionRuleType) {
            this.promotionRuleType = promotionRuleType;
        }

        public void setPromotionRuledesc(String promotionRuledesc) {
            this.promotionRuledesc = promotionRuledesc;
        }

        public void setPromotionStartTime(String promotionStartTime) {
            this.promotionStartTime = promotionStartTime;
        }

        public void setPromotionStartTimeStr(String promotionStartTimeStr) {
            this.promotionStartTimeStr = promotionStartTimeStr;
        }

        /**
         * Accepts any String, including null. A status change made here does not touch the
         * promotion's times or any other part of the entity.
         */
        public void setPromotionStatus(String promotionStatus) {
            this.promotionStatus = promotionStatus;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public void setRuleFileId(String ruleFileId) {
            this.ruleFileId = ruleFileId;
        }

        public void setRuleFileUrl(String ruleFileUrl) {
            this.ruleFileUrl = ruleFileUrl;
        }

        /**
         * sponsor and promotionLauncher are separate fields with separate setters. Setting one
         * leaves the other as it was.
         */
        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }
    }
}
