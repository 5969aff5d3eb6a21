package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

/**
 * Stands in for the XDroidMvp library's BusProvider (the library is not served by a registry):
 * the app posts the same events here and to RxBus.getDefault(), so this is that one bus.
 */
public class BusProvider {

    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
