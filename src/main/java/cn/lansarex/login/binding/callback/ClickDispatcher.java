package cn.lansarex.login.binding.callback;

/**
 * Forwards every click together with its fixed callback id, so one ClickCallback can tell apart
 * the views that share it.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {

    public interface ClickCallback {
        public void onClick(int callbackId, android.view.View callbackArg_0);
    }
    final ClickCallback mListener;
    final int mCallbackId;
    public ClickDispatcher(ClickCallback listener, int callbackId) {
        this.mListener = listener;
        this.mCallbackId = callbackId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener.onClick(this.mCallbackId, callbackArg_0);
    }
}
