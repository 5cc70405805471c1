/*
 * Binds the unlock room dialog, a ConstraintLayout with cancel, confirm and close controls. Both
 * inflate overloads create the tree and hand its root to bind. bind finds each control by id and
 * throws a NullPointerException naming the first absent id, then casts the root to
 * ConstraintLayout last.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

/**
 * 解锁房间对话框布局的ViewBinding类
 */
public final class RoomUnlockDialogBinding implements ViewBinding {
    /**
     * Root of the dialog, returned by both getRoot and getRootLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found under btnCancel but typed as TextView, so the layout may declare any TextView subclass
     * under that id, including a Button.
     */
    @NonNull
    public final TextView cancelText;

    /**
     * Looked up under btnSure; a view that is not a Button under this id makes the assignment fail
     * with ClassCastException.
     */
    @NonNull
    public final Button sureButton;

    @NonNull
    public final ImageView closeImage;

    /**
     * Private, so instances come only from bind after all three lookups succeed.
     */
    private RoomUnlockDialogBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView cancelText,
                                    @NonNull Button sureButton,
                                    @NonNull ImageView closeImage) {
        this.root = rootView;
        this.cancelText = cancelText;
        this.sureButton = sureButton;
        this.closeImage = closeImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static RoomUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params; attaching is a separate addView call that needs a
     * non-null parent when attachToParent is true.
     */
    @NonNull
    public static RoomUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_unlock_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first missing id; for example, if btnSure is absent, ivClose is never
     * checked.
     */
    @NonNull
    public static RoomUnlockDialogBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.btnCancel;
        TextView cancelText = rootView.findViewById(id);
        if (cancelText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.btnSure;
        Button sureButton = rootView.findViewById(id);
        if (sureButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        id = R.id.ivClose;
        ImageView closeImage = rootView.findViewById(id);
        if (closeImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new RoomUnlockDialogBinding(
            (ConstraintLayout) rootView,
            cancelText,
            sureButton,
            closeImage
        );
    }
}
