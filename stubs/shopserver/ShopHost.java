package shopserver;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stands in for the route from the app to its hosts: the one setting that points the app at this
 * machine. When the system property shop.server holds a base URL (e.g. "http://127.0.0.1:8080"),
 * every request's scheme, host and port are replaced by it; unset, the app's own URLs stand.
 * The app's HTTP clients (XApi, the xUtils stand-in) add it to their OkHttp clients.
 */
public class ShopHost implements Interceptor {

    public static final String SETTING = "shop.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String server = System.getProperty(SETTING);
        if (server == null || server.isEmpty()) {
            return chain.proceed(chain.request());
        }
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
