/*
 * Builds GroceryViewModel from Koin with a SavedStateHandle holding the store and the selected
 * category as JSON, under the keys grocery and selectedCategory. Each test first waits on uiState
 * for the category's content. One test adds an item through an action event and waits for the cart
 * button's quantity. The other types a padded search and then a blank query.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.groceryBackend
import net.fendevik.feature.groceryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The grocery items screen's view model from the grocery Koin module, opened on a category of the
 * stand-in's grocery store as the store screen hands it on: it loads the category's products, and
 * an item added from the screen reaches the cart and the cart button.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroceryItemsViewModelTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        backend = groceryBackend("grocery")
    }

    @After
    fun tearDown() {
        backend.stop()
        Dispatchers.resetMain()
    }

    @Test
    fun aCategoryOpensWithItsProductsAndAnAddedItemFillsTheCartButton() = runBlocking {
        val store = groceryStore()
        // 201-2 is the category whose products are Bananas 1kg and Tomatoes 1kg.
        val category = UIGroceryCategory("201-2", 1, "Fruit & Vegetables", "")
        // parametersOf passes the handle to the Koin definition that builds the view model.
        val viewModel = getKoin().get<GroceryViewModel> {
            parametersOf(SavedStateHandle(mapOf(
                "grocery" to Json.encodeToString(UiRestaurant.serializer(), store),
                "selectedCategory" to Json.encodeToString(UIGroceryCategory.serializer(), category),
            )))
        }

        val content = withTimeout(10_000) { viewModel.uiState.first { it.mainCategoryContent != null } }.mainCategoryContent!!
        // Grid items can be of several kinds, and only the Product entries are kept.
        val products = content.subCategoryGridItems.filterIsInstance<Product>().map { it.groceryItem }
        assertEquals(listOf("Bananas 1kg", "Tomatoes 1kg"), products.map { it.getItemName() })

        viewModel.onEvent(GroceryItemActionWrapper(products.first()))
        // Polls until the cart button shows a positive quantity, which after one add should be 1.
        val button = withTimeout(10_000) { viewModel.uiState.first { (it.cartButtonData?.quantity ?: 0) > 0 } }.cartButtonData!!
        assertEquals(1, button.quantity)
    }

    @Test
    fun aSearchTypedOnTheItemsScreenListsTheMatchingItemsAndABlankOneClearsThem() = runBlocking {
        val viewModel = getKoin().get<GroceryViewModel> {
            parametersOf(SavedStateHandle(mapOf(
                "grocery" to Json.encodeToString(UiRestaurant.serializer(), groceryStore()),
                "selectedCategory" to Json.encodeToString(UIGroceryCategory.serializer(), UIGroceryCategory("201-3", 2, "Bakery", "")),
            )))
        }
        // The category must finish loading first, so the search starts from a loaded screen.
        withTimeout(10_000) { viewModel.uiState.first { it.mainCategoryContent != null } }

        // The padded query still finds Arabic Bread, so the surrounding spaces don't stop the
        // match.
        viewModel.onEvent(SearchQueryChanged("  bread "))
        val found = withTimeout(10_000) { viewModel.uiState.first { !it.searchGroceryList.isNullOrEmpty() } }.searchGroceryList!!
        assertEquals(listOf("Arabic Bread"), found.map { (it as UIGroceryItem).getItemName() })

        // A query of only spaces empties the results and turns searching off.
        viewModel.onEvent(SearchQueryChanged(" "))
        val cleared = withTimeout(10_000) { viewModel.uiState.first { it.searchGroceryList.isNullOrEmpty() } }
        assertEquals(false, cleared.isSearching)
    }

}
