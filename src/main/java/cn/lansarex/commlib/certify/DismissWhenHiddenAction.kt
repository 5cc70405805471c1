package cn.lansarex.commlib.certify

class DismissWhenHiddenAction(dialog: AuthenticationDialog, onDismiss: () -> Unit) : (Boolean) -> Unit {

    private val dialog = dialog
    private val onDismiss = onDismiss

    override fun invoke(visible: Boolean) {
        // The visible flag is ignored. onDismiss runs whenever getClickListener() returns false.
        if (!dialog.getClickListener()) {
            onDismiss()
        }
    }

}
