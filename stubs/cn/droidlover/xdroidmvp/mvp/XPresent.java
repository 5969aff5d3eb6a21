package cn.droidlover.xdroidmvp.mvp;

/**
 * Stands in for the XDroidMvp library's XPresent (the library is not served by a registry):
 * holds the attached screen; getV() and its short name a() answer it, null once detached.
 */
public class XPresent<V extends IView> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }

    public V a() {
        return v;
    }
}
