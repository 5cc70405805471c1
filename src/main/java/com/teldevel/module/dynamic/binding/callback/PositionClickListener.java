/*
 * Click listener that carries a position fixed at construction and forwards each click to a
 * PositionClickCallback with that position and the clicked view.
 */
package com.teldevel.module.dynamic.binding.callback;

import android.view.View;

/**
 * onClick listener which provides position with
 */
public final class PositionClickListener implements View.OnClickListener {

    final PositionClickCallback listener;
    final int position;

    public PositionClickListener(PositionClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position stays the value given when the listener was created.
        listener.onPositionClick(position, view);
    }

    public interface PositionClickCallback {
        void onPositionClick(int position, View view);
    }
}
