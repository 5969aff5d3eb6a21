package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：上传文件结果: key removes the file, like is its public URL.
 */
public class UploadedFileEntity implements Serializable {

    private String key;
    private String like;

    public String getKey() {
        return key;
    }

    public String getLike() {
        return like;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
