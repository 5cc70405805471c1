/*
 * Drives the profile screens of the mine module end to end under Robolectric against a
 * `StubServer` that `TestApp.start()` brings up fresh before each test. Each test signs in a phone
 * number and, where needed, seeds or reads `server.state` under its lock. It then opens screens
 * through ARouter, `IMineService` or `Robolectric.buildActivity`, and taps views as a user would.
 * `next` and `route` follow each started intent into a fully set-up activity, and
 * `TestApp.waitUntil` polls until the asynchronous server round trips land. The results are
 * checked both on the server's stored user and on what the screens show.
 */
package cn.lansarex.minemodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.chat.im.message.dialog.AudioCallPriceDialog
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.databinding.ActivityEditGenderBinding
import cn.lansarex.minemodule.databinding.ActivityEditInformationBinding
import cn.lansarex.minemodule.databinding.ActivityEditLoveGoalBinding
import cn.lansarex.minemodule.databinding.ActivityLifePhotoBinding
import cn.lansarex.minemodule.databinding.ActivityPersonalBinding
import cn.lansarex.minemodule.databinding.FragmentPersonalInfoBinding
import cn.lansarex.minemodule.views.*
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.CallPeer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.telderex.module_boy_beautify.dialog.VideoBeautyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Profile jobs: calling from a profile, the field editors, memo and tags, life photos, phone binding, beautify settings. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditingTest {

    /**
     * Replaced in every `setUp`, so no stub state carries over from one test to the next.
     */
    private lateinit var server: StubServer
    /**
     * Reads `server.state` anew on each access; the tests lock on it whenever they read or change
     * users, wallets or codes.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Copies the stored user under the lock, so assertions see a snapshot that later requests
     * cannot change; `!!` fails the test if no user has that id.
     */
    private fun user(id: Long): JsonObject = synchronized(st) { st.users[id]!!.deepCopy() }

    /**
     * Searches the view tree breadth first: the sequence starts with this view, each next level is
     * the children of the current level's ViewGroups, and `ifEmpty { null }` ends it when a level
     * has none. The first view carrying a binding of type `B` wins, and `firstNotNullOf` throws if
     * no view has one.
     */
    private inline fun <reified B : ViewDataBinding> View.binding(): B =
        generateSequence(listOf(this)) { views -> views.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.ifEmpty { null } }
            .flatten().firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? B }

    /**
     * Starts the search at the decor view, so a binding anywhere in the window is found.
     */
    private inline fun <reified B : ViewDataBinding> Activity.binding(): B = window.decorView.binding()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Fails the test if the activity never starts anything; `peekNextStartedActivity` only
        // looks, so the intent is still queued for the next line.
        assertTrue(TestApp.waitUntil { shadowOf(from).peekNextStartedActivity() != null })
        // `nextStartedActivity` takes that intent off the queue, and `setup()` runs the activity
        // through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * Navigates from the test host activity, so the routed screen shows up among the host's
     * started activities.
     */
    private fun <T : Activity> route(path: String, type: Class<T>): T = next(TestApp.host().also { ARouter.getInstance().build(path).navigation(it) }, type)

    private fun openProfile(id: String): PersonalActivity {
        // The service starts the profile from the application rather than from an activity, so the
        // intent is looked for on the application's shadow.
        ARouter.getInstance().navigation(IMineService::class.java).openProfile(id)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            // Drains the queued intents, dropping any that are not for `PersonalActivity`; the
            // captured intent outlives the polling lambda through the `var`.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PersonalActivity::class.java.name }
            intent != null
        })
        return Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
    }

    /** The own profile's info page (memo, life photos), once the profile has loaded. */
    private fun ownProfileInfo(me: String): Pair<PersonalActivity, FragmentPersonalInfoBinding> {
        val page = openProfile(me)
        // The info fragment is added to the page later, so the test waits until one exists and has
        // a view, which the binding search needs.
        assertTrue(TestApp.waitUntil { page.supportFragmentManager.fragments.any { it is PersonalInfoFragment && it.view != null } })
        return page to page.supportFragmentManager.fragments.first { it is PersonalInfoFragment }.requireView().binding()
    }

    /** Taps the title bar's end word (保存) as a finger does. */
    private fun saveFromTitle(editor: Activity) {
        // Lets queued work finish before the tap, so the editor's title bar is bound and its
        // listener set.
        TestApp.settle()
        // Gets the shared title bar binding from its area view; `!!` fails if that area carries no
        // `TopTitleLayoutBinding`.
        TestApp.tap(DataBindingUtil.findBinding<TopTitleLayoutBinding>(editor.findViewById(R.id.title_right_area))!!.rightText)
        TestApp.settle() // the view posts its click
    }

    /** Picks an item of a choice list the server fills (three choices each). */
    private fun RecyclerView.pick(position: Int) {
        // Waits for the server's three choices, then settles so the rows are laid out; otherwise
        // `findViewHolderForAdapterPosition` returns null.
        assertTrue(TestApp.waitUntil { adapter?.itemCount == 3 })
        TestApp.settle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Opens an editor from its row of the edit page, edits, and waits for it to save and close. */
    private fun <T : Activity> edit(page: Activity, row: View, type: Class<T>, change: (T) -> Unit) {
        // Settles before the click so the edit page has finished loading and binding its rows.
        TestApp.settle()
        row.performClick()
        val editor = next(page, type)
        change(editor)
        // The editor finishes only after it has saved, so this wait also waits for the save.
        assertTrue(TestApp.waitUntil { editor.isFinishing })
    }

    /** Taps a call button on another user's profile and places the call from the price dialog; the callee's invites. */
    private fun callFromProfile(phone: String, button: (ActivityPersonalBinding) -> View): Pair<PersonalActivity, CallPeer> {
        // Example: `phone` "20000001" signs in caller 13720000001 and makes callee 13920000001, so
        // every call test uses its own pair.
        val me = CallPeer.signInApp(server, "137" + phone)
        val peer = CallPeer(server, "139" + phone)
        // Seeds the caller's stub wallet with 100.0 before the paid call is placed.
        synchronized(st) { st.wallet[me.toLong()] = 100.0 }
        val page = openProfile(peer.id)
        button(page.binding()).performClick()
        var dialog: View? = null
        // The price dialog appears only after the profile's click is handled, so the test polls
        // until `TestApp.dialogView` finds it.
        assertTrue(TestApp.waitUntil { dialog = TestApp.dialogView(page, AudioCallPriceDialog::class.java); dialog != null })
        dialog!!.findViewById<View>(cn.lansarex.chat.R.id.tvCall).performClick()
        // Exactly one invite to the callee shows that the call was placed once.
        assertTrue(TestApp.waitUntil { peer.invites.size == 1 })
        return page to peer
    }

    @Test
    fun voiceCallFromAnotherUsersProfileInvitesThem() = try {
        val (page, peer) = callFromProfile("20000001") { it.tvBottomCallVoice!! }
        // Each invite's second part is the signalling payload; its `cmd` says whether the call is
        // audio or video.
        assertTrue(peer.invites[0].second.contains("\"cmd\":\"audioCall\""))
        assertEquals(AudioCallActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    } finally {
        // Resetting in `finally` clears the call peers even when an assertion fails, so later
        // tests start clean.
        CallPeer.reset()
    }

    @Test
    fun videoCallFromAnotherUsersProfileOpensTheVideoCallScreen() = try {
        val (page, peer) = callFromProfile("20000002") { it.llBottomCallVideo!! }
        assertTrue(peer.invites[0].second.contains("\"cmd\":\"videoCall\""))
        assertEquals(VideoCallActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    } finally {
        CallPeer.reset()
    }

    @Test
    fun fieldEditorsSaveOnTheServerAndTheEditPageShowsTheNewValues() {
        // The edit page opens the gender editor only while isUpdateGender holds the value it compares with (hidden: "").
        val info = TestApp.login(server, "13620000001").apply { isUpdateGender = "" }
        // Stores the changed info, so the edit page reads the blanked `isUpdateGender` when it
        // opens.
        UserManager.getInstance().saveUserInfo(info)
        val me = info.id.toLong()
        val page = route("/mine/EditInformationActivity", EditInformationActivity::class.java)
        val rows = page.binding<ActivityEditInformationBinding>()

        // The occupation, love goal and school editors each list or take a value and save;
        // `pick(1)` takes the second of the three server choices.
        edit(page, rows.settingItemEleven, EditOccupationActivity::class.java) {
            it.findViewById<RecyclerView>(R.id.occupation_list).pick(1)
            saveFromTitle(it)
        }
        edit(page, rows.settingItemNine, EditLoveGoalActivity::class.java) {
            val goals = it.binding<ActivityEditLoveGoalBinding>()
            goals.loveGoalList.pick(1)
            // The love goal editor saves from its own button rather than from the title bar.
            goals.textView.performClick()
        }
        edit(page, rows.settingItemThirteen, EditSchoolActivity::class.java) {
            it.findViewById<EditText>(R.id.et_edit_school).setText("北京大学")
            saveFromTitle(it)
        }
        edit(page, rows.settingItemFourteen, EditGenderActivity::class.java) {
            // Choosing the second option stores gender "2" on the server, as the assertion below
            // expects.
            it.binding<ActivityEditGenderBinding>().apply { ivSecondOption.performClick(); button.performClick() }
        }

        val saved = user(me)
        assertEquals(listOf("医生", "交朋友", "北京大学", "2"), listOf("occupation", "loveGoal", "school", "gender").map { saved[it].asString })
        // Lets the edit page refresh its rows from the saved profile before their text is read.
        TestApp.settle()
        val shown = listOf(rows.settingItemEleven, rows.settingItemNine, rows.settingItemThirteen)
            .map { it.findViewById<TextView>(cn.lansarex.commlib.R.id.tv_item_content).text.toString() }
        assertEquals(listOf("医生", "交朋友", "北京大学"), shown)
    }

    @Test
    fun anEmptySchoolIsRefusedAndAnUnchangedOccupationIsNotSent() {
        TestApp.login(server, "13620000002")
        // With the local occupation already set, opening the occupation editor and saving it
        // untouched has nothing new to send.
        UserManager.getInstance().occupation = "教师"
        val school = route("/mine/EditInformationActivity", EditInformationActivity::class.java).let { page ->
            page.binding<ActivityEditInformationBinding>().settingItemThirteen.performClick()
            next(page, EditSchoolActivity::class.java)
        }
        // Takes the request count after the school editor has opened, so only requests from the
        // two saves are checked.
        val sent = server.requests().size
        school.findViewById<EditText>(R.id.et_edit_school).setText("")
        saveFromTitle(school)
        assertEquals("学校不能为空", ShadowToast.getTextOfLatestToast())

        // Built without an intent, as if opened straight from the edit page with the current value
        // still chosen.
        val occupation = Robolectric.buildActivity(EditOccupationActivity::class.java).setup().get()
        saveFromTitle(occupation)
        // The refused school save keeps its editor open, while the unchanged occupation editor
        // just closes.
        assertTrue(!school.isFinishing && occupation.isFinishing)
        TestApp.settle()
        // No request after the mark reached the single-field save endpoint, so neither save was
        // sent.
        assertTrue(server.requests().drop(sent).none { it.endsWith("/profile/save/single") })
    }

    @Test
    fun savingTheLoveGoalUnchangedKeepsIt() {
        TestApp.login(server, "13620000013")
        // Sets both the name and its code, so the editor starts with the current goal chosen.
        UserManager.getInstance().apply { loveGoal = "交朋友"; loveGoalCode = "2" }
        val editor = Robolectric.buildActivity(EditLoveGoalActivity::class.java).setup().get()
        val goals = editor.binding<ActivityEditLoveGoalBinding>()
        assertTrue(TestApp.waitUntil { goals.loveGoalList.adapter?.itemCount == 3 })
        goals.textView.performClick()
        assertTrue(TestApp.waitUntil { editor.isFinishing })
        // Confirming without a new choice keeps the stored goal name.
        assertEquals("交朋友", UserManager.getInstance().loveGoal)
    }

    @Test
    fun theMemoIsEditedFromTheOwnProfileAndShownThere() {
        val me = TestApp.login(server, "13620000003").id
        val (page, info) = ownProfileInfo(me)
        // The arrow beside the memo opens the memo editor from the own profile.
        info.ivEnterMakeFriendThinkingPage.performClick()
        val editor = next(page, EditMemoActivity::class.java)
        editor.findViewById<EditText>(R.id.et_edit_memo).setText("周末一起去爬山吧")
        saveFromTitle(editor)
        assertTrue(TestApp.waitUntil { editor.isFinishing })
        assertEquals("周末一起去爬山吧", user(me.toLong())["memo"].asString)
        // The profile still on screen shows the new memo without being reopened.
        assertEquals("周末一起去爬山吧", info.tvMakeFriendThinkingDesc.text.toString())
    }

    @Test
    fun theMemoRewardIsOfferedUntilTheMemoIsWritten() {
        val me = TestApp.login(server, "13620000012").id
        // The own profile's info page, opened once home has loaded the user's tasks.
        fun ownInfoAfterHome(): FragmentPersonalInfoBinding {
            val tasks = UserManager.getInstance().userInfo.taskModels
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            assertTrue(TestApp.waitUntil { UserManager.getInstance().userInfo.taskModels !== tasks })
            return ownProfileInfo(me).second
        }
        val before = ownInfoAfterHome()
        // Before the memo is written, the memo task's reward is shown as "10芝士币".
        assertTrue(TestApp.waitUntil { before.tvMakeFriendThinkingReward2.text.toString() == "10芝士币" })
        val editor = route("/mine/EditMemoActivity", EditMemoActivity::class.java)
        editor.findViewById<EditText>(R.id.et_edit_memo).setText("周末一起去爬山吧")
        saveFromTitle(editor)
        assertTrue(TestApp.waitUntil { editor.isFinishing })

        val after = ownInfoAfterHome()
        assertTrue(TestApp.waitUntil { after.tvMakeFriendThinkingDesc.text.toString() == "周末一起去爬山吧" })
        assertEquals(View.GONE, after.tvMakeFriendThinkingReward2.visibility) // task 1003 done
    }

    @Test
    fun chosenTagsAreSavedAndThenTheEducationIsAskedFor() {
        val me = TestApp.login(server, "13620000004").id.toLong()
        // As the chat's complete-your-profile prompt opens it.
        val host = TestApp.host()
        // `isToEducation` makes the tag editor go on to the education editor after saving, as the
        // assertions below check.
        ARouter.getInstance().build("/minemodule/personal/EditPersonalTagActivity").withBoolean("isToEducation", true).navigation(host)
        val tags = next(host, EditPersonalTagActivity::class.java)
        // Takes the third of the three tags; the server stores its id, "13", as the user's tags
        // string.
        tags.findViewById<RecyclerView>(R.id.recycle_title_tag_detail).pick(2)
        saveFromTitle(tags)
        assertTrue(TestApp.waitUntil { tags.isFinishing })
        assertEquals("13", user(me)["tags"].asString)

        val education = next(tags, EditEducationActivity::class.java)
        val grid = education.findViewById<GridView>(R.id.gv_education)
        TestApp.settle()
        // Clicks the fourth grid cell (position 3, id 3); the editor saves it as education 4, both
        // on the server and in `UserManager`.
        grid.performItemClick(grid.getChildAt(3), 3, 3)
        assertTrue(TestApp.waitUntil { education.isFinishing })
        assertEquals(4, user(me)["education"].asInt)
        assertEquals(4, UserManager.getInstance().education)
    }

    /** The picture picker answers with this file, as after the user picked it. */
    private fun pick(file: File) {
        // The listener is set only once the picker has been opened, so waiting for it waits for
        // the tap to take effect.
        assertTrue(TestApp.waitUntil { PictureSelectionConfig.listener != null })
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file.absolutePath; mimeType = "image/jpeg" }))
    }

    private fun lifePhotos(me: String): Pair<FragmentPersonalInfoBinding, LifePhotoActivity> {
        // Clears any listener left from an earlier test, so `pick` waits for the one this screen
        // sets.
        PictureSelectionConfig.listener = null
        val (page, info) = ownProfileInfo(me)
        // Settles so the info page has bound its views before the add button is tapped.
        TestApp.settle()
        info.tvAddLifePhoto.performClick()
        return info to next(page, LifePhotoActivity::class.java)
    }

    @Test
    fun anUploadedLifePhotoAppearsInTheProfile() {
        val me = TestApp.login(server, "13620000005").id
        val (info, photos) = lifePhotos(me)
        photos.binding<ActivityLifePhotoBinding>().photoItem2.performClick()
        // A small temp file with content, so the upload has a real image file to send.
        pick(File.createTempFile("life", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })

        // After a successful upload, a dialog asks for the photo's description.
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(cn.lansarex.commlib.R.id.et_life_photo).setText("海边")
        dialog.findViewById<View>(cn.lansarex.commlib.R.id.tv_save).performClick()

        assertTrue(TestApp.waitUntil { photos.findViewById<RecyclerView>(R.id.life_photo_list).adapter?.itemCount == 1 })
        val saved = user(me.toLong())["lifePhotos"].asJsonArray.single().asJsonObject
        assertEquals("海边", saved["desc"].asString)
        // The saved url points at the stub's static host, so it is the uploaded file's address
        // rather than the local path.
        assertTrue(saved["url"].asString.contains("static.cheese.test"))
        // The profile page behind the editor also lists the new photo and shows its section.
        assertTrue(TestApp.waitUntil { info.lifePhotoList.adapter?.itemCount == 1 && info.hasLifePhotoLayout.visibility == View.VISIBLE })
    }

    @Test
    fun aFailedUploadSavesNoPhoto() {
        val me = TestApp.login(server, "13620000006").id
        val (_, photos) = lifePhotos(me)
        photos.binding<ActivityLifePhotoBinding>().photoItem2.performClick()
        // A path to no file makes the upload fail, so nothing is saved.
        pick(File("/nonexistent/life.jpg"))
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "照片上传失败" })
        // Counts a missing `lifePhotos` field as zero photos.
        assertEquals(0, user(me.toLong())["lifePhotos"]?.asJsonArray?.size() ?: 0)
    }

    @Test
    fun savedLifePhotosShowAsRows() {
        val me = TestApp.login(server, "13620000011").id
        synchronized(st) {
            // Seeds two photos (ids 1 and 2) straight into the stored user before any screen is
            // opened.
            st.users[me.toLong()]!!.add("lifePhotos", JsonArray().apply {
                listOf("海边", "山顶").forEachIndexed { i, desc ->
                    add(JsonObject().apply {
                        addProperty("id", i + 1); addProperty("url", "https://static.cheese.test/life$i.jpg")
                        addProperty("desc", desc); addProperty("type", 1); addProperty("auditStatus", 0)
                    })
                }
            })
        }
        val list = lifePhotos(me).second.findViewById<RecyclerView>(R.id.life_photo_list)
        // A view holder at position 1 exists only when both saved photos are drawn as rows.
        assertTrue(TestApp.waitUntil { list.findViewHolderForAdapterPosition(1) != null })
    }

    @Test
    fun pickingAnotherPictureForANewLifePhotoStillAddsIt() {
        val me = TestApp.login(server, "13620000012").id
        synchronized(st) {
            st.users[me.toLong()]!!.add("lifePhotos", JsonArray().apply {
                add(JsonObject().apply {
                    // One saved photo, id 501, whose url must survive the second picking below.
                    addProperty("id", 501); addProperty("url", "https://static.cheese.test/life0.jpg")
                    addProperty("desc", "海边"); addProperty("type", 1); addProperty("auditStatus", 0)
                })
            })
        }
        val photos = lifePhotos(me).second
        val list = photos.findViewById<RecyclerView>(R.id.life_photo_list)
        assertTrue(TestApp.waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        // The edit icon on the saved photo's row opens that photo's dialog.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_edit_life_photo).performClick()
        ShadowDialog.getLatestDialog().dismiss() // the saved photo is left as it is
        val picture = File.createTempFile("life", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        photos.binding<ActivityLifePhotoBinding>().photoItem3.performClick() // a new photo of another type
        pick(picture)
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val first = ShadowDialog.getLatestDialog()
        // Clears the used listener, so the next `pick` waits for the one set by the second tap.
        PictureSelectionConfig.listener = null
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L) // the picker's double-tap guard has passed
        first.findViewById<View>(R.id.iv_edit_life_photo).performClick() // another picture instead
        pick(picture)
        // The dialog for the second picture must be a new one, not the first dialog still showing.
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog().let { it !== first && it.isShowing } })
        ShadowDialog.getLatestDialog().findViewById<View>(cn.lansarex.commlib.R.id.tv_save).performClick()
        // Two rows: the saved photo and the newly added one.
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == 2 })
        assertEquals("https://static.cheese.test/life0.jpg", user(me.toLong())["lifePhotos"].asJsonArray[0].asJsonObject["url"].asString)
    }

    /**
     * The route path is used as written.
     */
    private fun phonePage(): Activity = route("/mimemodule/phonebind/PhoneVerifyActivity", PhoneVerifyActivity::class.java)

    /**
     * Requests a code for `phone`, waits until the stub has stored one for it, then confirms with
     * what `code` returns; the lambda runs only after the code exists, so a test can read it from
     * the stub state.
     */
    private fun bind(page: Activity, phone: String, code: () -> String) {
        page.findViewById<EditText>(R.id.ev_phone_num).setText(phone)
        page.findViewById<View>(R.id.countDownTextView).performClick()
        assertTrue(TestApp.waitUntil { synchronized(st) { st.codes.containsKey(phone) } })
        TestApp.settle()
        page.findViewById<EditText>(R.id.ev_verify_code).setText(code())
        page.findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun aNewPhoneIsBoundWithTheCodeSentToIt() {
        val me = TestApp.login(server, "13620000007").id.toLong()
        val page = phonePage()
        // Confirms with the code the stub sent to that number.
        bind(page, "13620000107") { synchronized(st) { st.codes["13620000107"]!! } }
        assertTrue(TestApp.waitUntil { page.isFinishing })
        assertEquals("13620000107", user(me)["phone"].asString)
        // Account and security shows the phone now bound.
        val account = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        val shown = account.findViewById<TextView>(R.id.tv_phone_number)
        // The screen masks the middle four digits: 13620000107 is shown as "136****0107".
        assertTrue(TestApp.waitUntil { shown.text.toString() == "136****0107" })
    }

    @Test
    fun aWrongCodeOrAPhoneOfAnotherAccountIsRefused() {
        // Signs in 13620000009 first so that number belongs to an account, then signs in as
        // another user.
        TestApp.login(server, "13620000009")
        val me = TestApp.login(server, "13620000008").id.toLong()
        val page = phonePage()
        // Confirms with a code the stub never sent for this number.
        bind(page, "13620000108") { "000000x" }
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        // Settles so the first refusal is handled before the second attempt starts.
        TestApp.settle()
        // A code sent to the other account's number is valid, but binding it is still refused.
        bind(page, "13620000009") { synchronized(st) { st.codes["13620000009"]!! } }
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "该手机号已绑定其他账号" })
        // After both refusals the page stays open and the stored phone is still the one the user
        // signed in with.
        assertTrue(!page.isFinishing && user(me)["phone"].asString == "13620000008")
    }

    @Test
    fun beautifySettingsOpenWithTheBeautyPanelAndBackLeaves() {
        TestApp.login(server, "13620000010")
        val page = Robolectric.buildActivity(BeautifySettingsActivity::class.java).setup().get()
        // The beauty panel is already showing right after the screen is set up.
        assertTrue(TestApp.dialogView(page, VideoBeautyDialog::class.java) != null)
        page.onBackPressed()
        TestApp.settle()
        assertTrue(page.isFinishing)
    }
}
