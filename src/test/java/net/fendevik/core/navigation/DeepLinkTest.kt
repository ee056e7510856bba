/*
 * Checks how handleDeepLink maps a link. A link whose type parameter names a known screen becomes
 * FendevikDeepLinkType.Screen, with ids from restaurant_id, item_id or order_id. The pik and
 * noon-minutes types get their own cases, and unknown types or links without a query come back
 * unchanged as WebUrl. screen() appends a query to one base URL, so each case differs only in its
 * query.
 */
package net.fendevik.core.navigation

import android.app.Application
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import net.fendevik.core.navigation.extensions.deepLink.FendevikScreensDestinations
import net.fendevik.core.navigation.extensions.deepLink.handleDeepLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Deep links: a ?type= link becomes its destination, anything else a web URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkTest {

    private val base = "https://app.example/link"

    private fun screen(query: String) = handleDeepLink("$base?$query")

    @Test
    fun eachScreenTypeOpensItsDestination() {
        // Type names containing spaces are given as %20 in some cases and + in others, and both
        // forms map to the same destination.
        assertEquals(FendevikDeepLinkType.Screen(FendevikScreensDestinations.Home), screen("type=Home"))
        assertEquals(
            FendevikDeepLinkType.Screen(FendevikScreensDestinations.RestaurantDetails("12")),
            screen("type=Share%20Restaurant&restaurant_id=12")
        )
        assertEquals(
            FendevikDeepLinkType.Screen(FendevikScreensDestinations.MenuItemDetails("12", "99")),
            screen("type=Share+Menu+Item&restaurant_id=12&item_id=99")
        )
        assertEquals(FendevikDeepLinkType.Screen(FendevikScreensDestinations.MyOrders), screen("type=My%20Orders"))
        assertEquals(
            FendevikDeepLinkType.Screen(FendevikScreensDestinations.OrderDetails("7")),
            screen("type=Order%20Details&order_id=7")
        )
        assertEquals(FendevikDeepLinkType.Screen(FendevikScreensDestinations.MyCoupons), screen("type=My%20Coupons"))
    }

    @Test
    fun pikAndNoonMinutesKeepTheRawPath() {
        // The path comes back as "stores/5&x=1", so everything after path= is kept, later
        // ampersands included.
        assertEquals(FendevikDeepLinkType.Pik("stores/5&x=1"), screen("type=pik&path=stores/5&x=1"))
        // With no path parameter, the NoonMinutes case holds null.
        assertEquals(FendevikDeepLinkType.NoonMinutes(null), screen("type=noon-minutes"))
    }

    @Test
    fun missingIdsGiveEmptyOnesAndRawPrefixesMatch() {
        // A missing order_id gives an empty id, not null.
        assertEquals(
            FendevikDeepLinkType.Screen(FendevikScreensDestinations.OrderDetails("")),
            screen("type=Order%20Details")
        )
        // A bare "My Orders" string with no scheme or query still maps to its screen.
        assertEquals(FendevikDeepLinkType.Screen(FendevikScreensDestinations.MyOrders), handleDeepLink("My Orders"))
    }

    @Test
    fun unknownAndOpaqueLinksStayWebUrls() {
        // An unknown type returns the whole original link, query included.
        assertEquals(FendevikDeepLinkType.WebUrl("$base?type=Unknown"), screen("type=Unknown"))
        // A mailto link has no query, so it stays a WebUrl.
        assertEquals(FendevikDeepLinkType.WebUrl("mailto:x@y.example"), handleDeepLink("mailto:x@y.example"))
    }
}
