package cn.lansarex.chatroommodule.listener;

import android.view.View;

/**
 * Passes every click to one shared handler along with a fixed position, so a single handler can
 * tell its sources apart by that number.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickHandler handler;
    final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at construction and does not follow later changes to the view.
        handler.handleClick(position, view);
    }

    /**
     * The ClickHandler class must be implemented by any observers
     * who wish to catch click events.
     */
    public interface ClickHandler {
        /**
         * @param position the id this listener was created with
         * @param view the view that was clicked
         */
        void handleClick(int position, View view);
    }
}
