/*
 * Binds a header layout with two avatar filter views to typed fields. inflate adds the layout to a
 * required parent and binds that parent as root; bind searches for both views beneath any root and
 * throws a NullPointerException naming the first missing id.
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

public final class ViewPersonTree2HeaderBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in, not a new view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageFilterView ivAvatar1;

    @NonNull
    public final ImageFilterView ivAvatar2;

    private ViewPersonTree2HeaderBinding(@NonNull View rootView, @NonNull ImageFilterView ivAvatar1,
                                         @NonNull ImageFilterView ivAvatar2) {
        this.rootView = rootView;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPersonTree2HeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent) {
        // Null is refused because the layout is attached to parent and parent is then used as
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_person_tree2_header, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewPersonTree2HeaderBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a failure reports the missing one
        int id;
        // Leaving the block early skips the constructor; the binding is built only when both views
        // are found.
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

            return new ViewPersonTree2HeaderBinding(rootView, ivAvatar1, ivAvatar2);
        }
        // Reports the missing view by its resource name rather than its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
