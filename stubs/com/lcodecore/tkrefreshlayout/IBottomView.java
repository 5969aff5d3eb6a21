package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Stands in for tkrefreshlayout's IBottomView (com.lcodecore; not served by a registry): the view
 * below the content that follows a pull up and shows the load-more.
 */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
