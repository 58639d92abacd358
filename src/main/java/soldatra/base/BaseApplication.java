package soldatra.base;

import android.app.Application;

/**
 * Application base that keeps the running instance, read as BaseApplication.instance or
 * BaseApplication.getInstance().
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
