/*
 * Runs the user session through the app's Koin modules (commonModule, userInfoModule and the cache
 * modules), with BACKEND_URL_PROPERTY pointing the HTTP client at a BackendServer started for each
 * test. Without a token, fetchCurrentUser throws FendevikError.UnAuthorized and the saved user is
 * cleared. With a token from pre-auth and oauth/token, remoteProfile saves the profile, isLoggedIn
 * becomes true, and logout clears the session and deletes carts once. tearDown stops Koin, then
 * the server, then clears the property.
 */
package net.fendevik.core.network

import android.app.Application
import backend.BackendServer
import java.lang.reflect.Proxy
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
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.userinfo.UserRemoteSource
import net.fendevik.core.userinfo.common.di.userInfoModule
import net.fendevik.core.userinfo.domain.repository.UserRepository
import org.koin.dsl.module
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

/** The session: customers/me through the app's HTTP client, pointed at the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {

    private lateinit var server: BackendServer
    private lateinit var users: LocalUserSource

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Set before Koin starts, so anything the modules build sees this server's URL.
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(listOf(commonModule) + userInfoModule + cacheSourceModules + module {
                // the Room cart is not in the build yet: logout's cart clearing is counted here
                single<CartRepository> {
                    // A dynamic proxy for CartRepository: deleteAllCarts bumps the counter and
                    // returns Unit, and any other method fails the check with its name.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartRepository::class.java)) { _, method, _ ->
                        check(method.name == "deleteAllCarts") { method.name }
                        cartsDeleted++
                        Unit
                    } as CartRepository
                }
            })
        }
        // Resolved from the global Koin context started above; the same store is used to seed and
        // check the session.
        users = KoinJavaComponent.get(LocalUserSource::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(BACKEND_URL_PROPERTY)
    }

    /**
     * JUnit makes a new instance for each test, so the count starts at 0 every time.
     */
    private var cartsDeleted = 0

    private fun remote(): UserRemoteSource = KoinJavaComponent.get(UserRemoteSource::class.java)

    @Test
    fun withoutTokenTheCallIsUnauthorizedAndTheSessionIsCleared() = runBlocking {
        // A user is saved first so that clearing the session is visible afterwards.
        users.saveUser(UserLocal("Old", 7, "500000000", false, null))
        try {
            remote().fetchCurrentUser()
            fail("expected UnAuthorized")
        } catch (e: FendevikError) {
            // UnAuthorized is compared by identity, so it must be the single shared instance.
            assertSame(FendevikError.UnAuthorized, e)
        }
        // After the unauthorized call, the saved user reads back as null.
        assertNull(users.user.first())
    }

    @Test
    fun withTheHostTokenTheProfileIsSavedAndLogoutClearsIt() = runBlocking {
        val mobile = "512345678"
        post("v2/user/pre-auth", """{"mobile":"$mobile"}""", "application/json")
        val token = Json.parseToJsonElement(
            post(
                "oauth/token", "grant_type=password&username=$mobile&password=${BackendServer.LOGIN_OTP}",
                "application/x-www-form-urlencoded", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray())
            )
        ).jsonObject["access_token"]!!.jsonPrimitive.content
        // The token is saved with the current time, so it counts as freshly issued.
        users.saveAccessToken(AccessTokenLocal(token, "bearer", 3600, "read", System.currentTimeMillis()))

        val repository: UserRepository = KoinJavaComponent.get(UserRepository::class.java)

        // Taking the first profile also saves it locally, which the next assertions check.
        val me = repository.remoteProfile.first()

        // The stand-in keeps a mobile with its country calling code, as the app reads it back.
        assertEquals("966$mobile", me.mobile)
        assertEquals(me.userId, users.user.first()!!.userId)
        assertEquals(true, repository.isLoggedIn.first())
        repository.logout()
        assertEquals(false, repository.isLoggedIn.first())
        // Logout deleted carts through the proxy exactly once.
        assertEquals(1, cartsDeleted)
    }

    /**
     * Sends a minimal POST and returns the response body; for an error status HttpURLConnection
     * throws when inputStream is read, failing the test.
     */
    private fun post(path: String, body: String, type: String, auth: String? = null): String {
        val c = URL("${server.url}/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        auth?.let { c.setRequestProperty("Authorization", it) }
        // The body is written before the response is read, which sends the request.
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }
}
