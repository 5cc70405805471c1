/*
 * Turns a view click into a call on a shared handler, passing the fixed index given at
 * construction so one handler can tell several views apart.
 */
package cn.lansarex.cpmodule.callback.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexedClickHandler handler;
    final int index;

    public IndexedClickListener(IndexedClickHandler handler,  int index) {
        this.handler = handler;
        this.index = index;
    }
    @Override
    public void onClick(View view) {
        handler.onItemClick(index, view);
    }
    public interface IndexedClickHandler {
        void onItemClick(int index, View view);
    }
}
