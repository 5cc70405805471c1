package cn.lansarex.messagemodule.click;

import android.view.View;

/**
 * Forwards a click to the callback together with the id given at creation.
 */
public final class ItemClickListener implements View.OnClickListener {

    public interface ItemClickCallback {
        void onItemClick(int pos, View v);
    }

    final ItemClickCallback callback;
    /**
     * Fixed at construction, so one callback can tell several views apart by the id each listener
     * carries.
     */
    final int position;

    public ItemClickListener(ItemClickCallback callback, int pos) {
        this.callback = callback;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }

}
