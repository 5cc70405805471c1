/*
 * Cancels the match with false as its argument when the view starts.
 */
package com.echo.match.fragment

class InitViewCoroutine(private val fragment: CallMatchFragment) {
    suspend fun run() {
        fragment.viewModel.cancelMatch(false)
    }
}
