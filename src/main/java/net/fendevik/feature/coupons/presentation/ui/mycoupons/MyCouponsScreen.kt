/*
 * Shows the user's coupons screen. The route gets the view model from Koin, the screen collects
 * its state flow, and a dispatcher picks the loading, error or content view. The content view
 * keeps the selected tab and sheet visibility as local saveable state, switches between the active
 * and expired lists, and opens a bottom sheet with details of the selected coupon. Clicks go up as
 * MyCouponsEvents to the view model. The sheet appears only when the local flag is raised and the
 * view model's selectedCoupon is set, so a coupon click must do both.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.saveable.rememberSaveable
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.data.CouponStatus
import net.fendevik.feature.coupons.presentation.data.CouponTab
import net.fendevik.feature.coupons.presentation.data.UiCoupon
import net.fendevik.feature.coupons.presentation.ui.mycoupons.components.CouponsDetailsSheet
import net.fendevik.feature.coupons.presentation.ui.mycoupons.components.MyCouponsList
import net.fendevik.feature.coupons.presentation.ui.mycoupons.components.TextTabRow
import net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator.MyCouponsEvents
import net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator.MyCouponsState
import net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator.MyCouponsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Public entry point; by default the view model is resolved through Koin, but a caller may pass
 * its own.
 */
@Composable
fun MyCouponsRoute(
    myCouponsViewModel: MyCouponsViewModel = koinViewModel(),
) {
    MyCouponsScreen(
        myCouponsViewModel
    )
}

@Composable
private fun MyCouponsScreen(
    myCouponsViewModel: MyCouponsViewModel,
) {
    // The State object itself is handed down rather than its value, so the children read the
    // current value where they use it.
    val myCouponsState = myCouponsViewModel.myCouponsState.collectAsState()
    HandleMyCouponsState(
        myCouponsState = myCouponsState,
        onEvent = { myCouponsViewModel.onEvent(it) },
    )
}

@Composable
private fun HandleMyCouponsState(
    myCouponsState: State<MyCouponsState>,
    onEvent: (MyCouponsEvents) -> Unit,
) {
    // The order of checks sets the priority: loading first, then error, then data. If none
    // applies, nothing is drawn at all.
    if (myCouponsState.value.isLoading) {
        Loading()
    } else if (myCouponsState.value.error != null) {
        // The non-null assertion relies on the null check just above, and dismissing the error
        // sends ErrorCanceled to the view model.
        FendevikError(
            error = myCouponsState.value.error!!,
            onDismiss = { onEvent.invoke(MyCouponsEvents.ErrorCanceled) },
        )
    } else if (myCouponsState.value.data != null) {
        MyCouponsContent(
            myCouponsState = myCouponsState,
            onEvent = { onEvent(it) }
        )
    }
}

@Composable
private fun MyCouponsContent(
    myCouponsState: State<MyCouponsState>,
    onEvent: (MyCouponsEvents) -> Unit,
) {
    // Saved with rememberSaveable, so the chosen tab survives configuration changes; the first
    // display starts on AVAILABLE.
    var selectedTab by rememberSaveable {
        mutableStateOf(CouponStatus.AVAILABLE)
    }
    // This flag records only that the user opened the sheet; the sheet also needs a selectedCoupon
    // from the state.
    var isSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    myCouponsState.value.data
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EvolvTheme.colors.surface.primary.default)
            .padding(horizontal = EvolvTheme.spacing.cat)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each tab's selected flag is worked out from selectedTab, so a click that sets
            // selectedTab to the tab's couponType recomposes the row with the new highlight.
            TextTabRow(
                tabsList = listOf(
                    CouponTab(
                        CouponStatus.AVAILABLE,
                        stringResource(R.string.coupons_lbl_available_coupons),
                        selectedTab == CouponStatus.AVAILABLE
                    ),
                    CouponTab(
                        CouponStatus.EXPIRED,
                        stringResource(R.string.coupons_lbl_expired_coupons),
                        selectedTab == CouponStatus.EXPIRED
                    ),
                ),
                onTabClick = { selectedTab = it.couponType },
            )

            // Each tab reads its own list from the state: activeCoupons for AVAILABLE and
            // expiredCoupons for EXPIRED. Both share the same click handling.
            when (selectedTab) {
                CouponStatus.AVAILABLE -> {
                    CouponsView(
                        coupons = myCouponsState.value.activeCoupons,
                        couponStatus = CouponStatus.AVAILABLE,
                        onCouponClicked = { uiCoupon ->
                            onEvent(MyCouponsEvents.OnCouponClicked(uiCoupon))
                            isSheetVisible = true
                        }
                    )
                }

                CouponStatus.EXPIRED -> {
                    CouponsView(
                        coupons = myCouponsState.value.expiredCoupons,
                        couponStatus = CouponStatus.EXPIRED,
                        onCouponClicked = { uiCoupon ->
                            onEvent(MyCouponsEvents.OnCouponClicked(uiCoupon))
                            isSheetVisible = true
                        }
                    )
                }
            }
        }

        // If the click event has not yet made selectedCoupon non-null, the sheet stays hidden
        // until the state updates, even though the flag is already true.
        if (isSheetVisible && myCouponsState.value.selectedCoupon.isNotNull()) {
            // Dismissing both tells the view model and clears the local flag, so the sheet stays
            // closed even if selectedCoupon keeps its value.
            FendevikBottomSheet(
                onDismissRequest = {
                    onEvent(MyCouponsEvents.OnDetailsSheetDismiss)
                    isSheetVisible = false
                },
                contentPadding = PaddingValues(
                    EvolvTheme.spacing.rabbit,
                    EvolvTheme.spacing.non,
                    EvolvTheme.spacing.rabbit,
                    EvolvTheme.spacing.rabbit
                )
            ) {
                // The current tab is passed along with the coupon, so the details sheet gets the
                // status the coupon was opened from.
                CouponsDetailsSheet(
                    couponDetails = myCouponsState.value.selectedCoupon!!,
                    selectedTab,
                )
            }
        }

    }
}

@Composable
private fun CouponsView(
    coupons: List<UiCoupon>,
    couponStatus: CouponStatus,
    onCouponClicked: (UiCoupon) -> Unit
) {
    // An empty list shows one shared "no coupons" message instead of the list, whichever tab is
    // selected.
    if (coupons.isEmpty()) {
        EmptyView()
    } else {
        MyCouponsList(
            couponStatus = couponStatus,
            couponsList = coupons,
            onMyCouponClicked = {
                onCouponClicked.invoke(it)
            }
        )
    }
}

@Composable
private fun EmptyView() {
    // fillMaxSize together with centred content alignment places the message in the middle of the
    // space below the tab row.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.coupons_msg_no_coupons_available),
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.paragraph.medium.regular
        )
    }
}
