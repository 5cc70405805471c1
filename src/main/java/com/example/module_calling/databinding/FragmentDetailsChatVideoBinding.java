/*
 * Provides a view binding for fragment_details_chat_video: a FrameLayout root holding
 * ivScreenSaver, tvErr, tvReload and a ViewPager2 named viewPage. bind resolves them by id in that
 * order and builds the instance only when all four exist; otherwise it throws naming the first
 * missing id. The inflate overloads inflate detached, attach when requested, and pass the view
 * through bind.
 */
package com.example.module_calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.module_calling.R;

public final class FragmentDetailsChatVideoBinding implements ViewBinding {

    @NonNull
    public final ImageView ivScreenSaver;

    @NonNull
    public final TextView tvErr;

    @NonNull
    public final TextView tvReload;

    @NonNull
    public final ViewPager2 viewPage;

    /**
     * Returned as a View by getRoot and as a FrameLayout by getRootLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * tvErr and tvReload are both TextViews and are matched by position only, so their order must
     * agree with the call in bind.
     */
    private FragmentDetailsChatVideoBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ImageView ivScreenSaver,
            @NonNull TextView tvErr,
            @NonNull TextView tvReload,
            @NonNull ViewPager2 viewPage
    ) {
        this.rootLayout = rootLayout;
        this.ivScreenSaver = ivScreenSaver;
        this.tvErr = tvErr;
        this.tvReload = tvReload;
        this.viewPage = viewPage;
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
    public static FragmentDetailsChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        // attachToRoot false returns the layout root itself. It joins viewGroup only through
        // addView when z is true.
        View view = layoutInflater.inflate(R.layout.fragment_details_chat_video, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDetailsChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root gets no parent-derived layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentDetailsChatVideoBinding bind(@NonNull View view) {
        int viewId;
        String resourceName;
        // viewId tracks the current lookup. For example, if tvReload is missing, the two earlier
        // lookups pass and viewId is R.id.tvReload when the exception is built.
        viewId = R.id.ivScreenSaver;
        ImageView ivScreenSaver = (ImageView) view.findViewById(viewId);
        if (ivScreenSaver != null) {
            viewId = R.id.tvErr;
            TextView tvErr = (TextView) view.findViewById(viewId);
            if (tvErr != null) {
                viewId = R.id.tvReload;
                TextView tvReload = (TextView) view.findViewById(viewId);
                if (tvReload != null) {
                    viewId = R.id.viewPage;
                    ViewPager2 viewPage = (ViewPager2) view.findViewById(viewId);
                    if (viewPage != null) {
                        // Casting the root requires the layout's top element to be a FrameLayout.
                        // Any other type throws ClassCastException.
                        return new FragmentDetailsChatVideoBinding(
                                (FrameLayout) view,
                                ivScreenSaver,
                                tvErr,
                                tvReload,
                                viewPage
                        );
                    }
                }
            }
        }
        // Only reached after a null lookup, and reports that id by its resource name.
        resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
