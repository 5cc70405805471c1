/*
 * Sends call-entry tracking events through Tracker: the click methods send the caller's event id
 * with a Calltype parameter naming voice or video, and the source methods send the given source
 * under Audiocallsource or Videocallsource.
 */
package cn.lansarex.commlib.tracking

/**
 * 语音、视频通话入口埋点
 */
object CallTracker {

    /**
     * 点击语音通话
     */
    fun trackAudioCallClick(eventId: String) {
        Tracker.eventWithParams(eventId, EventParams.withParam("Calltype", "语音"))
    }

    /**
     * 语音通话来源
     */
    fun trackAudioCallSource(source: String) {
        Tracker.eventWithParams("", EventParams.withParam("Audiocallsource", source))
    }

    /**
     * 点击视频通话
     */
    fun trackVideoCallClick(eventId: String) {
        Tracker.eventWithParams(eventId, EventParams.withParam("Calltype", "视频"))
    }

    /**
     * 视频通话来源
     */
    fun trackVideoCallSource(source: String) {
        Tracker.eventWithParams("", EventParams.withParam("Videocallsource", source))
    }
}
