/*
 * Registers the order-flow screens on a NavGraphBuilder and turns the navigation actions each
 * screen emits into NavHostController calls. Most add...Route functions hand a lambda to the
 * screen's route builder, switch on the action and then either pop back or navigate to a typed
 * entry. Objects such as restaurants, addresses and order info cross screens as JSON strings made
 * with kotlinx Json, so the entries only carry strings and nullable strings. Private
 * NavOptionsBuilder extensions give the popUpTo rules that trim the back stack, either back to a
 * kept HomeEntry or past a removed CartEntry. Login navigation depends on the tenant and on a host
 * callback passed in by the caller.
 */
package net.fendevik.feature.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.core.navigation.entry.PaymentWebViewEntry
import net.fendevik.core.navigation.entry.PdfViewerEntry
import net.fendevik.core.navigation.entry.PrimeEntry
import net.fendevik.core.navigation.entry.ProviderPointEntry
import net.fendevik.core.navigation.entry.RetrieveContactEntry
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.entry.grocery.GroceryEntry
import net.fendevik.core.navigation.entry.order.CartEntry
import net.fendevik.core.navigation.entry.order.CheckoutEntry
import net.fendevik.core.navigation.entry.order.CountDownEntry
import net.fendevik.core.navigation.entry.order.DeliveryInfoEntry
import net.fendevik.core.navigation.entry.order.MissingItemsEntry
import net.fendevik.core.navigation.entry.order.OrderDetailsEntry
import net.fendevik.core.navigation.entry.order.PrePaymentOrderLoadingEntry
import net.fendevik.core.navigation.entry.order.TrackDriverEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.core.navigation.extensions.popUntil
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.core.ui.presentation.ui.pdf.pdfViewerRoute
import net.fendevik.core.ui.presentation.ui.retrievecontact.retrieveContactRoute
import net.fendevik.core.ui.presentation.ui.retrievecontact.data.RetrieveContactNavigationAction
import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.cart.presentation.ui.cartRoute
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartNavigationHandler
import net.fendevik.feature.order.checkout.presentation.ui.checkoutRoute
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.coutdown.presentation.ui.countDownRoute
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CountDownNavigationHandler
import net.fendevik.feature.order.deliveryInfo.presentation.ui.deliveryInfoRoute
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.DeliveryInfoNavigationHandler
import net.fendevik.feature.order.missingItems.presentation.ui.missingItemsRoute
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemsNavigationHandler
import net.fendevik.feature.order.myOrders.presentation.ui.myOrdersRoute
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.orderDetailsRoute
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.prePaymentOrderLoadingRoute
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentNavigationHandler
import net.fendevik.feature.order.trackDriver.presentation.ui.trackDriverRoute
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverNavigationHandler
import timber.log.Timber

/**
 * Wires the cart screen. The tenant picks the path to checkout, and loginCaller is only forwarded
 * to navigateToLogin as promptHostLogin.
 */
