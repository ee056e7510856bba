package net.fendevik.feature.coupons

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import io.ktor.client.HttpClient
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The loyalty provider at checkout: link membership numbers and read them back, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyMembershipTest {
    private lateinit var server: BackendServer
    private lateinit var repository: LoyaltyRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start()
        System.setProperty("backend.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.cacheDir, "loyalty-${System.nanoTime()}").apply { mkdirs() }
        startKoin {
            androidContext(app)
            modules(commonModule, networkModule, module {
                single<LocalUserSource> {
                    PreferencesUserLocalSource(
                        PreferenceDataStoreFactory.create { File(dir, "user.preferences_pb") },
                        get(), Dispatchers.IO,
                    )
                }
            })
        }
        val users = KoinJavaComponent.get<LocalUserSource>(LocalUserSource::class.java)
        runBlocking { users.saveJwtToken(JwtTokenLocal(signIn("0551234567"), 3600, "bearer", 0, null)) }
        val api = CouponsApiDependencies(
            KoinJavaComponent.get(HttpClient::class.java),
            KoinJavaComponent.get(NetworkConfig::class.java),
            Dispatchers.IO,
        )
        repository = LoyaltyRepositoryImpl(api, Dispatchers.IO)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun linkedNumbersShowAtCheckoutWithTheFirstAsDefault() = runBlocking {
        val added = flow(MembershipFlow(repository, QITAF, "500100")).single()
        assertTrue(added.message, added.success)
        flow(MembershipFlow(repository, QITAF, "500200")).single()

        val cartId = createCart()
        val qitaf = flow(ProvidersFlow(repository, cartId)).single().first { it.providerId == QITAF }
        assertEquals(listOf("500100", "500200"), qitaf.memberships.map { it.membershipId })
        assertEquals("500100", qitaf.memberships.single { it.isDefault }.membershipId)
        assertTrue(qitaf.hasDefault)
    }

    @Test
    fun aNumberAlreadyLinkedIsRefusedAndABlankOneFails() = runBlocking {
        flow(MembershipFlow(repository, QITAF, "777")).single()
        val again = flow(MembershipFlow(repository, QITAF, "777")).single()
        assertFalse(again.success)
        assertEquals("Already added", again.message)

        val blank = runCatching { flow(MembershipFlow(repository, QITAF, "")).single() }
        assertTrue(blank.isFailure)
    }

    private fun createCart(): String =
        post("new-order/api/v5/cart/create", """{"branchId":"1011","deliveryType":"P","menuItems":[]}""", jwt)
            .let { Json.parseToJsonElement(it).jsonObject["cartId"]!!.jsonPrimitive.content }

    private var jwt: String? = null

    /** Test sign-in over plain HTTP: the stand-in's one-time code, then the JWT the app keeps. */
    private fun signIn(mobile: String): String {
        post("v2/user/pre-auth", """{"mobile":"$mobile"}""")
        val access = request("POST", "oauth/token", "grant_type=password&username=$mobile&password=${BackendServer.LOGIN_OTP}",
            "application/x-www-form-urlencoded", "Basic dGVzdDp0ZXN0")
        val token = Json.parseToJsonElement(access).jsonObject["access_token"]!!.jsonPrimitive.content
        val jwtJson = request("GET", "v2/auth/jwt/token", null, null, "Bearer $token")
        return Json.parseToJsonElement(jwtJson).jsonObject["access_token"]!!.jsonPrimitive.content.also { jwt = it }
    }

    private fun post(path: String, body: String, bearer: String? = null) =
        request("POST", path, body, "application/json", bearer?.let { "Bearer $it" })

    private fun request(method: String, path: String, body: String?, type: String?, auth: String?): String {
        val c = URL("${server.url}/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        type?.let { c.setRequestProperty("Content-Type", it) }
        auth?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    private companion object {
        const val QITAF = 1
    }
}
