/*
 * Shows the named app bar titled Orders, with the red logo vector from the navigation module's
 * drawables, null for the second string and the flag false. It uses literals only and is shared
 * through one INSTANCE.
 */
package net.fendevik.core.ui;

import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.appbar.FendevikNamedAppBarKt;

public final class OrdersAppBarPreview implements Function2 {
    public static final OrdersAppBarPreview INSTANCE = new OrdersAppBarPreview();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // For example, changed 6 masks to 2, so the bar is kept if the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(982709939, changed, -1, "net.fendevik.core.ui.appbar.ComposableSingletons$FendevikNamedAppBarKt.lambda-1.<anonymous> (fendevikNamedAppBar.kt:118)");
            // vectorResource loads the drawable during composition. The exit-until-collapsed
            // scroll behavior is created new on each run, with its optional arguments null. This
            // call differs from OrdersSelectedAppBarPreview only in the fifth argument.
            FendevikNamedAppBarKt.FendevikNamedAppBar_E3aWhrw(TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(null, null, null, null, composer, TopAppBarDefaults.$stable << 12, 15), "Orders", null, VectorResources_androidKt.vectorResource(ImageVector.Companion, net.fendevik.core.navigation.R.drawable.fendevik_logo_red, composer, 6), false, 0L, 0L, 0L, composer, 25008, 224);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
