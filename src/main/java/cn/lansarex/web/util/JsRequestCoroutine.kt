/*
 * Sends one blocking HTTP request built from a path, optional JSON headers, a raw body and a
 * method name, and returns the outcome as a JSON string. invoke builds an OkHttp request against
 * ApiConfig.BASE_URL, runs it on RetrofitClient's shared client, and serializes a JsResultBean
 * with Gson. Successful replies carry the parsed body as data, failed ones carry a code and
 * message, and any thrown exception yields a bean built with 100. execute blocks the calling
 * thread until the reply arrives.
 */
package cn.lansarex.web.util

import cn.lansarex.baseproject.base.models.JsResultBean
import cn.lansarex.commlib.constants.ApiConfig
import cn.lansarex.commlib.retrofit.RetrofitClient
import com.google.gson.JsonElement
import com.quavivex.base.data.GsonHolder
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod
import org.json.JSONException
import org.json.JSONObject

//协程的方式封装请求，
internal class JsRequestCoroutine(
    private val path: String, private val header: Any?,
    private val requestData: Any?, private val method: String
) {


     fun invoke(): String? {
        //config url
        val url: String = ApiConfig.BASE_URL + path
        val builder: Request.Builder = Request.Builder()
        // Headers are added only when header is a JSONObject; null or any other type adds none.
        if (header is JSONObject) {
            val it: MutableIterator<String> = header.keys()
            while (it.hasNext()) {
                val next: String = it.next()
                builder.addHeader(next, header.optString(next))
            }
        }
        var body: RequestBody? = if (requestData != null) {
            RequestBody.create(null, requestData.toString())
        } else {
            null
        }
        // OkHttp's builder rejects a body on methods like GET and a missing body on methods like
        // POST, so the body is dropped or replaced by an empty one.
        if (!HttpMethod.permitsRequestBody(method) && body != null) {
            body = null
        } else if (HttpMethod.requiresRequestBody(method) && body == null) {
            body = RequestBody.create(null, "")
        }
        val request: Request =
            builder.method(method, body).url(url).build()
        try {
            val response: Response =
                RetrofitClient.httpClient.newCall(request).execute()
            return if (response.isSuccessful()) {
                val jsResultBean: JsResultBean = JsResultBean()
                // A body that is not valid JSON throws here and is caught below, giving code 100.
                jsResultBean.data = GsonHolder.getGsonInstance().fromJson(
                    response.body()
                        ?.string() ?: "", JsonElement::class.java
                )
                jsResultBean.msg = response.message()
                GsonHolder.getGsonInstance().toJson(jsResultBean)
            } else {
                val jsResultBean: JsResultBean = JsResultBean()
                val bodyText: String? = response.body()?.string()
                try {
                    val jsonObject = JSONObject(bodyText ?: "")
                    val code: Int = jsonObject.optInt("code")
                    val msg: String = jsonObject.optString("msg")
                    // A missing or zero code falls back to the HTTP status, so a 404 with
                    // {"msg":"x"} gives code 404 and msg "x".
                    jsResultBean.code = if (code != 0) code else response.code()
                    jsResultBean.msg = if (msg.isEmpty()) response.message() else msg
                    jsResultBean.data = ""
                } catch (e: JSONException) {
                    e.printStackTrace()
                    jsResultBean.code = response.code()
                    jsResultBean.msg = response.message()
                    jsResultBean.data = ""
                }

                GsonHolder.getGsonInstance().toJson(jsResultBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return GsonHolder.getGsonInstance().toJson(JsResultBean(100))
        }
    }



}
