package net.fendevik.core.network.common.di

import android.content.Context
import io.ktor.client.request.HttpRequest
import kotlinx.serialization.json.Json

/**
 * Response exception handler: rethrows every failure of a call as the FendevikError it maps to.
 * A 401 runs [logout] first.
 */
internal class NetworkErrorHandler(
    private val context: Context,
    private val json: Json,
    private val logout: () -> Unit,
) : suspend (Throwable, HttpRequest) -> Unit {
    override suspend fun invoke(cause: Throwable, request: HttpRequest) {
        cause.handleNetworkExceptions(context = context, json = json, unauthorized = logout)
    }
}
