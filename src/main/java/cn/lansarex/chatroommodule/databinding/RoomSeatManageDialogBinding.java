/*
 * Binds the seat management dialog layout: a LinearLayout root with a title text and five action
 * text views. The two inflate overloads build the tree from room_seat_manage_dialog and always
 * finish in bind. bind finds each text view by id and throws a NullPointerException naming the
 * first id that is missing. The binding only holds view references and keeps no other state.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

/**
 * 麦位管理对话框布局的ViewBinding类
 */
public final class RoomSeatManageDialogBinding implements ViewBinding {
    /**
     * Root of the dialog layout, returned by both getRoot and getRootLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Each of the five action fields is found under the tv_room_..._manger id that shares its
     * leading word; this one uses tv_room_baoxia_manger.
     */
    @NonNull
    public final TextView baoxiaManagerText;

    @NonNull
    public final TextView fengmaiManagerText;

    @NonNull
    public final TextView kaimaiManagerText;

    @NonNull
    public final TextView quxiaoManagerText;

    @NonNull
    public final TextView roomTitleText;

    @NonNull
    public final TextView yincangManagerText;

    /**
     * Arguments are assigned in field order, and all six are TextViews, so swapping two at the
     * call in bind would still compile but attach views to the wrong fields.
     */
    private RoomSeatManageDialogBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView baoxiaManagerText,
                                        @NonNull TextView fengmaiManagerText,
                                        @NonNull TextView kaimaiManagerText,
                                        @NonNull TextView quxiaoManagerText,
                                        @NonNull TextView roomTitleText,
                                        @NonNull TextView yincangManagerText) {
        this.root = rootView;
        this.baoxiaManagerText = baoxiaManagerText;
        this.fengmaiManagerText = fengmaiManagerText;
        this.kaimaiManagerText = kaimaiManagerText;
        this.quxiaoManagerText = quxiaoManagerText;
        this.roomTitleText = roomTitleText;
        this.yincangManagerText = yincangManagerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Same object as getRoot, typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    /**
     * Detached inflation: with no parent, the root's layout_* attributes are not turned into
     * layout params until the view is added somewhere.
     */
    @NonNull
    public static RoomSeatManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build layout params during inflation; attaching is done afterwards
     * with addView, which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static RoomSeatManageDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_seat_manage_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first failure. For example, if
     * tv_room_kaimai_manger is absent, the exception names it, and the quxiao, title and yincang
     * lookups never run.
     */
    @NonNull
    public static RoomSeatManageDialogBinding bind(@NonNull View rootView) {
        int id;

        // id is reassigned before each lookup so the error message resolves the name of the id
        // that just failed.
        id = R.id.tv_room_baoxia_manger;
        TextView baoxiaManagerText = rootView.findViewById(id);
        if (baoxiaManagerText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tv_room_fengmai_manger;
        TextView fengmaiManagerText = rootView.findViewById(id);
        if (fengmaiManagerText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tv_room_kaimai_manger;
        TextView kaimaiManagerText = rootView.findViewById(id);
        if (kaimaiManagerText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tv_room_quxiao_manger;
        TextView quxiaoManagerText = rootView.findViewById(id);
        if (quxiaoManagerText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tv_room_title;
        TextView roomTitleText = rootView.findViewById(id);
        if (roomTitleText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tv_room_yincang_manger;
        TextView yincangManagerText = rootView.findViewById(id);
        if (yincangManagerText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The root cast throws ClassCastException if rootView is not a LinearLayout; it runs only
        // after all six lookups succeed.
        return new RoomSeatManageDialogBinding(
            (LinearLayout) rootView,
            baoxiaManagerText,
            fengmaiManagerText,
            kaimaiManagerText,
            quxiaoManagerText,
            roomTitleText,
            yincangManagerText
        );
    }
}
