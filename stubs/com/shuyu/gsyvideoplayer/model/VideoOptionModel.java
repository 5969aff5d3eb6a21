package com.shuyu.gsyvideoplayer.model;

/**
 * Stands in for GSYVideoPlayer's VideoOptionModel (com.shuyu.gsyvideoplayer; not served by a
 * registry): one decoder option (category, name, value); kept by GSYVideoManager, as there is no
 * decoder here.
 */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return category + ":" + name + "=" + value;
    }
}
