package com.evbedex.minuteskit.network

import com.evbedex.minuteskit.network.models.LoginRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The identity service (Env.apiBaseURL): its session cookies come back through the cookie jar. */
interface AuthApiService {
    @POST("fendevik/login")
    suspend fun login(@Body request: LoginRequest): Response<ResponseBody>

    @POST("auth/sign-out")
    suspend fun signOut(@Body body: Map<String, String>): Response<ResponseBody>
}
