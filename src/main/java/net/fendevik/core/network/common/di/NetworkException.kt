/*
 * Converts any Throwable from a Ktor request into a FendevikError. mapToFendevikError chooses the
 * error by exception type and HTTP status. Where it can, it reads the response body as
 * ErrorResponseDto for a server message, and otherwise it uses localized strings. defaultError is
 * the shared fallback path. handleNetworkExceptions wraps the mapping for catch blocks, and a 401
 * also runs the unauthorized callback before the error is produced. Failures during the mapping
 * itself fall back to a generic error, except coroutine cancellation and anything thrown by that
 * callback.
 */
package net.fendevik.core.network.common.di

import android.content.Context
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.common.data.remote.dto.ErrorResponseDto
import net.fendevik.core.network.R

/**
 * A throwable that is not a response error keeps its own message, or the fallback when that is
 * null, and gets no status code. A response error uses the decoded server message with the real
 * status code.
 */
internal suspend fun Throwable.defaultError(
    fallbackMessage: String,
    json: Json
): FendevikError {
    if (this !is ResponseException) {
        return FendevikError.Network(message ?: fallbackMessage, null)
    }

    val errorResponse = response
    val rawBody = errorResponse.bodyAsText()
    // A body that is not valid ErrorResponseDto JSON yields null here instead of throwing, so the
    // fallback message is used.
    val errorDto = runCatching { json.decodeFromString<ErrorResponseDto>(rawBody) }.getOrNull()
    val message = errorDto?.message ?: fallbackMessage

    return FendevikError.Network(message, response.status.value)
}

/**
 * Generic localized message used whenever no more specific text is available.
 */
private fun fallbackMessage(context: Context): String =
    context.getString(R.string.general_error)

/**
 * Lets a catch block turn any caught throwable into a FendevikError with one call; the
 * unauthorized callback has already run for a 401 by the time the error is thrown.
 */
suspend fun Throwable.handleNetworkExceptions(
    context: Context,
    json: Json,
    unauthorized: () -> Unit,
) {
    val error = mapToFendevikError(
        context = context,
        json = json,
        unauthorized = unauthorized
    )

    // Never returns normally; callers always receive the mapped FendevikError as a thrown exception.
    throw error
}

internal suspend fun Throwable.mapToFendevikError(
    context: Context,
    json: Json,
    unauthorized: () -> Unit,
): FendevikError {
    // Errors that are already mapped pass through unchanged, so rethrowing one does not wrap it
    // again.
    if (this is FendevikError) return this

    // Set just before the unauthorized callback runs, so the catch below rethrows whatever that
    // callback throws instead of hiding it behind a generic error.
    var inUnauthorizedCallback = false
    return try {
        when (this) {
            is ConnectException,
            is SocketTimeoutException,
            is UnknownHostException -> FendevikError.InternetConnection(
                context.getString(R.string.no_internet_connection_error),
            )

            is RedirectResponseException -> {
                val status = response.status
                when (status) {
                    // A 302 is reported with the user-registered message and status 302; other
                    // redirects go to the default path.
                    HttpStatusCode.Found -> {
                        FendevikError.Network(
                            message = context.getString(R.string.user_registered),
                            statusCode = status.value,
                        )
                    }

                    else -> defaultError(fallbackMessage(context), json)
                }
            }

            is ClientRequestException -> {
                val status = response.status
                when (status) {
                    // For 400 and 404 the server's message is used when the body decodes,
                    // otherwise the general error, and the original status is kept.
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.NotFound -> {
                        val rawBody = response.bodyAsText()
                        val errorDto = runCatching { json.decodeFromString<ErrorResponseDto>(rawBody) }.getOrNull()
                        val message = errorDto?.message ?: context.getString(R.string.general_error)
                        FendevikError.Network(
                            message = message,
                            statusCode = response.status.value,
                        )
                    }

                    // A 401 triggers the caller's unauthorized handling and maps to the
                    // status-less UnAuthorized error.
                    HttpStatusCode.Unauthorized -> {
                        inUnauthorizedCallback = true
                        unauthorized()
                        FendevikError.UnAuthorized
                    }

                    // Timeout statuses in this branch get the timeout message together with their
                    // status code.
                    HttpStatusCode.RequestTimeout,
                    HttpStatusCode.GatewayTimeout -> {
                        FendevikError.Network(
                            message = context.getString(R.string.timeout_error),
                            statusCode = status.value,
                        )
                    }

                    else -> defaultError(fallbackMessage(context), json)
                }
            }

            is ServerResponseException -> {
                // This return exits mapToFendevikError directly with the timeout message, skipping
                // the body read that other 5xx statuses do.
                if (response.status == HttpStatusCode.GatewayTimeout) {
                    return FendevikError.Network(
                        message = context.getString(R.string.timeout_error),
                        statusCode = response.status.value,
                    )
                }
                // Any other server status uses the decoded server message or the general error,
                // with its status code.
                val rawBody = response.bodyAsText()
                val errorDto = runCatching { json.decodeFromString<ErrorResponseDto>(rawBody) }.getOrNull()
                val message = errorDto?.message ?: context.getString(R.string.general_error)
                FendevikError.Network(
                    message = message,
                    statusCode = response.status.value,
                )
            }

            is HttpRequestTimeoutException -> FendevikError.Timeout

            else -> defaultError(fallbackMessage(context), json)
        }
    } catch (e: Throwable) {
        // Cancellation must propagate, or coroutine cancellation would be swallowed. Other
        // failures during mapping, such as a body read that throws, fall back through defaultError
        // applied to the original throwable.
        if (e is CancellationException || inUnauthorizedCallback) throw e
        defaultError(fallbackMessage(context), json)
    }
}
