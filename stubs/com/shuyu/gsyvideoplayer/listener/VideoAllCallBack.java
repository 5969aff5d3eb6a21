package com.shuyu.gsyvideoplayer.listener;

/**
 * Stands in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer; not served by a
 * registry): told when the player starts playing a URL.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
}
