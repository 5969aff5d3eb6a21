package cn.droidlover.xdroidmvp.net;

/**
 * Stands in for the XDroidMvp library's NetError (the library is not served by a registry):
 * a failed request and its kind (the callers use 0 parse, 1 no connection, 2 auth, 3 no data,
 * 4 business, 5 other, 6 timeout).
 */
public class NetError extends Exception {

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.type = type;
    }

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
