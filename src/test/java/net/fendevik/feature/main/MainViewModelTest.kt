/*
 * Tests MainViewModel against a recording HostCallbacks object and a DataStore-backed
 * PreferencesUserLocalSource: each test writes the tenant (and sometimes the orders count) to the
 * store, builds the view model, then waits for its uiState and for the host calls it makes. The
 * host's methods append to hostCalls and the tests compare that list exactly, so its order matters
 * and any extra call fails. setUp must swap the main dispatcher before any view model exists, and
 * tearDown restores it.
 */
package net.fendevik.feature.main

import net.fendevik.feature.answeringNull
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.core.common.host.model.HostAddress
import net.fendevik.core.common.host.model.HostOrder
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.navigation.entry.MoreEntry
import net.fendevik.core.userinfo.domain.repository.UserRepository
import net.fendevik.feature.order.myOrders.domain.repository.MyOrdersRepository
import net.fendevik.feature.order.myOrders.domain.usecase.ActiveOrdersCountUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The main screen's view model: the tenant picks the bottom-bar tabs, the user
 * store gives the active-orders badge and the prime flag, and the host is asked for login and, on
 * the NOON tenant, for its address; route changes show or hide the bar.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    /**
     * Synchronized because the host methods run from the view model's coroutines, which may resume
     * on an IO thread while the test thread reads the list.
     */
    private val hostCalls: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The host as the SDK sees it: records what it is asked. */
    private val host = object : HostCallbacks {
        override fun userLoggedIn(token: String) { hostCalls += "userLoggedIn" }
        // Records the requireAddress argument so a test can check which value the view model asked
        // with; the fixed address returned is never asserted.
        override suspend fun getSelectedAddress(requireAddress: Boolean): HostAddress {
            hostCalls += "getSelectedAddress($requireAddress)"
            return HostAddress(24.7, 46.68, "Home", null)
        }
        override fun doLogin(forceLogin: Boolean) { hostCalls += "doLogin($forceLogin)" }
        // These two are not recorded, so they can never show up in the expected call lists.
        override fun onScrolledToTop(isScrolledToTop: Boolean) {}
        override fun onOrderSuccess(order: HostOrder) {}
        override fun trackHomePage(isVisible: Boolean) { hostCalls += "trackHomePage($isVisible)" }
    }

    private val users = PreferencesUserLocalSource(
        PreferenceDataStoreFactory.create {
            // The nanoTime suffix gives each test instance its own file. DataStore forbids two
            // live stores on one file, and a tenant saved by one test must not leak into the next.
            File(RuntimeEnvironment.getApplication().filesDir, "main-user-${System.nanoTime()}.preferences_pb")
        },
        Json { ignoreUnknownKeys = true },
        Dispatchers.IO,
    )

    /**
     * Each test writes the store before calling this, so the saved values are there when the view
     * model starts reading.
     */
    private fun viewModel() = MainViewModel(
        userRepository = answeringNull<UserRepository>(),
        localUserSource = users,
        activeOrdersCountUseCase = ActiveOrdersCountUseCase(answeringNull<MyOrdersRepository>()),
        hostCallbacks = host,
        featureFlags = answeringNull<FendevikFeatureFlags>(),
        fendevikAnalytics = answeringNull<FendevikAnalytics>(),
    )

    @Before
    fun setUp() {
        // Unconfined lets viewModelScope work without a running Android looper; it has to be set
        // before viewModel() is called.
        Dispatchers.setMain(Dispatchers.Unconfined)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun noonTenantGetsItsTabsTheOrdersBadgeAndAsksTheHost() = runBlocking {
        users.saveTenant(Tenant.NOON)
        users.setActiveOrdersCount(2)
        val viewModel = viewModel()

        val state = withTimeout(10_000) {
            // first with this predicate skips earlier emissions that still hold defaults, such as
            // an empty tab list or a zero count, and withTimeout fails the test after 10 s instead
            // of hanging.
            viewModel.uiState.first { it.tenant == Tenant.NOON && it.activeOrdersCount == 2 && it.bottomBarItems.isNotEmpty() }
        }
        // Bites is off (no flag), so Favorite keeps its place.
        assertEquals(listOf(BottomBarItem.Home, BottomBarItem.Orders, BottomBarItem.Favorite, BottomBarItem.More), state.bottomBarItems)
        // Host calls can arrive after the state has settled, so this polls every 10 ms until the
        // last expected call is recorded before checking the whole list.
        withTimeout(10_000) { while ("getSelectedAddress(false)" !in hostCalls) delay(10) }
        assertEquals(listOf("doLogin(false)", "trackHomePage(true)", "getSelectedAddress(false)"), hostCalls)
    }

    @Test
    fun theBarShowsOnlyOnTabRoutesAndTheHostHearsOnlyFlips() = runBlocking {
        users.saveTenant(Tenant.FENDEVIK)
        val viewModel = viewModel()
        // Waits for the start-up trackHomePage(true), then clears the list so only calls caused by
        // the route events below are counted.
        withTimeout(10_000) { while ("trackHomePage(true)" !in hostCalls) delay(10) }
        hostCalls.clear()

        viewModel.onEvent(MainEventWithMessage("net.fendevik.core.navigation.entry.order.CartEntry"))
        // Read straight after the event with no wait, so the visibility change has to be applied
        // synchronously.
        assertFalse(viewModel.uiState.value.bottomBarVisibility)
        // A null route adds no host call. The first MoreEntry makes the bar visible again and
        // gives trackHomePage(true); the second changes nothing and is not reported, which leaves
        // exactly two calls.
        viewModel.onEvent(MainEventWithMessage(null))
        viewModel.onEvent(MainEventWithMessage(MoreEntry::class.java.name))
        viewModel.onEvent(MainEventWithMessage(MoreEntry::class.java.name))

        assertEquals(listOf("trackHomePage(false)", "trackHomePage(true)"), hostCalls)
    }
}
