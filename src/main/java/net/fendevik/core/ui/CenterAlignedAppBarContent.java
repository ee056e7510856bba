/*
 * Draws a center-aligned top app bar from a title string, a back-navigation callback, two packed
 * Compose Color values and window insets, all captured once at construction. When Compose runs it
 * and cannot skip, it builds TopAppBarColors from the two colors. It then hands
 * ComposeJvmNames.centerAlignedTopAppBar two remembered child lambdas, AppBarTitleContent for the
 * title and AppBarBackButtonContent for the click callback, together with the insets and the
 * colors.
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

import net.fendevik.core.ui.appbar.AppBarKt;

/**
 * Every field is final, so a new title, color or callback needs a new instance.
 */
public final class CenterAlignedAppBarContent implements Function2 {
    public final long containerColor;
    public final long contentColor;
    public final WindowInsets windowInsets;
    public final String title;
    public final Function0 onNavigationClick;

    public CenterAlignedAppBarContent(long containerColor, long contentColor, WindowInsets windowInsets, String title, Function0 onNavigationClick) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.windowInsets = windowInsets;
        this.title = title;
        this.onNavigationClick = onNavigationClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // The earlier output is reused. With changed = 6, 6 & 3 is 2, so the body is skipped
            // if the composer agrees. With changed = 1, 1 & 3 is 1, so the body runs.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1530702268, changed, -1, "net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar.<anonymous> (FendevikCenterAlignedAppBar.kt:34)");
            // The colors are built before the bar call because the bar takes the finished
            // TopAppBarColors. Container and content colors fill the first and third slots.
            TopAppBarColors colors = AppBarKt.appBarColors_RGew2ao(this.containerColor, 0L, this.contentColor, composer, 0, 2);
            // Each child lambda is remembered under its own fixed key. A changed key makes Compose
            // treat it as a different lambda and drop what it remembered.
            ComposeJvmNames.centerAlignedTopAppBar((Function2) ComposableLambdaKt.rememberComposableLambda(-816147785, true, new AppBarTitleContent(this.title), composer, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(-1689813387, true, new AppBarBackButtonContent(this.onNavigationClick), composer, 54), this.windowInsets, colors, composer, 0);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
