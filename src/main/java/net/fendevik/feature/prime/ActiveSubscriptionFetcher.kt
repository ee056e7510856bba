/*
 * Downloads a resource from the given URL with a GET request authorized by the stored user's JWT.
 * The response goes to InvoiceBodyReader, and any exception thrown along the way becomes
 * ApiResult.Error.
 */
package net.fendevik.feature.prime

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.ApiResult

class ActiveSubscriptionFetcher(
    private val localUserSource: LocalUserSource
) : ActiveSubscriptionSource {

    override suspend fun fetchActiveDetails(url: String): ApiResult<ByteArray> {
        val client = HttpClient(Android) {
            // With expectSuccess off, Ktor does not throw on non-2xx statuses, so those responses
            // also reach InvoiceBodyReader.
            expectSuccess = false
        }

        return try {
            // Only the first value the token flow emits is read; an empty flow gives null.
            val jwtToken = localUserSource.getJwtToken().firstOrNull()?.jwtToken
            HttpStatement(
                builder = HttpRequestBuilder().apply {
                    url(url)
                    header(HttpHeaders.Authorization, "Bearer $jwtToken")
                    method = HttpMethod.Get
                },
                client = client
            ).execute { InvoiceBodyReader(it).download() }
        } catch (e: Exception) {
            ApiResult.Error(e)
        } finally {
            // Each call makes its own client, so it is closed here on success and failure alike.
            client.close()
        }
    }
}
