// Stand-in for html-textview (org.sufficientlysecure.htmltextview), not served by any registry:
// the settings HtmlFormatter reads.
package org.sufficientlysecure.htmltextview;

import android.text.Html;

public class HtmlFormatterBuilder {

    private String html;
    private Html.ImageGetter imageGetter;
    private OnClickATagListener onClickATagListener;
    private OnTagPaintListener onTagPaintListener;

    public String getHtml() {
        return html;
    }

    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public Html.ImageGetter getImageGetter() {
        return imageGetter;
    }

    public HtmlFormatterBuilder setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
        return this;
    }

    public OnClickATagListener getOnClickATagListener() {
        return onClickATagListener;
    }

    public HtmlFormatterBuilder setOnClickATagListener(OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
        return this;
    }

    public OnTagPaintListener getOnTagPaintListener() {
        return onTagPaintListener;
    }

    public HtmlFormatterBuilder setOnTagPaintListener(OnTagPaintListener onTagPaintListener) {
        this.onTagPaintListener = onTagPaintListener;
        return this;
    }
}
