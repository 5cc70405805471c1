// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// dynamic texts, images and hidden layers by key. Kept in maps; nothing is drawn.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;

public class SVGADynamicEntity {

    private final HashMap<String, Boolean> dynamicHidden = new HashMap<>();
    private final HashMap<String, Object> dynamicImage = new HashMap<>();
    private final HashMap<String, String> dynamicText = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        dynamicImage.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
    }

    public void clearDynamicObjects() {
        dynamicHidden.clear();
        dynamicImage.clear();
        dynamicText.clear();
    }
}
