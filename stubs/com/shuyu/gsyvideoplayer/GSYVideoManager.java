package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer; not served by a
 * registry): one video plays at a time; starting another, or releaseAllVideos(), stops it.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private StandardGSYVideoPlayer listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) {
            StandardGSYVideoPlayer playing = INSTANCE.listener;
            INSTANCE.listener = null;
            playing.release();
        }
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    /** Makes this player the playing one and stops the one before. */
    public void setListener(StandardGSYVideoPlayer player) {
        if (listener != null && listener != player) {
            releaseAllVideos();
        }
        listener = player;
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }
}
