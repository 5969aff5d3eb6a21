/*
 * Event telling listeners whether a loading indicator should show and for which target page; both
 * values are fixed at construction.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ChangeLoadingEvent extends IBus.AbsEvent {

    private boolean show;
    private int targetPage;

    public ChangeLoadingEvent(boolean show,int targetPage) {
        this.show = show;
        this.targetPage = targetPage;
    }

    public int getTargetPage() {
        return targetPage;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
