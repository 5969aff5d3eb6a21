/*
 * Holds the publicity sections as two lists: firstCategory gives each section's id and name, and
 * checkedData gives ids alone. Both nested beans use the same publicityId key, so a caller can
 * match a checkedData entry to its firstCategory entry by comparing ids; nothing in this class
 * does or enforces that match.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：宣传分区
 */
public class MainPublicityEntity implements Serializable {

    /**
     * Null until set; the getter hands back this same list object, so changes made through it show
     * here.
     */
    private List<FirstCategoryBean> firstCategory;
    private List<CheckedDataBean> checkedData;

    public List<FirstCategoryBean> getFirstCategory() {
        return firstCategory;
    }

    public List<CheckedDataBean> getCheckedData() {
        return checkedData;
    }

    public void setFirstCategory(List<FirstCategoryBean> firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setCheckedData(List<CheckedDataBean> checkedData) {
        this.checkedData = checkedData;
    }

    public static class FirstCategoryBean implements Serializable {

        private String publicityId;
        private String publicityName;

        public String getPublicityId() {
            return publicityId;
        }

        public String getPublicityName() {
            return publicityName;
        }

        public void setPublicityId(String publicityId) {
            this.publicityId = publicityId;
        }

        public void setPublicityName(String publicityName) {
            this.publicityName = publicityName;
        }
    }

    /**
     * Carries an id only, with no name; the name has to be looked up among the firstCategory
     * entries.
     */
    public static class CheckedDataBean implements Serializable {

        private String publicityId;

        public String getPublicityId() {
            return publicityId;
        }

        public void setPublicityId(String publicityId) {
            this.publicityId = publicityId;
        }
    }
}
