/*
 * Receives SVGA playback events: pause, finish, repeat and per-frame progress.
 */
package cn.lansarex.effectlib.svga

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
