/*
 * Shows the named app bar titled Orders with the red logo vector and null for the second string,
 * like OrdersAppBarPreview but with the flag set to true. It holds no state and is shared through
 * one INSTANCE.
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

public final class OrdersSelectedAppBarPreview implements Function2 {
    public static final OrdersSelectedAppBarPreview INSTANCE = new OrdersSelectedAppBarPreview();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // For example, changed 2 or 6 lets the composer keep the earlier bar, while changed 0 or 1
        // redraws it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-105610588, changed, -1, "net.fendevik.core.ui.appbar.ComposableSingletons$FendevikNamedAppBarKt.lambda-2.<anonymous> (fendevikNamedAppBar.kt:133)");
            // The scroll behavior is created inside composition with each optional argument null.
            // The logo drawable comes from the navigation module's R class, so renaming that
            // drawable breaks this line.
            FendevikNamedAppBarKt.FendevikNamedAppBar_E3aWhrw(TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(null, null, null, null, composer, TopAppBarDefaults.$stable << 12, 15), "Orders", null, VectorResources_androidKt.vectorResource(ImageVector.Companion, net.fendevik.core.navigation.R.drawable.fendevik_logo_red, composer, 6), true, 0L, 0L, 0L, composer, 25008, 224);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
