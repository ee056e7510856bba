package net.fendevik.core.network.common.di

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.Url

/**
 * The setting that points the app's HTTP clients at another server: the JVM system property
 * `backend.url` (e.g. http://127.0.0.1:38080). When it is set, every request keeps its path and
 * query but goes to that scheme, host and port, and carries the host the code named in
 * [ORIGINAL_HOST_HEADER]. When it is not set, requests go to the hosts the code names.
 */
const val BACKEND_URL_PROPERTY = "backend.url"

const val ORIGINAL_HOST_HEADER = "X-Original-Host"

/**
 * The backend URL of the setting, or null when it is not set. Read on every request.
 */
fun backendUrlSetting(): Url? =
    System.getProperty(BACKEND_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { Url(it) }

val BackendRedirect = createClientPlugin("BackendRedirect") {
    onRequest { request, _ ->
        val backend = backendUrlSetting() ?: return@onRequest
        request.headers[ORIGINAL_HOST_HEADER] = request.url.host
        request.url.protocol = backend.protocol
        request.url.host = backend.host
        request.url.port = backend.port
    }
}

/**
 * Installs [BackendRedirect] in a client's configuration.
 */
fun HttpClientConfig<*>.installBackendSetting() {
    install(BackendRedirect)
}
