package net.fendevik.feature.more

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.navigation.extensions.navigateToCallDial
import net.fendevik.core.ui.appbar.FendevikCompactAppBar
import net.fendevik.core.ui.appbar.FendevikNamedAppBar
import net.fendevik.core.ui.bottomsheet.ContactUsBottomSheet
import net.fendevik.core.ui.extensions.isCollapsed
import net.fendevik.core.ui.language.extensions.appLanguage
import net.fendevik.core.ui.language.extensions.switchLanguage
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.feature.more.presentation.data.MoreNavigation
import org.koin.androidx.compose.koinViewModel

@Composable
fun MoreRoute(
    viewModel: MoreViewModel = koinViewModel(),
    navigationAction: (MoreNavigation) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so state is not collected in the
    // background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    MoreScreen(
        viewModel = viewModel,
        state = state,
        navigationAction = navigationAction,
    )

    HandleMoreState(
        state = state,
        onEvent = viewModel::onEvent,
        onNavigate = navigationAction,
    )
}

@Composable
private fun MoreScreen(
    viewModel: MoreViewModel,
    state: MoreState,
    navigationAction: (MoreNavigation) -> Unit,
) {
    val context = LocalContext.current

    MoreContent(
        state = state,
        contactUsClicked = {
            viewModel.onEvent(event = SetContactUsNumber)
        },
        changeLanguageClicked = { context.switchLanguage() },
        onEvent = viewModel::onEvent,
        onNavigate = navigationAction,
    )
}

@Composable
private fun MoreContent(
    state: MoreState,
    contactUsClicked: () -> Unit,
    changeLanguageClicked: () -> Unit,
    onEvent: (event: MoreEvent) -> Unit,
    onNavigate: (event: MoreNavigation) -> Unit,
) {
    val context = LocalContext.current

    // The same scroll behaviour object must reach both the app bar and the list's nestedScroll
    // below, or the bar never collapses and isCollapsed() stays false.
    val appBarScrollBehaviour = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(EvolvTheme.colors.bg.primary.default),
    ) {
        // The FENDEVIK tenant gets the named bar with the user's name in its own slot; other tenants
        // get the compact bar with the name joined into the title.
        if (state.tenant == Tenant.FENDEVIK) {
            val title =
                if (!state.isLoggedIn) {
                    stringResource(R.string.lbl_more)
                } else {
                    stringResource(R.string.hello)
                }

            // The logo shows only for guests; signed-in users get no icon.
            val icon =
                if (!state.isLoggedIn) {
                    ImageVector.vectorResource(id = net.fendevik.core.navigation.R.drawable.fendevik_logo_red)
                } else {
                    null
                }

            FendevikNamedAppBar(
                scrollBehaviour = appBarScrollBehaviour,
                title = title,
                name = state.user?.name,
                icon = icon,
                enableBorder = appBarScrollBehaviour.isCollapsed(),
                containerColor = EvolvTheme.colors.bg.primary.default,
            )
        } else {
            val title =
                if (!state.isLoggedIn) {
                    stringResource(R.string.lbl_more)
                } else {
                    // The greeting and name are joined with one space, e.g. "Hello" + " " + "Sara"
                    // gives "Hello Sara".
                    stringResource(R.string.hello) + " " + state.user?.name
                }

            FendevikCompactAppBar(
                title = title,
                scrollBehaviour = appBarScrollBehaviour,
                containerColor = EvolvTheme.colors.bg.primary.default,
                enableBorder = true,
            )
        }

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(space = EvolvTheme.spacing.rabbit),
            modifier =
                Modifier
                    .fillMaxSize()
                    .nestedScroll(connection = appBarScrollBehaviour.nestedScrollConnection),
        ) {
            populateMoreList(
                state = state,
                onNavigate = onNavigate,
                context = context,
                contactUsClicked = contactUsClicked,
                changeLanguageClicked = changeLanguageClicked,
                onEvent = onEvent,
                lazyListScope = this,
            )
        }

        AccountButtons(
            visible = state.showLogoutDialog,
            onLogoutWarningClick = {
                onEvent(DeleteAccountAction)
            },
            onDeleteConfirm = {
                onEvent(LogoutAction)
            },
        )

        SupportButtons(
            enableFeatureFlags = state.canShowFeatureFlagsScreen,
            onShowRate = {
                onEvent(MoreEventShowRate)
            },
            onRestartApp = {
                onNavigate(MoreNavigation.RestartApp)
            },
        )
    }
}

