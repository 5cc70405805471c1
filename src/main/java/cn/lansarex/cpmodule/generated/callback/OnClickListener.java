/*
 * Forwards a view click to one shared Listener together with the source id fixed at construction.
 * One listener can then serve many views and tell from the id which one was clicked.
 */
package cn.lansarex.cpmodule.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId ;
    public OnClickListener(Listener listener,  int sourceId ) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View p0) {
        mListener._internalCallbackOnClick(mSourceId , p0);
    }
    public interface Listener {

        void _internalCallbackOnClick(int sourceId , android.view.View p0);
    }
}
