package cn.lansarex.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.databinding.ActivityLoginBinding;
import cn.lansarex.cheese.databinding.ActivityLoginByPhoneBinding;
import cn.lansarex.cheese.databinding.ActivityLoginChooseGenderBinding;
import cn.lansarex.cheese.databinding.ActivityLoginInformationBinding;
import cn.lansarex.cheese.login.views.LoginActivity;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.stub.server.StubServer;
import cn.lansarex.testing.TestApp;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * One run of the app on Robolectric: the server stand-in, the screens the app opens one after another (as the
 * system starts them), and a user's taps through the login screens.
 */
final class Session {

    /** The phone number the session signs in with. */
    static final String PHONE = "13800000001";

    final Application app = RuntimeEnvironment.getApplication();
    final StubServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private int opened;

    private Session(StubServer server) {
        this.server = server;
    }

    /**
     * Starts the server stand-in and points the app at it; the user has granted the permissions the app asks
     * for on the way to home. With login, signs in through the app's own login screens first.
     */
    static Session begin(boolean login) throws Exception {
        Session session = new Session(TestApp.start());
        UserManager.getInstance().setBaseUrl(session.server.baseUrl());
        shadowOf(session.app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (login) {
            session.login(PHONE);
        }
        return session;
    }

    /** The launcher Activity of the manifest, as the home screen starts it. */
    Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** An ARouter path (resolved to its Activity as ARouter does) or an Activity class name, with string extras. */
    Intent intentFor(String target, Bundle extras) throws ClassNotFoundException {
        Intent intent;
        if (target.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(target);
            LogisticsCenter.completion(postcard);
            intent = new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
        } else {
            intent = new Intent(app, Class.forName(target));
        }
        return intent.putExtras(extras);
    }

    /**
     * Starts the Activity, then runs the main looper, starting each Activity the app starts, until no new one
     * comes for a second or the time is up; returns the one shown.
     */
    Activity run(Intent intent, Duration duration) {
        open(intent);
        long end = System.currentTimeMillis() + duration.toMillis();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (openStarted()) quietSince = System.currentTimeMillis();
            sleep();
        }
        return shown();
    }

    /** Opens the Activities started since the last look, in the order they were started. */
    private boolean openStarted() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
        for (Intent i : started) open(i);
        closeFinished();
        return !started.isEmpty();
    }

    /** The Activity on top, or null while none is. */
    Activity shown() {
        closeFinished();
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    private void open(Intent intent) {
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no Activity " + intent.getComponent(), e);
        }
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null) below.pause();
        screens.add(Robolectric.buildActivity(type, intent).setup());
        opened++;
        if (below != null) below.stop();
    }

    /** Destroys the finished Activities (those below were stopped when covered); the one back on top resumes. */
    private void closeFinished() {
        boolean topGone = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i);
            if (!c.get().isFinishing()) continue;
            boolean top = i == screens.size() - 1;
            if (top) c.pause().stop();
            c.destroy();
            screens.remove(i);
            topGone |= top;
        }
        if (topGone && !screens.isEmpty()) screens.get(screens.size() - 1).restart().resume();
    }

    /** Signs in as a user does: agreement, phone number, the code from the server's text message, profile if new. */
    private void login(String phone) {
        Activity login = run(launcherIntent(), Duration.ofSeconds(10));
        if (!(login instanceof LoginActivity)) throw new IllegalStateException("login screen not shown: " + login);
        ActivityLoginBinding screen = binding(login);
        if (!PrefsUtil.get(app, "isAgree", false)) tap(login.findViewById(R.id.tv_agreement_btn));
        if (!screen.ivCheckImageView.isChecked()) tap(screen.ivCheckImageView);
        tap(screen.loginByOtherPhone);
        ActivityLoginByPhoneBinding byPhone = binding(follow());
        byPhone.etPhoneNum.setText(phone);
        tap(byPhone.tvRetry);
        if (!TestApp.waitUntil(5000, 0, () -> server.state.codes.containsKey(phone))) {
            throw new IllegalStateException("no code sent: " + server.requests());
        }
        byPhone.etCode.setText(server.state.codes.get(phone));
        tap(byPhone.loginByPhone);
        if (binding(follow()) instanceof ActivityLoginChooseGenderBinding) {
            tap(((ActivityLoginChooseGenderBinding) binding(shown())).ivBoy);
            ActivityLoginInformationBinding info = binding(follow());
            tap(info.loginByPhone);
            follow();
        }
        if (!UserManager.getInstance().isUserLoggedIn()) throw new IllegalStateException("not logged in: " + server.requests());
        // The user leaves the app; the run starts it anew.
        for (ActivityController<? extends Activity> c : screens) c.get().finish();
        closeFinished();
    }

    /** Waits for the screen the app opens next (network answers come from other threads) and returns it. */
    private Activity follow() {
        int before = opened;
        if (!TestApp.waitUntil(10000, 100, () -> openStarted() && opened > before)) {
            throw new IllegalStateException("stuck on " + shown() + ": " + server.requests());
        }
        return shown();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's binding, as its view-model holds it (the app's screens are BaseActivity hosts). */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        BaseViewModel<?> viewModel = ReflectionHelpers.callInstanceMethod(activity, "getViewModel");
        return (T) viewModel.getViewBinding();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
