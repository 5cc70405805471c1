// Stand-in for the GeTui one-key login SDK (com.g.gysdk), not served by any registry: the look of the
// auth page, which is never shown here, so the settings are accepted and dropped.
package com.g.gysdk.cta;

import android.graphics.Typeface;

/**
 * Every builder setter ignores its arguments and returns the same builder, and build() gives a
 * config holding no settings.
 */
public class ELoginThemeConfig {

    public static class Builder {

        public Builder setAuthBGImgPath(String path) { return this; }

        public Builder setStatusBar(int color, int navColor, boolean lightColor) { return this; }

        public Builder setAuthNavLayout(int color, int height, boolean transparent, boolean hidden) { return this; }

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String webTitle, int webColor, int webSize) { return this; }

        public Builder setAuthNavTextViewTypeface(Typeface title, Typeface webTitle) { return this; }

        public Builder setAuthNavReturnImgView(String image, int width, int height, boolean hidden, int offsetX) { return this; }

        public Builder setLogoImgView(String image, int width, int height, boolean hidden, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setNumberView(int color, int size, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setNumberViewTypeface(Typeface typeface) { return this; }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setSwitchViewTypeface(Typeface typeface) { return this; }

        public Builder setSwitchAccHidden(boolean hidden) { return this; }

        public Builder setLogBtnLayout(String image, int width, int height, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setLogBtnTextView(String text, int color, int size) { return this; }

        public Builder setLogBtnTextViewTypeface(Typeface typeface) { return this; }

        public Builder setSloganView(int color, int size, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setSloganViewTypeface(Typeface typeface) { return this; }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetYB, int offsetX) { return this; }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean defaultChecked, int width, int height) { return this; }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) { return this; }

        public Builder setPrivacyTextView(String before, String and1, String and2, String after) { return this; }

        public Builder setPrivacyClauseViewTypeface(Typeface base, Typeface clause) { return this; }

        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3, String url3) { return this; }

        public Builder setPrivacyUnCheckedToastText(String text) { return this; }

        public ELoginThemeConfig build() {
            return new ELoginThemeConfig();
        }
    }
}
