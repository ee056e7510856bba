/*
 * Holds the grocery screen's state in one state flow and rebuilds it from saved navigation
 * arguments when created. Init decodes the store and selected category, works out availability and
 * starts item loading. It then restores the category list, starts a token observer on the IO
 * dispatcher, and launches the search-query and language coroutines. Later category choices, from
 * the UI or from restoreFromSavedState, go through selectCategory, which reloads items for the
 * store already in state, so storeInfo must be set first. Helper classes receive the view model
 * itself and work through its internal members.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.qualifier
import timber.log.Timber

internal class GroceryViewModel(
    internal val groceryItemsRepository: GroceryItemsRepository,
    internal val grocerySearchItemsRepository: GrocerySearchItemsRepository,
    internal val currencyHelper: CurrencyHelper,
    savedStateHandle: SavedStateHandle,
    internal val cartRepository: CartRepository,
    internal val logEventsUseCase: LogEventsUseCase,
    internal val groceryQuantityUpdaterUseCase: QuantityMerger,
    internal val ageConfirmationUseCase: VisibilityHolder,
    fendevikFeatureFlags: FendevikFeatureFlags,
    internal val localUserSource: LocalUserSource
) : ViewModel(), KoinComponent {

    /**
     * Declared above init because property initializers run in source order; placed below it, the
     * IO launch in init would read a null dispatcher.
     */
    internal val ioDispatcher: CoroutineDispatcher = get(qualifier = DispatcherQualifier.IO.qualifier)

    /**
     * Feature flags that are null start as false, and they are read only once here, so later flag
     * changes do not reach this state.
     */
    @JvmField
    internal val uiState = MutableStateFlow(
        GroceryItemsScreenState(
            false,
            false,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            fendevikFeatureFlags.isItemDiscountEnabled ?: false,
            null,
            false,
            fendevikFeatureFlags.isRestrictedItemEnabled ?: false,
            fendevikFeatureFlags.isItemPreparationTimeEnabled ?: false,
            false
        )
    )
    internal var pendingSelection: UIMainCategoryContent? = null
    internal var itemQuantities: Map<String, Int> = emptyMap()

    internal val searchQuery = MutableStateFlow(value = "")
    internal val languageCode = MutableStateFlow(value = "en")

    init {
        // A missing key or a value that is not a String becomes an empty string, which skips the
        // matching restore branch below.
        val groceryJson = (savedStateHandle.get<Any>("grocery") as? String).orEmpty()
        val selectedCategoryJson = (savedStateHandle.get<Any>("selectedCategory") as? String).orEmpty()
        val mainCategoryListJson = (savedStateHandle.get<Any>("mainCategoryList") as? String).orEmpty()

        // ====== Restore selected category & store info FIRST ======
        if (groceryJson.isNotBlank() && selectedCategoryJson.isNotBlank()) {
            val json = Json
            // decodeFromString throws on malformed input, and nothing in init catches it.
            val category = json.decodeFromString<UIGroceryCategory>(selectedCategoryJson)
            val store = json.decodeFromString<UiRestaurant>(groceryJson)

            // Availability example: closed now but with scheduling enabled and not busy gives
            // true; a busy store always gives false.
            uiState.update {
                it.copy(
                    selectedCategory = category,
                    storeInfo = store,
                    isStoreAndItemAvailable = (store.isNowWorking || store.scheduleEnabled) && !store.isBusy
                )
            }

            // Load category items immediately
            val restaurantId = store.id
            val branchId = store.branchId
            val categoryId = category.categoryId
            // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch {
                CategoryItemsLoader(this@GroceryViewModel, restaurantId, branchId, categoryId).load()
            }
        }

        // ====== Restore full category list AFTER first category ======
        if (mainCategoryListJson.isNotBlank()) {
            val json = Json
            val mainCategoryList =
                json.decodeFromString<ArrayList<UIGroceryCategory>>(mainCategoryListJson)
            uiState.update {
                it.copy(mainCategoryList = mainCategoryList)
            }
        }
        viewModelScope.launch(ioDispatcher) {
            JwtTokenObserver(this@GroceryViewModel).observe()
        }

        // Runs after the restores above and needs both storeInfo and mainCategoryContent in state;
        // if either is null it does nothing.
        restoreSelection()

        viewModelScope.launch {
            SearchQueryCoroutine(this@GroceryViewModel).run()
        }
        viewModelScope.launch {
            LanguageCoroutine(this@GroceryViewModel).run()
        }
    }

    fun restoreSelection() {
        val store = uiState.value.storeInfo ?: return
        val mainCategoryContent = uiState.value.mainCategoryContent ?: return

        // Set before the collector is launched, so the value is already in place when that
        // coroutine begins.
        pendingSelection = mainCategoryContent
        viewModelScope.launch {
            RestaurantCartCollector(this@GroceryViewModel, store).collect()
        }
    }

    /**
     * Sets whether a user is signed in, from the stored token.
     */
    fun updateIsUserLoggedIn(isUserLoggedIn: Boolean) {
        uiState.update { it.copy(isUserLoggedIn = isUserLoggedIn) }
    }

    fun onEvent(event: GroceryEffectMarker) {
        // The store is read once, before launching, so the handler gets the store as it was when
        // the event arrived, possibly null.
        val store = uiState.value.storeInfo
        viewModelScope.launch {
            GroceryActionHandler(event, this@GroceryViewModel, store)
        }
    }

    fun restoreFromSavedState(groceryJson: String, categoryListJson: String) {
        try {
            val json = kotlinx.serialization.json.Json
            val restaurant = json.decodeFromString<UiRestaurant>(groceryJson)
            val categories = json.decodeFromString<ArrayList<UIGroceryCategory>>(categoryListJson)

            // An empty list returns before any state change, leaving the previous store and
            // categories as they were.
            if (categories.isEmpty()) return

            val firstCategory = categories.first()

            // isPartialUI is passed as true below because selectedCategory is already
            // firstCategory by then; with false, selectCategory would see the same id and return
            // without loading.
            uiState.update { state ->
                state.copy(
                    storeInfo = restaurant,
                    mainCategoryList = categories,
                    selectedCategory = firstCategory,
                    isStoreAndItemAvailable = (restaurant.isNowWorking || restaurant.scheduleEnabled)
                            && !restaurant.isBusy
                )
            }

            // Now, load items for the first category inside this store
            selectCategory(firstCategory, true)

        } catch (e: Throwable) {
            // Both decodes finish before the state update, so a decode failure is only logged and
            // leaves the state unchanged.
            Timber.tag(tag = "GroceryViewModel").e(e, "Failed to parse grocery data: ${e.message}")
        }
    }


    fun selectCategory(category: UIGroceryCategory, isPartialUI:Boolean) {
        // With no store in state the call is ignored, and the new category is not recorded either.
        val store = uiState.value.storeInfo ?: return
        // Example: with id 5 selected, a call for id 5 with false returns early; with true the
        // same category's items are loaded again.
        if (uiState.value.selectedCategory?.categoryId == category.categoryId && isPartialUI.not()) return

        uiState.update {
            it.copy(selectedCategory = category)
        }

        val restaurantId = store.id
        val branchId = store.branchId
        val categoryId = category.categoryId
        viewModelScope.launch {
            CategoryItemsLoader(this@GroceryViewModel, restaurantId, branchId, categoryId).load()
        }
    }
}
