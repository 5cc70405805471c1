/*
 * Binds a layout made of an avatar stroke image, a host avatar filter view and an SVGA animation
 * view to typed fields. inflate inflates the layout straight into a required parent and then runs
 * bind on that parent, so the parent becomes the root. bind looks the three views up beneath any
 * given root and throws a NullPointerException naming the first id it cannot find.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ViewCheesePerfectAvatarBinding implements ViewBinding {
    /**
     * The view getRoot returns; after inflate this is the caller's parent, not a freshly inflated
     * view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAvatarStroke;

    @NonNull
    public final ImageFilterView ivRoomHostAvatar;

    @NonNull
    public final SVGAImageView svgaAvatar;

    private ViewCheesePerfectAvatarBinding(@NonNull View rootView, @NonNull ImageView ivAvatarStroke,
                                           @NonNull ImageFilterView ivRoomHostAvatar, @NonNull SVGAImageView svgaAvatar) {
        this.rootView = rootView;
        this.ivAvatarStroke = ivAvatarStroke;
        this.ivRoomHostAvatar = ivRoomHostAvatar;
        this.svgaAvatar = svgaAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCheesePerfectAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent) {
        // The parent is mandatory because the layout is attached to it and it then serves as root
        // for the lookup; null fails at once with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_cheese_perfect_avatar, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCheesePerfectAvatarBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a failure reports the missing one
        int id;
        // A lookup that finds nothing leaves the block early for the error path below, so the
        // constructor runs only when all three views exist.
        missingId: {
            id = R.id.iv_avatar_stroke;
            ImageView ivAvatarStroke = (ImageView) rootView.findViewById(id);
            if (ivAvatarStroke == null) {
                break missingId;
            }

            id = R.id.iv_room_host_avatar;
            ImageFilterView ivRoomHostAvatar = (ImageFilterView) rootView.findViewById(id);
            if (ivRoomHostAvatar == null) {
                break missingId;
            }

            id = R.id.svga_avatar;
            SVGAImageView svgaAvatar = (SVGAImageView) rootView.findViewById(id);
            if (svgaAvatar == null) {
                break missingId;
            }

            return new ViewCheesePerfectAvatarBinding(rootView, ivAvatarStroke, ivRoomHostAvatar,
                    svgaAvatar);
        }
        // The message uses the full resource name of the missing id rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
