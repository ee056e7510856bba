/*
 * Builds one OkHttpClient with fixed timeouts, body logging with cookie values masked, an optional
 * host rewrite and fixed app headers plus the WebView cookie. callApi uses that client to run a
 * blocking GET and maps the JSON body into a type the caller picks. Application interceptors run
 * in the order they are added, so the rewrite runs before the header step. The network logger then
 * sees the final request as sent.
 */
package com.evbedex.buyerapp.utility

import android.content.Context
import android.provider.Settings
import android.webkit.CookieManager

import com.google.gson.Gson

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class ApiClient {
    /**
     * client and gson must stay public because the public inline callApi is expanded at its call
     * sites and may only reference public members.
     */
    val client: OkHttpClient
    val gson: Gson = Gson()

    init {
        val HTTP_LOGGING_INTERCEPTOR = HttpLoggingInterceptor()
        HTTP_LOGGING_INTERCEPTOR.level = HttpLoggingInterceptor.Level.BODY
        // Only the logged value is masked; the header itself is still sent.
        HTTP_LOGGING_INTERCEPTOR.redactHeader("Cookie")
        HTTP_LOGGING_INTERCEPTOR.redactHeader("Set-Cookie")

        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            // Use Network Interceptor for logging
            .addNetworkInterceptor(HTTP_LOGGING_INTERCEPTOR)
            // With the JVM system property backend.url set (a stand-in server on this machine),
            // every request goes there: scheme, host and port replaced, path and query kept, the
            // original host in X-Original-Host.
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                // The property is read on every request, so a value set at runtime applies to the
                // next call; an unparsable value gives null and leaves the request unchanged.
                val backend = System.getProperty("backend.url")?.toHttpUrlOrNull()
                if (backend == null) {
                    chain.proceed(request)
                } else {
                    chain.proceed(
                        request.newBuilder()
                            .url(request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build())
                            .header("X-Original-Host", request.url.host)
                            .build()
                    )
                }
            })
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()

                    val requestBuilder = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Cache-Control", "no-cache")
                        .header("X-Platform", "android")
                        .header("X-Content", "mobile")
                        .header("X-Build", "14368");

                    // Copies the cookies the WebView holds for this URL, so API calls carry the
                    // same cookies; when none are stored, no Cookie header is set.
                    val cookie: String? = CookieManager.getInstance().getCookie("https://shop.example/")
                    if (cookie != null) {
                        requestBuilder.header("Cookie", cookie)
                    }

                    return chain.proceed(requestBuilder.build())
                }
            })
            .build()
    }

    inline fun <reified T> callApi(
        context: Context,
        url: String
    ): T {
        // Uses the default preferences file name; a missing locale key falls back to en-ae, which
        // is why the non-null assertion holds.
        val sharedPreferences = context.getSharedPreferences(
            "${context.packageName}_preferences",
            Context.MODE_PRIVATE
        );
        val response = client.newCall(
            Request.Builder()
                .url(url)
                .addHeader(
                    "x-device-id",
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                )
                .addHeader(
                    "x-locale",
                    sharedPreferences.getString("@NoonAppStore:locale", "en-ae")!!
                )
                .get()
                .build()
        )
            .execute()

        // The error body is read into the message, e.g. a 404 gives "Request failed with code 404:
        // " followed by the body text.
        if (!response.isSuccessful) {
            throw IOException("Request failed with code ${response.code}: ${response.body?.string()}")
        }

        val responseBody = response.body?.string()

        // Reified T supplies its runtime class to Gson; a null body makes fromJson return null.
        return gson.fromJson<T>(responseBody, T::class.java)
    }
}
