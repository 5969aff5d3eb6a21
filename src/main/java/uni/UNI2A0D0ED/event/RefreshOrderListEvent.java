/*
 * Event asking order lists to refresh, built either with a page type or with a delay, never both.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RefreshOrderListEvent extends IBus.AbsEvent {

    private long delayTime = 0; //延迟的时间
    private int pageType; //页面显示的类型

    /**
     * Leaves delayTime at its initial 0.
     */
    public RefreshOrderListEvent(int pageType) {
        this.pageType = pageType;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Leaves pageType at 0, so receivers cannot tell this case apart from a page type of 0.
     */
    public RefreshOrderListEvent(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public int getTag() {
        return 0;
    }

}
