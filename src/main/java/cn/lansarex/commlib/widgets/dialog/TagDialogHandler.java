package cn.lansarex.commlib.widgets.dialog;

import android.view.View;

/**
 * Click handler of the tag dialog (dialog_tags), bound through DialogTagsBinding.setHandler.
 */
public interface TagDialogHandler {

    /**
     * The background or the close icon was tapped.
     */
    void onCloseClick(View view);

    void onConfirmClick(View view);

    /**
     * The row of selected tags was tapped.
     */
    void onSelectedTagsClick();
}
