package cn.jpush.android.api;

/** Stands in for the JPush Android SDK (not served by a registry): a notification message. */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extra fields as a JSON object text. */
    public String notificationExtras;
}
