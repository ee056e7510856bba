/*
 * Wires the order feature into Koin. It declares private modules for remote data sources,
 * repositories, ViewModels, analytics, services and use cases, and joins them with core and
 * sibling-feature modules into the exported orderModule list. Remote sources feed the
 * repositories, which along with the use cases, services, local sources and dispatchers are
 * injected into the ViewModels. Definitions marked single give one shared instance per Koin
 * container, while each viewModel definition builds a new instance for each ViewModel owner. Koin
 * runs these lambdas only when an instance is first requested, so a definition may depend on a
 * binding declared in a later module of the list.
 */
package net.fendevik.feature.order.core.common.di

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import io.ktor.client.HttpClient
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.madacard.LocalMadaCardSource
import net.fendevik.core.cache.data.local.source.order.LocalOrderSource
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.common.di.locationModule
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.payment.common.di.paymentModule
import net.fendevik.core.paymentSdk.common.di.paymentSdkModule
import net.fendevik.core.ui.common.di.uiModule
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.order.cart.data.remote.source.RemoteFavouriteCartSource
import net.fendevik.feature.order.cart.data.remote.source.RemoteFavouriteCartSourceImpl
import net.fendevik.feature.order.cart.data.repository.RemoteCartRepositoryImpl
import net.fendevik.feature.order.cart.domain.repository.RemoteCartRepository
import net.fendevik.feature.order.cart.domain.useCase.CartUseCase
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSource
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.data.repository.CheckoutRepositoryImpl
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository
import net.fendevik.feature.order.checkout.domain.service.SamsungPayService
import net.fendevik.feature.order.checkout.domain.useCase.GetCartOffersUseCase
import net.fendevik.feature.order.checkout.domain.useCase.MappingCartSummaryPricesUseCase
import net.fendevik.feature.order.checkout.domain.useCase.MappingPlaceOrderPricesRequestUseCase
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentCardsViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.analytics.Analytics
import net.fendevik.feature.order.core.analytics.AnalyticsImpl
import net.fendevik.feature.order.core.util.DSPreferences
import net.fendevik.feature.order.core.util.DSPreferencesImpl
import net.fendevik.feature.order.core.util.ValidationUtilsV2
import net.fendevik.feature.order.coutdown.data.remote.source.RemoteCountDownApiSource
import net.fendevik.feature.order.coutdown.data.remote.source.RemoteCountDownApiSourceImpl
import net.fendevik.feature.order.coutdown.data.repository.CountDownRepositoryImpl
import net.fendevik.feature.order.coutdown.domain.repository.CountDownRepository
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CountdownCartViewModel
import net.fendevik.feature.order.deliveryInfo.domain.useCase.GetAddressFromLocationUseCase
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.ConfirmDeliveryLocationViewModel
import net.fendevik.feature.order.missingItems.common.di.koinModules
import net.fendevik.feature.order.myOrders.common.di.modules
import net.fendevik.feature.order.myOrders.domain.usecase.ActiveOrdersCountUseCase
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSource
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSourceImpl
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.domain.repository.OrderDetailsRepository
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.prePaymentOrderLoading.data.remote.source.RemotePrePaymentApiService
import net.fendevik.feature.order.prePaymentOrderLoading.data.remote.source.RemotePrePaymentApiServiceImpl
import net.fendevik.feature.order.prePaymentOrderLoading.data.repository.PrePaymentOrderRepositoryImpl
import net.fendevik.feature.order.prePaymentOrderLoading.domain.repository.PrePaymentOrderRepository
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentLoadingViewModel
import net.fendevik.feature.order.trackDriver.data.remote.source.RemoteTrackDriverApiSource
import net.fendevik.feature.order.trackDriver.data.remote.source.RemoteTrackDriverApiSourceImpl
import net.fendevik.feature.order.trackDriver.data.repository.TrackDriverRepositoryImpl
import net.fendevik.feature.order.trackDriver.domain.repository.TrackDriverRepository
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * Each remote source is a single bound to its interface, so every repository that asks for the
 * interface gets the same instance. Bare get() calls are resolved by the type Koin infers for each
 * constructor parameter, so reordering or retyping those parameters changes what is injected.
 */
