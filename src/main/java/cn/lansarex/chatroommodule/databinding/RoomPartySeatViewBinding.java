/*
 * Binds the party seat view layout, which is inflated straight into a container the caller
 * supplies rather than producing its own detached root. inflate attaches the layout to parent and
 * then binds against parent, so the binding's root is the container and each child lookup searches
 * the container's whole subtree. bind finds the avatar, gift, mic-closed, ripple animation, role
 * tag, hot value, name and emoji stub views in that order and throws a NullPointerException naming
 * the first id it cannot find. The emoji area is held as a ViewStub, so its layout is created only
 * when that stub is inflated.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 派对房座位View布局的ViewBinding类
 * 布局直接填充到父容器中，表情部分使用 ViewStub
 */
public final class RoomPartySeatViewBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; when created through inflate, this is the parent container,
     * not a view built from the layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final CheesePerfectAvatarView avatarView;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView micCloseImage;

    /**
     * SVGA animation player view from the svgaplayer library, found under ivRipple.
     */
    @NonNull
    public final SVGAImageView rippleAnimation;

    @NonNull
    public final ImageView roleTagImage;

    @NonNull
    public final TextView hotValueText;

    @NonNull
    public final TextView nameText;

    /**
     * Placeholder until inflated. After ViewStub.inflate the stub removes itself from the
     * hierarchy, so this reference does not point at the emoji content that replaces it.
     */
    @NonNull
    public final ViewStub emojiStub;

    /**
     * Private, so instances come only from bind after all eight lookups succeed.
     */
    private RoomPartySeatViewBinding(@NonNull View rootView,
                                    @NonNull CheesePerfectAvatarView avatarView,
                                    @NonNull ImageView giftImage,
                                    @NonNull ImageView micCloseImage,
                                    @NonNull SVGAImageView rippleAnimation,
                                    @NonNull ImageView roleTagImage,
                                    @NonNull TextView hotValueText,
                                    @NonNull TextView nameText,
                                    @NonNull ViewStub emojiStub) {
        this.root = rootView;
        this.avatarView = avatarView;
        this.giftImage = giftImage;
        this.micCloseImage = micCloseImage;
        this.rippleAnimation = rippleAnimation;
        this.roleTagImage = roleTagImage;
        this.hotValueText = hotValueText;
        this.nameText = nameText;
        this.emojiStub = emojiStub;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * There is no attachToParent flag and no overload without a parent, because the layout is
     * always added to the container given here.
     */
    @NonNull
    public static RoomPartySeatViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects null up front with the message "parent", before inflation tries to use it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, because attachToRoot defaults to
        // true when the root is non-null; its return value is not needed here.
        inflater.inflate(R.layout.room_party_seat_view, parent);
        // Binding the parent means each field refers to the first view with that id found anywhere
        // under the container, not only inside the views just inflated.
        return bind(parent);
    }

    /**
     * Unlike the other bindings, the root is kept as a plain View with no cast, so a container of
     * any type is accepted.
     */
    @NonNull
    public static RoomPartySeatViewBinding bind(@NonNull View rootView) {
        int id;

        // id is reassigned before each lookup so the failure branch can name the id that just
        // failed.
        id = R.id.ivAvatar;
        CheesePerfectAvatarView avatarView = rootView.findViewById(id);
        if (avatarView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivGift;
        ImageView giftImage = rootView.findViewById(id);
        if (giftImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivMicClose;
        ImageView micCloseImage = rootView.findViewById(id);
        if (micCloseImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivRipple;
        SVGAImageView rippleAnimation = rootView.findViewById(id);
        if (rippleAnimation == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivRoleTag;
        ImageView roleTagImage = rootView.findViewById(id);
        if (roleTagImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tvHotValue;
        TextView hotValueText = rootView.findViewById(id);
        if (hotValueText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tvName;
        TextView nameText = rootView.findViewById(id);
        if (nameText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.vsEmoji;
        ViewStub emojiStub = rootView.findViewById(id);
        if (emojiStub == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // rootView itself becomes root, so getRoot returns exactly the view that was bound.
        return new RoomPartySeatViewBinding(
            rootView,
            avatarView,
            giftImage,
            micCloseImage,
            rippleAnimation,
            roleTagImage,
            hotValueText,
            nameText,
            emojiStub
        );
    }
}
