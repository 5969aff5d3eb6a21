package cn.droidlover.xdroidmvp.event;

/**
 * Stands in for the XDroidMvp library's IBus (the library is not served by a registry): only its
 * event base type is used; the bus itself is {@link BusProvider#getBus()}.
 */
public interface IBus {

    abstract class AbsEvent {
        public abstract int getTag();
    }
}
