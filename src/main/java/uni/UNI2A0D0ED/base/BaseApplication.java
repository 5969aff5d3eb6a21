package uni.UNI2A0D0ED.base;

import android.app.Application;

/**
 * 应用基类
 */
public class BaseApplication extends Application {
}
