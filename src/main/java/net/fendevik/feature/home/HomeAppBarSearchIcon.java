/*
 * Composable slot content that draws the default filled Search icon from the Material icon set
 * through HomeSearchIcons.appBarSearchIcon, with a null description, inside optional trace events.
 * The singleton is wrapped in HomeComposableLambdas.appBarSearchIconLambda under key -2132941381,
 * the same key its trace start reports.
 */
package net.fendevik.feature.home;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: HomeAppBarComponents.kt */
public final class HomeAppBarSearchIcon implements Function2 {
    public static final HomeAppBarSearchIcon instance = new HomeAppBarSearchIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Unboxes the change flags and drops the Unit result; the cast fails on a non-Composer
        // argument.
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        // Runs the body unless the low two bits of changedFlags equal 2 and the composer allows skipping;
        // otherwise the whole group is skipped.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are each checked separately, so the pair is emitted only while
            // tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2132941381, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.appBar.components.ComposableSingletons$HomeAppBarComponentsKt.lambda-3.<anonymous> (HomeAppBarComponents.kt:262)");
            }
            // Search icon, 36dp, padded by the theme's "frog" spacing
            HomeSearchIcons.appBarSearchIcon(SearchKt.getSearch(Icons.INSTANCE.getDefault()), (String) null, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On skip the icon stays as it was last composed.
            composer.skipToGroupEnd();
        }
    }
}
