/*
 * When the content view is a CoordinatorLayout, attaches an offset listener to each AppBarLayout
 * child so that every offset change tells the given listener whether that bar is fully expanded
 * and whether it is fully collapsed.
 */
package com.scwang.smart.refresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.header.e_2;

public class a_2 {
    /**
     * Reports AppBarLayout offsets inside a CoordinatorLayout as scroll bounds to the listener.
     */
    public static void a(View content, final e_2 kernel, final com.scwang.smart.refresh.layout.c.a_2 listener) {
        try {
            if (content instanceof CoordinatorLayout) {
                kernel.a().b(false);
                ViewGroup cl = (ViewGroup) content;
                // Children are scanned from last to first, and every AppBarLayout found gets its
                // own listener.
                for (int i = cl.getChildCount() - 1; i >= 0; i--) {
                    View child = cl.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        AppBarLayout appbar = (AppBarLayout) child;
                        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // verticalOffset is 0 when the bar is fully expanded and falls to
                                // minus the total scroll range when it is collapsed. With a range
                                // of 300, offset 0 gives (true, false), -300 gives (false, true),
                                // and -120 gives (false, false).
                                listener.a(verticalOffset >= 0, (verticalOffset + appBarLayout.getTotalScrollRange()) <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable during setup is printed and swallowed, so the caller continues and any
            // remaining bars get no listener.
            e.printStackTrace();
        }
    }
}
