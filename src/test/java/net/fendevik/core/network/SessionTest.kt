package net.fendevik.core.network

import android.app.Application
import backend.BackendServer
import io.ktor.client.HttpClient
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.core.cache.modules as cacheSourceModules
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.userinfo.UserRemoteSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The session job: customers/me through the app's HTTP client, pointed at the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {

    private lateinit var server: BackendServer
    private lateinit var users: LocalUserSource

    @Before
    fun setUp() {
        server = BackendServer.start()
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(listOf(commonModule, networkModule) + cacheSourceModules)
        }
        users = KoinJavaComponent.get(LocalUserSource::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(BACKEND_URL_PROPERTY)
    }

    private fun remote() = UserRemoteSourceImpl(
        KoinJavaComponent.get(HttpClient::class.java),
        KoinJavaComponent.get(NetworkConfig::class.java),
    )

    @Test
    fun withoutTokenTheCallIsUnauthorizedAndTheSessionIsCleared() = runBlocking {
        users.saveUser(UserLocal("Old", 7, "500000000", false, null))
        try {
            remote().fetchCurrentUser()
            fail("expected UnAuthorized")
        } catch (e: FendevikError) {
            assertSame(FendevikError.UnAuthorized, e)
        }
        assertNull(users.user.first())
    }

    @Test
    fun withTheHostTokenTheProfileComesBack() = runBlocking {
        val mobile = "512345678"
        post("v2/user/pre-auth", """{"mobile":"$mobile"}""", "application/json")
        val token = Json.parseToJsonElement(
            post(
                "oauth/token", "grant_type=password&username=$mobile&password=${BackendServer.LOGIN_OTP}",
                "application/x-www-form-urlencoded", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray())
            )
        ).jsonObject["access_token"]!!.jsonPrimitive.content
        users.saveAccessToken(AccessTokenLocal(token, "bearer", 3600, "read", System.currentTimeMillis()))

        val me = remote().fetchCurrentUser()

        assertEquals(mobile, me.mobile)
    }

    private fun post(path: String, body: String, type: String, auth: String? = null): String {
        val c = URL("${server.url}/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        auth?.let { c.setRequestProperty("Authorization", it) }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }
}
