package org.xutils;

import android.app.Application;

/**
 * Stands in for xUtils3's entry point x (the library is not served by a registry): its HTTP
 * client, which makes real requests on OkHttp.
 */
public final class x {

    private static final HttpManager HTTP = new HttpManager();
    static boolean debug;

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {

        /** The HTTP client needs nothing from the application. */
        public static void init(Application app) {
        }

        /** When on, each request is logged. */
        public static void setDebug(boolean debug) {
            x.debug = debug;
        }
    }
}
