/*
 * Draws a filled search icon sized to the theme's rabbit icon size and tinted with the secondary
 * content color. HeaderComposables wraps its shared instance under key 831596148, matching its
 * trace key. The skip test is written the other way round from the other lambdas here: it checks
 * for unchanged inputs on a skipping composer first and composes otherwise.
 */
package net.fendevik.core.flagvent;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderSearchIconLambda implements Function2 {
    public static final HeaderSearchIconLambda instance = new HeaderSearchIconLambda();

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(831596148, ((Number) changedArg).intValue(), -1, "net.fendevik.core.flagvent.presentation.ui.featureFlags.composables.ComposableSingletons$HeaderKt.lambda-2.<anonymous> (header.kt:81)");
            }

            // Icons.INSTANCE.getDefault() selects the filled icon set, unlike the outlined set
            // used for the check icons.
            ImageVector search = SearchKt.getSearch(Icons.INSTANCE.getDefault());
            EvolvTheme evolvTheme = EvolvTheme.INSTANCE;
            int i = EvolvTheme.$stable;

            long secondary = evolvTheme.getColors(composer, i)
                    .getContent()
                    .getSecondary()
                    .getDefault_0d7_KjU();

            // Unlike the check icons, a size modifier is passed, so the icon is constrained to the
            // theme size rather than the Icon default.
            IconKt.Icon_ww6aTOc(
                    search,
                    null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, evolvTheme.getIconSizes(composer, i).getRabbit_D9Ej5fM()),
                    secondary,
                    composer,
                    48,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
