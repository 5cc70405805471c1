/*
 * Cancels the view model's current match when a chat call is received.
 */
package com.echo.match.fragment

class ReceiveChatCallCoroutine(private val fragment: CallMatchFragment) {
    suspend fun run() {
        fragment.viewModel.cancelMatch()
    }
}
