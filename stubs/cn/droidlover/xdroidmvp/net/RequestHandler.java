package cn.droidlover.xdroidmvp.net;

/**
 * Stands in for the XDroidMvp library's RequestHandler (the library is not served by a
 * registry): the type a NetProvider names for a request hook. The app supplies none, so it holds
 * no members.
 */
public interface RequestHandler {
}
