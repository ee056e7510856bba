/*
 * Resolves GroceryDetailsViewModel from Koin with a SavedStateHandle built the way a screen would
 * be opened, then waits on its uiState flow for the state each test describes before asserting on
 * it. setUp swaps the main dispatcher for Unconfined and starts a grocery backend, and tearDown
 * stops that backend and restores the main dispatcher, so each test starts fresh. Every wait is
 * capped at ten seconds by withTimeout, so a state that never comes fails the test instead of
 * hanging runBlocking.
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
 * The grocery store screen's view model from the grocery Koin module, opened the two ways the app
 * opens a store: with the store handed on as JSON, or with only its id from a deep link.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroceryStoreViewModelTest {
    /**
     * Started before each test and stopped after it, so no backend outlives the test that made it.
     */
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        // With Unconfined as main, coroutines the view model starts on the main dispatcher run at
        // once on the calling thread, with no looper needed to drive them.
        Dispatchers.setMain(Dispatchers.Unconfined)
        backend = groceryBackend("grocery-store")
    }

    @After
    fun tearDown() {
        backend.stop()
        // Undoes setMain, so later tests see the real main dispatcher again.
        Dispatchers.resetMain()
    }

    @Test
    fun aStoreHandedOnOpensWithItsCategoriesAndItsBranchFromTheBackend() = runBlocking {
        val viewModel = getKoin().get<GroceryDetailsViewModel> {
            // The store goes into the handle under groceryStore as the JSON that
            // UiRestaurant.serializer() writes.
            parametersOf(SavedStateHandle(mapOf("groceryStore" to Json.encodeToString(UiRestaurant.serializer(), groceryStore()))))
        }

        val state = withTimeout(10_000) {
            // Early emissions can hold the handed-on store alone. The predicate skips them until
            // categories are set, loading has finished, the name matches and the logo is no longer
            // daily-fresh.
            viewModel.uiState.first { it.groceryCategoriesContent != null && !it.isLoading && it.storeInfo?.name == "Daily Fresh Market" && it.storeInfo?.logo != "daily-fresh" }
        }
        assertEquals(listOf("Dairy", "Fruit & Vegetables", "Bakery"), state.groceryCategoriesContent!!.categoryList.map { it.categoryName })
        // The branch id is checked on the state that replaced the handed-on store info.
        assertEquals(2011, state.storeInfo!!.branchId)
        assertEquals(false, state.isError)
    }

    @Test
    fun aQueryTypedInTheStoreListsTheMatchingItems() = runBlocking {
        val viewModel = getKoin().get<GroceryDetailsViewModel> {
            parametersOf(SavedStateHandle(mapOf("groceryStore" to Json.encodeToString(UiRestaurant.serializer(), groceryStore()))))
        }
        // Waiting for the categories first means the query is set only once the store has loaded.
        withTimeout(10_000) { viewModel.uiState.first { it.groceryCategoriesContent != null } }

        // As the store screen's search field sets it.
        viewModel.searchQueryState.value = "bread"
        // isNullOrEmpty skips both the null and the empty emissions that can come before the
        // search result.
        val found = withTimeout(10_000) { viewModel.uiState.first { !it.searchGroceryList.isNullOrEmpty() } }
        assertEquals(listOf("Arabic Bread"), found.searchGroceryList!!.map { it.getItemName() })
        assertEquals(false, found.isSearchLoading)
    }

    @Test
    fun aDeepLinkedStoreIdIsLookedUpAndAnUnknownOneShowsTheError() = runBlocking {
        // Only the id string is in the handle, so the store info has to come from a lookup. The
        // assertion below checks that it came back with id 201.
        val found = getKoin().get<GroceryDetailsViewModel> { parametersOf(SavedStateHandle(mapOf("groceryStoreId" to "201"))) }
        val store = withTimeout(10_000) { found.uiState.first { it.groceryCategoriesContent != null } }.storeInfo!!
        assertEquals(201, store.id)

        val unknown = getKoin().get<GroceryDetailsViewModel> { parametersOf(SavedStateHandle(mapOf("groceryStoreId" to "999999"))) }
        // An id the backend does not know ends in an error state. Neither store info nor
        // categories are filled in.
        val failed = withTimeout(10_000) { unknown.uiState.first { it.isError } }
        assertEquals(null, failed.storeInfo)
        assertEquals(null, failed.groceryCategoriesContent)
    }

}
