package cn.droidlover.xdroidmvp.mvp;

/**
 * Stands in for the XDroidMvp library's IView (the library is not served by a registry): the
 * type of a screen that a presenter is attached to. The screens' base classes declare their own
 * hooks, so it holds no members.
 */
public interface IView<P> {
}
