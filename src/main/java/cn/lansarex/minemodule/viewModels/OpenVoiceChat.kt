/*
 * Callback passed to CallVoice's dialog; invoking it calls PersonalVM.openRoom with an empty
 * argument.
 */
package cn.lansarex.minemodule.viewModels

class OpenVoiceChat(
    private val personalVM: PersonalVM
) : () -> Unit {

    override fun invoke() {
        personalVM.openRoom("")
    }
}
