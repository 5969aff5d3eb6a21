/*
 * Wraps a single search keyword, so that one saved search can be stored and read back as an
 * object.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：本地搜索记录
 */
public class SearchHistoryEntity implements Serializable {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
