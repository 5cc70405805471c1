/*
 * Wraps the room notice popup layout so callers reach its title icon and notice text through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind, which finds both children by id and stops with a NullPointerException naming the
 * first missing id. The root LinearLayout is stored once and returned by both root accessors.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

/**
 * 房间公告视图 Popup Layout 的 ViewBinding
 */
public final class RoomNoticePopupBinding implements ViewBinding {

    /**
     * Same instance as rootContainer, because bind passes the cast root view for both arguments.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView noticeTitleIcon;

    @NonNull
    public final TextView chatRoomNoticeText;

    // 根布局本身就是 LinearLayout
    @NonNull
    public final LinearLayout rootContainer;

    /**
     * Only bind calls this, and only after every child lookup has succeeded, so no field is ever
     * null.
     */
    private RoomNoticePopupBinding(@NonNull LinearLayout root,
                                   @NonNull ImageView noticeTitleIcon,
                                   @NonNull TextView chatRoomNoticeText,
                                   @NonNull LinearLayout rootContainer) {
        this.root = root;
        this.noticeTitleIcon = noticeTitleIcon;
        this.chatRoomNoticeText = chatRoomNoticeText;
        this.rootContainer = rootContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes are not turned into layout params
     * and the view is left detached.
     */
    @NonNull
    public static RoomNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only to build layout params, with attaching turned off;
     * attaching is done afterwards by addView. When attachToParent is true, parent must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static RoomNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_notice_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomNoticePopupBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.ivNoticeTitle;
        ImageView noticeTitleIcon = rootView.findViewById(id);
        if (noticeTitleIcon == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tv_chat_room_notice;
        TextView chatRoomNoticeText = rootView.findViewById(id);
        if (chatRoomNoticeText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
        // after both child lookups succeed.
        LinearLayout root = (LinearLayout) rootView;
        return new RoomNoticePopupBinding(root, noticeTitleIcon, chatRoomNoticeText, root);
    }
}
