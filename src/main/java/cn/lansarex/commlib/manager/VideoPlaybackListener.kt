/*
 * Callbacks that initManager forwards from a VideoView's player events.
 */
package cn.lansarex.commlib.manager

interface VideoPlaybackListener {
    fun onRenderStart()
    fun onPlaybackComplete()
    fun onPlaybackError()
}