private val dataSourcesModule = module {
    single<RemoteFavouriteCartSource> { RemoteFavouriteCartSourceImpl(get(), get()) }
    single<RemoteCheckoutApiSource> { RemoteCheckoutApiSourceImpl(get(), get()) }
    single<RemotePrePaymentApiService> { RemotePrePaymentApiServiceImpl(get(), get()) }
    single<RemoteCountDownApiSource> { RemoteCountDownApiSourceImpl(get(), get()) }
    single<RemoteOrderDetailsApiSource> { RemoteOrderDetailsApiSourceImpl(get(), get()) }
    // Typed locals fix which binding fills which slot: NetworkConfig goes first and HttpClient
    // second, matching this constructor's order, which is the reverse of the client-then-config
    // order the locals are declared in.
    single<RemoteTrackDriverApiSource> {
        val client: HttpClient = get()
        val config: NetworkConfig = get()
        RemoteTrackDriverApiSourceImpl(config, client)
    }
}

/**
 * Repositories are singles, so every ViewModel that injects one shares its in-memory state.
 */
private val repositoriesModule = module {
    single<RemoteCartRepository> { RemoteCartRepositoryImpl(get()) }
    // The locals are only there to name each dependency. Their declaration order differs from the
    // constructor call, where configSource comes before json, so the argument list below decides
    // the order.
    single<CheckoutRepository> {
        val remoteSource: RemoteCheckoutApiSource = get()
        val madaCardSource: LocalMadaCardSource = get()
        val paymentMethodSource: LocalSelectedPaymentMethodSource = get()
        val orderSource: LocalOrderSource = get()
        val userSource: LocalUserSource = get()
        val cartSource: LocalCartSource = get()
        val json: Json = get()
        val analytics: FendevikAnalytics = get()
        // Several CoroutineDispatcher bindings exist under DispatcherQualifier values, so the IO
        // qualifier is what selects the IO dispatcher rather than Main or Default.
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        val configSource: LocalConfigSource = get()
        CheckoutRepositoryImpl(
            remoteSource, madaCardSource, paymentMethodSource, orderSource, userSource, cartSource,
            configSource, json, analytics, ioDispatcher
        )
    }
    single<PrePaymentOrderRepository> { PrePaymentOrderRepositoryImpl(get()) }
    // Three dependencies are inferred by type, and the IO dispatcher is the fourth, qualified
    // argument.
    single<CountDownRepository> {
        CountDownRepositoryImpl(get(), get(), get(), get(DispatcherQualifier.IO.qualifier))
    }
    single<OrderDetailsRepository> {
        // Four inferred dependencies, then the IO dispatcher last.
        OrderDetailsRepositoryImpl(get(), get(), get(), get(), get(DispatcherQualifier.IO.qualifier))
    }
    single<TrackDriverRepository> {
        // Two inferred dependencies, then the IO dispatcher third.
        TrackDriverRepositoryImpl(get(), get(), get(DispatcherQualifier.IO.qualifier))
    }
}

/**
 * Each viewModel block runs again for every new ViewModel owner, so the SavedStateHandle it asks
 * for belongs to that owner, while the singles it pulls in are shared across screens.
 */
