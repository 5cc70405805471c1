/*
 * Provides a view binding for activity_chat_video with a FrameLayout root. bind resolves ivBg,
 * ivSlide, upFrameLayout and viewPager2 by id in that order and constructs the object only after
 * all four are found, so an instance never holds a null view reference. Both inflate overloads
 * inflate detached, add the view to the parent on request, and go through bind.
 */
package com.example.module_calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.module_calling.R;

public final class ActivityChatVideoBinding implements ViewBinding {

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivSlide;

    @NonNull
    public final FrameLayout upFrameLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Returned as a View by getRoot and as its FrameLayout type by getRootLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Private, so instances come only from bind after every lookup succeeded.
     */
    private ActivityChatVideoBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ImageView ivBg,
            @NonNull ImageView ivSlide,
            @NonNull FrameLayout upFrameLayout,
            @NonNull ViewPager2 viewPager2
    ) {
        this.rootLayout = rootLayout;
        this.ivBg = ivBg;
        this.ivSlide = ivSlide;
        this.upFrameLayout = upFrameLayout;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ActivityChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        // Passing false keeps the returned view as the layout root. The parent is used for layout
        // parameters, and attachment happens only through addView when z is true.
        View view = layoutInflater.inflate(R.layout.activity_chat_video, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityChatVideoBinding bind(@NonNull View view) {
        int viewId;
        String resourceName;
        // viewId is updated before each lookup so the failure path knows which one failed. For
        // example, with upFrameLayout missing, viewId is R.id.upFrameLayout when the nested checks
        // end.
        viewId = R.id.ivBg;
        ImageView ivBg = (ImageView) view.findViewById(viewId);
        if (ivBg != null) {
            viewId = R.id.ivSlide;
            ImageView ivSlide = (ImageView) view.findViewById(viewId);
            if (ivSlide != null) {
                viewId = R.id.upFrameLayout;
                FrameLayout upFrameLayout = (FrameLayout) view.findViewById(viewId);
                if (upFrameLayout != null) {
                    viewId = R.id.viewPager2;
                    ViewPager2 viewPager2 = (ViewPager2) view.findViewById(viewId);
                    if (viewPager2 != null) {
                        // The root view itself is cast to FrameLayout, so a layout with another
                        // root type throws ClassCastException.
                        return new ActivityChatVideoBinding(
                                (FrameLayout) view,
                                ivBg,
                                ivSlide,
                                upFrameLayout,
                                viewPager2
                        );
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message carries that id's resource
        // name.
        resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
