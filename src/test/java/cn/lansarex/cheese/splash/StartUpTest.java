package cn.lansarex.cheese.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.lansarex.cheese.R;
import cn.lansarex.cheese.application.CheeseApplication;
import cn.lansarex.cheese.home.views.HomeActivity;
import cn.lansarex.cheese.login.views.LoginActivity;
import cn.lansarex.cheese.splash.views.SplashActivity;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.stub.server.StubServer;
import cn.lansarex.testing.TestApp;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/** The program's start: the manifest's Application, the launcher's splash, then login or home. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        // The user allows the phone-state prompt of the first start, and location for home.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The screens close as the process ends (their view-models leave EventBus, which outlives the test). */
    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    /** Starts the Activity the intent names, as the system does. */
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        started.add(Robolectric.buildActivity(type, intent).setup());
        return started.get(started.size() - 1).get();
    }

    /** The launcher's Activity, started as the launcher starts it. */
    private Activity launch() throws ClassNotFoundException {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Lets the splash run; it closes and starts the next screen. */
    private Activity next(Activity splash) throws ClassNotFoundException {
        TestApp.settle();
        assertTrue(splash.isFinishing());
        return start(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appStartsToTheSplash() throws Exception {
        assertTrue(app instanceof CheeseApplication);
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        ArrayList<View> name = new ArrayList<>();
        splash.getWindow().getDecorView().findViewsWithText(name, app.getString(R.string.app_chinese_name), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(name.isEmpty());
    }

    @Test
    public void loggedOutReachesLogin() throws Exception {
        // Signed out through the app (a sign-in of an earlier test in this JVM stays in UserManager's memory).
        UserManager.getInstance().logout();
        Activity login = next(launch());
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
    }

    @Test
    public void loggedInReachesHome() throws Exception {
        TestApp.login(server, "13800000001");
        Activity home = next(launch());
        assertTrue(home instanceof HomeActivity);
        assertFalse(home.isFinishing());
    }

    /** The push service's accounts as the push cloud keeps them (the stand-in keeps none). */
    @Implements(XGPushManager.class)
    public static class PushAccounts {
        static final Set<String> bound = new HashSet<>();

        @Implementation
        protected static void upsertAccounts(android.content.Context context, List<XGPushManager.AccountInfo> accounts, XGIOperateCallback callback) {
            for (XGPushManager.AccountInfo account : accounts) bound.add(account.accountName);
        }

        @Implementation
        protected static void delAccount(android.content.Context context, String account) {
            bound.remove(account);
        }
    }

    @Test
    @Config(shadows = PushAccounts.class)
    public void aSignedInUserWhoAgreesIsBoundForPush() {
        String id = TestApp.login(server, "13800000001").getId();
        ((CheeseApplication) app).initAfterAgreement(null);
        assertTrue(PushAccounts.bound.contains(id));
    }
}
