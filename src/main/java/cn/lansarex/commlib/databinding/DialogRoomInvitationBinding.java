/*
 * Abstract binding that holds the invitation dialog's four views as public final fields, together
 * with the guideRoom view model, which only a subclass's setGuideRoom can set. Its static
 * factories resolve to inflateInternal or bind with dialog_room_invitation. They use
 * DataBindingUtil's default component unless one is given.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.widgets.matchingGuideRoom.RoomInvitationViewModel;

/**
 * Base binding for dialog_room_invitation, the room invitation pop-up. The guideRoom variable
 * supplies the room, its users and the countdown.
 */
public abstract class DialogRoomInvitationBinding extends ViewDataBinding {
    @Bindable
    protected RoomInvitationViewModel mGuideRoom;

    protected DialogRoomInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView closeImage, LinearLayout llBottom, LinearLayout llContent,
                                          RelativeLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        // The llBottom and llContent arguments are stored under m-prefixed names, unlike
        // closeImage and topLayout.
        this.mLlBottom = llBottom;
        this.mLlContent = llContent;
        this.topLayout = topLayout;
    }
    @NonNull
    public final ImageView closeImage;
    /**
     * The row of room member avatars, shown for two or more users.
     */
    @NonNull
    public final LinearLayout mLlBottom;
    /**
     * The single user's details, shown for exactly one user.
     */
    @NonNull
    public final LinearLayout mLlContent;
    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Implemented by the concrete subclass; getGuideRoom returns null until a value is set.
     */
    public abstract void setGuideRoom(@Nullable RoomInvitationViewModel guideRoom);

    @Nullable
    public RoomInvitationViewModel getGuideRoom() {
        return mGuideRoom;
    }

    @NonNull
    public static DialogRoomInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is not added to parent but still takes its layout
        // params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRoomInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The component is passed through unchanged.
        return ViewDataBinding.<DialogRoomInvitationBinding>inflateInternal(inflater, R.layout.dialog_room_invitation, parent, attachToParent, component);
    }
    @NonNull
    public static DialogRoomInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, it goes through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRoomInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return ViewDataBinding.<DialogRoomInvitationBinding>inflateInternal(inflater, R.layout.dialog_room_invitation, null, false, component);
    }
    public static DialogRoomInvitationBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; nothing new is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogRoomInvitationBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses this layout id, so the view must come from dialog_room_invitation for
        // the cast to hold.
        return (DialogRoomInvitationBinding)bind(component, view, R.layout.dialog_room_invitation);
    }
}
