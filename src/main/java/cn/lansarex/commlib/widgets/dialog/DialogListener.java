package cn.lansarex.commlib.widgets.dialog;

/**
 * The two buttons of a confirm dialog.
 */
public interface DialogListener {
    void onConfirm();

    void onCancel();
}
