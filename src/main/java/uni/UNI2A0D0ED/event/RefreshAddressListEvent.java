/*
 * Data-free event; receiving it is the whole message, and its tag is fixed at 0.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RefreshAddressListEvent extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 0;
    }

}
