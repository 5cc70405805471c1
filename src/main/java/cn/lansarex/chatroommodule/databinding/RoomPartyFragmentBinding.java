/*
 * Binds the party room fragment layout: a RelativeLayout root holding a title bar, a background
 * with a shadow, lock and more icons, a ranking entry widget and three room text views. Both
 * inflate overloads create the tree from room_party_fragment and end in bind. bind looks up each
 * child by id in a fixed order and stops at the first missing one with a NullPointerException that
 * includes the resource name. The resulting instance only holds references and does not change the
 * views itself.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.widget.RoomRankingEntry;

/**
 * 派对房Fragment布局的ViewBinding类
 */
public final class RoomPartyFragmentBinding implements ViewBinding {
    /**
     * Root of the bound tree; getRoot, getRootLayout and the rootContainer field all return this
     * one view.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView lockImage;

    @NonNull
    public final ImageView topMoreImage;

    /**
     * Custom widget from this module's widget package; the assignment in bind casts the found view
     * to it, so a view of another type under this id fails with ClassCastException.
     */
    @NonNull
    public final RoomRankingEntry rankingEntry;

    @NonNull
    public final TextView roomIdText;

    @NonNull
    public final TextView roomLabelText;

    @NonNull
    public final TextView roomTitleText;

    /**
     * Typed as plain View, so a view of any class under vBgShadow satisfies the lookup.
     */
    @NonNull
    public final View backgroundShadow;

    // 根布局本身就是 RelativeLayout
    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * Private, so instances come only from bind, which guarantees every argument was found.
     */
    private RoomPartyFragmentBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ConstraintLayout titleLayout,
                                     @NonNull ImageView backgroundImage,
                                     @NonNull ImageView lockImage,
                                     @NonNull ImageView topMoreImage,
                                     @NonNull RoomRankingEntry rankingEntry,
                                     @NonNull TextView roomIdText,
                                     @NonNull TextView roomLabelText,
                                     @NonNull TextView roomTitleText,
                                     @NonNull View backgroundShadow,
                                     @NonNull RelativeLayout rootContainer) {
        this.root = rootView;
        this.titleLayout = titleLayout;
        this.backgroundImage = backgroundImage;
        this.lockImage = lockImage;
        this.topMoreImage = topMoreImage;
        this.rankingEntry = rankingEntry;
        this.roomIdText = roomIdText;
        this.roomLabelText = roomLabelText;
        this.roomTitleText = roomTitleText;
        this.backgroundShadow = backgroundShadow;
        this.rootContainer = rootContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the result is detached, and the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static RoomPartyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot off and then adds the root by hand, so bind always receives the
     * inflated root rather than the parent. A true flag with a null parent makes addView throw
     * NullPointerException.
     */
    @NonNull
    public static RoomPartyFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_party_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants, and the first absent child aborts the
     * whole bind, so later ids are never checked. For example, if ivLock is missing, the exception
     * names ivLock and the lookups from ivTopMore onward do not run.
     */
    @NonNull
    public static RoomPartyFragmentBinding bind(@NonNull View rootView) {
        int id;

        // id is reassigned before each lookup so the error branch can resolve the name of
        // whichever id just failed.
        id = R.id.clTitle;
        ConstraintLayout titleLayout = rootView.findViewById(id);
        if (titleLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivBackground;
        ImageView backgroundImage = rootView.findViewById(id);
        if (backgroundImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivLock;
        ImageView lockImage = rootView.findViewById(id);
        if (lockImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivTopMore;
        ImageView topMoreImage = rootView.findViewById(id);
        if (topMoreImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.roomRankingEntry;
        RoomRankingEntry rankingEntry = rootView.findViewById(id);
        if (rankingEntry == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tvRoomId;
        TextView roomIdText = rootView.findViewById(id);
        if (roomIdText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tvRoomLabel;
        TextView roomLabelText = rootView.findViewById(id);
        if (roomLabelText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tvRoomTitle;
        TextView roomTitleText = rootView.findViewById(id);
        if (roomTitleText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.vBgShadow;
        View backgroundShadow = rootView.findViewById(id);
        if (backgroundShadow == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // Throws ClassCastException when rootView is not a RelativeLayout; this check comes only
        // after all nine child lookups succeed.
        RelativeLayout rootContainer = (RelativeLayout) rootView;

        // rootView is cast again for the root argument, so root and rootContainer receive the same
        // instance.
        return new RoomPartyFragmentBinding(
            (RelativeLayout) rootView,
            titleLayout,
            backgroundImage,
            lockImage,
            topMoreImage,
            rankingEntry,
            roomIdText,
            roomLabelText,
            roomTitleText,
            backgroundShadow,
            rootContainer
        );
    }
}
