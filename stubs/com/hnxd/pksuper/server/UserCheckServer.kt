// Stand-in for the PengKe channel's user-check server, on this machine: checks the app_id and MD5 sign
// of the login check's form POST.
package com.hnxd.pksuper.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

class UserCheckServer(private val appId: String, private val appKey: String) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/cp/user/check"

    init {
        server.createContext("/cp/user/check") { exchange ->
            val form = String(exchange.requestBody.readBytes()).split("&").associate {
                val pair = it.split("=", limit = 2).map { part -> URLDecoder.decode(part, "UTF-8") }
                pair[0] to pair.getOrElse(1) { "" }
            }
            val memId = form["mem_id"]
            val sign = md5("app_id=${form["app_id"]}&mem_id=$memId&user_token=${form["user_token"]}&app_key=$appKey")
            val answer = when {
                form["app_id"] != appId -> mapOf("status" to "0", "msg" to "app_id error")
                form["sign"] != sign -> mapOf("status" to "0", "msg" to "sign error")
                else -> mapOf("status" to "1", "data" to mapOf("real_name" to memId, "id_card" to "id_$memId", "pi" to memId))
            }
            val body = Gson().toJson(answer).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun md5(text: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))
}
