/*
 * Robolectric tests of the moments feature, run against a stub server whose state the tests seed
 * and read directly under that state's lock. The helpers open screens as the app does: openTab
 * adds the tab fragment and waits for its list, and row scrolls to a row and returns its data
 * binding. openDetail and openedMessages catch the activity a click started and build it, and
 * screen reads a binding from a view-model by reflection. Waits go through TestApp.waitUntil and
 * are followed by settle, so that layout and bindings are current before views are read. asOther
 * sends requests as a second user over OkHttp, so the app sees other users' actions.
 */
package com.teldevel.module.dynamic

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.calling.ui.ChatVideoDetailsActivity
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.commlib.model.dynamic.DynamicMessage
import cn.lansarex.minemodule.databinding.ActivitySendDynamicBinding
import cn.lansarex.minemodule.views.PublishDynamicActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quavivex.video.view.SimpleExoVideoView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.v2.V2TIMManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import com.teldevel.module.dynamic.adapter.DynamicDetailAdapter
import com.teldevel.module.dynamic.databinding.ActivityDynamicDetailV2Binding
import com.teldevel.module.dynamic.databinding.ActivityDynamicMessageBinding
import com.teldevel.module.dynamic.databinding.FragmentDynamicPageBinding
import com.teldevel.module.dynamic.databinding.ItemDynamicBinding
import com.teldevel.module.dynamic.databinding.ItemMessageBinding
import com.teldevel.module.dynamic.list.PostListAdapter
import com.teldevel.module.dynamic.view.DynamicDetailActivity
import com.teldevel.module.dynamic.view.DynamicFragment
import com.teldevel.module.dynamic.view.DynamicMessageActivity
import com.teldevel.module.dynamic.view.DynamicPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Moments: the tab's list, liking a post, its detail with comments and replies, the interactions page, a video post's player, and the photos picked for a new post. */
@RunWith(RobolectricTestRunner::class)
class MomentsTest {

    private lateinit var server: StubServer
    /**
     * A getter, so each use reads server.state afresh from the server started in setUp. Every
     * access in this class locks on it, so reads and writes here don't interleave with other
     * holders of that lock.
     */
    private val st get() = server.state
    /**
     * The id of the user who posts by default. setUp sets it before any test runs.
     */
    private var author = 0L

    @Before
    fun setUp() {
        server = TestApp.start()
        // Empties the posts, comments and interactions, so the counts that openTab and openDetail
        // wait for start from zero.
        synchronized(st) { st.talk.moments.clear(); st.talk.comments.clear(); st.talk.interactions.clear() } // a fresh feed
        // Gives this user the nickname that theTabListsThePostsNewestFirst expects on a row, then
        // reads the user's id as a Long.
        author = synchronized(st) { st.userByPhone("13500000001").apply { addProperty("nickName", "小溪") }["id"].asLong }
    }

    /**
     * Returns the new post's id as a String; callers convert it with toLong where the server's
     * state wants a number.
     */
    private fun post(content: String, by: Long = author): String = synchronized(st) { st.talk.post(by, content, null)["id"].asString }

    /** A post of the author's holding one video, a local clip. */
    private fun postVideo() {
        // The temp file exists but is empty; only its file: URI is put in the post.
        val clip = File.createTempFile("clip", ".mp4")
        // A single media entry of type 3 whose url is the clip's URI.
        val video = JsonArray().apply { add(JsonObject().apply { addProperty("type", 3); addProperty("url", clip.toURI().toString()) }) }
        synchronized(st) { st.talk.post(author, "海边", video) }
    }

    /** The moments tab as home shows it; returns its list once it holds count posts. */
    private fun openTab(count: Int): RecyclerView {
        val activity = TestApp.host()
        val tab = DynamicPageFragment()
        // commitNow attaches the fragment at once, so its child fragments can be looked up in the
        // wait that follows.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        lateinit var list: RecyclerView
        assertTrue(TestApp.waitUntil {
            val page = tab.childFragmentManager.fragments.filterIsInstance<DynamicFragment>().firstOrNull()
            // The wait succeeds only when the child DynamicFragment's list adapter holds exactly
            // count posts. The also stores that list for the return.
            page?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { (it.adapter as PostListAdapter).data.size == count }?.also { list = it } != null
        })
        TestApp.settle()
        return list
    }

