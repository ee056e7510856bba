package net.fendevik.core.network.common.di

import io.ktor.client.statement.HttpResponse
import net.fendevik.core.utils.canBeLogged
import timber.log.Timber

/**
 * Response validator step: logs the status of every response in debug builds. It never fails a
 * call; failed statuses are turned into errors by expectSuccess and [NetworkErrorHandler].
 */
internal class ResponseLogger : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        if (canBeLogged()) {
            Timber.d("%s %s -> %s", response.call.request.method.value, response.call.request.url, response.status)
        }
    }
}
