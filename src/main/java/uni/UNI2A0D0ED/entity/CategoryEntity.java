/*
 * Describes one node of a category tree: each CategoryEntity carries its own ids, code, name,
 * image, display and link fields, its level and index numbers, a parent id, and a list of child
 * nodes of the same type, while extending BaseResponse. The parent id and the child list are both
 * set from outside; nothing here builds, orders or checks the tree. A selection flag with its own
 * setter travels with each node.
 */
package uni.UNI2A0D0ED.entity;

import java.util.List;

/**
 * 描述：分类实体类
 */

public class CategoryEntity extends BaseResponse {

    private String bizId;

    /**
     * Children are CategoryEntity instances themselves, so the tree can nest to any depth; a leaf
     * may hold null or an empty list, and a walk over childrens must handle both.
     */
    private List<CategoryEntity> childrens;
    private String catClas;
    private String catCode;
    private String catDesc;
    private String catId;

    /**
     * 分类图片地址
     */
    private String catImg;

    /**
     * catIndexNum and catLevelNum are ints that read 0 when never assigned, so an unset level
     * looks the same as level 0.
     */
    private int catIndexNum;
    private int catLevelNum;

    /**
     * 分类名称
     */
    private String catName;
    private String catOwner;
    private String catTags;
    private String catType;
    private String catUrl;
    private String catUrlParam;
    private String catUrlType;
    /**
     * parentCatId is stored independently of childrens; nothing checks that a child's parentCatId
     * matches the catId of the node whose list holds it.
     */
    private String parentCatId;
    private String state;
    /**
     * Starts false; the accessors isSelected() and setSelected() make the bean property name
     * "selected" while the field is named isSelected.
     */
    private boolean isSelected;


    public String getBizId() {
        return bizId;
    }

    public String getCatClas() {
        return catClas;
    }

    public String getCatCode() {
        return catCode;
    }

    public String getCatDesc() {
        return catDesc;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatImg() {
        return catImg;
    }

    public int getCatIndexNum() {
        return catIndexNum;
    }

    public int getCatLevelNum() {
        return catLevelNum;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatOwner() {
        return catOwner;
    }

    public String getCatTags() {
        return catTags;
    }

    public String getCatType() {
        return catType;
    }

    public String getCatUrl() {
        return catUrl;
    }

    public String getCatUrlParam() {
        return catUrlParam;
    }

    public String getCatUrlType() {
        return catUrlType;
    }

    public List<CategoryEntity> getChildrens() {
        return childrens;
    }

    public String getParentCatId() {
        return parentCatId;
    }

    public String getState() {
        return state;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setCatClas(String catClas) {
        this.catClas = catClas;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public void setCatDesc(String catDesc) {
        this.catDesc = catDesc;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    public void setCatIndexNum(int catIndexNum) {
        this.catIndexNum = catIndexNum;
    }

    public void setCatLevelNum(int catLevelNum) {
        this.catLevelNum = catLevelNum;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatOwner(String catOwner) {
        this.catOwner = catOwner;
    }

    public void setCatTags(String catTags) {
        this.catTags = catTags;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public void setCatUrl(String catUrl) {
        this.catUrl = catUrl;
    }

    public void setCatUrlParam(String catUrlParam) {
        this.catUrlParam = catUrlParam;
    }

    public void setCatUrlType(String catUrlType) {
        this.catUrlType = catUrlType;
    }

    public void setChildrens(List<CategoryEntity> childrens) {
        this.childrens = childrens;
    }

    public void setParentCatId(String parentCatId) {
        this.parentCatId = parentCatId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(String state) {
        this.state = state;
    }
}
