/*
 * Application entry point that sets up global services and hosts a second MvpApplication instance.
 * attachBaseContext builds that instance by reflection and attaches this app's base context to it,
 * so it can receive its own onCreate call at the end of onCreate. onCreate stores a static context
 * and then configures several services. These are xUtils, the image loader, refresh views, the
 * network provider, the video player, crash screens and the RxJava error handler. After that it
 * starts the module and the runtime risk monitor.
 */
package uni.UNI2A0D0ED.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.router.MvpApplication;

import com.igexin.sdk.PushManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.xutils.x;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseApplication;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.risk.runtime.ApplicationRuntimeRiskMonitor;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public class MyApplication extends BaseApplication {
    /**
     * Set in onCreate; before that, getContext returns null.
     */
    private static Context appContext;
    /**
     * Created in attachBaseContext and started in onCreate; stays null if the class could not be
     * loaded or instantiated.
     */
    private MvpApplication moduleApplication;

    //获取全局上下文
    public static Context getContext() {
        return appContext;
    }

    /**
     * Loads MvpApplication through the context's class loader and instantiates it with its
     * no-argument constructor, caching the result in moduleApplication. Later calls return the
     * cached instance, and any failure is printed and yields the field's current value.
     */
    private MvpApplication getModuleApplicationInstance(Context context) {
        try {
            if (moduleApplication == null) {
                ClassLoader classLoader = context.getClassLoader();
                if (classLoader == null) {
                    return null;
                }
                Class clz = classLoader.loadClass(MvpApplication.class.getName());
                if (clz != null) {
                    moduleApplication = (MvpApplication) clz.newInstance();
                    return moduleApplication;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moduleApplication;
    }

    private void initCrash() {
        CaocConfig.Builder.create()
                .backgroundMode(0) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.ic_launcher) //错误图标
                .apply();
    }

    /**
     * 设置捕获RxJava异常
     */
    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Errors that RxJava cannot deliver to a subscriber are unwrapped and only logged,
                // so they do not crash the app.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                    Logger.d("UndeliverableException=" + e);
                    return;
                }
                // IO and interruption errors are dropped silently.
                if (e instanceof IOException) {
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                // Programming errors go to the current thread's uncaught-exception handler,
                // whichever is installed at that moment, so they still surface. Anything not
                // matched below is only logged.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                Logger.d("unknown exception=" + e);
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run after super.attachBaseContext so that getBaseContext below returns the context
        // that was just attached.
        moduleApplication = getModuleApplicationInstance(this);
        try {
            // Application.attach is not public, so it is looked up by reflection and made
            // accessible. It is then called on the module instance so that instance has a base
            // context before its onCreate runs. A null instance or a failed call is printed and
            // otherwise ignored.
            Method attachMethod = Application.class.getDeclaredMethod("attach", Context.class);
            if (attachMethod == null) {
                return;
            }
            attachMethod.setAccessible(true);
            attachMethod.invoke(moduleApplication, getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initSDK() {
        // Pre-initialises the push SDK with this application as its context.
        PushManager.getInstance().preInit(MyApplication.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any other setup, so getContext works for the rest of startup.
        appContext = this;//获取context

        x.Ext.init(this); // 初始化 xutils
        x.Ext.setDebug(false);   //关闭 debug 日志

        //图片加载框架
        ILFactory.getLoader().init(this);

        //下拉刷新框架
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(LoadingView.class.getName());

        //注册网络请求配置
        XApi.registerProvider(new NetProvider() {

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            /**
             * 配置网络请求超时时间
             */
            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            /**
             * 配置网络返回超时时间
             */
            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            /**
             * 配置https相关信息，如证书等
             */
            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            /**
             * 配置请求处理器
             */
            @Override
            public RequestHandler configHandler() {
                return null;
            }

            /**
             * 配置cookie
             */
            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            /**
             * 配置日志
             */
            @Override
            public boolean configLogEnable() {
                return false;
            }

            /**
             * 配置是否分发上传下载进度
             */
            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }
        });

        //适配安卓版本过低问题
        MultiDex.install(this);
        //配置视频播放器
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        List<VideoOptionModel> list = new ArrayList();
        // A single option enables accurate seeking (value 1) in the ijk player category.
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1));
        GSYVideoManager.instance().setOptionModelList(list);
        //rxjava版本2异常捕获处理
        initCrash();
        setRxJavaErrorHandler();//捕获RxJava异常

        //初始化模块
        if (moduleApplication != null) {
            moduleApplication.onCreate();
        }

        // Started last, after all other initialisation.
        ApplicationRuntimeRiskMonitor.start(this);


    }
}
