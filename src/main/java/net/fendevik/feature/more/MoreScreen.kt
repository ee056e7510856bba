/*
 * Builds the More tab. MoreRoute gets a MoreViewModel from Koin, collects its MoreState with
 * lifecycle awareness, and passes that one state to two siblings: the visible screen, and
 * HandleMoreState, which shows an error dialog or the contact-us sheet. MoreContent picks an app
 * bar by tenant, fills a LazyColumn through populateMoreList and hosts the logout and
 * feature-flags bottom sheets. User actions go back either as MoreEvent values to the view model's
 * onEvent or as MoreNavigation values to the caller's navigationAction. Every visible part is
 * driven by MoreState fields, so showing or hiding anything means changing the state the view
 * model emits.
 */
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

/**
 * The view model defaults to a Koin lookup, so callers normally supply only navigationAction.
 */
@Composable
internal fun MoreRoute(
    viewModel: MoreViewModel = koinViewModel(),
    navigationAction: (MoreNavigation) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so a backgrounded screen does not
    // recompose on new states.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    MoreScreen(
        viewModel = viewModel,
        state = state,
        navigationAction = navigationAction,
    )

    // Composed next to the screen rather than inside it and reading the same state value, so the
    // error dialog and contact sheet respond to their state fields whatever the list shows.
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

    // A contact-us tap only sends SetContactUsNumber. The sheet itself opens later, through
    // HandleMoreState, once state.showContactUsSheet is true. Language switching skips the view
    // model and acts on the context directly.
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
    // below, or the bar never collapses.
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
            // Signed out gives the generic label plus the logo icon. Signed in gives the greeting,
            // with the user's name passed separately as the subtitle and no icon.
            val title =
                if (!state.isLoggedIn) {
                    stringResource(R.string.lbl_more)
                } else {
                    stringResource(R.string.hello)
                }

            val icon =
                if (!state.isLoggedIn) {
                    ImageVector.vectorResource(id = net.fendevik.core.navigation.R.drawable.fendevik_logo_red)
                } else {
                    null
                }

            FendevikNamedAppBar(
                scrollBehavior = appBarScrollBehaviour,
                title = title,
                subtitle = state.user?.name,
                icon = icon,
                showNavigation = false,
                containerColor = EvolvTheme.colors.bg.primary.default,
            )
        } else {
            val title =
                if (!state.isLoggedIn) {
                    stringResource(R.string.lbl_more)
                } else {
                    // When the user is null the name becomes an empty string, so the title is the
                    // greeting followed by one trailing space.
                    stringResource(R.string.hello) + " " + state.user?.name.orEmpty()
                }

            FendevikCompactAppBar(
                title = title,
                scrollBehavior = appBarScrollBehaviour,
                containerColor = EvolvTheme.colors.bg.primary.default,
                visible = true,
            )
        }

        // The nestedScroll connection is what passes list scroll deltas to the app bar so it can
        // hide and reappear.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(space = EvolvTheme.spacing.rabbit),
            modifier =
                Modifier
                    .fillMaxSize()
                    .nestedScroll(connection = appBarScrollBehaviour.nestedScrollConnection),
        ) {
            // The scope is passed explicitly because populateMoreList is a plain function, not an
            // extension on LazyListScope.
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

        // Both sheets are shown purely from state flags, and their callbacks only send events or
        // navigation. Hiding them again depends on the view model clearing those flags.
        LogoutBottomSheet(
            show = state.showLogoutDialog,
            onLogoutIgnored = {
                onEvent(DeleteAccountAction)
            },
            onLogoutConfirmed = {
                onEvent(LogoutAction)
            },
        )

        FeatureFlagsBottomSheet(
            show = state.canShowFeatureFlagsScreen,
            onDismissed = {
                onEvent(MoreEventShowRate)
            },
            restartApp = {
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
    // The header (wallet and loyalty cards) is always the first item; for guests both cards are
    // hidden.
    lazyListScope.item { WalletAndLoyaltyCardsItem(state).run { renderItem() } }

    when (state.isLoggedIn) {
        false -> {
            // The login entry also needs canShowLoginItem. Without it, guests see only the header
            // card row before the general items.
            val loginClicked = { onNavigate(MoreNavigation.Login) }
            if (state.canShowLoginItem) {
                lazyListScope.item { UnauthenticatedLoginItem(onClick = loginClicked) }
            }
        }

        true -> {
            lazyListScope.item { MyAccountItem(onNavigate).run { renderItem() } }
            if (state.isShowWalletSideMenuItem) {
                lazyListScope.item { WalletItem(state).run { renderItem() } }
            }
            if (state.isShowPrimeSideMenuItem) {
                lazyListScope.item { PrimeItem(onNavigate).run { renderItem() } }
            }
            if (state.isShowLoyaltySideMenuItem) {
                lazyListScope.item { LoyaltyPointsItemLambda() }
            }
            if (state.isShowOneMillionSideMenuItem) {
                lazyListScope.item { CouponItem.run { CouponItemContent() } }
            }
            if (state.isShowMyCouponsSideMenuItem) {
                lazyListScope.item { MyCouponsItem(onNavigate).run { renderItem() } }
            }
            if (state.isShowPaymentsSideMenuItem) {
                // This entry passes the result of PaymentsItemLambda directly as the item content
                // instead of wrapping it in a new lambda like the other entries.
                lazyListScope.item(content = PaymentsItemLambda(onNavigate))
            }
            if (state.isShowNationalDaySideMenuItem) {
                lazyListScope.item { NationalDayGiftItem.run { NationalDayGiftContent() } }
            }
        }
    }

    // State fields are read into locals once, so the item lambdas below capture plain values
    // instead of the whole state object.
    val showFavourites = state.isShowFavouritesSideMenuItem
    val showChangeLanguage = state.canShowChangeLanguageItem
    val topConfigItem = state.beneficiaryRights
    val bottomConfigItem = state.joinUsAs
    // One tap does two things in order: it navigates to favourites first, then sends
    // FavouritesClicked to the view model.
    val favouritesClicked = {
        onNavigate(MoreNavigation.Favourites)
        onEvent(FavouritesClicked)
    }
    // The language is read once while the list is built and given to both config-driven items,
    // which receive it as a parameter rather than reading it themselves.
    val appLanguage = context.appLanguage

    if (showFavourites) {
        lazyListScope.item { FavoriteItem(onClick = favouritesClicked).run { Content() } }
    }
    // Contact us, about and privacy policy are always listed.
    lazyListScope.item { ContactUsItem(onClick = contactUsClicked).run { Content() } }
    lazyListScope.item { AboutItem(onNavigate = onNavigate, context = context).run { Content() } }
    lazyListScope.item { PrivacyItem(onNavigate = onNavigate, context = context).run { Content() } }
    // The beneficiary-rights and join-us entries appear only when their config values are
    // non-null. Beneficiary rights sit above the language switch and join-us below it.
    if (topConfigItem != null) {
        lazyListScope.item {
            BeneficiaryRightsItem(language = appLanguage, beneficiaryItem = topConfigItem, onItemClick = onNavigate).run { renderItem() }
        }
    }
    if (showChangeLanguage) {
        lazyListScope.item { ChangeLanguageItem(onChangeLanguage = changeLanguageClicked).run { renderItem() } }
    }
    if (bottomConfigItem != null) {
        lazyListScope.item {
            JoinUsItem(language = appLanguage, item = bottomConfigItem, onNavigate = onNavigate).run { JoinUsContent() }
        }
    }
    if (state.canShowLogoutItem) {
        // The logout item receives the event callback under the parameter name onNavigate, so its
        // tap reaches the view model instead of the navigator.
        lazyListScope.item { LogoutItem(onNavigate = onEvent).run { renderItem() } }
    }
    if (state.canShowFeatureFlagsItem) {
        // This only sends FeatureFlagsClicked. The sheet opens from canShowFeatureFlagsScreen, a
        // separate state field.
        val onClick = { onEvent(FeatureFlagsClicked) }
        lazyListScope.item { FeatureFlagsItem(onFeatureFlagsClick = onClick).run { Content() } }
    }
    if (state.canShowAppVersionItem) {
        // Both version values are copied out before the item lambda so it captures strings, not
        // the state.
        val versionCode = state.versionCode
        val versionName = state.versionName
        lazyListScope.item { AppVersionItem(versionName = versionName, versionCode = versionCode).run { Content() } }
    }
}

@Composable
private fun HandleMoreState(
    state: MoreState,
    onEvent: (event: MoreEvent) -> Unit,
    onNavigate: (event: MoreNavigation) -> Unit,
) {
    val context = LocalContext.current

    // The when takes the first matching branch, so a pending error hides the contact sheet even if
    // showContactUsSheet is true. With neither set, nothing extra is composed.
    when {
        state.error != null -> {
            FendevikError(
                error = state.error,
                onButtonClick = {
                    onEvent(MoreEventDismissDialog)
                },
            )
        }

        // Comparing with true treats a null flag the same as false, so the sheet stays hidden.
        state.showContactUsSheet == true -> {
            ContactUsBottomSheet(
                fendevikContactNumber = state.contactUsNumber ?: "8005550100",
                showNoonOption = state.isNoonMinutesEnabled,
                onDismissRequest = {
                    onEvent(ContactSupportAction)
                },
                noonContactClicked = {
                    onEvent(ContactSupportAction)
                    onNavigate(MoreNavigation.ContactNoonClicked)
                },
                fendevikContactClicked = {
                    context.navigateToCallDial(state.contactUsNumber ?: "8005550100")
                },
            )
        }
    }
}
