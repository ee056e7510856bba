/*
 * Compose content lambda that draws the manage screen's centered app bar with an empty title and
 * the theme's secondary background colour. When the bar's click handler fires, it sends
 * NavigateBack through the supplied callback. The click lambda is kept in a replace group and
 * rebuilt only when the callback changes. invoke adapts the Function2 call shape to render.
 */
package net.fendevik.feature.prime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBarKt;
import net.fendevik.feature.prime.presentation.ui.manageprime.data.ManagePrimeNavigationAction;

public final class ManageContentAppBar implements Function2 {

    public final Function1 onNavigateBack;

    public ManageContentAppBar(Function1 onNavigateBack) {
        this.onNavigateBack = onNavigateBack;
    }

    public final void render(Composer $composer, int $changed) {
        // Low bits of $changed equal to 2 mean the inputs are known to be unchanged. The body is
        // skipped only when that holds and the composer also allows skipping.
        if ((($changed & 3) != 2 || !$composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace markers bracket the body only while a composition trace is recording. The
                // end call below must pair with this start.
                ComposerKt.traceEventStart(363564018, $changed, -1, "net.fendevik.feature.prime.presentation.ui.manageprime.ManageContent.<anonymous> (ManagePrimeScreen.kt:140)");
            }

            // Get proper theme colors
            final long backgroundColor = EvolvTheme.INSTANCE.getColors($composer, EvolvTheme.$stable)
                    .getBg().getSecondary().getDefault_0d7_KjU();

            // Cache this lambda so it doesn't recompose needlessly
            $composer.startReplaceGroup(1181089525);
            // True when the callback differs from the one seen in the last composition at this
            // slot.
            boolean changed =  $composer.changed(this.onNavigateBack);
            Function1 onNavigateBack = this.onNavigateBack;
            Object rememberedValue = $composer.rememberedValue();

            // The Empty sentinel means nothing has been remembered yet, as on the first
            // composition. A changed callback also forces a new lambda, so the old captured
            // callback is never called.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                Function0<Unit> lambda = () -> {
                    onNavigateBack.invoke(ManagePrimeNavigationAction.NavigateBack.INSTANCE);
                    return Unit.INSTANCE;
                };

                rememberedValue = lambda;
                $composer.updateRememberedValue(rememberedValue);
            }

            // The cast holds because only the Function0 built above is ever stored in this slot.
            Function0 onClick = (Function0)rememberedValue;
            // Closing the group before the app bar call keeps the slot structure matched with
            // startReplaceGroup.
            $composer.endReplaceGroup();
            FendevikCenterAlignedAppBarKt.FendevikCenterAlignedAppBar_DTcfvLk(
                    "", backgroundColor, 0L, null, onClick, $composer, 6, 12
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously composed bar in place.
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The second argument arrives boxed as a Number and is unboxed into the $changed mask.
        render((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

}
