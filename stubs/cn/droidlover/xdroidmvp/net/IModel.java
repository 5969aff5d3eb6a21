package cn.droidlover.xdroidmvp.net;

/**
 * Stands in for the XDroidMvp library's IModel (the library is not served by a registry):
 * a reply that the API transformer checks before handing it on.
 */
public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
