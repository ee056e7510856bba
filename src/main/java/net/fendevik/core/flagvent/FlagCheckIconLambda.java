/*
 * Draws the same outlined check icon in the default accent color as CheckIconLambda, but as a
 * separate singleton that FlagDropDownComposables wraps under its own key. The two bodies behave
 * alike yet are independent, so a change to one icon's look does not carry over to the other.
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

public final class FlagCheckIconLambda implements Function2 {
    public static final FlagCheckIconLambda instance = new FlagCheckIconLambda();
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        long default_0d7_KjU;
        Composer composer = (Composer) composerArg;
        // The body runs unless the changed flags' low two bits read 2 and the composer is
        // skipping, in which case the whole group is skipped.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1956728996, ((Number) changedArg).intValue(), -1, "net.fendevik.core.flagvent.presentation.ui.featureFlags.composables.dropDown.ComposableSingletons$FlagDropDownKt.lambda-1.<anonymous> (flagDropDown.kt:55)");
            }
            ImageVector check = CheckKt.getCheck(Icons.Outlined.INSTANCE);
            EvolvTheme evolvTheme = EvolvTheme.INSTANCE;
            default_0d7_KjU = evolvTheme.getColors(composer, EvolvTheme.$stable).getContent().getAccent().getDefault_0d7_KjU();
            // No content description is passed, so accessibility services get no label for this
            // icon.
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
