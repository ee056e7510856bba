package net.fendevik.noon.sdk

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.jwtOf
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.FendevikNoonSdkBuilder
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.callbacks.NoonHostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.FendevikDestination
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The host API as the shell uses it: FendevikNoonSdkBuilder.Builder(callbacks, address).build(). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostApiTest {
    private val logins = mutableListOf<Boolean>()
    private val callbacks = object : NoonHostCallbacks {
        override suspend fun getSelectedAddress(requireAddress: Boolean): NoonHostAddress? = null
        override fun doLogin(forceLogin: Boolean) { logins += forceLogin }
        override fun onScrolledToTop(isScrolledToTop: Boolean) {}
        override fun trackHomePage(isVisible: Boolean) {}
        override fun onOrderSuccess(order: NoonHostOrder) {}
    }
    private lateinit var users: LocalUserSource

    @Before
    fun setUp() {
        // The cache's user source on a DataStore file of its own (the cache module isn't in the build yet).
        val userSource = module {
            single<LocalUserSource> {
                val file = File(RuntimeEnvironment.getApplication().filesDir, "host-${System.nanoTime()}.preferences_pb")
                PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
            }
        }
        startKoin { modules(commonModule + userSource + noonModule) }
        users = getKoin().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun builderSavesTheHostAddressAndTheApiSignsInNavigatesAndLogsOut() = runBlocking {
        val api = FendevikNoonSdkBuilder.Builder(callbacks, NoonHostAddress(24.7, 46.6, NoonHostAddress.AddressData(addressTitle = "Home"))).build()
        // The host saves on its own scope: read the store afresh until the save has landed. (With
        // DataStore 1.1.7, a collector that starts on a fresh store while its first edit is written can
        // miss that edit for good; a later read sees it.)
        val saved = withTimeout(30_000) {
            var location = users.getUserHomeLocation().first()
            while (location == null) { delay(20); location = users.getUserHomeLocation().first() }
            location
        }
        assertEquals(24.7, saved.latitude, 0.0)
        assertEquals("Home", saved.addressTitle)
        // The host callbacks are registered for the SDK's own code.
        getKoin().get<HostCallbacks>().doLogin(true)
        assertEquals(listOf(true), logins)

        val exp = System.currentTimeMillis() / 1000 + 3600
        api.authenticate(jwtOf(mapOf("userId" to 7, "lastName" to "Sara", "userName" to "500000001", "exp" to exp)))
        val user = users.getUser().first()!!
        assertEquals(7L, user.userId)
        assertEquals("500000001", user.mobile)

        api.navigateToDeepLink(FendevikDestination.OrderDetails("42"))
        assertEquals(FendevikDestination.OrderDetails("42"), SdkStateHolder.destination.value)
        api.hostVerticalSwitched(false)
        assertEquals(false, SdkStateHolder.isHostVertical.value)

        api.changeAddress(null)
        assertNull(users.getUserHomeLocation().first())
        api.doLogout()
        assertNull(users.getUser().first())
    }

    @Test
    fun aTokenWithoutUserClaimsSavesNoUser() = runBlocking {
        val api = FendevikNoonSdkBuilder.Builder(callbacks, null).build()
        // Each is refused to the caller rather than reported as a login.
        assertTrue(runCatching { api.authenticate("not-a-jwt") }.isFailure)
        assertTrue(runCatching { api.authenticate(jwtOf(mapOf("userId" to 7, "exp" to 1))) }.isFailure)
        assertNull(users.getUser().first())
        assertFalse(logins.isNotEmpty())
    }
}
