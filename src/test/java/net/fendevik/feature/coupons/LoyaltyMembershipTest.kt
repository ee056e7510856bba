/*
 * Checks the loyalty repository through FeatureBackend: linking membership numbers to a provider,
 * reading them back on a cart's providers, and refusing a repeated or blank number. FeatureBackend
 * supplies both beans that CouponsApiDependencies takes. Each test gets a fresh backend, which is
 * stopped afterwards.
 */
package net.fendevik.feature.coupons

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The loyalty provider at checkout: link membership numbers and read them back, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyMembershipTest {
    private lateinit var backend: FeatureBackend
    private lateinit var repository: LoyaltyRepositoryImpl

    @Before
    fun setUp() {
        backend = FeatureBackend()
        repository = LoyaltyRepositoryImpl(
            CouponsApiDependencies(backend.get(), backend.get(), Dispatchers.IO),
            Dispatchers.IO,
        )
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun linkedNumbersShowAtCheckoutWithTheFirstAsDefault() = runBlocking {
        // MembershipFlow emits one result, and on failure its message becomes the assertion
        // message.
        val added = flow(MembershipFlow(repository, QITAF, "500100")).single()
        assertTrue(added.message, added.success)
        flow(MembershipFlow(repository, QITAF, "500200")).single()

        // Providers are read per cart, so an empty pickup cart is created at branch 1011 first.
        // field pulls cartId out of the response JSON.
        val cartId = backend.request("POST", "new-order/api/v5/cart/create",
            """{"branchId":"1011","deliveryType":"P","menuItems":[]}""").field("cartId")
        val qitaf = flow(ProvidersFlow(repository, cartId)).single().first { it.providerId == QITAF }
        // Both numbers come back in the order they were linked, and only the first linked is the
        // default.
        assertEquals(listOf("500100", "500200"), qitaf.memberships.map { it.membershipId })
        assertEquals("500100", qitaf.memberships.single { it.isDefault }.membershipId)
        assertTrue(qitaf.hasDefault)
    }

    @Test
    fun aNumberAlreadyLinkedIsRefusedAndABlankOneFails() = runBlocking {
        flow(MembershipFlow(repository, QITAF, "777")).single()
        // A repeat comes back as a result with success false, not as an exception, whereas the
        // blank number makes the flow throw.
        val again = flow(MembershipFlow(repository, QITAF, "777")).single()
        assertFalse(again.success)
        assertEquals("Already added", again.message)

        val blank = runCatching { flow(MembershipFlow(repository, QITAF, "")).single() }
        assertTrue(blank.isFailure)
    }

    private companion object {
        /**
         * The provider id the tests link numbers under and look up among the cart's providers.
         */
        const val QITAF = 1
    }
}
