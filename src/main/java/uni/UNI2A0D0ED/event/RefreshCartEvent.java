/*
 * Event asking for a cart refresh, optionally with a loading indicator; the no-argument
 * constructor leaves showLoading false.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RefreshCartEvent extends IBus.AbsEvent {

    private boolean showLoading;

    public RefreshCartEvent() {
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public RefreshCartEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public int getTag() {
        return 0;
    }

}
