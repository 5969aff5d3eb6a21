/*
 * Produces the lowercase hexadecimal MD5 of a string and can repeat the hash a chosen number of
 * times, each round hashing the previous round's hex text.
 */
package uni.UNI2A0D0ED.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private Md5Util() {
    }

    /**
     * MD5加密
     *
     * @param data 加密内容
     */
    public static String md5(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            StringBuilder md5Result = new StringBuilder();
            md5Result.setLength(0);
            if (!TextUtils.isEmpty(data)) {
                MessageDigest dige = MessageDigest.getInstance("MD5");
                dige.reset();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                dige.update(data.getBytes());
                byte[] byteData = dige.digest();
                for (int i = 0; i < byteData.length; i++) {
                    int tempInt = byteData[i] & 0xFF;
                    // Bytes below 0x10 get a leading zero, so the result is always 32 hex
                    // characters.
                    if (tempInt < 0x10) {
                        md5Result.append('0');
                    }
                    md5Result.append(Integer.toHexString(tempInt));
                }
            }
            return md5Result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no MD5 provider exists.
        return null;
    }

    /**
     * MD5密码加密
     *
     * @param data 加密内容
     */
    public static String md5Password(String data) {
        // Five rounds, meaning md5 applied to its own hex output five times.
        return md5(data, 5);
    }

    /**
     * MD5加密
     *
     * @param data        加密内容
     * @param encryptCnt 加密次数
     */
    public static String md5(String data, int encryptCnt) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // A count of 0 or less returns the input unchanged. A count of 2 gives md5(md5(data)).
        if (encryptCnt > 0) {
            data = md5(data);
            return md5(data, encryptCnt - 1);
        } else {
            return data;
        }

    }
}
