/*
 * Binds a grid cell layout rooted at a ConstraintLayout that holds a name text and a state text
 * found by id. inflate builds the cell without attaching it and adds it to parent only on request,
 * then bind checks both views in order. bind throws with the resource name of the first view that
 * is absent.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

public final class GridItemChatRoomToolsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvToolsName;

    @NonNull
    public final TextView tvToolsState;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, typed as View for the ViewBinding interface.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    private GridItemChatRoomToolsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvToolsName, @NonNull TextView tvToolsState) {
        this.rootView = rootView;
        this.tvToolsName = tvToolsName;
        this.tvToolsState = tvToolsState;
    }

    @NonNull
    public static GridItemChatRoomToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemChatRoomToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters here; attaching during inflate would make
        // inflate return parent instead of the cell.
        View root = inflater.inflate(R.layout.grid_item_chat_room_tools, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridItemChatRoomToolsBinding bind(@NonNull View rootView) {
        // leaves the block with the id of the first view that is missing
        int id;
        missingId: {
            id = R.id.tvToolsName;
            TextView tvToolsName = rootView.findViewById(id);
            if (tvToolsName == null) {
                break missingId;
            }

            id = R.id.tvToolsState;
            TextView tvToolsState = rootView.findViewById(id);
            if (tvToolsState == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new GridItemChatRoomToolsBinding((ConstraintLayout) rootView, tvToolsName,
                    tvToolsState);
        }
        // For example, if only tvToolsState is missing, id holds R.id.tvToolsState and that name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