    private fun row(list: RecyclerView, i: Int): ItemDynamicBinding {
        list.scrollToPosition(i) // rows are taller than the screen's share of them, as a user scrolls to one
        TestApp.settle()
        // A view holder exists only once its row is laid out, hence the scroll and settle first;
        // the !! makes the test fail if the row is still missing.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i)!!.itemView)!!
    }

    /**
     * The ids of the users who liked the post, as a set, so their order does not matter.
     */
    private fun likes(id: String) = synchronized(st) { st.talk.favoursOf(id.toLong()).toSet() }

    @Test
    fun theTabListsThePostsNewestFirst() {
        // The viewer is a different user from the author, who posts both entries.
        TestApp.login(server, "13500000011")
        post("第一条")
        post("今天天气很好")
        val list = openTab(2)
        // The second post is expected at row 0. Row 1 holds the first post, with the nickname set
        // in setUp.
        assertEquals("今天天气很好", row(list, 0).contentText.text.toString())
        assertEquals("小溪", row(list, 1).nickNameText.text.toString())
    }

    @Test
    fun likingAPostCountsItAndTappingAgainTakesTheLikeBack() {
        // The viewer's id as a Long, so it compares with the set that likes returns.
        val me = TestApp.login(server, "13500000012").id.toLong()
        val id = post("看海")
        val item = row(openTab(1), 0)

        item.likeIcon.performClick()
        assertTrue(TestApp.waitUntil { item.likeText.text.toString() == "1" })
        // The server must hold exactly one like, the viewer's.
        assertEquals(setOf(me), likes(id))

        item.likeIcon.performClick()
        assertTrue(TestApp.waitUntil { item.likeText.text.toString() == "0" })
        // The second tap must leave no like at all on the server.
        assertEquals(emptySet<Long>(), likes(id))
    }

    /** The detail screen as tapping a post opens it; returns its list once it holds the post, the count row and count comments. */
    private fun openDetail(list: RecyclerView, comments: Int): DynamicDetailActivity {
        // Tapping the text starts the detail screen. peekNextStartedActivity waits for the intent
        // without taking it, and nextStartedActivity then takes it to build the screen.
        row(list, 0).contentText.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        val detail = Robolectric.buildActivity(DynamicDetailActivity::class.java, started.nextStartedActivity).setup().get()
        // comments + 2 counts the post row and the count row ahead of the comments.
        assertTrue(TestApp.waitUntil { detailList(detail).adapter?.itemCount == comments + 2 })
        TestApp.settle()
        return detail
    }

    /** A screen's binding, as its view-model holds it. */
    private fun <B> screen(activity: Activity): B =
        @Suppress("UNCHECKED_CAST") (ReflectionHelpers.callInstanceMethod<BaseViewModel<*>>(activity, "getViewModel").viewBinding as B)

    /**
     * The detail screen's list, read from its binding each time it is called.
     */
    private fun detailList(detail: DynamicDetailActivity) = screen<ActivityDynamicDetailV2Binding>(detail).list

    private fun comment(detail: DynamicDetailActivity, text: String) {
        val input = screen<ActivityDynamicDetailV2Binding>(detail).commentMessageInput
        input.commentInput.setText(text)
        // The settle lets the input react to the new text before the send view is clicked.
        TestApp.settle()
        (input.root as ViewGroup).getChildAt(2).performClick() // send
    }

    private fun commentText(detail: DynamicDetailActivity, i: Int): String {
        // The offset of 2 skips the post row and the count row, so comment i sits at adapter
        // position i + 2.
        detailList(detail).scrollToPosition(i + 2)
        TestApp.settle()
        // The cast fails the test if that position is not a comment row.
        val item = detailList(detail).findViewHolderForAdapterPosition(i + 2) as DynamicDetailAdapter.CommentViewHolder
        // a reply shows "@whom<tab>text" in place of the plain text
        val shown = if (item.binding.fromText.visibility == View.VISIBLE) item.binding.fromText else item.binding.contentText
        return shown.text.toString()
    }

