package cn.lansarex.chat.ui

import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.tencent.imsdk.v2.IMStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The greetings inbox: chats someone opened with a greeting that the user has not answered. */
@RunWith(RobolectricTestRunner::class)
class HelloMessageListTest {

    @Test
    fun onlyUnansweredGreetingsAreListedAndOneOpensItsChat() {
        val me = TestIM.signIn(TestApp.start(), "13700000041", online = true).id
        IMStandIn.setProfile("2401", "路过的猫", "")
        IMStandIn.login("2401").sendText(me, "嗨，认识一下？")
        IMStandIn.login("2402").sendText(me, "在吗")
        // Sending as the user's own id marks the 2402 chat as answered, so the expected list below
        // keeps only 2401.
        IMStandIn.login(me).sendText("2402", "在的") // answered from the user's other phone
        TestApp.settle() // all arrived before the inbox opens

        val inbox = Robolectric.buildActivity(HelloMessageListActivity::class.java).setup().get()
        assertTrue(TestApp.waitUntil { inbox.adapter.data.isNotEmpty() })
        assertEquals(listOf("2401"), inbox.adapter.data.map { it.id })

        val list = inbox.findViewById<RecyclerView>(R.id.helloMessageList)!!
        // Measuring and laying out the list by hand at 1080 by 1920 gives its first row a view
        // holder to click; an unlaid list can return null there.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var chat: ChatInfo? = null
        // nextStartedActivity is taken off the queue when read, so the intent's class and extras
        // are checked and kept inside the wait as soon as one appears.
        assertTrue(TestApp.waitUntil {
            shadowOf(inbox).nextStartedActivity?.also {
                assertEquals(MessageActivity::class.java.name, it.component!!.className)
                chat = it.getSerializableExtra("chatInfo") as ChatInfo
            } != null
        })
        // The unread count of 1 matches the single greeting 2401 sent, and the name is the profile
        // set before it.
        assertEquals(Triple("2401", "路过的猫", 1), Triple(chat!!.id, chat!!.chatName, chat!!.unreadCount))
    }
}
