/*
 * Holds a member's level data as plain mutable fields: level id, index, name, title, icon,
 * description, the next level's name, and two experience values. Getters and setters only store
 * and return values, so no progress figure or level order is computed here.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class MemberLevelEntity implements Serializable {

    /**
     * levelDesc : 等级描述
     * levelEmpiricalVal : 当前等级经验值
     * levelEmpiricalValMax : 下一等级经验值
     * levelIcon : 等级图标
     * memberLevelId : 会员等级ID
     * memberLevelName : 等级名称
     * memberLevelTitle : 等级称号
     * nextLevelName : 下一等级名称
     */

    private String levelDesc;
    /**
     * Both experience values are ints, so a caller dividing them in int arithmetic gets a
     * truncated result. For example, 30 / 120 gives 0; a progress fraction needs a cast to double
     * first, which gives 0.25 here.
     */
    private int levelEmpiricalVal;
    private int levelEmpiricalValMax;
    private String levelIcon;
    private String memberLevelId;
    /**
     * memberLevelIdx is not in the field list above. It starts at 0, so an unset index cannot be
     * told apart from an index of 0.
     */
    private int memberLevelIdx;
    private String memberLevelName;
    private String memberLevelTitle;
    private String nextLevelName;

    public String getLevelDesc() {
        return levelDesc;
    }

    public int getLevelEmpiricalVal() {
        return levelEmpiricalVal;
    }

    public int getLevelEmpiricalValMax() {
        return levelEmpiricalValMax;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public int getMemberLevelIdx() {
        return memberLevelIdx;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getMemberLevelTitle() {
        return memberLevelTitle;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setLevelEmpiricalVal(int levelEmpiricalVal) {
        this.levelEmpiricalVal = levelEmpiricalVal;
    }

    public void setLevelEmpiricalValMax(int levelEmpiricalValMax) {
        this.levelEmpiricalValMax = levelEmpiricalValMax;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setMemberLevelId(String memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberLevelIdx(int memberLevelIdx) {
        this.memberLevelIdx = memberLevelIdx;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public void setMemberLevelTitle(String memberLevelTitle) {
        this.memberLevelTitle = memberLevelTitle;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }
}
