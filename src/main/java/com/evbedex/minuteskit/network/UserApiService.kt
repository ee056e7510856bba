/*
 * Retrofit declaration of one GET call that returns WhoAmIResponse, with location query parameters
 * and caller-supplied headers.
 */
package com.evbedex.minuteskit.network

import com.evbedex.minuteskit.network.models.WhoAmIResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The whoami service (Env.whoAmIURL). */
interface UserApiService {
    /**
     * Resolved against the base URL the client cuts from whoAmIURL. Retrofit omits a null lat or
     * lng from the query, and the cookie header is passed in rather than taken from the jar.
     */
    @GET("whoami")
    suspend fun getWhoAmI(
        @Query("lat") lat: String?,
        @Query("lng") lng: String?,
        @Header("X-Request-Id") requestId: String,
        @Header("Cookie") cookie: String,
    ): Response<WhoAmIResponse>
}
