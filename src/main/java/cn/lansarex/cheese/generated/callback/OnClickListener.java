/*
 * Adapts View.OnClickListener so several views can share one Listener: each instance pairs it with
 * a fixed source id, and a click forwards that id and the clicked view.
 */
package cn.lansarex.cheese.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, callbackArg_0);
    }
}