    @Test
    fun tappingAPostOpensItsDetailWithItsComments() {
        TestApp.login(server, "13500000013")
        val id = post("山里的雾")
        // The comment is written straight into the server's state, tied to the post by momentId,
        // so the detail loads it with the post.
        synchronized(st) { st.talk.comments.add(JsonObject().apply {
            addProperty("id", 1); addProperty("momentId", id.toLong()); addProperty("userId", author); addProperty("content", "早起拍的")
        }) }
        // The detail is expected to show one comment, so it must reach 3 rows.
        val detail = openDetail(openTab(1), 1)
        val item = DataBindingUtil.getBinding<ItemDynamicBinding>(detailList(detail).findViewHolderForAdapterPosition(0)!!.itemView)!!
        assertEquals("山里的雾", item.contentText.text.toString())
        // The post row's reply count shows the single seeded comment.
        assertEquals("1", item.replyText.text.toString())
        assertEquals("早起拍的", commentText(detail, 0))
    }

    @Test
    fun aCommentIsAddedAndTappingItRepliesToItsAuthor() {
        val me = TestApp.login(server, "13500000014").id
        post("周末去哪")
        val detail = openDetail(openTab(1), 0)

        comment(detail, "爬山吧")
        // 3 rows: the post, the count row and the new comment.
        assertTrue(TestApp.waitUntil { detailList(detail).adapter?.itemCount == 3 })
        TestApp.settle()
        assertEquals("爬山吧", commentText(detail, 0))

        // Position 2 is the first comment. Tapping it switches the input to a reply, which the
        // next wait detects by the hint's prefix.
        detailList(detail).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(TestApp.waitUntil { screen<ActivityDynamicDetailV2Binding>(detail).commentMessageInput.commentInput.hint.toString().startsWith("回复") })
        comment(detail, "好呀")
        assertTrue(TestApp.waitUntil { detailList(detail).adapter?.itemCount == 4 })
        // The server stores the reply last, and its replyTo must equal the id of the first
        // comment.
        val reply = synchronized(st) { st.talk.comments.last() }
        assertEquals(st.talk.comments.first()["id"], reply["replyTo"])
        TestApp.settle()
        // The reply row's text is built from the logged-in user's id, a tab and the reply text.
        assertEquals("@用户$me\t好呀", commentText(detail, 1))
    }

