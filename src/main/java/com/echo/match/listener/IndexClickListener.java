/*
 * Lets one listener class serve many views: each instance carries a fixed index and forwards every
 * click, with that index and the clicked view, to a shared IndexClickHandler.
 */
package com.echo.match.listener;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    final IndexClickHandler handler;
    final int index;

    public IndexClickListener(IndexClickHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.handler.onIndexClick(this.index, view);
    }

    public interface IndexClickHandler {
        void onIndexClick(int index, View view);
    }
}
