/*
 * Loads emoji bitmaps from assets once and keeps them in two static stores. One is the faces list
 * that the picker pages through; the other is an LruCache keyed by filter name, which
 * setTextWithFaces uses to swap bracketed tokens in text for image spans. loadEmojis must run
 * first and works on a background thread, so getFaces and the cache fill in as each asset decodes.
 * Text passed to setTextWithFaces before then keeps its tokens as plain text.
 */
package cn.lansarex.chat.im.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.LruCache;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lansarex.chat.R;
import cn.lansarex.commlib.utils.DensityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {

    /**
     * The holder class defers creating the singleton until getInstance first touches it.
     */
    public static class SingletonHolder {
        public static FaceManager instance = new FaceManager();
    }

    public static FaceManager getInstance() {
        return SingletonHolder.instance;
    }

    private static ArrayList<Face> faces = new ArrayList<>();
    /**
     * With the default sizeOf each entry counts as one, so the cache keeps up to 1024 bitmaps
     * before it evicts the least recently used.
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<>(1024);
    private static ArrayList<Object> pending = new ArrayList<Object>();

    private FaceManager() {

    }

    public void loadEmojis(final Context context) {
        String[] filters = context.getResources().getStringArray(R.array.emoji_filter);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Loading is skipped once faces holds any entry, so a call made after a finished
                // load adds no duplicates.
                if (faces.size() == 0) {
                    for (int i = 0; i < filters.length; i++) {
                        // Each filter name maps to the asset emoji/<name>@2x.png.
                        loadFace(context, filters[i], "emoji/" + filters[i] + "@2x.png", true);
                    }
                }
            }
        });
        thread.start();
    }

    public ArrayList<Face> getFaces() {
        return faces;
    }

    private static Face loadFace(Context context, String name, String path, boolean add) {
        InputStream is = null;
        Face face = new Face();
        try {
            Bitmap bitmap = null;
            //load emoji from assets
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Assets are treated as 480 dpi and scaled to the screen's density; a 320 dpi screen
            // decodes them at 320/480, two thirds of their pixel size.
            options.inDensity = 480;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            context.getAssets().list("");
            is = context.getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(is, new Rect(0, 0, DensityUtils.dpToPx(context, 32f), DensityUtils.dpToPx(context, 32f)), options);
            // A stream that does not decode leaves the face without icon or filter and out of both
            // stores, but the face is still returned.
            if (bitmap != null) {
                bitmapCache.put(name, bitmap);

                face.setIcon(bitmap);
                face.setFilter(name);
                if (add) {
                    faces.add(face);
                }
            }
        } catch ( Exception ex) {
            ex.printStackTrace();
            // Any exception while opening or decoding returns null instead of a face.
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return face;
    }


    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 11 dp at density 1.5 is 16.5, which
        // becomes 17.
        return (int) (dpValue * scale + 0.5f);
    }


    public static boolean hasBitmap(String face) {
        return bitmapCache.get(face) != null;
    }

    public static void setTextWithFaces(Context context, View v, String text, boolean label) {
        if (text == null) {
            return;
        }
        SpannableStringBuilder buffer = new SpannableStringBuilder(text);
        // Lazy match of a bracketed run without whitespace; group() includes the brackets, so
        // cache keys must carry them too for a token to be replaced.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        boolean hasFace = false;
        while (matcher.find()) {
            String name = matcher.group();
            Bitmap bitmap = bitmapCache.get(name);
            if (bitmap != null) {
                hasFace = true;
                ImageSpan span = new ImageSpan(context, bitmap);
                buffer.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

        // For labels, text that contains no known face is left as it is rather than being set
        // again.
        if (hasFace == false && label == true) {
            return;
        }

        // EditText is tested first because it is also a TextView; the editor additionally gets its
        // cursor at the end and takes focus.
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            //超链接，或是表情
            e.setText(buffer);
            e.setMovementMethod(LinkMovementMethod.getInstance());
            e.setHighlightColor(ContextCompat.getColor(context, R.color.color_transparent));
            e.setSelection(buffer.length());
            e.setFocusable(true);
            e.requestFocus();
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setText(buffer);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(ContextCompat.getColor(context, R.color.color_transparent));
        }
    }

    static class NoUnderlineSpan extends UnderlineSpan {
        private Context context;
        /**
         * Keeps the base span's drawing state, then recolours the text and turns the underline
         * off.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.color_4FDED9));
            ds.setUnderlineText(false);
        }
    }
}
