// Stand-in for html-textview (org.sufficientlysecure.htmltextview), not served by any registry:
// turns the html into a Spanned with the framework's parser; links call the builder's
// OnClickATagListener, and open normally when it returns false; their paint passes through the
// builder's OnTagPaintListener.
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class HtmlFormatter {

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder.getHtml() == null ? "" : builder.getHtml();
        // Parsing uses the framework's Html.fromHtml with no tag handler, unlike the library's
        // HtmlFormatter, which passes its own HtmlTagHandler so that lists and the other tags it
        // adds get their own spans.
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, builder.getImageGetter(), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        OnClickATagListener listener = builder.getOnClickATagListener();
        OnTagPaintListener paintListener = builder.getOnTagPaintListener();
        if (listener != null) {
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                String spannedText = text.subSequence(start, end).toString();
                text.removeSpan(span);
                text.setSpan(new URLSpan(span.getURL()) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (!listener.onClick(widget, spannedText, getURL())) super.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        if (paintListener != null) paintListener.onTagPaint("a", ds);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
