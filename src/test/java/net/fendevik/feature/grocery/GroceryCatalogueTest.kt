/*
 * Calls the grocery repositories from groceryModule, loaded on top of FeatureBackend's Koin, for
 * store 201 at branch 2011. Each test builds one request and reads a single response: categories
 * with their indexes and branch currency, one category's products including an unknown-category
 * failure, and a search.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.grocery.common.di.groceryModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The grocery store's requests through the grocery Koin module's repositories, against the
 * stand-in: store categories, products by category, item search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroceryCatalogueTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(groceryModule)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theStoreCategoriesComeInOrderWithTheBranchCurrency() = runBlocking {
        // Categories keep the server's order, and categoryIndex counts from 0 along it.
        val response = flow(CategoriesFetchFlow(backend.get<GroceryCategoriesRepository>(), STORE, BRANCH)).single()
        assertEquals(listOf("Dairy", "Fruit & Vegetables", "Bakery"), response.content.categoryList.map { it.categoryName })
        assertEquals(listOf(0, 1, 2), response.content.categoryList.map { it.categoryIndex })
        assertEquals("SAR", response.content.branchInfo.currency)
    }

    @Test
    fun theProductsOfACategoryComeInItsSubCategory() = runBlocking {
        // Products arrive nested under sub-categories. They are cast to their domain types and
        // flattened in order, giving Bananas 1kg then Tomatoes 1kg for category 201-2.
        val response = backend.get<GroceryItemsRepository>().fetchGroceryItemsFlow(STORE, BRANCH, "201-2").single()
        val products = response.content.subCategory.map { it as DomainSubCategory }.flatMap { it.productList }.map { it as DomainGroceryItem }
        assertEquals(listOf("Bananas 1kg", "Tomatoes 1kg"), products.map { it.itemName })
        // An unknown category is refused by the backend, and the flow fails with it.
        assertTrue(runCatching { backend.get<GroceryItemsRepository>().fetchGroceryItemsFlow(STORE, BRANCH, "none").single() }.isFailure)
    }

    @Test
    fun aSearchFindsTheMatchingItemsOnly() = runBlocking {
        // SearchGroceryItemsCollector emits into the surrounding flow, so single() gets its one
        // response. Only Arabic Bread matches "bread".
        val response = flow { SearchGroceryItemsCollector(backend.get<GrocerySearchItemsRepository>(), STORE, BRANCH, "bread").collect(this) }.single()
        assertEquals(listOf("Arabic Bread"), response.content.map { it.itemName })
    }

    private companion object {
        const val STORE = 201
        const val BRANCH = 2011
    }
}
