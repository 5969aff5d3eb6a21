/*
 * Holds only the access_token string of a login reply; WXTokenEntity extends it to add the
 * remaining token fields.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：登录结果 (the OAuth token answer)
 */
public class LoginEntity implements Serializable {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
