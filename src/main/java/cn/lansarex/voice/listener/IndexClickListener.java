/*
 * Lets one ItemClickCallback serve many views: each listener is created with its view's position,
 * and both fields are final.
 */
package cn.lansarex.voice.listener;

import android.view.View;

/**
 * Forwards a click together with the index it was created for.
 */
public final class IndexClickListener implements android.view.View.OnClickListener {
    final ItemClickCallback callback;
    final int position;

    public IndexClickListener(ItemClickCallback callback,
                              int position
    ) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // callback is never checked, so a null callback throws NullPointerException at the first
        // click.
        callback.onItemClick(this.position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
