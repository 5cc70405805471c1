/*
 * Binds the wall display layout, which is inflated straight into a parent supplied by the caller
 * rather than into a root of its own. inflate adds the layout's content to that parent and then
 * binds against the parent itself, so getRoot returns the caller's view. bind looks up eight
 * required children by id, among them a constraint Barrier and two avatar/background pairs, and
 * throws NullPointerException naming the first missing id. There is no parent-less inflate and no
 * cast of the root, so bind accepts any View whose subtree holds all eight ids.
 */
package cn.lansarex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.main.R;

/**
 * A view binding class for the main_wall_display_view.xml layout file.
 */
public final class MainWallDisplayViewBinding implements ViewBinding {
    /**
     * Whatever view bind received; after inflate this is the caller's parent, not a view the
     * layout created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Barrier barrierAvatar;

    @NonNull
    public final ImageFilterView ivAvatar;

    @NonNull
    public final ImageFilterView ivAvatar2;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvHow;

    @NonNull
    public final TextView tvLocate;

    @NonNull
    public final View vAvatarBg;

    @NonNull
    public final View vAvatarBg2;

    private MainWallDisplayViewBinding(@NonNull View rootView, @NonNull Barrier barrierAvatar,
            @NonNull ImageFilterView ivAvatar, @NonNull ImageFilterView ivAvatar2,
            @NonNull TextView tvContent, @NonNull TextView tvHow, @NonNull TextView tvLocate,
            @NonNull View vAvatarBg, @NonNull View vAvatarBg2) {
        this.rootView = rootView;
        this.barrierAvatar = barrierAvatar;
        this.ivAvatar = ivAvatar;
        this.ivAvatar2 = ivAvatar2;
        this.tvContent = tvContent;
        this.tvHow = tvHow;
        this.tvLocate = tvLocate;
        this.vAvatarBg = vAvatarBg;
        this.vAvatarBg2 = vAvatarBg2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainWallDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // bind runs on parent, so a null parent could never work; this fails at once with the
        // argument name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, two-argument inflate attaches the content to parent and returns
        // parent, which is why bind is called on parent and not on a new view.
        inflater.inflate(R.layout.main_wall_display_view, parent);
        return bind(parent);
    }

    @NonNull
    public static MainWallDisplayViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            // The Barrier draws nothing and only positions other views, yet it is required like
            // the visible children and must carry this id.
            id = R.id.barrierAvatar;
            Barrier barrierAvatar = rootView.findViewById(id);
            if (barrierAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // Both avatars use ImageFilterView, the constraint-layout image view; a plain
            // ImageView with this id would still be found but fail the assignment's type.
            ImageFilterView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatar2;
            ImageFilterView ivAvatar2 = rootView.findViewById(id);
            if (ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvHow;
            TextView tvHow = rootView.findViewById(id);
            if (tvHow == null) {
                break missingId;
            }

            id = R.id.tvLocate;
            TextView tvLocate = rootView.findViewById(id);
            if (tvLocate == null) {
                break missingId;
            }

            id = R.id.vAvatarBg;
            View vAvatarBg = rootView.findViewById(id);
            if (vAvatarBg == null) {
                break missingId;
            }

            id = R.id.vAvatarBg2;
            View vAvatarBg2 = rootView.findViewById(id);
            if (vAvatarBg2 == null) {
                break missingId;
            }

            // rootView is stored as a plain View, so this works for any container type.
            return new MainWallDisplayViewBinding(rootView, barrierAvatar, ivAvatar, ivAvatar2,
                    tvContent, tvHow, tvLocate, vAvatarBg, vAvatarBg2);
        }
        // id names the first lookup that failed; e.g. a missing tvHow gives a message ending in
        // the full resource name of R.id.tvHow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
