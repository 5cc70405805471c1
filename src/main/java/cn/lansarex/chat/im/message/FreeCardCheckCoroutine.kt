/*
 * Fetches a user's chat discount config and their free card counts, then shows at most one video
 * discount tip through the view model. Both requests turn any exception into a made-up 400 error
 * response, and an error response has a null body, so a failed or unauthorized discount fetch ends
 * the function early. Tips are tried in the order free trial, match, welfare. Each tip needs a
 * positive card count, the matching flag in the discount config and the matching notify flag in
 * the chat config held by AppMemory, and the first tip that passes returns.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.model.chatRoom.ChatDiscountConfigModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 折扣卡通知
 */
internal suspend fun freeCardCheckCoroutine(userId: String, viewModel: MessageViewModel){
    // A 401 notifies AuthManager but the response is still returned; its body is null, so the
    // check below stops the function.
    val discountResponse: Response<*> = try {
        val response = CheeseRepository.fetchChatDiscount(userId)
        if (response.code() == 401) {
            AuthManager.onUnauthorized()
        }
        response
    } catch (e: Exception) {
        e.printStackTrace()
        // Only a non-401 HttpException produces a non-empty message, built from the status code
        // and message text.
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> ""
            is IOException -> ""
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> ""
            else -> ""
        }
        Response.error<Any>(400, ResponseBody.create(MediaType.parse(""), errorMsg))
    }
    // A null body, from any error response, returns before the free card request is made.
    val discountResult = discountResponse.body() as ChatDiscountConfigModel?
    discountResult?:return

    val freeCardModelResult: Response<*> = try {
        val response = CheeseRepository.fetchFreeCard(3, 2)
        if (response.code() == 401) {
            AuthManager.onUnauthorized()
        }
        response
    } catch (e: Exception) {
        e.printStackTrace()
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> ""
            is IOException -> ""
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> ""
            else -> ""
        }
        Response.error<Any>(400, ResponseBody.create(MediaType.parse(""), errorMsg))
    }

    //免费体验卡 优先级最高，如果有体验卡，优先提示体验卡，其次匹配卡，最后福利卡
    if(freeCardModelResult.isSuccessful && freeCardModelResult.body() is FreeCardModel) {
        // The is-check above guarantees this cast succeeds.
        val freeCardModel = freeCardModelResult.body() as FreeCardModel
        //免费体验卡
        if (freeCardModel.freeTryChatCount > 0) {
            // If the count is positive but either flag is off, control falls through to the next
            // card type: with a trial count of 1 and freeTryNotify false, the match card is
            // checked next.
            if (discountResult.freeTry && AppMemory.videoDiscountNotifyConfig?.chat?.freeTryNotify == true) {
                viewModel.showVideoDiscountTip("${freeCardModel.freeTryChatDuration}")
                return
            }
        }
        //匹配卡
        if (freeCardModel.freeMatchChatCount > 0) {
            if (discountResult.freeMatch && AppMemory.videoDiscountNotifyConfig?.chat?.freeMatchNotify == true) {
                viewModel.showVideoDiscountTip("${freeCardModel.freeMatchChatDuration}")
                return
            }
        }
        //福利卡
        if (freeCardModel.welfareCardCount > 0) {
            if (discountResult.freeWelfare && AppMemory.videoDiscountNotifyConfig?.chat?.freeWelfareNotify == true) {
                // Unlike the two tips above, the welfare tip shows the card name rather than a
                // duration.
                viewModel.showVideoDiscountTip("${freeCardModel.welfareCardName}")
                return
            }
        }
    }
}
