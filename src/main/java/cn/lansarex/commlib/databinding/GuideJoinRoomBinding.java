/*
 * Binds a layout with a ConstraintLayout root and eleven required views: two ImageFilterView
 * images, two ImageViews, one SVGAImageView and six TextViews. inflate creates the layout
 * detached, adds it to parent only when asked, and passes it to bind. bind searches the views one
 * by one in a fixed order and builds the holder only if every view is found; otherwise it throws
 * with the first missing view's resource name. After that the fields are final and simply expose
 * the views.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class GuideJoinRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ImageFilterView comes from ConstraintLayout's utils package and is an ImageView subclass, so
     * the usual image calls work on it.
     */
    @NonNull
    public final ImageFilterView ifvAvatar;

    @NonNull
    public final ImageFilterView ifvAvatarBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRoomModelIcon;

    @NonNull
    public final TextView roomOwnerName;

    /**
     * An animation view from the SVGA player library; bind requires it just like the plain views.
     */
    @NonNull
    public final SVGAImageView svgImageView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvJoinRoom;

    @NonNull
    public final TextView tvRoomModelName;

    @NonNull
    public final TextView tvRoomNum;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, typed as View for the ViewBinding interface.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * The parameter order must match the argument order in bind, because several parameters share
     * the TextView type and a swap would still compile.
     */
    private GuideJoinRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ifvAvatar, @NonNull ImageFilterView ifvAvatarBg,
            @NonNull ImageView ivClose, @NonNull ImageView ivRoomModelIcon,
            @NonNull TextView roomOwnerName, @NonNull SVGAImageView svgImageView,
            @NonNull TextView tvContent, @NonNull TextView tvGender, @NonNull TextView tvJoinRoom,
            @NonNull TextView tvRoomModelName, @NonNull TextView tvRoomNum) {
        this.rootView = rootView;
        this.ifvAvatar = ifvAvatar;
        this.ifvAvatarBg = ifvAvatarBg;
        this.ivClose = ivClose;
        this.ivRoomModelIcon = ivRoomModelIcon;
        this.roomOwnerName = roomOwnerName;
        this.svgImageView = svgImageView;
        this.tvContent = tvContent;
        this.tvGender = tvGender;
        this.tvJoinRoom = tvJoinRoom;
        this.tvRoomModelName = tvRoomModelName;
        this.tvRoomNum = tvRoomNum;
    }

    /**
     * Creates the layout with no parent, so it is not attached and has no parent layout
     * parameters.
     */
    @NonNull
    public static GuideJoinRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideJoinRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching happens below so that root stays
        // the inflated view.
        View root = inflater.inflate(R.layout.guide_join_room, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideJoinRoomBinding bind(@NonNull View rootView) {
        // leaves the block with the id of the first view that is missing
        int id;
        // The views are checked in field order, and the first null ends the block, so views after
        // it are never searched.
        missingId: {
            id = R.id.ifvAvatar;
            ImageFilterView ifvAvatar = rootView.findViewById(id);
            if (ifvAvatar == null) {
                break missingId;
            }

            id = R.id.ifvAvatarBg;
            ImageFilterView ifvAvatarBg = rootView.findViewById(id);
            if (ifvAvatarBg == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivRoomModelIcon;
            ImageView ivRoomModelIcon = rootView.findViewById(id);
            if (ivRoomModelIcon == null) {
                break missingId;
            }

            id = R.id.roomOwnerName;
            TextView roomOwnerName = rootView.findViewById(id);
            if (roomOwnerName == null) {
                break missingId;
            }

            // A view with this id that is not an SVGAImageView causes a ClassCastException at this
            // assignment rather than the missing-view error.
            id = R.id.svgImageView;
            SVGAImageView svgImageView = rootView.findViewById(id);
            if (svgImageView == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView tvGender = rootView.findViewById(id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvJoinRoom;
            TextView tvJoinRoom = rootView.findViewById(id);
            if (tvJoinRoom == null) {
                break missingId;
            }

            id = R.id.tvRoomModelName;
            TextView tvRoomModelName = rootView.findViewById(id);
            if (tvRoomModelName == null) {
                break missingId;
            }

            id = R.id.tvRoomNum;
            TextView tvRoomNum = rootView.findViewById(id);
            if (tvRoomNum == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout.
            return new GuideJoinRoomBinding((ConstraintLayout) rootView, ifvAvatar, ifvAvatarBg,
                    ivClose, ivRoomModelIcon, roomOwnerName, svgImageView, tvContent, tvGender,
                    tvJoinRoom, tvRoomModelName, tvRoomNum);
        }
        // getResourceName yields the type/entry form, so with tvJoinRoom missing the message ends
        // in id/tvJoinRoom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
