/*
 * Binds a header layout with five avatar filter views to typed fields. inflate adds the layout to
 * a required parent and then binds that parent as root. bind looks up ivAvatar1 to ivAvatar5 in
 * order beneath any root and throws a NullPointerException naming the first one missing, so later
 * views are not searched once one fails.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

public final class ViewPersonTreeHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; after inflate it is the caller's parent rather than a new view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageFilterView ivAvatar1;

    @NonNull
    public final ImageFilterView ivAvatar2;

    @NonNull
    public final ImageFilterView ivAvatar3;

    @NonNull
    public final ImageFilterView ivAvatar4;

    @NonNull
    public final ImageFilterView ivAvatar5;

    private ViewPersonTreeHeaderBinding(@NonNull View rootView, @NonNull ImageFilterView ivAvatar1,
                                        @NonNull ImageFilterView ivAvatar2, @NonNull ImageFilterView ivAvatar3,
                                        @NonNull ImageFilterView ivAvatar4, @NonNull ImageFilterView ivAvatar5) {
        this.rootView = rootView;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.ivAvatar3 = ivAvatar3;
        this.ivAvatar4 = ivAvatar4;
        this.ivAvatar5 = ivAvatar5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPersonTreeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent) {
        // parent must not be null: the layout is attached to it and it then serves as root for the
        // lookups.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_person_tree_header, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewPersonTreeHeaderBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a failure reports the missing one
        int id;
        // Checked in order 1 to 5; e.g. if ivAvatar3 is missing, the block is left with id set to
        // R.id.ivAvatar3, and ivAvatar4 and ivAvatar5 are never looked up.
        missingId: {
            id = R.id.ivAvatar1;
            ImageFilterView ivAvatar1 = (ImageFilterView) rootView.findViewById(id);
            if (ivAvatar1 == null) {
                break missingId;
            }

            id = R.id.ivAvatar2;
            ImageFilterView ivAvatar2 = (ImageFilterView) rootView.findViewById(id);
            if (ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.ivAvatar3;
            ImageFilterView ivAvatar3 = (ImageFilterView) rootView.findViewById(id);
            if (ivAvatar3 == null) {
                break missingId;
            }

            id = R.id.ivAvatar4;
            ImageFilterView ivAvatar4 = (ImageFilterView) rootView.findViewById(id);
            if (ivAvatar4 == null) {
                break missingId;
            }

            id = R.id.ivAvatar5;
            // A view found under the id but of another type makes the cast throw
            // ClassCastException instead of the missing-view error.
            ImageFilterView ivAvatar5 = (ImageFilterView) rootView.findViewById(id);
            if (ivAvatar5 == null) {
                break missingId;
            }

            return new ViewPersonTreeHeaderBinding(rootView, ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4,
                    ivAvatar5);
        }
        // getResourceName turns the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
