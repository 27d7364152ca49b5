package com.dorteria.zwyqzs.http

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.http.config.IRequestHandler
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * Turns a response body into the type the listener asks for. An HTTP error, or a body whose code
 * is not 200, becomes an exception carrying the server's message, so it reaches onHttpFail.
 */
class RequestHandler(application: Application) : IRequestHandler {
    private val gson = Gson()

    override fun requestSuccess(response: Response, type: Type): Any {
        val body = response.use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
            it.body()?.string() ?: ""
        }
        val json = JsonParser.parseString(body).asJsonObject
        val code = json.get("code")?.asInt ?: 0
        if (code != 200) {
            throw IOException(json.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: "code $code")
        }
        if (type == String::class.java) return body
        return gson.fromJson(json, type)
    }
}