private val viewModelsModule = module {
    viewModel {
        val cartRepository: CartRepository = get()
        val cartUseCase: CartUseCase = get()
        val featureFlags: FendevikFeatureFlags = get()
        val currencyHelper: CurrencyHelper = get()
        val userSource: LocalUserSource = get()
        val json: Json = get()
        // This is the feature's own Analytics type, not FendevikAnalytics, so this ViewModel
        // receives the AnalyticsImpl single.
        val analytics: Analytics = get()
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        val savedStateHandle: SavedStateHandle = get()
        val getCartOffersUseCase: GetCartOffersUseCase = get()
        // getCartOffersUseCase is passed third here even though it is fetched last, so the call's
        // argument order, not the locals, must match the constructor.
        CartViewModel(
            cartRepository, cartUseCase, getCartOffersUseCase, featureFlags, currencyHelper, userSource, json,
            analytics, ioDispatcher, savedStateHandle
        )
    }
    viewModel {
        val placeOrderPricesUseCase: MappingPlaceOrderPricesRequestUseCase = get()
        val cartSummaryPricesUseCase: MappingCartSummaryPricesUseCase = get()
        val currencyHelper: CurrencyHelper = get()
        val analytics: FendevikAnalytics = get()
        val featureFlags: FendevikFeatureFlags = get()
        val userSource: LocalUserSource = get()
        val cartRepository: CartRepository = get()
        val checkoutRepository: CheckoutRepository = get()
        val samsungPayService: SamsungPayService = get()
        val configSource: LocalConfigSource = get()
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        // Main and Default dispatchers are resolved through their own qualifiers alongside IO,
        // giving this ViewModel all three.
        val mainDispatcher: CoroutineDispatcher = get(DispatcherQualifier.Main.qualifier)
        val defaultDispatcher: CoroutineDispatcher = get(DispatcherQualifier.Default.qualifier)
        val json: Json = get()
        val savedStateHandle: SavedStateHandle = get()
        val locationManager: LocationRepositoryManager = get()
        val getCartOffersUseCase: GetCartOffersUseCase = get()
        val application: Application = get()
        // The scopes are bound only under the dispatcher qualifiers, so the IO one is asked for.
        // It is shared rather than tied to this ViewModel.
        val coroutineScope: CoroutineScope = get(DispatcherQualifier.IO.qualifier)
        // Nineteen arguments are passed positionally. The shared coroutineScope sits between the
        // dispatchers and json, and configSource comes after application.
        CheckoutViewModel(
            placeOrderPricesUseCase, cartSummaryPricesUseCase, getCartOffersUseCase, locationManager,
            currencyHelper, analytics, featureFlags, userSource, cartRepository, checkoutRepository,
            samsungPayService, ioDispatcher, mainDispatcher, defaultDispatcher, coroutineScope, json,
            application, configSource, savedStateHandle
        )
    }
    viewModel {
        // Uses the feature Analytics, like CartViewModel.
        val analytics: Analytics = get()
        val locationManager: LocationRepositoryManager = get()
        val featureFlags: FendevikFeatureFlags = get()
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        val json: Json = get()
        val savedStateHandle: SavedStateHandle = get()
        val userSource: LocalUserSource = get()
        val getAddressFromLocationUseCase: GetAddressFromLocationUseCase = get()
        // userSource is passed before featureFlags, the reverse of how they are fetched above.
        ConfirmDeliveryLocationViewModel(
            analytics, locationManager, userSource, featureFlags, ioDispatcher, getAddressFromLocationUseCase,
            json, savedStateHandle
        )
    }
    viewModel {
        val checkoutRepository: CheckoutRepository = get()
        val featureFlags: FendevikFeatureFlags = get()
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        // featureFlags is passed before checkoutRepository, so it gets the same CheckoutRepository
        // single as the checkout screen.
        PaymentCardsViewModel(featureFlags, checkoutRepository, ioDispatcher)
    }
    viewModel {
        val checkoutRepository: CheckoutRepository = get()
        val samsungPayService: SamsungPayService = get()
        val configSource: LocalConfigSource = get()
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        // Shares the SamsungPayService and CheckoutRepository singles with CheckoutViewModel.
        PaymentViewModel(checkoutRepository, samsungPayService, ioDispatcher, configSource)
    }
    viewModel {
        // Arguments are inferred by type except the third, which is pinned to the IO dispatcher by
        // qualifier.
        PrePaymentLoadingViewModel(get(), get(), get(DispatcherQualifier.IO.qualifier), get())
    }
    viewModel {
        val countDownRepository: CountDownRepository = get()
        val activeOrdersCountUseCase: ActiveOrdersCountUseCase = get()
        val featureFlags: FendevikFeatureFlags = get()
        val analytics: FendevikAnalytics = get()
        val configSource: LocalConfigSource = get()
        // getOrNull returns null when no HostCallbacks binding is registered, so this ViewModel
        // can still be created without one and must handle a null host.
        val hostCallbacks: HostCallbacks? = getOrNull()
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        val json: Json = get()
        val savedStateHandle: SavedStateHandle = get()
        // hostCallbacks is passed after json and before configSource, matching the constructor
        // rather than the fetch order.
        CountdownCartViewModel(
            countDownRepository, activeOrdersCountUseCase, featureFlags, analytics, ioDispatcher, json,
            hostCallbacks, configSource, savedStateHandle
        )
    }
    viewModel {
        // Pulls in three repositories, so order details share the countdown and checkout singles
        // used by the other screens.
        val orderDetailsRepository: OrderDetailsRepository = get()
        val countDownRepository: CountDownRepository = get()
        val checkoutRepository: CheckoutRepository = get()
        val userSource: LocalUserSource = get()
        val featureFlags: FendevikFeatureFlags = get()
        val configSource: LocalConfigSource = get()
        val analytics: FendevikAnalytics = get()
        val currencyHelper: CurrencyHelper = get()
        val preferences: DSPreferences = get()
        val ioDispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
        val mainDispatcher: CoroutineDispatcher = get(DispatcherQualifier.Main.qualifier)
        val savedStateHandle: SavedStateHandle = get()
        val json: Json = get()
        // Thirteen positional arguments: the dispatchers come after preferences, and userSource,
        // configSource and json close the list.
        OrderDetailsViewModel(
            orderDetailsRepository, countDownRepository, checkoutRepository, featureFlags, analytics,
            currencyHelper, preferences, ioDispatcher, mainDispatcher, savedStateHandle, userSource,
            configSource, json
        )
    }
    viewModel {
        // Eight arguments, where only the third, the IO dispatcher, and the fourth, the Main
        // dispatcher, are qualified, and the rest are inferred by parameter type.
        TrackDriverViewModel(
            get(), get(), get(DispatcherQualifier.IO.qualifier), get(DispatcherQualifier.Main.qualifier),
            get(), get(), get(), get()
        )
    }
}

