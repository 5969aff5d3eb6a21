package cn.jpush.android.api;

/** Stands in for the JPush Android SDK (not served by a registry): the result of an alias operation. */
public class JPushMessage {
    public int errorCode;
    public String alias;

}
