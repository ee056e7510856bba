/*
 * Builds SearchDependencies from the global Koin context after GuestBackend is created, and drives
 * search without a screen. Each search call makes a new SearchRequestConstructor and loads one
 * refresh page of up to 50 results. One test maps hand-made SectionItemDto values to check the
 * fallbacks. Another runs a typed query through SearchViewModel until results and history are in,
 * and the last stops the server to get an error page.
 */
package net.fendevik.feature.search

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.feature.GuestBackend
import net.fendevik.feature.answeringNull
import net.fendevik.feature.noAnalytics
import net.fendevik.feature.search.data.remote.dto.SectionItemDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Global search through the pager's paging source (built by [SearchRequestConstructor], as the
 * search repository builds it) on the app's HTTP client, against the backend stand-in; then the
 * rules that turn a section item into a result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalSearchTest {
    private lateinit var backend: GuestBackend
    private lateinit var remote: SearchDependencies

    @Before
    fun setUp() {
        backend = GuestBackend("search")
        val koin = getKoin()
        // The second dependency is the IO dispatcher, picked out by its qualifier.
        remote = SearchDependencies(koin.get(), koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO)), koin.get(), koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * runBlocking waits for load; a new paging source is made on each call, so no key carries over
     * between searches.
     */
    private fun search(text: String) = runBlocking {
        // Restaurants-and-stores tab at fixed coordinates; a Refresh with a null key asks for the
        // first page.
        SearchRequestConstructor(remote, "", text, SearchTabSubType.RESTAURANTS_STORES.value, 24.74, 46.66)
            .load(PagingSource.LoadParams.Refresh(null, 50, false))
    }

    @Test
    fun searchFindsRestaurantsByNameCuisineOrItem() {
        val page = search("sushi") as PagingSource.LoadResult.Page
        val results = page.data.map { it.toDomainSectionItemData }
        assertEquals(1, results.size)
        val result = results.single()
        assertEquals(GeneralType.INTERNAL, result.generalType)
        assertEquals("Sakura Sushi", (result.data as Internal).data.name)
        // No next key: the one match fits in the first page.
        assertEquals(null, page.nextKey)

        // An item name finds its restaurant too; a query nothing matches finds nothing.
        val byItem = (search("Classic Burger") as PagingSource.LoadResult.Page).data
        assertEquals(listOf("Burger Yard"), byItem.map { (it.toDomainSectionItemData.data as Internal).data.name })
        // A query with no match still comes back as a Page, empty, not as an Error.
        assertTrue((search("zzz") as PagingSource.LoadResult.Page).data.isEmpty())
    }

    @Test
    fun unknownCodesFallBackAndSubTabsNameThePartner() {
        // The test treats 9 and 99 as unknown codes, so each field takes its fallback instead of
        // failing the mapping.
        val bare = SectionItemDto(generalType = 9, mainType = 9, styleType = 9, subType = 99).toDomainSectionItemData
        assertEquals(GeneralType.INTERNAL, bare.generalType)
        assertEquals(MainType.STORE, bare.mainType)
        assertEquals(StyleType.DEFAULT_THEM, bare.styleType)
        assertEquals(SearchTabSubType.RESTAURANTS_STORES, bare.subType)
        assertEquals(ExternalPartner.UNKNOWN, bare.externalPartner)

        // The JSON object is read as the external store's data when generalType is EXTERNAL; only
        // storeName is checked.
        val store = JsonObject(mapOf("storeName" to JsonPrimitive("Pik Mart"), "storeId" to JsonPrimitive(7)))
        val pik = SectionItemDto(data = store, generalType = GeneralType.EXTERNAL.value, styleType = StyleType.YELLOW_THEM.value,
            subType = SearchTabSubType.PIK_STORES.value).toDomainSectionItemData
        // The partner follows the sub-type: PIK_STORES gives PIK, and NOON_ITEMS gives NOON even
        // with no data.
        assertEquals(ExternalPartner.PIK, pik.externalPartner)
        assertEquals(StyleType.YELLOW_THEM, pik.styleType)
        assertEquals("Pik Mart", (pik.data as External).data.storeName)
        assertEquals(ExternalPartner.NOON,
            SectionItemDto(subType = SearchTabSubType.NOON_ITEMS.value).toDomainSectionItemData.externalPartner)
    }

    @Test
    fun aTypedQuerySearchesAndJoinsTheHistory() {
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        // Flags unset (remote config can't be reached here): every flag reads as null.
        val flags = answeringNull<FendevikFeatureFlags>()
        // The repository uses the same SearchDependencies as the paging tests, with the IO
        // dispatcher for its work.
        val viewModel = SearchViewModel(SearchPagingRepository(koin.get(), remote, io), koin.get(), noAnalytics, SavedStateHandle(), flags)

        viewModel.onEvent(OnSearchQueryChanged("sushi"))
        val deadline = System.currentTimeMillis() + 15_000
        // Waits for both the global results and the saved history, up to 15 seconds; past that the
        // loop ends and the assertions fail.
        while ((!viewModel.uiState.value.globalResultLoaded || viewModel.uiState.value.searchHistory.isEmpty()) &&
            System.currentTimeMillis() < deadline
        ) {
            // Runs the main looper past the query's debounce.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The sleep lets the request running on the IO dispatcher make progress between looper
            // steps.
            Thread.sleep(20)
        }
        assertEquals("sushi", viewModel.uiState.value.query)
        assertEquals(null, viewModel.uiState.value.error)
        // The query is stored once in the history.
        assertEquals(listOf("sushi"), viewModel.uiState.value.searchHistory)
    }

    @Test
    fun aFailedSearchIsAnErrorPage() {
        // With the server down the request fails, and load returns LoadResult.Error rather than
        // throwing.
        backend.server.stop()
        assertTrue(search("sushi") is PagingSource.LoadResult.Error)
    }
}
