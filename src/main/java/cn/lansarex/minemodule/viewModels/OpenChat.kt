/*
 * Callback that calls PersonalVM.openRoom with an empty argument when invoked.
 */
package cn.lansarex.minemodule.viewModels

class OpenChat(
    private val personalVM: PersonalVM
) : () -> Unit {

    override fun invoke() {
        personalVM.openRoom("")
    }
}