// Signed-in users get the account items, guests only the login entry; the general items follow for both.
private fun populateMoreList(
    state: MoreState,
    onNavigate: (event: MoreNavigation) -> Unit,
    context: Context,
    contactUsClicked: () -> Unit,
    changeLanguageClicked: () -> Unit,
    onEvent: (event: MoreEvent) -> Unit,
    lazyListScope: LazyListScope,
) {
    // The header is always the first item, for guests and signed-in users alike.
    lazyListScope.item { MoreListHeader() }

    // The list branches on isAuthenticated while the app bar titles above use isLoggedIn; the two
    // flags are read separately.
    when (state.isAuthenticated) {
        false -> {
            val loginClicked = { onNavigate(MoreNavigation.Login) }
            if (state.showLoginItem) {
                lazyListScope.item { LoginItem(loginClicked = loginClicked) }
            }
        }

        true -> {
            if (state.showProfileItem) {
                lazyListScope.item { ProfileItem(state = state) }
            }
            if (state.showWalletItem) {
                lazyListScope.item { WalletItem() }
            }
            if (state.showSubscriptionItem) {
                lazyListScope.item { SubscriptionItem() }
            }
            // Orders has no flag, so every authenticated user sees it.
            lazyListScope.item { OrdersItem(navigationAction = onNavigate) }
            if (state.showPointsItem) {
                lazyListScope.item { PointsItem(state = state) }
            }
            if (state.showReferralItem) {
                lazyListScope.item { ReferralItem() }
            }
            if (state.showAddressesItem) {
                lazyListScope.item { AddressesItem(navigationAction = onNavigate) }
            }
            if (state.showPaymentCardsItem) {
                lazyListScope.item { PaymentCardsItem(navigationAction = onNavigate) }
            }
            if (state.showGiftItem) {
                lazyListScope.item { GiftItem() }
            }
        }
    }

    // Copied into locals so the null checks below smart-cast, and each item lambda captures the
    // value that was checked.
    val showFavourites = state.showFavouritesItem
    val showChangeLanguage = state.showChangeLanguageItem
    val topConfigItem = state.topConfigItem
    val bottomConfigItem = state.bottomConfigItem
    val favouritesClicked = {
        onNavigate(MoreNavigation.Favourites)
        onEvent(FavouritesClicked)
    }
    // Read once per list build and shared by both config link items.
    val appLanguage = context.appLanguage

    if (showFavourites) {
        lazyListScope.item { FavouritesItem(favouritesClicked = favouritesClicked) }
    }
    // Contact us, terms and privacy policy are always listed.
    lazyListScope.item { ContactUsItem(contactUsClicked = contactUsClicked) }
    lazyListScope.item { TermsAndConditionsItem(navigationAction = onNavigate, context = context) }
    lazyListScope.item { PrivacyPolicyItem(navigationAction = onNavigate, context = context) }
    // The optional config links sit on either side of the language item; a null config item adds
    // nothing.
    if (topConfigItem != null) {
        lazyListScope.item {
            ConfigLinkItem(appLanguage = appLanguage, configItem = topConfigItem, navigationAction = onNavigate)
        }
    }
    if (showChangeLanguage) {
        lazyListScope.item { ChangeLanguageItem(changeLanguageClicked = changeLanguageClicked) }
    }
    if (bottomConfigItem != null) {
        lazyListScope.item {
            ConfigLinkItem(appLanguage = appLanguage, configItem = bottomConfigItem, navigationAction = onNavigate)
        }
    }
    if (state.showLogoutItem) {
        lazyListScope.item { LogoutItem(onEvent = onEvent) }
    }
    if (state.showFeatureFlagsItem) {
        val onClick = { onEvent(FeatureFlagsClicked) }
        lazyListScope.item { FeatureFlagsItem(onClick = onClick) }
    }
    if (state.showVersionItem) {
        val versionCode = state.versionCode
        val versionName = state.versionName
        lazyListScope.item { VersionItem(versionName = versionName, versionCode = versionCode) }
    }
}

@Composable
private fun HandleMoreState(
    state: MoreState,
    onEvent: (event: MoreEvent) -> Unit,
    onNavigate: (event: MoreNavigation) -> Unit,
) {
    val context = LocalContext.current

    // Only the first matching branch renders, so an error dialog takes precedence and the contact
    // sheet waits until the error is dismissed.
    when {
        state.error != null -> {
            FendevikError(
                fendevikError = state.error,
                onClose = {
                    onEvent(MoreEventDismissDialog)
                },
            )
        }

        state.showContactUsSheet == true -> {
            ContactUsBottomSheet(
                contactUsNumber = state.contactUsNumber ?: "8005550100",
                isNoonMinutesEnabled = state.isNoonMinutesEnabled,
                onOptionSelected = {
                    onEvent(ContactSupportAction)
                },
                onContactNoon = {
                    onNavigate(MoreNavigation.ContactNoonClicked)
                },
                onCallSupport = {
                    context.navigateToCallDial("8005550100")
                },
            )
        }
    }
}
