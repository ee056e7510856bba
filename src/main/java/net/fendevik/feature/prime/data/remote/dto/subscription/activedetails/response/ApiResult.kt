package net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response

/**
 * The outcome of a raw download: the data, or the exception that stopped it.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val exception: Throwable) : ApiResult<Nothing>()
}
