/*
 * Adds the expiry, the refresh token, openid, scope and unionid to the inherited access_token. The
 * fields use the reply's snake_case key names, so a JSON mapper that binds by field name fills
 * them without any renaming.
 */
package uni.UNI2A0D0ED.entity;


/**
 * 描述：微信授权令牌
 */
public class WXTokenEntity extends LoginEntity {

    /**
     * A long, which reads as 0 when it is never set.
     */
    private long expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
