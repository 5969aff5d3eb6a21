package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Stands in for tkrefreshlayout's IHeaderView (com.lcodecore; not served by a registry): the view
 * above the content that follows a pull down and shows the refresh.
 */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
