/*
 * Holds one application record per third-party provider, each preset to an empty record, so
 * getters return non-null until a setter replaces one.
 */
package com.lb.base.commons.base.constant;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/** 第三方授权应用配置 */
@Data
public class ThirdAuthorizeProperties {
    private AppInfo wechat = new AppInfo();
    private AppInfo csg = new AppInfo();
    private AppInfo isgcc = new AppInfo();
    private AppInfo isc = new AppInfo();

    @Data
    @NoArgsConstructor
    @Accessors(chain = true)
    public static class AppInfo {
        private String appId;
        private String appSecret;
        private String serviceUrl;

        public AppInfo(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }
    }
}
