/*
 * Callback that, when invoked, sends a tracking event with a single Hearinto parameter.
 */
package cn.lansarex.minemodule.viewModels

import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker

object TrackHear : () -> Unit {

    override fun invoke() {
        Tracker.eventWithParams("loMgd55gkemCga6V", EventParams
            .withParam("Hearinto", "个人主页"))
    }
}
