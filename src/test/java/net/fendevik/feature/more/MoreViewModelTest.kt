/*
 * Tests MoreViewModel and PhoneNumberViewModel against a BackendServer started for each test, with
 * Koin built from the common, network and utils modules plus a module that gives each run its own
 * DataStore-backed user and config sources. setUp sets the server's URL in BACKEND_URL_PROPERTY
 * before Koin starts, and tearDown undoes each setup step in reverse order. Each test signs in
 * through the auth flow and waits for the profile before it builds a view model. It then waits up
 * to 10 seconds for a state flow to reach the state it checks.
 */
package net.fendevik.feature.more

import net.fendevik.feature.answeringNull
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.userinfo.UserRemoteSourceImpl
import net.fendevik.core.userinfo.UserRepositoryImpl
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.auth.AuthDependencies
import net.fendevik.feature.auth.AuthRemoteSourceImpl
import net.fendevik.feature.auth.LoginResult
import net.fendevik.feature.auth.TokenSaveCollector
import net.fendevik.feature.auth.loginFlow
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
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The More tab's view model on the app's network and cache sources, against the backend
 * stand-in: a signed-in user gets the account items and the wallet balance; logout signs out.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreViewModelTest {
    /**
     * Started in setUp and stopped in tearDown, so it is set only while a test runs.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // View models that launch on Dispatchers.Main run those coroutines at once on the calling
        // thread; tearDown resets Main last.
        Dispatchers.setMain(Dispatchers.Unconfined)
        server = BackendServer.start()
        // Set before startKoin, so anything that reads the property while Koin builds its objects
        // gets this server's URL.
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        val dir = RuntimeEnvironment.getApplication().filesDir
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonModule + networkModule + utilsModule + module {
                single<LocalUserSource> {
                    // The nanoTime suffix gives each Koin start a new file. A user or tenant saved
                    // in one test is then not read in the next, and no two DataStores are open on
                    // one file, which DataStore rejects within a process.
                    val file = File(dir, "more-user-${System.nanoTime()}.preferences_pb")
                    // The two unqualified get() calls are resolved from the loaded modules, and
                    // the dispatcher is the one registered under the IO qualifier.
                    PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
                single<LocalConfigSource> {
                    val file = File(dir, "more-config-${System.nanoTime()}.preferences_pb")
                    DataStoreConfigSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin stops first, so no singleton outlives the test. The URL property is then cleared
        // before the server it names is stopped.
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
        Dispatchers.resetMain()
    }

    /** Signs in as the seeded user and stores the profile, as the sign-in screens do. */
    private suspend fun signedInUserRepository(): UserRepositoryImpl {
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val users = koin.get<LocalUserSource>()
        // The repository and the auth dependencies share one LocalUserSource singleton, so what
        // the sign-in stores is visible to the repository.
        val userRepository = UserRepositoryImpl(UserRemoteSourceImpl(koin.get(), koin.get()), users, answeringNull<CartRepository>(), io)
        val auth = AuthDependencies(AuthRemoteSourceImpl(koin.get(), koin.get()), users, koin.get(), io)
        // Only the first emission of the login flow is taken; the rest of the flow is cancelled.
        auth.loginFlow("500000001", "secret123").first()
        // single() throws unless the collector emits exactly one LoginResult, so the token save
        // must finish with one result.
        flow<LoginResult> { TokenSaveCollector(auth).collect(this) }.single()
        // Waiting for the first profile makes the fetch finish before any view model is built on
        // this repository.
        userRepository.remoteProfile.first()
        return userRepository
    }

    @Test
    fun myAccountShowsTheUsersOwnNumber() = runBlocking {
        val viewModel = PhoneNumberViewModel(signedInUserRepository())
        // The wait skips the early states whose formatted number is still empty. If none arrives
        // within 10 seconds, withTimeout throws and the test fails.
        val phone = withTimeout(10_000) { viewModel.phoneNumberState.first { it.formattedPhoneNumber.isNotEmpty() } }
        assertEquals("SA", phone.countryCode)
        assertEquals("500000001", phone.phoneNumber)
    }

    /** The More view model as Koin builds it, on the signed-in user's repository. */
    private fun moreViewModel(userRepository: UserRepositoryImpl): MoreViewModel {
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        return MoreViewModel(
            userRepository = userRepository,
            walletRemoteRepository = WalletRemoteRepository(WalletBalanceService(koin.get()), io),
            loyaltyPointsRepository = LoyaltyPointsRepository(LoyaltyPointsFetcher(koin.get()), io),
            featureFlags = answeringNull<FendevikFeatureFlags>(),
            analytics = answeringNull<FendevikAnalytics>(),
            localUserSource = koin.get(),
            localConfigSource = koin.get(),
            currencyHelper = koin.get(),
        )
    }

    /**
     * This app's tenant (NOON, saved at start) is read before the user: the tenant's rule hides the
     * rows the host app owns (sign-out, language, wallet and the flagged rows) for its signed-in user.
     */
    @Test
    fun theNoonTenantsSignedInUserGetsNoRowsOfTheFendevikTenant() = runBlocking {
        // The tenant is saved before sign-in and before the view model exists, so its first reads
        // already see NOON.
        getKoin().get<LocalUserSource>().saveTenant(Tenant.NOON)
        val viewModel = moreViewModel(signedInUserRepository())
        // Only the signed-in state is checked, because the tenant rule applies to the signed-in
        // user.
        val state = withTimeout(10_000) { viewModel.uiState.first { it.isLoggedIn } }
        assertEquals(Tenant.NOON, state.tenant)
        // The four flags are ORed, so the assertion fails if any single row is shown.
        assertFalse(state.canShowLogoutItem || state.canShowChangeLanguageItem || state.isShowWalletSideMenuItem || state.isShowPaymentsSideMenuItem)
    }

    @Test
    fun aSignedInUserSeesTheAccountItemsAndWalletThenLogsOut() = runBlocking {
        val viewModel = moreViewModel(signedInUserRepository())
        // All three conditions must hold together, so the state is taken only after the wallet
        // request has finished and its amount has been formatted.
        val state = withTimeout(10_000) { viewModel.uiState.first { it.isLoggedIn && !it.walletLoading && it.formattedWalletAmount.isNotEmpty() } }
        assertTrue(state.canShowLogoutItem)
        assertFalse(state.canShowLoginItem)
        // A null error means neither the profile nor the wallet request failed.
        assertEquals(null, state.error)

        viewModel.onEvent(MoreEventSetFlagOn)
        // The state is read at once, with no wait, so the dialog flag must be set by the time
        // onEvent returns.
        assertTrue(viewModel.uiState.value.showLogoutDialog)
        viewModel.onEvent(LogoutAction)
        // Sign-out can finish after onEvent returns, so the test waits for the first state that is
        // no longer logged in.
        val signedOut = withTimeout(10_000) { viewModel.uiState.first { !it.isLoggedIn } }
        // The same state must also close the dialog and offer the login row again.
        assertFalse(signedOut.showLogoutDialog)
        assertTrue(signedOut.canShowLoginItem)
    }
}
