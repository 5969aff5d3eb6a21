package cn.droidlover.xdroidmvp.mvp;

/**
 * Stands in for the XDroidMvp library's IPresent (the library is not served by a registry):
 * a presenter that a screen attaches itself to when created and detaches from when destroyed.
 */
public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
