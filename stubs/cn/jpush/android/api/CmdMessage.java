package cn.jpush.android.api;

/** Stands in for the JPush Android SDK (not served by a registry): the result of a command. */
public class CmdMessage {
    public int cmd;
}
