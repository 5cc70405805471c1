/*
 * Provides a view binding for fragment_matching_user under a ConstraintLayout root. bind looks up
 * five child views by id and stores them in final fields, so callers reach them without
 * findViewById. Every instance is built by bind, because the inflate overloads inflate without
 * attaching, add the view to the parent when asked, and then call bind. If any view is absent,
 * construction stops with a NullPointerException naming the first missing id.
 */
package com.echo.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.echo.match.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMatchingUserBinding implements ViewBinding {

    @NonNull
    public final Group groupNoUser;

    @NonNull
    public final ImageView ivNoUser;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvNoUser;

    /**
     * Kept private. getRoot returns it as a View and getRootLayout returns it with its
     * ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Private, so the only way in is bind, which passes non-null views only.
     */
    private FragmentMatchingUserBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Group groupNoUser,
            @NonNull ImageView ivNoUser,
            @NonNull RecyclerView recycleView,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull TextView tvNoUser
    ) {
        this.rootLayout = rootLayout;
        this.groupNoUser = groupNoUser;
        this.ivNoUser = ivNoUser;
        this.recycleView = recycleView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvNoUser = tvNoUser;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as getRootLayout.
        return this.getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMatchingUserBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false makes the returned view the layout root rather than
        // the parent. The parent still supplies layout parameters, and addView below attaches the
        // root only when z is true.
        View view = layoutInflater.inflate(R.layout.fragment_matching_user, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentMatchingUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent and false go together here, since there is no parent to attach to.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMatchingUserBinding bind(@NonNull View view) {
        int viewId;
        String resourceName;
        // viewId is set before each lookup, so on failure it holds the first missing id. For
        // example, if recycleView is absent, the two earlier lookups pass and viewId is
        // R.id.recycleView when control falls through.
        viewId = R.id.groupNoUser;
        Group group = (Group) view.findViewById(viewId);
        if (group != null) {
            viewId = R.id.ivNoUser;
            ImageView ivNoUser = (ImageView) view.findViewById(viewId);
            if (ivNoUser != null) {
                viewId = R.id.recycleView;
                RecyclerView recycleView = (RecyclerView) view.findViewById(viewId);
                if (recycleView != null) {
                    viewId = R.id.smartRefreshLayout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(viewId);
                    if (smartRefreshLayout != null) {
                        viewId = R.id.tvNoUser;
                        TextView tvNoUser = (TextView) view.findViewById(viewId);
                        if (tvNoUser != null) {
                            // Assumes the layout root is a ConstraintLayout. Any other root type
                            // throws ClassCastException here.
                            return new FragmentMatchingUserBinding(
                                    (ConstraintLayout) view,
                                    group,
                                    ivNoUser,
                                    recycleView,
                                    smartRefreshLayout,
                                    tvNoUser
                            );
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
