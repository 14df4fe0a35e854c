/*
 * Rewrites each form-encoded POST into a JSON POST: the form fields are copied into a map, shared
 * fields are added, and Gson serializes the map as the new body; other requests pass through
 * unchanged.
 */
package com.jallenia.wallpaper.net

import com.jallenia.base.manager.AppInfo
import com.jallenia.wallpaper.util.UserManagement
import com.google.gson.Gson

import java.util.HashMap

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method() != "POST") {
            return chain.proceed(request)
        }
        val oldBody: RequestBody = request.body() ?: return chain.proceed(request)

        //如果不是表单的，就直接传递下去

        if (oldBody !is FormBody) {
            return chain.proceed(request)
        }
        //然后把之前的表单值保存到Map中
        val newBuilder = FormBody.Builder()
        val oldFormBody = request.body() as FormBody
        //把原请求的参数放到新的Map中
        val map: HashMap<String, String?> = HashMap()

        // A repeated field name keeps only its last value, since each later put replaces the
        // earlier one.
        for (i in 0 until oldFormBody.size()) {
            //注意提取出来的是encoededName
            map[oldFormBody.encodedName(i)] = oldFormBody.value(i)
            newBuilder.add(oldFormBody.name(i), oldFormBody.value(i))
        }
        // These puts run after the copy loop, so they replace any caller field of the same name.
        map["token"] = UserManagement.instance.getTOKEN()
        map["channel"] = AppInfo.getChannel()
        map["version"] = AppInfo.getVersion()
        map["appClient"] = "100001"
        map["projectId"] = "16"

        //创建新的body
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(map))
        //创建新的Request
        val newRequest: Request = request.newBuilder().post(body).build()
        // URL and headers carry over through newBuilder; only the body and its content type
        // change.
        request = newRequest
        return chain.proceed(request)
    }
}