    @Test
    fun aCommentThatFailsToSendCanBeSentAgain() {
        TestApp.login(server, "13500000023")
        val id = post("晚霞")
        val detail = openDetail(openTab(1), 0)
        // The post is removed from the server only after the detail has loaded it, so the comment
        // request that follows meets a post that no longer exists.
        synchronized(st) { st.talk.moments.removeIf { it["id"].asString == id } } // its author takes it down meanwhile

        comment(detail, "真美")
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "动态不存在" })
        TestApp.settle()
        val input = screen<ActivityDynamicDetailV2Binding>(detail).commentMessageInput
        // After the failure the typed text must still be in the input, and the send view must stay
        // enabled, so the user can send it again.
        assertEquals("真美", input.commentInput.text.toString())
        assertTrue((input.root as ViewGroup).getChildAt(2).isEnabled) // send
    }

    @Test
    fun theSendLabelShowsItsColourOnceThereIsTextToSend() {
        TestApp.login(server, "13500000025")
        post("雨后")
        val input = screen<ActivityDynamicDetailV2Binding>(openDetail(openTab(1), 0)).commentMessageInput
        input.commentInput.setText("好看")
        // The settle lets the send label change colour after the text is set.
        TestApp.settle()
        assertEquals(0xFFA6A5A5.toInt(), ((input.root as ViewGroup).getChildAt(2) as TextView).currentTextColor) // send: color_A6A5A5
    }

    @Test
    fun aVideoPostsDetailPlaysItInItsOwnPlace() {
        TestApp.login(server, "13500000024")
        postVideo()
        val detail = openDetail(openTab(1), 0)
        val item = DataBindingUtil.getBinding<ItemDynamicBinding>(detailList(detail).findViewHolderForAdapterPosition(0)!!.itemView)!!
        // single() fails the test if the post's bottom layout holds no player or more than one.
        val player = (0 until item.bottomLayout.childCount).map { item.bottomLayout.getChildAt(it) }.filterIsInstance<SimpleExoVideoView>().single() // one player, however often the detail rebinds
        // at its container's corner, not moved by the container's own place in the post
        assertEquals(0, player.left)
        assertEquals(0, player.top)
    }

    @Test
    fun aRefreshAfterThePostsAreGoneShowsTheEmptyFeed() {
        TestApp.login(server, "13500000027")
        post("看海")
        val list = openTab(1)
        // The posts are cleared only after the tab has shown one, so the refresh below must
        // replace a list that is not empty.
        synchronized(st) { st.talk.moments.clear() }
        val pull = list.parent as SmartRefreshLayout
        // The refresh listener is read from the layout's private field and called directly.
        ReflectionHelpers.getField<OnRefreshListener>(pull, "mRefreshListener").onRefresh(pull) // as the list pulled down runs it
        assertTrue(TestApp.waitUntil { (list.adapter as PostListAdapter).data.isEmpty() })
    }

    @Test
    fun theAuthorSeesLikesAndCommentsOnTheirPostsAsMessages() {
        // The logged-in user posts as themselves, so they are the author here.
        val me = TestApp.login(server, "13500000015").id.toLong()
        post("我的第一条动态", me)
        // A second user logs in to like the post, then the author logs back in to read the
        // messages.
        TestApp.login(server, "13500000016")
        val item = row(openTab(1), 0)
        item.likeIcon.performClick()
        assertTrue(TestApp.waitUntil { item.likeText.text.toString() == "1" })

        TestApp.login(server, "13500000015")
        // Starts the messages page from any view of the screen; openedMessages then builds it and
        // expects one row.
        DynamicMessage.getInstance().openMessageList(item.root)
        val list = openedMessages(1)
        val message = DataBindingUtil.getBinding<ItemMessageBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!
        assertEquals("赞了你的动态", message.contentText.text.toString())
        assertEquals("我的第一条动态", message.momentText.text.toString())
    }

    /** The messages page that the last tap started, once its list holds [count] rows. */
    private fun openedMessages(count: Int): RecyclerView {
        // As in openDetail, the intent is peeked until it is there, then taken to build the page.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        val page = Robolectric.buildActivity(DynamicMessageActivity::class.java, started.nextStartedActivity).setup().get()
        val list = screen<ActivityDynamicMessageBinding>(page).list
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == count })
        TestApp.settle()
        return list
    }

    /** Another user's call to the server, as that user's app makes it. */
    private fun asOther(phone: String, method: String, path: String, json: String) {
        // Registers a token for the other user in the server's token map, so requests that carry
        // it count as that user's.
        val token = synchronized(st) { val id = st.userByPhone(phone)["id"].asLong; "token-$id-other".also { st.tokens[it] = id } }
        // This is the OkHttp 3 form of RequestBody.create, with the media type first.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val request = okhttp3.Request.Builder().url(server.baseUrl() + path).header("x-auth-token", token).method(method, body).build()
        // The call runs synchronously on the test thread. use closes the response, and the
        // assertion fails the test on any status other than 2xx.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    @Test
    fun likesAndCommentsOnMyPostLightTheTabsBannerThatOpensTheMessages() {
        // The author signs in through TestIM, as well as to the server.
        val me = TestIM.signIn(server, "13500000017").id
        val id = post("我的新动态", me.toLong())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The home screen itself signs into IM, so the test waits for that before it reads the
        // counter.
        assertTrue(TestApp.waitUntil { V2TIMManager.getInstance().loginUser == me }) // home signs into the IM
        // The unread count before the other user acts; the checks below expect it to rise by
        // exactly 2.
        val before = DynamicMessage.getInstance().tabIndex.get()

        // One like and one comment from the other user, the two actions the counter must reflect.
        asOther("13500000018", "PATCH", "/moment/api/moment/$id/favour", "{}")
        asOther("13500000018", "POST", "/moment/api/comment", """{"momentId":$id,"content":"拍得真好"}""")
        assertTrue(TestApp.waitUntil { DynamicMessage.getInstance().tabIndex.get() == before + 2 })

        // The bottom bar's second child opens the moments tab.
        home.findViewById<ViewGroup>(cn.lansarex.cheese.R.id.bottom_bar).getChildAt(1).performClick()
        TestApp.settle()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<DynamicPageFragment>().single()
        // The tab's binding, read through its view-model by reflection as in screen.
        val page = ReflectionHelpers.callInstanceMethod<BaseViewModel<*>>(tab, "getViewModel").viewBinding as FragmentDynamicPageBinding
        assertEquals(View.VISIBLE, page.unreadBanner.visibility)
        // With a starting count of 0, the banner must read "2条新消息>".
        assertEquals("${before + 2}条新消息>", page.unreadText.text.toString())

        page.unreadBanner.performClick()
        // Clicking the banner must open a messages page with 2 rows; the like is expected at row
        // 1.
        val list = openedMessages(2)
        val like = DataBindingUtil.getBinding<ItemMessageBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView)!!
        assertEquals("赞了你的动态", like.contentText.text.toString())
    }

    @Test
    fun tappingAVideoPostsPictureOpensTheVideo() {
        TestApp.login(server, "13500000021")
        postVideo()
        // The container that holds the video's picture.
        val player = row(openTab(1), 0).bottomContainer

        TestApp.tap(player) // a finger lands on the video's centre
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: String? = null
        // Takes the next started activity and records its class name. The wait ends only once some
        // activity has been started.
        assertTrue(TestApp.waitUntil { opened = app.nextStartedActivity?.component?.className; opened != null })
        assertEquals(ChatVideoDetailsActivity::class.java.name, opened)
    }

    @Test
    fun photosPickedForANewPostShowInItsGrid() {
        TestApp.login(server, "13500000022")
        val tab = DynamicPageFragment()
        TestApp.host().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Takes every intent started so far, so the next one read is the one the button starts.
        while (app.nextStartedActivity != null) Unit
        (ReflectionHelpers.callInstanceMethod<BaseViewModel<*>>(tab, "getViewModel").viewBinding as FragmentDynamicPageBinding).backButton.performClick() // 发布动态
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil { intent = app.nextStartedActivity; intent != null })
        val publish = Robolectric.buildActivity(PublishDynamicActivity::class.java, intent).setup().get()
        val screen = screen<ActivitySendDynamicBinding>(publish)

        // The picker listener is a static field. Clearing it first means the wait below succeeds
        // only once the add click installs a new listener.
        PictureSelectionConfig.listener = null
        screen.ivPhotoAdd.performClick()
        assertTrue(TestApp.waitUntil { PictureSelectionConfig.listener != null })
        val photo = File.createTempFile("beach", ".jpg")
        // Hands back one picked photo as the picker would, with its path and an image MIME type.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.absolutePath; mimeType = "image/jpeg" }))
        // Cleared again so the static listener does not carry into other tests.
        PictureSelectionConfig.listener = null
        TestApp.settle()

        // the photo, then the cell that adds more, side by side
        val grid = screen.recyclerView
        // 2 children: the photo cell and the cell that adds more.
        assertEquals(2, grid.childCount)
        assertTrue(grid.getChildAt(0).findViewById<View>(cn.lansarex.minemodule.R.id.iv_item_pic) != null)
        // An equal top shows that the two cells sit in the same row.
        assertEquals(grid.getChildAt(0).top, grid.getChildAt(1).top)
    }

    @Test
    fun aPostIsNotPublishedWhenOneOfItsPhotosFailsToUpload() {
        TestApp.login(server, "13500000023")
        // Built without an intent, unlike in the previous test.
        val publish = Robolectric.buildActivity(PublishDynamicActivity::class.java).setup().get()
        PictureSelectionConfig.listener = null
        screen<ActivitySendDynamicBinding>(publish).ivPhotoAdd.performClick()
        assertTrue(TestApp.waitUntil { PictureSelectionConfig.listener != null })
        // The file is deleted as soon as it is made, so nothing is there to upload.
        val gone = File.createTempFile("gone", ".jpg").apply { delete() } // its upload fails at once
        // 8 shl 20 is 8,388,608 bytes, a file large enough that its upload takes a while.
        val sea = File.createTempFile("sea", ".jpg").apply { writeBytes(ByteArray(8 shl 20)) } // its upload ends later
        PictureSelectionConfig.listener.onResult(mutableListOf(gone, sea).map { LocalMedia().apply { path = it.absolutePath; mimeType = "image/jpeg" } })
        PictureSelectionConfig.listener = null
        TestApp.settle()

        publish.findViewById<View>(cn.lansarex.minemodule.R.id.title_right_area).performClick() // 发布
        // Waits with a limit of 10000 for a file under filesDir/cos whose name ends with the large
        // photo's name and whose length matches it, which shows that that upload has finished.
        assertTrue(TestApp.waitUntil(10000) { File(publish.filesDir, "cos").walk().any { it.name.endsWith(sea.name) && it.length() == sea.length() } })
        // Once that upload has finished, no post may appear in the server's state within a further
        // 3000.
        assertFalse(TestApp.waitUntil(3000) { synchronized(st) { st.talk.moments.isNotEmpty() } })
    }
}
