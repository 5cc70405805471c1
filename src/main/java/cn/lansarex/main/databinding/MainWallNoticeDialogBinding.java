/*
 * Builds the wall notice dialog's view tree and keeps typed references to its four required
 * children: one CheckBox and three TextViews. inflate creates the tree and passes its root to
 * bind. bind looks up each child by id, casts the root to LinearLayout and hands everything to the
 * private constructor. A missing child raises NullPointerException naming its id.
 */
package cn.lansarex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.main.R;

/**
 * A view binding class for the main_wall_notice_dialog.xml layout file.
 */
public final class MainWallNoticeDialogBinding implements ViewBinding {
    /**
     * The dialog's root, exposed as LinearLayout by getRootLayout and as View by getRoot.
     */
    private final LinearLayout rootLayout;

    @NonNull
    public final CheckBox cbIgnore;

    @NonNull
    public final TextView tvCloseTip;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvKnow;

    private MainWallNoticeDialogBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull CheckBox cbIgnore,
                                        @NonNull TextView tvCloseTip,
                                        @NonNull TextView tvDesc,
                                        @NonNull TextView tvKnow) {
        this.rootLayout = rootLayout;
        this.cbIgnore = cbIgnore;
        this.tvCloseTip = tvCloseTip;
        this.tvDesc = tvDesc;
        this.tvKnow = tvKnow;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static MainWallNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainWallNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params.
        View root = inflater.inflate(R.layout.main_wall_notice_dialog, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainWallNoticeDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.cbIgnore;
            // Lookups run in a fixed order, so when several children are missing only the first
            // one in this order is reported.
            CheckBox cbIgnore = rootView.findViewById(id);
            if (cbIgnore == null) {
                break missingId;
            }

            id = R.id.tvCloseTip;
            TextView tvCloseTip = rootView.findViewById(id);
            if (tvCloseTip == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvKnow;
            TextView tvKnow = rootView.findViewById(id);
            if (tvKnow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new MainWallNoticeDialogBinding((LinearLayout) rootView, cbIgnore, tvCloseTip,
                    tvDesc, tvKnow);
        }
        // Turns the numeric id of the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
