package net.fendevik.core.network.common.di

import io.ktor.client.plugins.logging.Logger
import timber.log.Timber

/**
 * Sends Ktor's request/response log lines to Timber.
 */
internal class NetworkLogger : Logger {
    override fun log(message: String) {
        Timber.tag("Network").d(message)
    }
}
