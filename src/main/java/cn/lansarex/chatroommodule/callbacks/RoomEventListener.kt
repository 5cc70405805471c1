/*
 * Callback contract for timed status updates and plain text events in a room.
 */
package cn.lansarex.chatroommodule.callbacks

interface RoomEventListener {

    fun onTimedEvent(status: Int, timer: Long)

    fun onTextEvent(content: String)
}
