/*
 * Binds the seat item layout, whose root view is itself a PartySeatView, so no child lookups are
 * needed. getRoot, getRootSeatView and seatView all return that one view, and both inflate
 * overloads end in bind, which only checks for null and casts.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.widget.PartySeatView;

/**
 * 派对房座位View的ViewBinding类
 */
public final class RoomPartySeatItemBinding implements ViewBinding {
    @NonNull
    private final PartySeatView rootSeatView;

    @NonNull
    public final PartySeatView seatView;

    /**
     * The single view is stored under both fields, so they always refer to the same object.
     */
    private RoomPartySeatItemBinding(@NonNull PartySeatView rootView) {
        this.rootSeatView = rootView;
        this.seatView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootSeatView;
    }

    @NonNull
    public PartySeatView getRootSeatView() {
        return rootSeatView;
    }

    @NonNull
    public static RoomPartySeatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; when attachToParent is true it must
     * be non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static RoomPartySeatItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_party_seat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPartySeatItemBinding bind(@NonNull View rootView) {
        // Rejects null with the message "rootView" when a caller ignores the @NonNull contract.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // 根View就是PartySeatView，直接设置
        PartySeatView seatView = (PartySeatView) rootView;

        // Reached only if the cast above succeeded; a root of any other type fails with
        // ClassCastException first.
        return new RoomPartySeatItemBinding(seatView);
    }
}
