package backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receiveText
import io.ktor.server.response.header
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

/**
 * The backend stand-in: a small HTTP server on loopback (127.0.0.1, a free port) that answers the
 * requests the app's SDK (net.fendevik.*), MinutesKit and the shell's live-order service make to
 * the real backend, which can't be had here. The app reaches it through the JVM system property
 * `backend.url`: its HTTP clients then send every request here, path and query kept, the original
 * host in the `X-Original-Host` header. Requests are routed by path.
 *
 * The catalogue (restaurants, branches, menus, grocery products, banners, tabs, offers, coupons,
 * prime plans, reels, a seeded user and card) comes from stubs/backend/catalogue.json; everything
 * else (nearest restaurants, search, carts and totals, orders and their status, favourites,
 * addresses, cards, wallet, loyalty, prime subscription, vouchers, events) is computed from the
 * requests and kept in memory for the server's lifetime.
 *
 * Sign-in is a plain stand-in: pre-auth sends no SMS; the one-time codes are [LOGIN_OTP] (login,
 * password reset) and [REGISTER_OTP] (phone activation); a wrong code or password is refused with
 * 400. Payment is never taken: card payments, subscriptions and card wallet top-ups answer unpaid,
 * unless a test sets [paymentsSucceed]. Cash orders go through.
 */
class BackendServer private constructor(private val catalogue: Catalogue) {

    /** Settable by tests only: when true, card payments and subscriptions are answered as paid. */
    @Volatile
    var paymentsSucceed: Boolean = false

    lateinit var url: String
        private set

    private lateinit var server: EmbeddedServer<*, *>
    private val state = BackendState(catalogue, this)

    fun stop() {
        server.stop(100, 1000)
    }

    /** For tests: moves an order on (e.g. "A" accepted, "D" delivered), as the restaurant would. */
    fun setOrderStatus(orderId: Int, status: String) = synchronized(state) { state.orders[orderId]?.status = status }

    private fun startOn(port: Int) {
        server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            intercept(ApplicationCallPipeline.Call) { handle(call) }
        }
        server.start(wait = false)
        val actual = runBlocking { server.engine.resolvedConnectors().first().port }
        url = "http://127.0.0.1:$actual"
    }

    private suspend fun handle(call: ApplicationCall) {
        val path = URLDecoder.decode(call.request.path(), "UTF-8").trimStart('/')
        val query = call.request.queryParameters.entries().associate { it.key to it.value }
        val headers = call.request.headers.entries().associate { it.key.lowercase() to it.value.joinToString(",") }
        val req = Req(call.request.httpMethod.value.uppercase(), path, query, headers, call.receiveText())
        if (req.method == "GET" && path.startsWith("reels/") && path.endsWith(".mp4")) {
            call.respondBytes(Catalogue.reelClip(), ContentType.Video.MP4)
            return
        }
        if (req.method == "GET" && path.startsWith("img/")) {
            call.respondBytes(placeholderPng(path), ContentType.Image.PNG)
            return
        }
        val resp = try {
            val result = synchronized(state) { state.route(req) }
            when (result) {
                is Reply -> result
                else -> Reply(200, json(result).toString())
            }
        } catch (e: HttpError) {
            Reply(e.status, json(mapOf("message" to e.message)).toString())
        } catch (e: Exception) {
            Reply(500, json(mapOf("message" to (e.message ?: e.toString()))).toString())
        }
        resp.headers.forEach { (k, v) -> call.response.header(k, v) }
        if (resp.bytes != null) call.respondBytes(resp.bytes, ContentType.parse(resp.contentType), HttpStatusCode.fromValue(resp.status))
        else call.respondText(resp.body, ContentType.parse(resp.contentType), HttpStatusCode.fromValue(resp.status))
    }

    /** Catalogue images: a small one-colour PNG whose colour comes from the image's name. */
    private fun placeholderPng(name: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(name.hashCode() or 0x404040)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** The one-time code the stand-in "sends" for OTP login and password reset. */
        const val LOGIN_OTP = "123456"

        /** The one-time code the stand-in "sends" to activate a registered phone number. */
        const val REGISTER_OTP = "1234"

        fun start(port: Int = 0): BackendServer = BackendServer(Catalogue.load()).also { it.startOn(port) }
    }
}

class HttpError(val status: Int, message: String) : Exception(message)

class Reply(val status: Int, val body: String, val contentType: String = "application/json", val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null)

class Req(val method: String, val path: String, val query: Map<String, List<String>>, val headers: Map<String, String>, val body: String) {
    fun q(name: String): String? = query[name]?.firstOrNull() ?: query.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
    fun qd(name: String): Double? = q(name)?.toDoubleOrNull()
    fun qi(name: String): Int? = q(name)?.toDoubleOrNull()?.toInt()
    fun header(name: String): String? = headers[name.lowercase()]

    @Suppress("UNCHECKED_CAST")
    val json: Map<String, Any?> by lazy {
        runCatching { Json.parseToJsonElement(body).plain() as? Map<String, Any?> }.getOrNull().orEmpty()
    }
    val jsonAny: Any? by lazy { runCatching { Json.parseToJsonElement(body).plain() }.getOrNull() }
    val form: Map<String, String> by lazy {
        body.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }
    val bearer: String? get() = header("authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
    val cookies: Map<String, String>
        get() = header("cookie").orEmpty().split(';').map { it.trim() }.filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
}

fun jwtOf(claims: Map<String, Any?>): String {
    val enc = Base64.getUrlEncoder().withoutPadding()
    val head = enc.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
    val body = enc.encodeToString(json(claims).toString().toByteArray())
    return "$head.$body.stand-in"
}
