/*
 * Holds a single search keyword. FindHistoryKeyEntity reuses this shape for search history.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：热门搜索关键字
 */
public class HotSearchEntity implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
