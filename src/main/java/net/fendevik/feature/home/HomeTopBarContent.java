/*
 * Composable slot that the runtime calls with a Composer and change flags. It reads the captured
 * home state to choose between the full home header and a compact search bar. For the header, the
 * title comes from the current location, falling back to a localized select-location label. The
 * address details fall back to an empty string. The compact bar hosts a SearchBarContent built
 * from the same navigation callback and state. The scroll behavior and both callbacks go unchanged
 * to whichever bar is drawn.
 */
package net.fendevik.feature.home;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import net.fendevik.core.cache.data.local.data.Tenant;
import net.fendevik.core.cache.data.local.data.UserLocation;
import net.fendevik.core.ui.appbar.FendevikCompactAppBarKt;

/**
 * Top bar slot. Nothing is shown unless the app bar is visible and a home tenant is set. FENDEVIK
 * gets the full header, and any other tenant gets the compact bar with a search field.
 */
public final class HomeTopBarContent implements Function2 {
    public final HomeScreenState state;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final Function1 onNavigate;
    public final Function1 onAction;

    /**
     * Argument order is state, scroll behavior, navigation callback, then action callback. The
     * last two are both Function1, so swapping them compiles but routes events to the wrong
     * handler.
     */
    public HomeTopBarContent(HomeScreenState homeScreenState, TopAppBarScrollBehavior topAppBarScrollBehavior, Function1 function1, Function1 function12) {
        this.state = homeScreenState;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.onNavigate = function1;
        this.onAction = function12;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        String addressTitle;
        String addressDetails;
        // The body runs unless the low two bits of the flags equal 2 and the composer can skip; in
        // that case the previous output is kept.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-698656625, i, -1, "net.fendevik.feature.home.presentation.ui.home.HomeContent.<anonymous>.<anonymous> (homeScreen.kt:140)");
            }
            HomeScreenState homeScreenState = this.state;
            if (homeScreenState.isHomeAppBarVisible) {
                Tenant homeTenant = homeScreenState.homeTenant;
                if (homeTenant != null) {
                    TopAppBarScrollBehavior topAppBarScrollBehavior = this.scrollBehavior;
                    Function1 function1 = this.onNavigate;
                    Function1 function12 = this.onAction;
                    // Each branch opens its own replace group with a distinct key. A tenant change
                    // then replaces the bar instead of reusing the other branch's slots.
                    if (homeTenant == Tenant.FENDEVIK) {
                        composer.startReplaceGroup(-375758140);
                        UserLocation currentLocation = homeScreenState.currentLocation;
                        String str = null;
                        // A missing location and a missing title both leave addressTitle null.
                        if (currentLocation == null || (addressTitle = currentLocation.getAddressTitle()) == null) {
                            addressTitle = null;
                        }
                        // A blank title, such as one made only of spaces, counts as missing and
                        // takes the fallback label below.
                        if (addressTitle != null && !StringsKt.isBlank(addressTitle)) {
                            str = addressTitle;
                        }
                        // The resource lookup is composable and runs only when the title is
                        // missing. Both paths end this group, so it stays balanced whether or not
                        // the lookup happens.
                        composer.startReplaceGroup(403524400);
                        if (str == null) {
                            String stringResource = StringResources_androidKt.stringResource(R.string.lbl_select_location, composer, 0);
                            composer.endReplaceGroup();
                            str = stringResource;
                        } else {
                            composer.endReplaceGroup();
                        }
                        UserLocation currentLocation2 = homeScreenState.currentLocation;
                        // The details fall back to an empty string rather than null when the
                        // location or its details are absent.
                        HomeScreenHeaderKt.HomeScreenHeader(str, topAppBarScrollBehavior, homeScreenState, function1, function12, (currentLocation2 == null || (addressDetails = currentLocation2.getAddressDetails()) == null) ? "" : addressDetails, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-375021983);
                        Color.Companion companion = Color.Companion;
                        long unspecified = companion.getUnspecified_0d7_KjU();
                        long transparent = companion.getTransparent_0d7_KjU();
                        // The search content is wrapped in a remembered composable lambda, so
                        // recompositions reuse the same instance. The compact bar gets a
                        // transparent color and an unspecified color.
                        FendevikCompactAppBarKt.FendevikCompactAppBar_pAZo6Ak_2((Function2) ComposableLambdaKt.rememberComposableLambda(1737682329, true, new SearchBarContent(function1, homeScreenState), composer, 54), topAppBarScrollBehavior, transparent, unspecified, null, null, true, composer, 1576326, 48);
                        composer.endReplaceGroup();
                    }
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
