/*
 * Cancels the match, then sends a tracking event whose key depends on whether the view model still
 * reports a waiting match. The event carries the page, match type, result and stay duration from
 * TrackingState. Only then does it finish the activity.
 */
package com.echo.match.fragment

import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import com.echo.match.activity.CallMatchActivity

class FinishActivityCoroutine(
    private val fragment: CallMatchFragment,
    private val activity: CallMatchActivity
) {
    suspend fun run() {
        fragment.viewModel.cancelMatch()
        // The state is read after cancelMatch, so the key reflects the state once cancelling is
        // done.
        val isWaiting = fragment.viewModel.isMatchWaiting()
        val eventKey = if (isWaiting) "q3K6fGxUnULx3UTq" else "3fMqh6jwpIn69hNz"
        Tracker.eventWithParams(
            eventKey,
            EventParams()
                .put("Speedinitiationtype", TrackingState.pageName)
                .put("Matchingtype", TrackingState.matchType)
                .put("Matchingresults", "匹配取消")
                .put("Matchingduration", TrackingState.stayDuration)
        )
        activity.finish()
    }
}