fun NavGraphBuilder.addCartRoute(
    controller: NavHostController,
    loginCaller: () -> Unit,
    tenant: Tenant,
) {
    // The lambda runs for every action the cart screen emits; each branch ends in exactly one
    // navigation call, or none for unknown partner types.
    cartRoute { serializedAction ->
        when (val action = serializedAction) {
            CartNavigationHandler.NavigateBack -> {
                controller.popBackSafe()
            }

            is CartNavigationHandler.NavigateToCheckout -> {
                // The restaurant is encoded to a JSON string because CheckoutEntry holds it as
                // text; this branch sends no subtotal or address.
                val encodedRestaurant = Json.encodeToString(action.restaurant)
                controller.navigateSafe(CheckoutEntry(cartRestaurant = encodedRestaurant, customerComment = action.customerComment))
            }

            is CartNavigationHandler.NavigateToDeliveryInfo -> {
                // FENDEVIK goes through delivery info first and carries the subtotal as a string.
                // NOON skips delivery info and opens checkout directly with only the restaurant.
                when (tenant) {
                    Tenant.FENDEVIK -> {
                        val encodedRestaurant = Json.encodeToString(action.restaurant)
                        // subTotal is turned into text with toString, so DeliveryInfoEntry
                        // receives the number as a string alongside the encoded restaurant.
                        controller.navigateSafe(
                            DeliveryInfoEntry(
                                cartRestaurant = encodedRestaurant,
                                subTotal = action.subTotal.toString(),
                                customerComment = action.customerComment
                            )
                        )
                    }

                    Tenant.NOON -> {
                        val encodedRestaurant = Json.encodeToString(action.restaurant)
                        controller.navigateSafe(CheckoutEntry(cartRestaurant = encodedRestaurant, customerComment = action.customerComment))
                    }
                }
            }

            // Both tenants take the same call here; how login is shown is left to navigateToLogin,
            // using the tenant and the host callback.
            CartNavigationHandler.NavigateToLogin -> {
                controller.navigateToLogin(
                    tenant = tenant,
                    promptHostLogin = loginCaller
                )
            }

            is CartNavigationHandler.NavigateToStore -> {
                // The store id is sent as text. Partner types other than Restaurant and Grocery
                // fall to else and cause no navigation at all.
                when (action.restaurant.partnerTypeId) {
                    PartnerType.Restaurant -> {
                        // popUpToCartEntryClass removes the cart entry itself before the menu is
                        // pushed, so going back from the menu skips the cart. For example, Home,
                        // Cart becomes Home, StoreMenu.
                        controller.navigateSafe(
                            route = StoreMenuEntry(storeId = action.restaurant.restaurantId.toString()),
                            builder = NavOptionsBuilder::popUpToCartEntryClass
                        )
                    }

                    PartnerType.Grocery -> {
                        // Same trimming as the restaurant case through popUpToCartEntry, which has
                        // an identical body; the grocery screen replaces the cart on the stack.
                        controller.navigateSafe(
                            route = GroceryEntry(groceryStoreId = action.restaurant.restaurantId.toString()),
                            builder = NavOptionsBuilder::popUpToCartEntry
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Pops to the nearest CartEntry matched by type, and inclusive = true removes that cart entry too.
 */
private fun NavOptionsBuilder.popUpToCartEntry() {
    popUpTo<CartEntry> {
        inclusive = true
    }
}

/**
 * Matches HomeEntry by its object value; inclusive = false keeps the home screen and drops
 * everything above it. Used when checkout opens the countdown.
 */
private fun NavOptionsBuilder.popUpToHomeEntry() {
    popUpTo(HomeEntry) {
        inclusive = false
    }
}

/**
 * Same rule as popUpToHomeEntry, used when checkout opens the pre-payment loading screen so cart
 * and checkout leave the stack.
 */
private fun NavOptionsBuilder.popUpToHomeEntryOnPrePayment() {
    popUpTo(HomeEntry) {
        inclusive = false
    }
}

/**
 * Same home-keeping rule; used for the store menu opened from the countdown cart action.
 */
private fun NavOptionsBuilder.popUpToHomeEntryOnOrderDetails() {
    popUpTo(HomeEntry) {
        inclusive = false
    }
}

/**
 * Wires the pre-payment loading screen, which either moves on to the countdown or returns home.
 */
fun NavGraphBuilder.addPrePaymentLoadingRoute(
    controller: NavHostController
) {
    prePaymentOrderLoadingRoute { serializedAction ->
        when (val action = serializedAction) {
            is PrePaymentNavigationHandler.NavigateToCountdownCartScreen -> {
                // Ids become strings for the entry; loyaltyProviderId uses ?.toString so a null id
                // stays null instead of becoming the text "null".
                controller.navigateSafe(
                    route = CountDownEntry(
                        branchId = action.branchId,
                        orderId = action.orderId.toString(),
                        cartId = action.cartId,
                        restaurant = Json.encodeToString(action.restaurant),
                        loyaltyProviderId = action.loyaltyProviderId?.toString()
                    ),
                    builder = NavOptionsBuilder::popUpToHomeEntryOnCountdown
                )
            }

            // Pops everything above HomeEntry without pushing anything; inclusive = false leaves
            // home as the visible screen.
            PrePaymentNavigationHandler.PopBackStackToHomeScreen -> {
                controller.popUntil(
                    route = HomeEntry,
                    inclusive = false
                )
            }
        }
    }
}

/**
 * Same home-keeping rule, used when the countdown screen navigates to HomeEntry.
 */
private fun NavOptionsBuilder.popUpToHomeEntryOnRetrieveContact() {
    popUpTo(HomeEntry) {
        inclusive = false
    }
}

/**
 * Same home-keeping rule, used when the countdown screen opens order details.
 */
private fun NavOptionsBuilder.popUpToHomeEntryOnTrackDriver() {
    popUpTo(HomeEntry) {
        inclusive = false
    }
}

/**
 * Unlike popUpToHomeEntry, this matches HomeEntry by type via the reified overload; home itself is
 * kept. Used by the order details countdown branch.
 */
private fun NavOptionsBuilder.popUpToHomeEntryClass() {
    popUpTo<HomeEntry> {
        inclusive = false
    }
}

/**
 * Same home-keeping rule, used by the pre-payment screen when it opens the countdown.
 */
private fun NavOptionsBuilder.popUpToHomeEntryOnCountdown() {
    popUpTo(HomeEntry) {
        inclusive = false
    }
}

/**
 * Same home-keeping rule; used for the grocery screen opened from the countdown cart action.
 */
private fun NavOptionsBuilder.popUpToHomeEntryOnMissingItems() {
    popUpTo(HomeEntry) {
        inclusive = false
    }
}

/**
 * Body identical to popUpToCartEntry: pops to CartEntry by type and removes it too.
 */
private fun NavOptionsBuilder.popUpToCartEntryClass() {
    popUpTo<CartEntry> {
        inclusive = true
    }
}

/**
 * Wires the delivery info screen, which forwards the cart data it received plus the chosen address
 * and schedule on to checkout.
 */
fun NavGraphBuilder.addDeliveryInfoRoute(
    controller: NavHostController,
) {
    deliveryInfoRoute { serializedAction ->
        when (val action = serializedAction) {
            is DeliveryInfoNavigationHandler.NavigateToCheckout -> {
                val encodedRestaurant = Json.encodeToString(action.restaurant)
                // The address is encoded like the restaurant; neither encoding is wrapped in try,
                // so a serialization exception propagates out of the handler.
                val encodedAddress = Json.encodeToString(action.address)
                // selectedScheduleDateTime uses ?.toString, so no schedule is sent as null and a
                // chosen one as its text form.
                controller.navigateSafe(
                    route = CheckoutEntry(
                        cartRestaurant = encodedRestaurant,
                        addressState = encodedAddress,
                        selectedScheduleDateTime = action.selectedScheduleDateTime?.toString(),
                        customerComment = action.customerComment
                    )
                )
            }

            DeliveryInfoNavigationHandler.NavigateBack -> {
                controller.popBackSafe()
            }
        }
    }
}

/**
 * The missing items screen emits only a back action.
 */
fun NavGraphBuilder.addMissingItemsRoute(
    controller: NavHostController,
) {
    missingItemsRoute { serializedAction ->
        when (val action = serializedAction) {
            MissingItemsNavigationHandler.NavigateBack -> {
                controller.popBackSafe()
            }
        }
    }
}

/**
 * Wires order details, the screen with the most outgoing destinations in this graph.
 */
fun NavGraphBuilder.addOrderDetailsRoute(
    controller: NavHostController
) {
    orderDetailsRoute { serializedAction ->
        when (val action = serializedAction) {
            is OrderDetailsNavigationHandler.NavigateBack -> {
                controller.popBackSafe()
            }

            is OrderDetailsNavigationHandler.NavigateToCartScreen -> {
                // Both the cart restaurant and the favourite order info are encoded without a try
                // block, unlike the missing items branch below.
                controller.navigateSafe(
                    route = CartEntry(
                        cartRestaurant = Json.encodeToString(action.cartRestaurant),
                        reOrderData = Json.encodeToString(action.favouriteOrderInfo)
                    )
                )
            }

            is OrderDetailsNavigationHandler.NavigateToCountdownCartScreen -> {
                // An existing order opens the countdown with only branch and order ids; cart,
                // restaurant and loyalty fields are null, and everything above HomeEntry is popped
                // first.
                controller.navigateSafe(
                    route = CountDownEntry(
                        branchId = action.branchId,
                        orderId = action.orderId.toString(),
                        cartId = null,
                        restaurant = null,
                        loyaltyProviderId = null,
                    ),
                    builder = NavOptionsBuilder::popUpToHomeEntryClass
                )
            }

            is OrderDetailsNavigationHandler.NavigateToInvoiceScreen -> {
                // The PDF uri is passed unchanged, with no encoding.
                controller.navigateSafe(
                    route = PdfViewerEntry(
                        pdfUri = action.pdfUri
                    )
                )
            }

            is OrderDetailsNavigationHandler.NavigateToMissingItemsScreen -> {
                // If encoding throws, the error is logged through Timber and the entry gets an
                // empty string, so navigation still happens.
                val encodedOrderDetails = try {
                    Json.encodeToString(action.missingItemsOrderDetail)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                } ?: ""
                controller.navigateSafe(
                    route = MissingItemsEntry(
                        missingItemsOrderDetail = encodedOrderDetails
                    )
                )
            }

            is OrderDetailsNavigationHandler.NavigateToPaymentWebViewScreen -> {
                // Title, url and the add-card flag go straight into the entry with no encoding.
                controller.navigateSafe(
                    route = PaymentWebViewEntry(
                        title = action.title,
                        url = action.url,
                        isAddingCard = action.isAddingCard
                    )
                )
            }

            is OrderDetailsNavigationHandler.NavigateToTrackDriverScreen -> {
                controller.navigateSafe(
                    route = TrackDriverEntry(
                        trackInfo = Json.encodeToString(action.trackInfo)
                    )
                )
            }

            is OrderDetailsNavigationHandler.NavigateToWebViewScreen -> {
                // A null url skips navigation entirely, so the action is silently ignored.
                action.url?.let { url ->
                    controller.navigateSafe(
                        route = WebViewEntry(
                            url = url
                        )
                    )
                }
            }
        }
    }
}

/**
 * The PDF viewer only needs a back callback, which pops the current entry.
 */
fun NavGraphBuilder.addPdfViewerRoute(
    controller: NavHostController
) {
    pdfViewerRoute(onBackClicked = { controller.popBackSafe() })
}

/**
 * Wires the contact picker, which returns its result through the previous entry's saved state
 * rather than through a route argument.
 */
fun NavGraphBuilder.addRetrieveContactRoute(
    controller: NavHostController
) {
    retrieveContactRoute { serializedAction ->
        when (val action = serializedAction) {
            is RetrieveContactNavigationAction.NavigateBack -> {
                // The result must be written before popping, because after popBackStack the
                // previous entry is a different one. With no previous entry nothing is stored, but
                // the pop still runs.
                controller.previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                    val contact = try {
                        Json.encodeToString(action.contact)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    // The key "selectedContact" is what the screen beneath reads; a failed
                    // encoding stores an empty string rather than null.
                    savedStateHandle["selectedContact"] = contact ?: ""
                }
                // Uses popBackStack directly instead of popBackSafe, unlike the other back actions
                // in this file.
                controller.popBackStack()
            }
        }
    }
}

/**
 * Wires driver tracking, which can open the contact picker; the picked contact comes back through
 * the saved state set in addRetrieveContactRoute.
 */
fun NavGraphBuilder.addTrackDriverRoute(
    controller: NavHostController
) {
    trackDriverRoute { serializedAction ->
        when (val action = serializedAction) {
            TrackDriverNavigationHandler.NavigateBack -> {
                controller.popBackSafe()
            }

            is TrackDriverNavigationHandler.NavigateToSelectContactScreen -> {
                // Built with default arguments only, so no data is passed to the contact picker.
                controller.navigateSafe(RetrieveContactEntry())
            }
        }
    }
}

/**
 * Wires the orders list; like addCartRoute, the login action forwards tenant and loginCaller to
 * navigateToLogin.
 */
fun NavGraphBuilder.addMyOrdersRoute(
    controller: NavHostController,
    loginCaller: () -> Unit,
    tenant: Tenant,
) {
    myOrdersRoute { serializedAction ->
        when (val action = serializedAction) {
            is MyOrdersNavigationHandler.NavigateToCart -> {
                // Each field is encoded separately, so one failing encoding only blanks that field
                // to an empty string while the other is still sent.
                controller.navigateSafe(
                    route = CartEntry(
                        cartRestaurant = try {
                            Json.encodeToString(action.restaurant)
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        } ?: "",
                        reOrderData = try {
                            Json.encodeToString(action.reorderData)
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        } ?: ""
                    )
                )
            }

            is MyOrdersNavigationHandler.NavigateToOrderDetails -> {
                // A failed encoding of orderInfo is logged and replaced by an empty string;
                // navigation to order details still occurs.
                controller.navigateSafe(
                    route = OrderDetailsEntry(
                        orderInfo = try {
                            Json.encodeToString(action.orderInfo)
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        } ?: ""
                    )
                )
            }

            MyOrdersNavigationHandler.NavigateToLogin -> {
                controller.navigateToLogin(
                    tenant = tenant,
                    promptHostLogin = loginCaller
                )
            }

            is MyOrdersNavigationHandler.NavigateToPrePayment -> {
                // Only branch and order ids are sent here, unlike the checkout branch, which also
                // passes cart, restaurant and loyalty data.
                controller.navigateSafe(
                    route = PrePaymentOrderLoadingEntry(
                        branchId = action.branchId,
                        orderId = action.orderId.toString()
                    )
                )
            }
        }
    }
}

/**
 * Wires checkout; loginCaller is wrapped in CheckoutSuspendAdapter and supplied as
 * promptHostAddress rather than used for navigation.
 */
fun NavGraphBuilder.addCheckoutRoute(
    controller: NavHostController,
    loginCaller: () -> Unit
) {
    checkoutRoute(
        navigationHandler = { serializedAction ->
            when (val action = serializedAction) {
                CheckoutNavigationHandler.NavigateBack -> {
                    controller.popBackSafe()
                }

                is CheckoutNavigationHandler.NavigateToCountdownCartScreen -> {
                    // Clears the stack above HomeEntry before pushing the countdown, so back from
                    // the countdown leads home and not to checkout.
                    controller.navigateSafe(
                        route = CountDownEntry(
                            branchId = action.branchId,
                            orderId = action.orderId.toString(),
                            cartId = action.cartId,
                            restaurant = Json.encodeToString(action.restaurant),
                            loyaltyProviderId = action.loyaltyProviderId?.toString()
                        ),
                        builder = NavOptionsBuilder::popUpToHomeEntry
                    )
                }

                is CheckoutNavigationHandler.NavigateToPaymentWebViewScreen -> {
                    controller.navigateSafe(
                        route = PaymentWebViewEntry(
                            title = action.title,
                            url = action.url,
                            isAddingCard = action.isAddingCard
                        )
                    )
                }

                is CheckoutNavigationHandler.NavigateToPrePaymentLoadingScreen -> {
                    // Carries the same fields as the countdown branch so the loading screen can
                    // later build CountDownEntry from them.
                    controller.navigateSafe(
                        route = PrePaymentOrderLoadingEntry(
                            branchId = action.branchId,
                            orderId = action.orderId.toString(),
                            cartId = action.cartId,
                            restaurant = Json.encodeToString(action.restaurant),
                            loyaltyProviderId = action.loyaltyProviderId?.toString()
                        ),
                        builder = NavOptionsBuilder::popUpToHomeEntryOnPrePayment
                    )
                }

                // PrimeEntry is an object route with no arguments.
                CheckoutNavigationHandler.NavigateToPrimeDestination -> {
                    controller.navigateSafe(
                        route = PrimeEntry
                    )
                }

                is CheckoutNavigationHandler.NavigateToProviderScreen -> {
                    // The provider is JSON-encoded, while its name and cart id pass as plain
                    // values.
                    controller.navigateSafe(
                        route = ProviderPointEntry(
                            provider = Json.encodeToString(action.provider),
                            providerName = action.providerName,
                            cartId = action.cartId
                        )
                    )
                }

                is CheckoutNavigationHandler.PopBackStackToDeliveryInfoScreen -> {
                    // Pops by class with inclusive = true, removing delivery info and everything
                    // above it. For example, Home, Cart, DeliveryInfo, Checkout becomes Home,
                    // Cart.
                    controller.popUntil(
                        route = DeliveryInfoEntry::class,
                        inclusive = true
                    )
                }
            }
        },
        promptHostAddress = CheckoutSuspendAdapter(loginCaller)
    )
}

/**
 * Wires the countdown screen, which can return to the cart, home or order details.
 */
fun NavGraphBuilder.addCountDownRoute(
    controller: NavHostController
) {
    countDownRoute { serializedAction ->
        when (val action = serializedAction) {
            CountDownNavigationHandler.NavigateBack -> {
                controller.popBackSafe()
            }

            is CountDownNavigationHandler.NavigateToCartScreen -> {
                // The cart restaurant is encoded without a try block; reOrderData is nullable
                // here, unlike the other CartEntry call sites, which always pass a string.
                controller.navigateSafe(
                    route = CartEntry(
                        cartRestaurant = Json.encodeToString(action.cartRestaurant),
                        reOrderData = action.favouriteOrderInfo.takeIf {
                            // Reorder data is only sent when both orderId and branchId are
                            // non-null. For example, orderId 5 with a null branchId sends null.
                            it.orderId.isNotNull() && it.branchId.isNotNull()
                        }?.let {
                            // A fresh UiFavouriteOrderInfo is built from just the three fields, so
                            // only orderId, branchId and totalAmount are encoded.
                            Json.encodeToString(
                                UiFavouriteOrderInfo(
                                    orderId = it.orderId,
                                    branchId = it.branchId,
                                    totalAmount = it.totalAmount
                                )
                            )
                        }
                    ),
                    builder = {
                        when (action.cartRestaurant.partnerTypeId) {
                            // Inside the cart navigation's options block, a restaurant partner
                            // also triggers navigation to its menu, keeping HomeEntry and dropping
                            // the screens above it.
                            PartnerType.Restaurant -> {
                                controller.navigateSafe(
                                    route = StoreMenuEntry(storeId = action.cartRestaurant.restaurantId.toString()),
                                    builder = NavOptionsBuilder::popUpToHomeEntryOnOrderDetails
                                )
                            }

                            // The grocery case does the same with GroceryEntry; other partner
                            // types add nothing to the options block.
                            PartnerType.Grocery -> {
                                controller.navigateSafe(
                                    route = GroceryEntry(groceryStoreId = action.cartRestaurant.restaurantId.toString()),
                                    builder = NavOptionsBuilder::popUpToHomeEntryOnMissingItems
                                )
                            }

                            else -> Unit
                        }
                    }
                )
            }

            is CountDownNavigationHandler.NavigateToHomeScreen -> {
                // Pops everything above the existing HomeEntry (which is kept) before navigating
                // to HomeEntry.
                controller.navigateSafe(
                    route = HomeEntry,
                    builder = NavOptionsBuilder::popUpToHomeEntryOnRetrieveContact
                )
            }

            is CountDownNavigationHandler.NavigateToOrderDetailsScreen -> {
                // A failed encoding is logged and replaced by an empty string, matching the
                // fallback used in the orders list.
                val encodedOrderDetails = try {
                    Json.encodeToString(action.orderInfo)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                } ?: ""
                // Order details opens with only HomeEntry beneath it, so back from details leads
                // home instead of to the countdown.
                controller.navigateSafe(
                    route = OrderDetailsEntry(
                        orderInfo = encodedOrderDetails
                    ),
                    builder = NavOptionsBuilder::popUpToHomeEntryOnTrackDriver
                )
            }
        }
    }
}
