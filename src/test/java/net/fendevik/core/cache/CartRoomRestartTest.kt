/*
 * Runs the Room-backed cart repository across two app "processes". Each process starts Koin with
 * cacheModule, gets the repository, and closes the database and stops Koin when its block ends, so
 * the second process reads only what the first left on disk. The tests check that identical items
 * merge into one line with correct totals and removal, and that different modifier picks give
 * separate lines.
 */
package net.fendevik.core.cache

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.database.FendevikDatabase
import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier
import net.fendevik.core.cache.domain.model.cart.modifier.DomainModifierOption
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Room cart, as Koin wires the repository, keeps items, quantities and totals across a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartRoomRestartTest {

    private val restaurant = DomainCartRestaurant("r1", "b1", "Burger Hub", "img", 0, 20.0, null)

    /**
     * Per comment at 629 the 3.0 and the 2 multiply, so cheese adds 6 to a line; mayo would add 1.
     */
    private val cheese = DomainModifierOption("o1", "Cheese", 3.0, 2)
    private val mayo = DomainModifierOption("o2", "Mayo", 1.0, 1)

    /**
     * Each call gives the same item, variant and ids, so only quantity and modifiers differ.
     * Sauces always go into the "c1" choice; toppings create the "m1" option only when not null,
     * through listOfNotNull.
     */
    private fun burger(
        quantity: Int,
        sauces: List<DomainModifierOption> = listOf(cheese),
        toppings: List<DomainModifierOption>? = null,
    ) = AddCartItem(
        itemId = "i1", name = "Burger", image = "img", variantId = "v1", variantName = "Large",
        variantOriginalPrice = 0.0, variantDiscountPrice = 0.0,
        choices = listOf(DomainItemModifier("c1", "Sauce", sauces)),
        options = listOfNotNull(toppings?.let { DomainItemModifier("m1", "Toppings", it) }),
        restaurantId = "r1", branchId = "b1", quantity = quantity,
        originalPrice = 20.0, discountPrice = 15.0, isHaveValidDiscount = true, status = null,
        preparationTimeInMinutes = 10,
    )

    /** One app "process": Koin started with the cache module, the database closed when [block] ends. */
    private fun <T> process(block: suspend (CartRepository) -> T): T {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(cacheModule) }
        val koin = KoinPlatform.getKoin()
        try {
            // koin.get() resolves a CartRepository, the type the block expects.
            return runBlocking { block(koin.get()) }
        } finally {
            // The database is closed before stopKoin, because koin.get needs Koin running. Being
            // in finally, both happen even when the block throws.
            koin.get<FendevikDatabase>().close()
            stopKoin()
        }
    }

    /**
     * Stops Koin again after every test, so a Koin left running cannot make the next startKoin
     * fail.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun addedItemsMergeAndStayAfterARestart() {
        process {
            it.addCartItem(burger(2), restaurant)
            // Adding the same burger twice must merge into one line with quantity 2 + 1 = 3.
            it.addCartItem(burger(1), restaurant)
        }

        process { repository ->
            val carts = repository.getCarts().first()
            assertEquals(1, carts.size)
            // The restaurant's item count follows the merged quantity.
            assertEquals(3, carts[0].restaurant.cartItemsCount)
            val item = carts[0].items.single()
            assertEquals(3, item.quantity)
            // modifiers are added once per line: 20 + 3 x 2, and 15 + 3 x 2 discounted
            assertEquals(26.0, item.totalOriginalPrice, 0.0)
            assertEquals(21.0, item.totalDiscountPrice, 0.0)

            // Decreasing by the whole quantity removes the line, leaving this restaurant and
            // branch with no items.
            repository.decreaseCartItemQuantity(item.id, 3)
            assertTrue(repository.getRestaurantCartItems("r1", "b1").first().isEmpty())
        }
    }

    @Test
    fun anItemWithMoreOptionsPickedGetsItsOwnLine() {
        process {
            // Four modifier sets give four lines. Each pair is (options in the sauce choice, total
            // options in the option groups); for example, the second line has cheese and mayo as
            // sauces, so its pair is 2 to 0.
            it.addCartItem(burger(1), restaurant)
            it.addCartItem(burger(1, sauces = listOf(cheese, mayo)), restaurant)
            it.addCartItem(burger(1, toppings = listOf(cheese)), restaurant)
            it.addCartItem(burger(1, toppings = listOf(cheese, mayo)), restaurant)
            val lines = it.getRestaurantCartItems("r1", "b1").first()
            assertEquals(listOf(1 to 0, 2 to 0, 1 to 1, 1 to 2), lines.map { line ->
                line.choices.single().options.size to line.options.sumOf { m -> m.options.size }
            })
        }
    }
}
