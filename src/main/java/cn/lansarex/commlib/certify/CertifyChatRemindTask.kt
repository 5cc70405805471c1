/*
 * Submits a record for userId via CheeseRepository.submitRecord and returns 1 for a successful
 * HTTP response, -1 otherwise. isValid guards execute, which uses userId!!; a null id throws there
 * and the catch yields -1. Failed responses show their error message as a toast.
 */
package cn.lansarex.commlib.certify

import cn.lansarex.commlib.retrofit.CheeseRepository
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ExecutableTask
import com.quavivex.base.ext.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

class CertifyChatRemindTask(private val userId: String?) : ExecutableTask {

    override fun isValid(): Boolean {
        return !userId.isNullOrEmpty()
    }

    // Returns 1 when done, -1 on failure
    override suspend fun execute(): Int {
        try {
            val response: Response<Any> = CheeseRepository.submitRecord(userId!!)
            if (response.isSuccessful) {
                val any: Any? = response.body()
                return 1
            } else {
                // Message choice: a missing or empty body gives the HTTP code with 网络错误; a body
                // starting with { is read as JSON for code and msg, or kept as raw text if parsing
                // throws; any other body is used as is.
                val msg: Pair<Int, String> = response.errorBody()?.string()?.let {
                    if (it.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (it.startsWith("{")) { //以{开头，判定为json格式
                        try {
                            val json: JSONObject = JSONObject(it)
                             Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), it)
                        }
                    } else {
                        Pair(response.code(), it)
                    }
                } ?: Pair(response.code(), "网络错误")

                // Launched on Dispatchers.Main so the toast is shown on the UI thread; execute
                // returns -1 without waiting for it.
                GlobalScope.launch(Dispatchers.Main) {
                    showToast(AppContextHolder.getContext(), msg.second)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

}
