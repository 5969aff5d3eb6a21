package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：最新版本信息
 */
public class AppVersionEntity implements Serializable {

    private String version;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