/**
 * The feature's Analytics wraps core services and is a separate type from FendevikAnalytics. Some
 * ViewModels take one and some take the other, so the two are not interchangeable.
 */
private val analyticsModule = module {
    // Bound as a single, so CartViewModel and ConfirmDeliveryLocationViewModel share one
    // AnalyticsImpl.
    single<Analytics> { AnalyticsImpl(get(), get()) }
}

private val servicesModule = module {
    // A single, so CheckoutViewModel and PaymentViewModel get the same SamsungPayService instance.
    single { SamsungPayService(get()) }
    single<DSPreferences> { DSPreferencesImpl(get()) }
    // Built once from the context that androidContext() returns, which requires an Android context
    // to have been registered when Koin was started.
    single<PhoneNumberUtil> { PhoneNumberUtil.createInstance(androidContext()) }
    // Bound by its concrete class with no interface, so consumers must ask for ValidationUtilsV2
    // itself.
    single { ValidationUtilsV2(get()) }
}

private val useCasesModule = module {
    // Takes no dependencies, so the single is simply a shared stateless instance.
    single { MappingPlaceOrderPricesRequestUseCase() }
    // Feeds CheckoutViewModel's cart summary prices, like the mapping use case above.
    single { MappingCartSummaryPricesUseCase(get()) }
    single { GetCartOffersUseCase(get(), get()) }
    // The IO dispatcher is the third argument, selected by qualifier.
    single { CartUseCase(get(), get(), get(DispatcherQualifier.IO.qualifier)) }
    single { GetAddressFromLocationUseCase(get()) }
}

/**
 * Adding modules with + builds a List<Module>. Koin loads it in the order listed, and any
 * duplicate definition is settled by that order. The sibling lists modules and koinModules come
 * from the myOrders and missingItems packages and are included here with the core modules.
 */
val orderModule =
    //Core modules
    cacheModule + commonModule + flagventModule + networkModule + uiModule + locationModule +
    dataSourcesModule + repositoriesModule + viewModelsModule + analyticsModule +
    paymentSdkModule + servicesModule + useCasesModule + paymentModule + modules +
    koinModules + utilsModule
