package uni.UNI2A0D0ED.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;

public class NetUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The text to show for a failed request: the error_description of the JSON body that the
     * exception text may embed, else the exception text. The body is cut from the first "{" to
     * the last "}", so nested objects survive. For example, `HTTP 400:
     * {"error_description":"bad"}` gives `bad`.
     */
    public static String errorDescription(Throwable ex) {
        String str = ex.toString();
        int start = str.indexOf("{");
        int end = str.lastIndexOf("}");
        if (start >= 0 && end > start) {
            str = str.substring(start, end + 1);
            Logger.d(str);
            try {
                JSONObject jsonObject = JSON.parseObject(str);
                String description = jsonObject == null ? null : jsonObject.getString("error_description");
                if (description != null) {
                    return description;
                }
            } catch (RuntimeException e) {
                Logger.e(e.toString());
            }
        }
        return ex.toString();
    }
}
