package cn.lansarex.commlib.certify

class DismissWhenHiddenAction(dialog: AuthenticationDialog, onDismiss: () -> Unit) : (Boolean) -> Unit {

    private val dialog = dialog
    private val onDismiss = onDismiss

    override fun invoke(visible: Boolean) {
        // onDismiss runs when the dialog is hidden and getClickListener() returns false.
        if (!visible && !dialog.getClickListener()) {
            onDismiss()
        }
    }

}
