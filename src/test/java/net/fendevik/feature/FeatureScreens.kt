package net.fendevik.feature

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * For the screen tests on the [FeatureBackend]: loads the feature's Koin [featureModules] and the Amplitude
 * client its screens log to. The module brings the app's own user store: the signed-in user's token
 * goes there too.
 */
fun FeatureBackend.loadScreenModules(featureModules: List<Module>) {
    loadKoinModules(featureModules)
    loadKoinModules(module {
        single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
    })
    runBlocking { get<LocalUserSource>().saveJwtToken(JwtTokenLocal(jwt, 3600, "bearer", 0, null)) }
}

/** Shows the routes [builder] registers, from [startDestination], as the main graph hosts them. */
fun showRoutes(startDestination: Any, builder: NavGraphBuilder.() -> Unit) {
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
        EvolvTheme {
            NavHost(rememberNavController(), startDestination = startDestination, builder = builder)
        }
    }
}

/** The signed-in user's delivery order of Burger Yard's [menuItems] (two of one item), placed at the stand-in: its id. */
fun FeatureBackend.placeOrder(menuItems: String = """[{"itemId":"101-1-2","quantity":2}]"""): String {
    val cart = request("POST", "new-order/api/v5/cart/create",
        """{"branchId":1011,"restaurantId":101,"deliveryType":"D","customerLocation":{"latitude":24.7,"longitude":46.7,"fullAddress":"Home"},"menuItems":$menuItems}""")
    val cartId = runCatching { cart.field("cartId") }.getOrElse { cart.field("id") }
    return request("POST", "new-order/api/v5/order/place", """{"cartId":"$cartId"}""").field("orderId")
}
