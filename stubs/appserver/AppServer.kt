// Stand-in for the app's server, which cannot be had: answers ApiService's nine calls on
// 127.0.0.1 from an in-memory store of users, login tokens and bookmarks. A bad request gets
// status 400 with a message.
package appserver

import com.google.gson.Gson
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.TreeSet
import java.util.UUID

class AppServer : AutoCloseable {
    private val gson = Gson()
    private val users = HashMap<String, MutableMap<String, Any?>>()
    private val tokens = HashMap<String, String>()
    private val bookmarks = HashMap<String, TreeSet<String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL to give AppConfig.BASE_URL. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/", ::handle)
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            val body = exchange.requestBody.reader().readText()
            val fields = gson.fromJson(body, Map::class.java) as Map<String, Any?>? ?: emptyMap()
            200 to answer(exchange.requestURI.path.removePrefix("/"), exchange.requestHeaders, fields)
        } catch (e: RuntimeException) {
            400 to mapOf("message" to e.message)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(path: String, headers: Headers, body: Map<String, Any?>): Any {
        require(!headers.getFirst("AmsMasterToken").isNullOrEmpty()) { "AmsMasterToken missing" }
        return when (path) {
            "user/register" -> {
                val email = body.text("email_address")
                require(email !in users) { "$email is already registered" }
                body.text("password")
                users[email] = body.toMutableMap()
                profile(email)
            }
            "user/verify" -> profile(body.text("email_address"))
            "user/login" -> {
                val email = body.text("email_address")
                require(users[email]?.get("password") == body.text("password")) { "wrong email or password" }
                val token = UUID.randomUUID().toString()
                tokens[token] = email
                mapOf("token" to token)
            }
            "user/profile" -> profile(userOf(headers))
            "user/update" -> {
                val email = userOf(headers)
                users.getValue(email).putAll(body - "email_address" - "password")
                profile(email)
            }
            "user/change-password" -> {
                val user = users.getValue(userOf(headers))
                require(user["password"] == body.text("old_password")) { "wrong password" }
                user["password"] = body.text("new_password")
                mapOf("message" to "password changed")
            }
            "user/logout" -> {
                tokens.remove(headers.getFirst("Authorization"))
                mapOf("message" to "logged out")
            }
            "bookmarks/add", "bookmarks/remove" -> {
                val ids = (body["post_ids"] as? List<*>)?.map { "$it" } ?: throw IllegalArgumentException("post_ids missing")
                val saved = bookmarks.getOrPut(userOf(headers)) { TreeSet() }
                if (path == "bookmarks/add") saved.addAll(ids) else saved.removeAll(ids.toSet())
                mapOf("post_ids" to saved)
            }
            else -> throw IllegalArgumentException("no call $path")
        }
    }

    private fun userOf(headers: Headers): String =
        tokens[headers.getFirst("Authorization")] ?: throw IllegalArgumentException("not logged in")

    private fun profile(email: String): Map<String, Any?> =
        (users[email] ?: throw IllegalArgumentException("no user $email")) - "password"

    private fun Map<String, Any?>.text(key: String): String =
        (this[key] as? String)?.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("$key missing")
}
