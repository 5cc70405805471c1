/*
 * Binds the room top menu dialog, a LinearLayout holding exit, minimize and setting text views.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up the three views
 * in that order and throws a NullPointerException with the resource name of the first one missing.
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
 * 房间顶部菜单对话框布局的ViewBinding类
 */
public final class RoomTopDialogBinding implements ViewBinding {
    /**
     * Root of the menu layout, returned by both getRoot and getRootLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView exitText;

    @NonNull
    public final TextView minimizeText;

    @NonNull
    public final TextView settingText;

    /**
     * Reached only from bind once all three views have been found, so no field is null.
     */
    private RoomTopDialogBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView exitText,
                                 @NonNull TextView minimizeText,
                                 @NonNull TextView settingText) {
        this.root = rootView;
        this.exitText = exitText;
        this.minimizeText = minimizeText;
        this.settingText = settingText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    /**
     * Detached inflation: with no parent, the root's layout_* attributes are not applied until the
     * view is added to a container.
     */
    @NonNull
    public static RoomTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the root is added by addView afterwards, so a true flag with a
     * null parent throws NullPointerException.
     */
    @NonNull
    public static RoomTopDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_top_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search rootView and all of its descendants, but the final cast still requires
     * rootView to be the LinearLayout root.
     */
    @NonNull
    public static RoomTopDialogBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.tvExit;
        TextView exitText = rootView.findViewById(id);
        if (exitText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tvMinimize;
        TextView minimizeText = rootView.findViewById(id);
        if (minimizeText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.tvSetting;
        TextView settingText = rootView.findViewById(id);
        if (settingText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout.
        return new RoomTopDialogBinding(
            (LinearLayout) rootView,
            exitText,
            minimizeText,
            settingText
        );
    }
}
