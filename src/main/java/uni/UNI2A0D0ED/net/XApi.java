/*
 * Builds and caches the HTTP stack that API interfaces are created from. getRetrofit hands out one
 * Retrofit per base URL, and all of them share a single OkHttpClient, built on first use from
 * whatever NetProvider was registered by then. Each request passes the signing interceptor first,
 * then the provider's interceptors, then ShopHost. getApiTransformer turns reply models that flag
 * an empty, auth or business failure into NetError types 3, 2 and 4, and getScheduler runs the
 * subscription on the io threads and delivers on the main thread. The static header helpers build
 * the time, id and signature the interceptor sends.
 */
package uni.UNI2A0D0ED.net;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;

import com.lb.base.commons.base.utils.crypto.utils.SM3CryptoUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shopserver.ShopHost;
import uni.UNI2A0D0ED.utils.SPUtils;

/**
 * 网络请求入口: one Retrofit per base URL (Gson, RxJava2) on one OkHttp client set up from the
 * registered NetProvider. Every request carries the Bearer token and the X-Request-* headers,
 * and goes to the host that the shop.server setting names, if set.
 */
public class XApi {

    /** Used when the provider gives no timeout (0). */
    private static final long DEFAULT_TIMEOUT_MILLS = 10000;

    /**
     * Created lazily in getInstance under the class lock.
     */
    private static XApi instance;
    /**
     * Read once, when the client is first built, so it must be registered before the first
     * getRetrofit call. A provider registered later does not change a client that already exists.
     */
    private static NetProvider commonProvider;

    /**
     * Keyed by the exact baseUrl string, so two spellings of the same host get two separate
     * Retrofit instances.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();
    /**
     * Built once and shared by every cached Retrofit.
     */
    private OkHttpClient client;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    /**
     * Only stores the provider; it takes effect when the client is first built.
     */
    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    /**
     * Synchronized, which guards the map and the lazy client build. useRx counts only the first
     * time a baseUrl is seen: getRetrofit(u, false) and then getRetrofit(u, true) return the same
     * instance, which has no RxJava2 adapter.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Not synchronized itself; its only caller is getRetrofit, which holds the lock.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Timeouts of 0 or less fall back to the default. A provider value of 5000 gives 5000
            // ms, while 0, or no provider at all, gives 10000 ms.
            long connect = commonProvider == null ? 0 : commonProvider.configConnectTimeoutMills();
            long read = commonProvider == null ? 0 : commonProvider.configReadTimeoutMills();
            builder.connectTimeout(connect > 0 ? connect : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
            builder.readTimeout(read > 0 ? read : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
            // Added first, so it runs before the provider's interceptors and ShopHost, and they
            // see the headers it sets.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The time and id are made once and used for both the signature and the
                    // headers, so the signature covers exactly the pair that is sent. The
                    // no-argument getX_Request_Sign would sign a different pair.
                    String time = getX_Request_Time();
                    String token = getX_Request_Token();
                    // header() replaces any existing value of the same name. The token is read on
                    // every request, so a new login applies without rebuilding the client. A null
                    // token is joined in as the text null.
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + SPUtils.getInstance().getToken())
                            .header("X-Request-Sign", getX_Request_Sign(time, token))
                            .header("X-Request-Time", time)
                            .header("X-Request-Token", token)
                            .build());
                }
            });
            if (commonProvider != null) {
                // A null array is skipped; each interceptor is added in array order.
                Interceptor[] interceptors = commonProvider.configInterceptors();
                if (interceptors != null) {
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
                // Hands the builder to the provider so it can change the connection settings.
                commonProvider.configHttps(builder);
                // With no jar, OkHttp keeps its default, which stores no cookies.
                CookieJar cookieJar = commonProvider.configCookie();
                if (cookieJar != null) {
                    builder.cookieJar(cookieJar);
                }
            }
            // Added last among the application interceptors, so it receives the request with the
            // signing headers already set.
            builder.addInterceptor(new ShopHost());
            client = builder.build();
        }
        return client;
    }

    /**
     * Turns a reply that the model marks as empty (type 3), unauthorised (2) or a business error
     * (4) into a NetError; other replies pass.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T model) {
                        // The checks run in order, so a model flagged both empty and auth-failed
                        // becomes type 3. A null model gives a NetError with a null message.
                        if (model == null || model.isNull()) {
                            return Flowable.error(new NetError(model == null ? null : model.getErrorMsg(), 3));
                        } else if (model.isAuthError()) {
                            return Flowable.error(new NetError(model.getErrorMsg(), 2));
                        } else if (model.isBizError()) {
                            return Flowable.error(new NetError(model.getErrorMsg(), 4));
                        }
                        // Models with none of the three flags pass through unchanged.
                        return Flowable.just(model);
                    }
                });
            }
        };
    }

    /** Requests on the io threads, replies on the main thread. */
    public static <T extends IModel> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn puts the request on the io pool, and observeOn sends results and
                // errors to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** The time of the request, in milliseconds. */
    public static String getX_Request_Time() {
        // Milliseconds since the epoch, as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    /** A fresh request id: a UUID without dashes. */
    public static String getX_Request_Token() {
        // A UUID string is 36 characters; taking out its 4 dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /** The request signature: the SM3 digest (64 hex digits) of a request time and id. */
    public static String getX_Request_Sign() {
        // Makes its own time and id and returns only the digest, so the caller does not get the
        // pair that was signed.
        return getX_Request_Sign(getX_Request_Time(), getX_Request_Token());
    }

    /** The signature of the given time and id, for the request that sends both. */
    public static String getX_Request_Sign(String time, String token) {
        // The time and id are joined with no separator: a time "T" and an id "U" are hashed as
        // "TU".
        return SM3CryptoUtils.summary(time + token);
    }
}
