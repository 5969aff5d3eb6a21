/*
 * A serializable bean holding two ints and four strings with no logic of its own; the ints start
 * at 0 and the strings at null until their setters run.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

public class RequestCipherEntity implements Serializable {

    /**
     * Plain ints with no range or value check; whatever the setter receives is returned unchanged.
     */
    private int encrypt;
    private int expire;
    private String token;
    private String secret;
    private String sign;
    private String cipher;

    public String getCipher() {
        return cipher;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public int getExpire() {
        return expire;
    }

    public String getSecret() {
        return secret;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
