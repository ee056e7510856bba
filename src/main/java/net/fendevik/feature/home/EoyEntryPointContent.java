/*
 * Composable slot that shows the EOY entry point only when the state's enabling flag is set and
 * the user is logged in; otherwise it emits nothing. The runtime calls invoke with a Composer and
 * boxed change flags, and invoke hands them to content. content remembers one click callback. On
 * click, the callback sends a NavigateToEOYWebView action carrying the state's eoyUrl through
 * onNavigate.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.fendevik.feature.home.presentation.data.HomeNavigationAction;

public final class EoyEntryPointContent implements Function2 {
    public final HomeScreenState state;
    public final Function1 onNavigate;

    public EoyEntryPointContent(Function1 onNavigate, HomeScreenState state) {
        this.state = state;
        this.onNavigate = onNavigate;
    }

    public final void content(int changedFlags, Composer composer) {
        // When the low two bits equal 2 and the composer can skip, the inputs are unchanged. The
        // previous output is kept and nothing below runs.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(637955308, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.home.HomeContent.<anonymous>.<anonymous> (homeScreen.kt:177)");
        }
        HomeScreenState homeScreenState = this.state;
        // Both conditions must hold. A logged-out user never sees the entry point, even with the
        // flag on.
        if (homeScreenState.isEOYFloatingBtnEnable && homeScreenState.isUserLoggedIn) {
            composer.startReplaceGroup(-1058340188);
            // A plain bitwise or is used so both changed checks always run and record their
            // inputs. The callback is rebuilt only when onNavigate or the state instance differs,
            // or when the slot is still empty on first composition.
            boolean changed = composer.changed(this.onNavigate) | composer.changedInstance(this.state);
            Function1 onNavigate = this.onNavigate;
            HomeScreenState currentState = this.state;
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Captures the local copies, so a click uses the eoyUrl of the state present when
                // this callback was built.
                rememberedValue = (Function0<Unit>) () -> navigateToEoyWebView(onNavigate, currentState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            EOYEntryPointKt.EOYEntryPoint(onClick, R.raw.eoy_entry_point, composer, 0);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        content(((Number) changedArg).intValue(), composer);
        return Unit.INSTANCE;
    }

    public static final Unit navigateToEoyWebView(Function1 onNavigate, HomeScreenState homeScreenState) {
        onNavigate.invoke(new HomeNavigationAction.NavigateToEOYWebView(homeScreenState.eoyUrl));
        return Unit.INSTANCE;
    }
}
