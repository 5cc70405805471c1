/*
 * Keeps a room ranking widget in step with room membership and leaderboard data. The constructor
 * registers a message handler, wires the click that opens the ranking dialog, and starts the first
 * load. A joinRoom event updates the widget with the joining user and reloads the leaderboard if
 * the last load is more than 10 seconds old. A quitRoom event removes that user. A load first asks
 * with rk 1, falls back to rk 2 when the result is unusable, and clears the widget if rk 2 fails
 * too.
 */
package cn.lansarex.chatroommodule.binder

import android.os.SystemClock
import androidx.fragment.app.Fragment
import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel
import cn.lansarex.chatroommodule.models.ChatRoomUserOnListModel
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberRankingDialog
import cn.lansarex.chatroommodule.widget.RoomRankingEntry
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.LeaderboardDetailsModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.launchOnView
import com.quavivex.base.ext.onClick
import com.quavivex.base.net.AuthManager
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class RoomRankBinder(
    roomRankView: RoomRankingEntry,
    fragment: Fragment
) {
    private val rankView: RoomRankingEntry = roomRankView

    /**
     * Elapsed-realtime stamp set by bindRoomClick; 0 means no load has started yet.
     */
    private var lastRefreshTime = 0L

    init {
        // The handler returns false for joinRoom, for unknown events and for a handled quitRoom;
        // it returns true only when a quitRoom body or its user info is missing.
        RoomManager.RoomStateHolder.registerMessageHandler(rankView, object : RoomManager.MessageHandler {
            override fun handleMessage(messageModel: BaseChatRoomMessageModel): Boolean {
                when (messageModel.msgEvent) {
                    "joinRoom" -> {
                        // The parsed body is cached on the message, so a body already parsed is
                        // not parsed again; a syntax error leaves it null and the next step
                        // returns early.
                        if (messageModel.parseBody == null) {
                            val type = JoinBodyType()
                            try {
                                messageModel.parseBody = GsonHolder.gson.fromJson<Any>(
                                    messageModel.msgBody,
                                    type.type
                                )
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }
                        }
                        val joinModel =
                            messageModel.parseBody as ChatRoomMsgBodyModel? ?: return false
                        val userInfo = joinModel.userInfo ?: return false
                        // A null leaderboard only adds the joining user to the widget; the
                        // leaderboard data is left as it is.
                        rankView.updateRank(null, userInfo)
                        // Reload the ranking when the last load is more than 10 seconds old
                        if (SystemClock.elapsedRealtime() - lastRefreshTime > 10_000) {
                            bindRoomClick()
                        }
                    }

                    "quitRoom" -> {
                        if (messageModel.parseBody == null) {
                            val type = QuitBodyType()
                            try {
                                messageModel.parseBody = GsonHolder.gson.fromJson<Any>(
                                    messageModel.msgBody,
                                    type.type
                                )
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }
                        }
                        // Unlike joinRoom, a missing quit body returns true.
                        val quitModel =
                            messageModel.parseBody as ChatRoomMsgBodyModel? ?: return true
                        val userInfo = quitModel.userInfo ?: return true
                        rankView.removeUser(userInfo.id)
                    }
                }
                return false
            }
        })
        rankView.setOnClickListener {
            val room = RoomManager.RoomStateHolder.roomLiveData.value ?: return@setOnClickListener
            val roomInfo = ChatRoomUserOnListModel()
            roomInfo.micCount = RoomSeatManager.getOccupiedMicCount()
            roomInfo.roomModeId = room.roomModeId
            // The online count is a string; a null or non-numeric value becomes 0.
            roomInfo.onLineCount = room.onlineUserSize?.toIntOrNull() ?: 0
            roomInfo.id = room.userInfo?.id ?: ""
            // Without a top activity the click does nothing.
            val activity = ActivityStack.getInstance().topActivity ?: return@setOnClickListener
            RoomMemberRankingDialog(
                fragment,
                room.roomId,
                RoomManager.RoomStateHolder.currentRole ?: "",
                roomInfo
            ).showInActivity(activity);
        }

        // First load at construction, which also sets lastRefreshTime so joins in the next 10
        // seconds skip the reload.
        bindRoomClick();
    }

    /**
     * Records the time used by the 10-second check in the joinRoom branch, and loads the rank with
     * rk 1 once the room is set.
     */
    private fun bindRoomClick() {
        lastRefreshTime = SystemClock.elapsedRealtime()
        // Posting defers the read of the room live data until the view's message queue runs; if no
        // room is loaded by then, nothing is fetched.
        rankView.post {
            val room = RoomManager.RoomStateHolder.roomLiveData.value ?: return@post
            getFortuneList(room.roomId, 1, 1, room.userInfo)
        }
    }

    /**
     * Parameter order here is (rk, data), while fetchRank takes (data, rk); calls must keep these
     * apart.
     */
    private fun getFortuneList(
        roomId: String,
        rk: Int,
        data: Int,
        userInfoModel: ChatRoomUserInfoModel
    ) {
        rankView.launchOnView(block = {
            fetchRank(roomId, data, rk, userInfoModel)
        })
    }

    private suspend fun fetchRank(
        roomId: String,
        data: Int,
        rk: Int,
        userInfoModel: ChatRoomUserInfoModel
    ) {
        // Both outcomes become a Response: a real one or a synthetic 400 built in the catch block.
        // Every failure therefore goes through the single check below.
        val success = try {
            val response = CheeseRepository.instance.fetchLeaderboardDetails(
                roomId,
                0,
                3,
                data,
                rk
            )
            // A 401 triggers the unauthorized handling but is still returned, so it falls into the
            // failure branch and the rk fallback below.
            if (response.code() == 401) {
                AuthManager.handleUnauthorized();
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            // SocketTimeoutException is tested before IOException because it is a subclass, so
            // timeouts get their own message.
            val errMsg = when (e) {
                is HttpException -> {
                    if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                }

                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException -> "请求数据异常，请稍后再试"
                is JsonParseException -> "请求数据异常，请稍后再试"
                is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // Example: a timeout yields a 400 response whose error body is the timeout message as
            // JSON-typed text.
            Response.error(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errMsg)
            )
        }

        // Success needs a 2xx code and a body of the expected model type; anything else is treated
        // as a failure.
        if (success.isSuccessful && success.body() is LeaderboardDetailsModel) {
            val leaders = success.body() as LeaderboardDetailsModel
            // Three or more entries update the widget. Fewer entries count as a miss: with rk 1
            // the request is repeated with rk 2, and with rk 2 the ranking is cleared. Any other
            // rk does nothing.
            if ((leaders.data?.size ?: 0) >= 3) {
                rankView.updateRank(leaders, userInfoModel)
            } else when (rk) {
                1 -> {
                    getFortuneList(roomId, 2, data, userInfoModel)
                }

                2 -> {
                    rankView.clearRank(roomId)
                }
            }
        } else {
            // The error body becomes a (code, message) pair: an empty body gives the HTTP code and
            // a fixed text, and a body starting with "{" gives its code and msg fields.
            val errorMsg: Pair<Int, String?>? = success.errorBody()?.string().run {
                when {
                    this.isNullOrEmpty() -> {
                        return@run success.code() to "网络错误"
                    }

                    this.startsWith("{") -> {
                        try {
                            val result = JSONObject(this)
                            return@run result.optInt("code") to result.optString("msg")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Reached for non-JSON bodies and when JSON parsing throws, so the raw text is
                // paired with the HTTP code.
                return@run success.code() to this
            }
            val finalErrorMsg = errorMsg
            if (finalErrorMsg != null) {
                val (code, msg) = finalErrorMsg
                // Failures use the same rk fallback as a short result: rk 1 retries with rk 2, and
                // rk 2 clears the ranking.
                when (rk) {
                    1 -> {
                        getFortuneList(roomId, 2, data, userInfoModel)
                    }

                    2 -> {
                        rankView.clearRank(roomId)
                    }
                }
            }
        }
    }
}
