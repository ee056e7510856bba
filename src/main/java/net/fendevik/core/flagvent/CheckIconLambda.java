/*
 * Draws an outlined check icon tinted with the theme's default accent content color, as the
 * Compose content function that FilterDropDownComposables wraps into a ComposableLambda. It takes
 * the composer and an int of changed flags, and returns Unit whether it drew or skipped.
 */
package net.fendevik.core.flagvent;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckIconLambda implements Function2 {
    public static final CheckIconLambda instance = new CheckIconLambda();
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        long default_0d7_KjU;
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 mean no argument changed; only if the composer also allows
        // skipping is the body skipped, otherwise it recomposes.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same key, -1859414856, that FilterDropDownComposables registers this
                // lambda under.
                ComposerKt.traceEventStart(-1859414856, ((Number) changedArg).intValue(), -1, "net.fendevik.core.flagvent.presentation.ui.featureFlags.composables.dropDown.ComposableSingletons$FilterDropDownKt.lambda-1.<anonymous> (filterDropDown.kt:83)");
            }
            ImageVector check = CheckKt.getCheck(Icons.Outlined.INSTANCE);
            EvolvTheme evolvTheme = EvolvTheme.INSTANCE;
            int i = EvolvTheme.$stable;
            default_0d7_KjU = evolvTheme.getColors(composer, i).getContent().getAccent().getDefault_0d7_KjU();
            IconKt.Icon_ww6aTOc(check, null, null, default_0d7_KjU, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
