package com.evbedex.minuteskit.network

import com.evbedex.minuteskit.config.Env
import com.evbedex.minuteskit.utils.CookieHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * MinutesKit's HTTP client. Cookies go through [CookieHelper.okHttpCookieJar], so the session the
 * identity service sets can be copied into the WebView. The services follow the current [Env].
 *
 * When the JVM system property `backend.url` is set, every request is sent to that server instead
 * (scheme, host and port replaced; path and query kept) with the original host in the
 * `X-Original-Host` header.
 */
object MinutesNetworkClient {
    const val BACKEND_URL_PROPERTY = "backend.url"
    const val ORIGINAL_HOST_HEADER = "X-Original-Host"

    /** Sends a request to the `backend.url` server when that property is set. */
    internal val backendRedirect = Interceptor { chain ->
        val request = chain.request()
        val backend = System.getProperty(BACKEND_URL_PROPERTY)?.toHttpUrlOrNull()
        if (backend == null) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder()
                .scheme(backend.scheme)
                .host(backend.host)
                .port(backend.port)
                .build()
            chain.proceed(
                request.newBuilder()
                    .url(url)
                    .header(ORIGINAL_HOST_HEADER, request.url.host)
                    .build()
            )
        }
    }

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cookieJar(CookieHelper.okHttpCookieJar)
            .addInterceptor(backendRedirect)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val authApiService: AuthApiService
        get() = retrofit(Env.apiBaseURL).create(AuthApiService::class.java)

    val userApiService: UserApiService
        get() = retrofit(Env.whoAmIURL.substringBeforeLast('/')).create(UserApiService::class.java)
}
