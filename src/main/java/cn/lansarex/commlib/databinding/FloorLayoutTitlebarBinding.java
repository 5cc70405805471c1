/*
 * Finds the three views of a title bar layout by id (a left image, a right text and a title text)
 * and holds them with the root. inflate adds the layout straight into a required parent and then
 * binds from that parent, so the parent becomes the root view. bind fails with the resource name
 * of the first view it cannot find.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

public final class FloorLayoutTitlebarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivBarLeft;

    @NonNull
    public final TextView tvBarRight;

    @NonNull
    public final TextView tvBarTitle;

    private FloorLayoutTitlebarBinding(@NonNull View rootView, @NonNull ImageView ivBarLeft,
            @NonNull TextView tvBarRight, @NonNull TextView tvBarTitle) {
        this.rootView = rootView;
        this.ivBarLeft = ivBarLeft;
        this.tvBarRight = tvBarRight;
        this.tvBarTitle = tvBarTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is inflated directly into parent, so a null parent is rejected before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With the two-argument inflate, the inflated views are attached to parent and are then
        // looked up under parent.
        inflater.inflate(R.layout.floor_layout_titlebar, parent);
        // Binding from parent rather than from the inflated view makes parent the view that
        // getRoot returns.
        return bind(parent);
    }

    @NonNull
    public static FloorLayoutTitlebarBinding bind(@NonNull View rootView) {
        // leaves the block with the id of the first view that is missing
        int id;
        missingId: {
            id = R.id.ivBarLeft;
            ImageView ivBarLeft = rootView.findViewById(id);
            if (ivBarLeft == null) {
                break missingId;
            }

            id = R.id.tvBarRight;
            TextView tvBarRight = rootView.findViewById(id);
            if (tvBarRight == null) {
                break missingId;
            }

            id = R.id.tvBarTitle;
            TextView tvBarTitle = rootView.findViewById(id);
            if (tvBarTitle == null) {
                break missingId;
            }

            return new FloorLayoutTitlebarBinding(rootView, ivBarLeft, tvBarRight, tvBarTitle);
        }
        // For example, if tvBarRight is absent, id still holds R.id.tvBarRight, so that name ends
        // up in the message, whether or not ivBarLeft was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
