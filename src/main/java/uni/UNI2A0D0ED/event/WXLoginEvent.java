/*
 * Event carrying a login code and a URL. Unlike url, code can be replaced after construction
 * through setCode, so receivers read whatever value was set last.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class WXLoginEvent extends IBus.AbsEvent {

    private String code; //微信返回的登录凭证
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public WXLoginEvent(String code, String url) {
        this.code = code;
        this.url = url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int getTag() {
        return 0;
    }

}
