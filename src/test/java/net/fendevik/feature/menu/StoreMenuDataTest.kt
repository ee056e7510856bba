/*
 * Checks the store menu's data layer against a FeatureBackend that is created fresh for each test
 * and stopped after it. Each test builds one repository from backend.get() dependencies and reads
 * its flow with single(), so a call that emits nothing or more than once fails the test.
 * BURGER_YARD and OLAYA are used together as the restaurant and branch ids; some calls take them
 * as Ints, others as Strings.
 */
package net.fendevik.feature.menu

import net.fendevik.feature.answeringNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.FeatureBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The store menu's data against the stand-in: the restaurant's nearest branch, its menu, its coupons
 * and the can-add check of an item, each through the menu's own request and mapping code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreMenuDataTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theRestaurantOfADeepLinkIsFoundAtItsNearestBranch() = runBlocking {
        // The three backend.get() calls resolve different types, each inferred from the
        // constructor's parameter.
        val dependencies = MenuNetworkDependencies(backend.get(), backend.get(), backend.get(), Dispatchers.IO)
        val store = NearestStoreFlow(MenuNearestStoreRepository(dependencies, backend.get()), BURGER_YARD.toString())
            .flow.single()

        val restaurant = store.restaurantResponseList.first()
        assertEquals(BURGER_YARD, restaurant.id)
        assertEquals("Burger Yard", restaurant.name)
    }

    @Test
    fun theBranchMenuIsListedByCategory() = runBlocking {
        val repository = MenuRepository(MenuRemoteSourceImpl(backend.get(), backend.get()), Dispatchers.IO)
        // Because of single(), all of the menu's pages must come back as one emission.
        val menu = repository.getAllPagesOfOneMenuAsFlow(BURGER_YARD, OLAYA).single()

        // The category and item lists hold a wider type, so the casts fail the test if the mapping
        // returns anything else.
        val burgers = menu.content.categoryList.first() as MenuCategory
        assertEquals("Burgers", burgers.categoryName)
        val classic = burgers.menuList.first() as DomainMenuListItem
        assertEquals(CLASSIC_BURGER, classic.itemId)
        assertEquals("Classic Burger", classic.itemName)
    }

    @Test
    fun theRestaurantsCouponsAreListed() = runBlocking {
        val coupons = MenuCouponsRepository(RestaurantCouponsRemoteDataSource(backend.get(), backend.get()), Dispatchers.IO)
        // CouponsResponseMapper is passed as the flow's body and must emit the holder exactly
        // once.
        val holder = flow(CouponsResponseMapper(coupons, BURGER_YARD, OLAYA)).single()

        // single with a predicate fails if WELCOME10 is missing or listed twice.
        val welcome = holder.couponsList.map { it as MenuOffer }.single { it.code == "WELCOME10" }
        // type 1 is a products discount; the branches come as the restaurant's branches
        assertEquals(RestaurantCouponType.ProductsDiscount, welcome.type)
        // A delta of 0.0 makes this an exact match.
        assertEquals(20.0, welcome.maximumAmount, 0.0)
        // contains rather than equals, so other branches in the list do not fail the test.
        assertTrue(welcome.branches.map { (it as BranchInfo).branchId }.contains(OLAYA))
    }

    @Test
    fun anItemOfTheMenuCanBeAdded() = runBlocking {
        val repository = MenuItemDetailsRepository(MenuItemRemoteDataSource(backend.get(), backend.get(), answeringNull<FendevikFeatureFlags>()), Dispatchers.IO)

        assertEquals(true, CanAddProductEmitter(repository, BURGER_YARD.toString(), OLAYA.toString(), CLASSIC_BURGER).asFlow().single())
        // An unknown item id makes the flow fail, where a known one emits true; runCatching turns
        // that failure into the isFailure check.
        assertTrue(runCatching { CanAddProductEmitter(repository, BURGER_YARD.toString(), OLAYA.toString(), "no-such-item").asFlow().single() }.isFailure)
    }

    /** Flags as the app reads them when none is stored: every flag null (off). */
    private companion object {
        const val BURGER_YARD = 101
        const val OLAYA = 1011
        const val CLASSIC_BURGER = "101-1-1"
    }
}
