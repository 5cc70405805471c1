/*
 * Drives the couple panel of a 1v1 chat room from seat callbacks. Seat load, join-mic and
 * leave-mic events arrive from RoomSeatManager. When seats 0 and 1 both hold users with non-empty
 * ids, one coroutine polls the pair's company value and relation every 10 s. The match score is
 * fetched once per seat load, or taken straight from the join-mic message. Each fetch turns
 * exceptions into a 400 error response, so failures change nothing, and it rechecks that both
 * seats are occupied before writing to the binding.
 */
package cn.lansarex.chatroommodule.binder.couple

import android.view.View
import cn.lansarex.chatroommodule.databinding.FragmentChatRoom1v1Binding
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.commlib.model.CompanyModel
import cn.lansarex.commlib.model.MatchingValueModel
import cn.lansarex.commlib.model.chatRoom.RelationInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.launch
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.math.floor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class CoupleRelationBinder(
    private val binding: FragmentChatRoom1v1Binding
) : RoomSeatManager.RoomSeatChangeListener {

    /**
     * Handle to the polling loop only. It is cancelled before a new loop starts and on leave-mic,
     * so at most one loop from this binder runs at a time; one-shot fetch coroutines are not
     * tracked here.
     */
    private var refreshJob: Job? = null

    init {
        RoomSeatManager.addListenerWhenAttached(binding.root, this)
    }

    /**
     * Last relation value sent to Tracker. It starts empty, and setRelation compares against it so
     * an event fires only on a change.
     */
    private var currentRelation: String = ""

    override fun onSeatLoaded() {
        super.onSeatLoaded()
        checkSeatCountOnTakeSeat()
        // Passing null forces a network fetch of the score for whoever is seated now.
        refreshMatchScore(null)
    }

    override fun onUserJoinMic(index: Int, joinMicUserModel: ChatRoomMsgJoinMicUserModel) {
        super.onUserJoinMic(index, joinMicUserModel)
        checkSeatCountOnTakeSeat()
        // A non-empty matchScore in the message is shown directly without a request; otherwise
        // this falls back to fetching it.
        refreshMatchScore(joinMicUserModel.matchScore)
    }

    override fun onUserLeaveMic(index: Int, leaveMicUserModel: ChatRoomMsgJoinMicUserModel) {
        super.onUserLeaveMic(index, leaveMicUserModel)
        // Fetches already in flight are not cancelled here; they skip their UI writes through the
        // isCoupleSeated check once a seat empties.
        refreshJob?.cancel()
        resetUi()
    }

    private fun resetUi() {
        binding.companyHeartView.setGrade(0f)
        binding.companyHeartView.setFilled(false)
        binding.countText.text = "总有个温暖的人会出现~"
        binding.leftNameText.visibility = View.INVISIBLE
        binding.rightMicIcon.visibility = View.VISIBLE
        setRelation("")
    }

    /**
     * Both ids must be non-null and non-empty. For example, owner "a" with guest null resets the
     * panel and starts no loop.
     */
    private fun checkSeatCountOnTakeSeat() {
        val owner = RoomSeatManager.micList.getOrNull(0)?.userInfo?.id
        val guest = RoomSeatManager.micList.getOrNull(1)?.userInfo?.id

        if (owner.isNullOrEmpty() || guest.isNullOrEmpty()) {
            resetUi()
            return
        }

        refreshJob?.cancel()
        // Poll company value and relation every 10 s while both seats are taken
        refreshJob = binding.root.launch {
            // The loop rereads the seats on each pass, but it keeps using the owner and guest ids
            // captured when it started.
            while (isCoupleSeated()) {
                // Both refresh calls launch their own coroutines and return at once. The 10 s
                // delay therefore counts from launch, not from the replies, and a slow request can
                // overlap the next round.
                refreshCompanyValue(owner, guest)
                refreshRelation(owner, guest)
                delay(10_000)
            }
        }
    }

    private fun refreshMatchScore(value: String?) {
        if (!value.isNullOrEmpty()) {
            binding.leftNameText.text = value
            binding.leftNameText.visibility = View.VISIBLE
            return
        }

        val owner = RoomSeatManager.micList.getOrNull(0)?.userInfo?.id
        val guest = RoomSeatManager.micList.getOrNull(1)?.userInfo?.id

        if (owner.isNullOrEmpty() || guest.isNullOrEmpty()) {
            binding.leftNameText.visibility = View.INVISIBLE
            return
        }

        binding.root.launch {
            fetchMatchScore(owner, guest)
        }
    }

    private fun refreshCompanyValue(owner: String, guest: String) {
        binding.root.launch { fetchCompanyValue(owner, guest) }
    }

    private fun refreshRelation(owner: String, guest: String) {
        binding.root.launch { fetchRelation(owner, guest) }
    }

    /**
     * This checks only that both userInfo objects exist. It does not check that their ids are
     * non-empty or that they are the pair a fetch was started for.
     */
    private fun isCoupleSeated(): Boolean {
        return RoomSeatManager.micList.getOrNull(0)?.userInfo != null
                && RoomSeatManager.micList.getOrNull(1)?.userInfo != null
    }

    private suspend fun fetchMatchScore(owner: String, guest: String) {
        val response = try {
            val response = CheeseRepository.instance.fetchMatchingValue(owner, guest)
            // A 401 response is still returned after AuthManager is told. Its isSuccessful is
            // false, so the code below draws nothing.
            if (response.code() == 401) {
                AuthManager.onUnauthorized()
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = when (e) {
                is HttpException -> if (e.code() == 401) "" else "${e.code()} ${e.message()}"
                is SocketTimeoutException,
                is IOException -> ""
                is JsonIOException,
                is JsonParseException,
                is JsonSyntaxException -> ""
                else -> ""
            }
            // Any exception becomes a 400 response so one code path follows. msg is non-empty only
            // for an HttpException other than 401, and body() of an error response is null, so the
            // UI stays untouched.
            Response.error<MatchingValueModel>(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg)
            )
        }
        val entity = response.body()
        if (response.isSuccessful && entity is MatchingValueModel) {
            if (!isCoupleSeated()) {
                return
            }
            // floor rounds down before the int conversion, so a score of 87.9 shows as "87".
            val value = floor(entity.score).toInt().toString()
            binding.leftNameText.visibility = View.VISIBLE
            binding.leftNameText.text = value
        }
    }

    private suspend fun fetchCompanyValue(owner: String, guest: String) {
        val response = try {
            val response = CheeseRepository.instance.fetchCompany(owner, guest)
            if (response.code() == 401) {
                AuthManager.onUnauthorized()
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = when (e) {
                is HttpException -> if (e.code() == 401) "" else "${e.code()} ${e.message()}"
                is SocketTimeoutException,
                is IOException -> ""
                is JsonIOException,
                is JsonParseException,
                is JsonSyntaxException -> ""
                else -> ""
            }
            Response.error<CompanyModel>(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg)
            )
        }
        val entity = response.body()
        // A value of 0 or below leaves the heart view as it was; it does not reset it.
        if (response.isSuccessful
            && entity is CompanyModel
            && entity.predestinationValue > 0
        ) {
            if (!isCoupleSeated()) {
                return
            }
            binding.companyHeartView.setGrade(entity.predestinationValue.toFloat())
            binding.companyHeartView.setFilled(true)
            // The mic icon is hidden while the heart shows; resetUi makes it visible again.
            binding.rightMicIcon.visibility = View.GONE
        }
    }

    private suspend fun fetchRelation(owner: String, guest: String) {
        val response = try {
            val response = CheeseRepository.instance.fetchRelationInfo(owner, guest)
            if (response.code() == 401) {
                AuthManager.onUnauthorized()
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = when (e) {
                is HttpException -> if (e.code() == 401) "" else "${e.code()} ${e.message()}"
                is SocketTimeoutException,
                is IOException -> ""
                is JsonIOException,
                is JsonParseException,
                is JsonSyntaxException -> ""
                else -> ""
            }
            Response.error<RelationInfoModel>(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg)
            )
        }
        val entity = response.body()
        if (response.isSuccessful && entity is RelationInfoModel) {
            if (!isCoupleSeated()) {
                return
            }

            // "1" and "3" share one text, "2" shows the day count from the entity, and any other
            // value falls to the default text.
            when (entity.relation) {
                "1", "3" -> {
                    setRelation("")
                    binding.countText.text = "是你暗恋了我吗？"
                }
                "2" -> {
                    setRelation("")
                    binding.countText.text = "${entity.day}"
                }
                else -> {
                    setRelation("")
                    binding.countText.text = "我们还在认识的路上哦～"
                }
            }
        }
    }

    /**
     * Repeated calls with the current value are ignored, so polling every 10 s does not repeat the
     * Tracker event.
     */
    private fun setRelation(relation: String) {
        if (relation != currentRelation) {
            currentRelation = relation
            Tracker.eventWithParams("", EventParams().put("Relationship", relation))
        }
    }
}
