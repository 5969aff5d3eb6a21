/*
 * Callback through which PhotoPicker delivers the cache file paths of the picked images.
 */
package com.valbeto.pickphotos.pickphotos.listeners;

import java.util.ArrayList;

/**
 * 选图结果回调：选中图片的本地文件路径
 */
public interface OnResultListener {

    void onSucess(ArrayList<String> paths);
}
