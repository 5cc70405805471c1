/*
 * After confirmation, leaves the chat in the view model's scope and finishes the host activity
 * only when leaving returns true.
 */
package cn.lansarex.chat.im.message

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class ReviseConfirmed(private val fragment: MessageFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.viewModelScope.launch {
            if(fragment.viewModel.leaveChat() == true){
                fragment.activity?.finish()
            }
        }
    }
}
