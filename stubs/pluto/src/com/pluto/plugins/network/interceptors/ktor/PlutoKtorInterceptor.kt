// Stand-in for Pluto's Ktor network plugin (com.androidpluto, not served by Maven Central here):
// the on-device inspector is not available, so the plugin records each call's method, URL and
// status in memory (the last 100) instead of showing them.
package com.pluto.plugins.network.interceptors.ktor

import io.ktor.client.plugins.api.createClientPlugin

val PlutoKtorInterceptor = createClientPlugin("PlutoKtorInterceptor") {
    onResponse { response ->
        PlutoNetworkCalls.record("${response.call.request.method.value} ${response.call.request.url} ${response.status.value}")
    }
}

object PlutoNetworkCalls {
    private val calls = ArrayDeque<String>()

    @Synchronized
    fun record(call: String) {
        if (calls.size == 100) calls.removeFirst()
        calls.addLast(call)
    }

    @Synchronized
    fun recorded(): List<String> = calls.toList()
}
