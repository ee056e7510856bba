// Stand-in for Amplitude Experiment's Android client (com.amplitude:experiment-android-client is
// not served by the registry). It keeps the members the SDK calls: Experiment.initializeWithAmplitudeAnalytics,
// ExperimentClient.fetch(...).get(), variant(key), all(), ExperimentUser, ExperimentConfig and
// FetchOptions. fetch() asks the flag server over HTTP for the user's variants: the server of the
// JVM system property backend.url when it is set (the backend stand-in serves them there, as the
// app's HTTP clients are sent there), else the configured one; when the server cannot be reached
// the returned Future fails and the caller's own fallback applies. Variants fetched before stay
// cached in the client.
package com.amplitude.experiment

import android.app.Application
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import org.json.JSONObject

object Experiment {
    /**
     * The application argument goes unused here, so fetched variants live only in this object's
     * memory for the life of the process; Amplitude's own client keeps them in the app's storage
     * across launches and takes its user identity from the Amplitude Analytics instance.
     */
    @JvmStatic
    fun initializeWithAmplitudeAnalytics(
        application: Application,
        apiKey: String,
        config: ExperimentConfig
    ): ExperimentClient = DefaultExperimentClient(apiKey, config)
}

data class Variant @JvmOverloads constructor(
    @JvmField val value: String? = null,
    @JvmField val payload: Any? = null
)

class FetchOptions @JvmOverloads constructor(@JvmField val flagKeys: List<String>? = null)

class ExperimentUser private constructor(
    @JvmField val userId: String?,
    @JvmField val userProperties: Map<String, Any?>
) {
    class Builder {
        private var userId: String? = null
        private val properties = LinkedHashMap<String, Any?>()
        fun userId(userId: String?) = apply { this.userId = userId }
        fun userProperty(key: String, value: Any?) = apply { properties[key] = value }
        fun build() = ExperimentUser(userId, properties.toMap())
    }
}

class ExperimentConfig private constructor(
    @JvmField val debug: Boolean,
    @JvmField val serverUrl: String,
    @JvmField val fetchTimeoutMillis: Long
) {
    class Builder {
        private var debug = false
        private var serverUrl = "https://api.lab.amplitude.com"
        private var fetchTimeoutMillis = 10_000L
        /**
         * The debug flag is stored but read nowhere in this stub, whereas Amplitude's client logs
         * its fetches and evaluations when it is set.
         */
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun serverUrl(serverUrl: String) = apply { this.serverUrl = serverUrl }
        fun fetchTimeoutMillis(millis: Long) = apply { this.fetchTimeoutMillis = millis }
        fun build() = ExperimentConfig(debug, serverUrl, fetchTimeoutMillis)
    }
}

interface ExperimentClient {
    fun fetch(user: ExperimentUser?): Future<ExperimentClient>
    fun fetch(user: ExperimentUser?, options: FetchOptions?): Future<ExperimentClient>
    fun variant(key: String): Variant
    fun all(): Map<String, Variant>
}

internal class DefaultExperimentClient(
    private val apiKey: String,
    private val config: ExperimentConfig
) : ExperimentClient {

    private val variants = java.util.concurrent.ConcurrentHashMap<String, Variant>()
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "experiment-fetch").apply { isDaemon = true } }

    override fun fetch(user: ExperimentUser?): Future<ExperimentClient> = fetch(user, null)

    override fun fetch(user: ExperimentUser?, options: FetchOptions?): Future<ExperimentClient> =
        executor.submit(Callable<ExperimentClient> {
            val body = JSONObject().apply {
                put("user_id", user?.userId)
                put("user_properties", JSONObject(user?.userProperties ?: emptyMap<String, Any?>()))
                options?.flagKeys?.let { put("flag_keys", org.json.JSONArray(it)) }
            }
            val server = System.getProperty("backend.url")?.takeIf { it.isNotBlank() } ?: config.serverUrl
            val connection = URL("$server/sdk/v2/vardata").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = config.fetchTimeoutMillis.toInt()
                connection.readTimeout = config.fetchTimeoutMillis.toInt()
                connection.doOutput = true
                connection.setRequestProperty("Authorization", "Api-Key $apiKey")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                if (connection.responseCode !in 200..299) {
                    throw java.io.IOException("Experiment fetch failed: HTTP ${connection.responseCode}")
                }
                val json = JSONObject(connection.inputStream.bufferedReader().readText())
                json.keys().forEach { key ->
                    val entry = json.getJSONObject(key)
                    variants[key] = Variant(
                        value = if (entry.has("value")) entry.getString("value") else entry.optString("key", null),
                        payload = entry.opt("payload")
                    )
                }
            } finally {
                connection.disconnect()
            }
            this
        })

    override fun variant(key: String): Variant = variants[key] ?: Variant()

    override fun all(): Map<String, Variant> = HashMap(variants)
}
