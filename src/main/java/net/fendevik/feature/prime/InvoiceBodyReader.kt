/*
 * Turns an HTTP response body into a byte array by reading the body channel to its end on the IO
 * dispatcher, then wraps the bytes as a successful ApiResult.
 */
package net.fendevik.feature.prime

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.ApiResult

class InvoiceBodyReader(
    private val response: HttpResponse,
) {
    suspend fun download() : ApiResult<ByteArray> {
        val channel: ByteReadChannel = response.call.body()
        val bytes = withContext(Dispatchers.IO) {
            ReadRemainingBytes(channel).read()
        }

        // Only a success is built here; an exception from the read propagates to the caller
        // instead.
        return ApiResult.Success(bytes)
    }
}
