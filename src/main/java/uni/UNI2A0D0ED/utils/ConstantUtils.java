/*
 * Holds mutable static values shared app-wide: a WeChat app id, a timestamp and a flag.
 */
package uni.UNI2A0D0ED.utils;

public class ConstantUtils {
    //微信appid
    public static String appId = "YOUR_WECHAT_APP_ID";

    public static long timestampValue;

    public static boolean enabledFlag = false;


}
