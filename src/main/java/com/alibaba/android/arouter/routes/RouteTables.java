/*
 * Registers the named ARouter tables through LogisticsCenter's register(String) method, which it
 * finds by reflection. Registration runs at most once per process: the flag is set before any
 * table is tried, so a failure is not retried on a later call. Each name is first loaded with
 * Class.forName and skipped if the class is absent. The remaining tables are registered in the
 * order of TABLES.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Hands ARouter the route tables of this package, as its auto-register plugin would. ARouter.init() otherwise
 * finds them by scanning the APK's dex files, which finds nothing where there is no dex (Robolectric), and its own
 * interceptor service is then missing too. Call {@link #register()} before ARouter.init(); on a device the scan
 * then finds the same tables again, which changes nothing.
 */
public final class RouteTables {

    /** Every root, provider and interceptor table; a name whose class isn't built is skipped. */
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$baseProject",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$baseProject",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleWeb",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleWeb",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$chatRoomModule",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$chatRoomModule",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$DynamicModule",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$MessageModule",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$MineModule",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$MineModule",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$Voice",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$CPModule",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$CPModule",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleMain",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleMain",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleLogin",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleChat",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleChat",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$moduleChat",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$commlib",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleIm",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleIm",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleTracking",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleTracking",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleDalsalia",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleDalsalia",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleShare",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleShare",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleBoyBeautify",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleBoyBeautify",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$modulePush",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$modulePush",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$modulePicture",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$modulePicture",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleUpgradeApk",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleUpgradeApk",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleCall",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleCall",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleCalling",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleCalling",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleMatch",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleMatch",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$modulePay",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$modulePay",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleGift",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleGift",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$moduleDecorate",
    };

    /**
     * Read and written only inside the synchronized register(). It stays true even when
     * registration throws part way through.
     */
    private static boolean registered;

    private RouteTables() {
    }

    /**
     * Synchronized on the class, so two threads cannot both pass the flag check and register the
     * tables twice.
     */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        try {
            // Found with getDeclaredMethod and made accessible, so it can be called even if it is
            // not public. If the method is missing, NoSuchMethodException reaches the outer catch
            // and becomes an IllegalStateException.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                try {
                    // Loading the class first separates an absent table, which is skipped, from a
                    // failure inside register, which is thrown out of the loop.
                    Class.forName(table);
                } catch (ClassNotFoundException notBuilt) {
                    continue;
                }
                // The method is static, so the target is null. Tables before a failing one stay
                // registered, and the tables after it are not tried.
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including an exception thrown inside register, reaches the
            // caller as an unchecked exception.
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
    }
}
