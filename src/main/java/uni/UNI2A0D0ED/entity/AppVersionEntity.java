/*
 * Holds the latest version information: the version string, a description of its content and the
 * download URL.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：最新版本信息
 */
public class AppVersionEntity implements Serializable {

    /**
     * Kept as text, so any comparison with the installed version must be done by the caller.
     */
    private String version;
    private String content;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
