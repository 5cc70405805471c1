// Stand-in for html-textview (org.sufficientlysecure.htmltextview), not served by any registry:
// lets the caller restyle the paint of a tag's text, e.g. drop the underline of links.
package org.sufficientlysecure.htmltextview;

import android.text.TextPaint;

public interface OnTagPaintListener {
    void onTagPaint(String tag, TextPaint textPaint);
}
