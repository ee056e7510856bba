/*
 * Builds a standard top app bar with a title, a back-arrow navigation icon, caller-supplied action
 * content, window insets and colors made from two packed Color values. When Compose runs it
 * without skipping, it creates TopAppBarColors and wraps NavigationAppBarTitle and
 * NavigationAppBarIcon in remembered composable lambdas. It then passes these, along with the
 * stored actions, to ComposeJvmNames.topAppBar. Every input is fixed at construction.
 */
package net.fendevik.core.ui;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.fendevik.core.ui.appbar.AppBarKt;

public final class NavigationAppBarContent implements Function2 {
    public final long containerColor;
    public final long contentColor;
    /**
     * A three-argument content slot for the bar's actions, passed through unchanged.
     */
    public final Function3 actions;
    public final WindowInsets windowInsets;
    public final String title;
    public final Function0 onNavigationClick;

    /**
     * actions arrives as Object and is only cast. A value that is not a Function3 fails here with
     * a ClassCastException rather than later during drawing.
     */
    public NavigationAppBarContent(long containerColor, long contentColor, Object actions, WindowInsets windowInsets, String title, Function0 onNavigationClick) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        // A plain cast: a composable lambda also implements Function2, so Kotlin's arity check would fail.
        this.actions = (Function3) actions;
        this.windowInsets = windowInsets;
        this.title = title;
        this.onNavigationClick = onNavigationClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // For example, changed 6 gives 6 & 3 = 2, so the whole bar is kept if the composer skips.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1109157962, changed, -1, "net.fendevik.core.ui.appbar.FendevikNavigationAppBar.<anonymous> (fendevikNavigationAppBar.kt:36)");
            // The colors come first because the bar call takes the finished TopAppBarColors.
            TopAppBarColors colors = AppBarKt.appBarColors_RGew2ao(this.containerColor, 0L, this.contentColor, composer, 0, 2);
            // The keys passed to rememberComposableLambda equal the trace keys inside
            // NavigationAppBarTitle and NavigationAppBarIcon. The title lambda is remembered
            // before the icon lambda, and that call order must hold on every run.
            ComposeJvmNames.topAppBar((Function2) ComposableLambdaKt.rememberComposableLambda(-532080774, true, new NavigationAppBarTitle(this.title), composer, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(-1845910660, true, new NavigationAppBarIcon(this.onNavigationClick), composer, 54), this.actions, this.windowInsets, colors, composer, 0);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
