// Stand-in for html-textview (org.sufficientlysecure.htmltextview), not served by any registry:
// called when a link of the formatted text is clicked; returning true means handled.
package org.sufficientlysecure.htmltextview;

import android.view.View;

import androidx.annotation.Nullable;

public interface OnClickATagListener {
    boolean onClick(View widget, String spannedText, @Nullable String href);
}
