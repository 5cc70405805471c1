/*
 * Starts the app on Robolectric as a device would and reports what ends up on screen. Session
 * signs in first when asked, then runs the launcher intent or a target given as a system property,
 * following every Activity the app opens until it goes quiet or the time runs out. The test then
 * prints the top Activity's class and each non-blank visible text in view-tree order, and renders
 * its decor view to a PNG.
 */
package cn.lansarex.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the Application from the manifest, then the launcher Activity (or the screen
 * named by -Dstart.target), as Android runs them, on Robolectric. It follows the screens the app opens, then
 * prints the Activity shown and the texts visible in it, and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case; anything
        // else skips the login.
        Session session = Session.begin(Boolean.getBoolean("start.login"));
        // An empty target means the launcher intent; a target starting with "/" is resolved as an
        // ARouter path, and any other is an Activity class name.
        String target = System.getProperty("start.target", "");
        Intent intent = target.isEmpty() ? session.launcherIntent() : session.intentFor(target, extras());
        // start.seconds gives the overall time limit, 10 s by default; run returns the Activity on
        // top when it stops.
        Activity shown = session.run(intent, Duration.ofSeconds(Long.getLong("start.seconds", 10)));
        System.out.println("Activity shown: " + shown.getClass().getName());
        System.out.println("Visible texts:");
        for (String t : visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println("  " + t);
        }
        // A relative path resolves against the working directory, so the printed path is where the
        // file lands.
        File png = new File(System.getProperty("start.screenshot", "screenshot.png")).getAbsoluteFile();
        screenshot(shown, png);
        System.out.println("Screenshot: " + png);
    }

    /** -Dstart.extras=key=value,key=value */
    private static Bundle extras() {
        Bundle b = new Bundle();
        String s = System.getProperty("start.extras", "");
        // An empty property gives one empty piece, which is skipped. For example, "a=1,b=x=y"
        // yields a to "1" and b to "x=y", because the split uses the first '='. Pieces with no '='
        // or an empty key are dropped.
        for (String kv : s.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) b.putString(kv.substring(0, eq), kv.substring(eq + 1));
        }
        return b;
    }

    /**
     * Collects depth first in child order, so texts come out as the layout nests them.
     */
    static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out falls back to 1080×1920 and is measured and laid
        // out at exactly that size before drawing.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode the class asks for, draw renders real pixels into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        // The path is absolute, so it always has a parent; mkdirs creates missing folders.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
