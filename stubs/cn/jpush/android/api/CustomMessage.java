package cn.jpush.android.api;

/** Stands in for the JPush Android SDK (not served by a registry): a custom (in-app) message. */
public class CustomMessage {
    public String title;
    public String message;
    /** The message's extra fields as a JSON object text. */
    public String extra;
}
