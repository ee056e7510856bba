/*
 * Checks that the missing-items repository accepts exactly one report for an order, and only after
 * the order is marked delivered. It talks to a locally started BackendServer over the app's own
 * Koin-built HTTP client. setUp starts the server, points the network module at it through a
 * system property, starts Koin, signs a user in, stores the resulting JWT, and only then builds
 * the repository. tearDown undoes these steps. placeOrder reuses the same client and stored token
 * to create a cart and place an order directly, so each test starts from a freshly placed order.
 */
package net.fendevik.feature.order

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.auth.AuthDependencies
import net.fendevik.feature.auth.AuthRemoteSourceImpl
import net.fendevik.feature.auth.loginFlow
import net.fendevik.feature.order.missingItems.data.remote.source.RemoteMissingItemsApiSourceImpl
import net.fendevik.feature.order.missingItems.data.repository.MissingItemsRepositoryImpl
import net.fendevik.feature.order.missingItems.domain.model.DomainMissingItem
import net.fendevik.feature.order.missingItems.domain.model.DomainMissingItemsRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Reporting missing items of a delivered order through the missing-items repository and its
 * remote source (the app's HTTP client and user cache), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissingItemsReportTest {
    /**
     * Started fresh in each setUp and stopped in tearDown. Its url feeds both the system property
     * and placeOrder's requests.
     */
    private lateinit var server: BackendServer
    private lateinit var client: HttpClient
    /**
     * Backed by a preferences file named with nanoTime, so each run writes to a new file and sees
     * no token saved by an earlier test.
     */
    private lateinit var users: LocalUserSource
    private lateinit var repository: MissingItemsRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Set before Koin starts, so the network module can find this server's address. tearDown
        // clears it so later tests do not inherit it.
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonModule + networkModule + utilsModule + module {
                single<LocalUserSource> {
                    val file = File(RuntimeEnvironment.getApplication().filesDir, "missing-${System.nanoTime()}.preferences_pb")
                    PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
            })
        }
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        client = koin.get()
        users = koin.get()
        // The whole login runs blocking inside setUp, so the token is stored before the repository
        // or placeOrder uses it.
        AuthDependencies(AuthRemoteSourceImpl(koin.get(), koin.get()), users, koin.get(), io).let { auth ->
            runBlocking {
                // single() throws unless the login flow emits exactly one value, so an empty or
                // repeated emission stops setUp here.
                auth.loginFlow("500000001", "secret123").single()
                // The app keeps the JWT it gets for the signed-in user; the order calls send it.
                val jwt = auth.remoteLoginSource.getJwtToken2()
                // A missing expiry falls back to 3600 and a missing token type to "bearer". The
                // access token itself must be present, or the !! throws.
                users.saveJwtToken(JwtTokenLocal(jwt.accessToken!!, jwt.expiresIn ?: 3600, jwt.tokenType ?: "bearer", System.currentTimeMillis(), jwt.refreshToken))
            }
        }
        // The repository gets the same client and IO dispatcher, so its calls go to this server
        // carrying the stored JWT.
        repository = MissingItemsRepositoryImpl(RemoteMissingItemsApiSourceImpl(client, koin.get()), io)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    /** Test set-up: a cash order of two chicken burgers, placed straight on the stand-in. */
    private suspend fun placeOrder(): Int {
        val jwt = users.getJwtToken().first()?.jwtToken
        // trimEnd drops any trailing slash of the url before "/" is added, so a url with or
        // without a final slash both give one slash before the path.
        suspend fun post(path: String, body: String) = Json.parseToJsonElement(client.post(server.url.trimEnd('/') + "/" + path) {
            header(HttpHeaders.Authorization, "Bearer $jwt")
            contentType(ContentType.Application.Json)
            setBody(body)
        }.bodyAsText()).jsonObject
        val cart = post("new-order/api/v5/cart/create",
            """{"branchId":1011,"restaurantId":101,"deliveryType":"P","menuItems":[{"itemId":"101-1-2","quantity":2}]}""")
        // The cart id is read from "cartId" and, only if that field is absent, from "id". If
        // neither is present, the !! throws.
        val cartId = cart["cartId"]?.jsonPrimitive?.content ?: cart["id"]!!.jsonPrimitive.content
        // A non-numeric orderId makes toInt throw, which fails the test before any report is sent.
        return post("new-order/api/v5/order/place", """{"cartId":"$cartId"}""")["orderId"]!!.jsonPrimitive.content.toInt()
    }

    /**
     * One item priced 22.0, matching totalAmount. Its fourth argument is orderId * 100L, so order
     * 5 gives 500L.
     */
    private fun request(orderId: Int) = DomainMissingItemsRequest(
        branchId = 1011, driverId = 7, orderId = orderId, totalAmount = 22.0,
        missingItems = arrayListOf(DomainMissingItem(22.0, "no burger", "Chicken Burger", orderId * 100L, null, null, 1))
    )

    @Test
    fun aDeliveredOrderTakesOneMissingItemsReport() = runBlocking {
        val orderId = placeOrder()
        // Before delivery the report is refused.
        assertTrue(runCatching { repository.submitMissingItems(request(orderId)).single() }.isFailure)

        // Sets the order's status to "D" directly on the server, the status this test treats as
        // delivered.
        server.setOrderStatus(orderId, "D")
        // Here single() must emit exactly one value, and that value must be true.
        assertTrue(repository.submitMissingItems(request(orderId)).single())
        // A second report of the same order is refused.
        assertTrue(runCatching { repository.submitMissingItems(request(orderId)).single() }.isFailure)
    }
}
