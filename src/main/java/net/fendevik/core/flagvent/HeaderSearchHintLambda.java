/*
 * Draws the search hint as text: the search_hint string resource in the theme's small label style
 * and secondary content color. HeaderComposables wraps the shared instance under key -1649578445,
 * the same key used for tracing. When the changed flags mark the inputs unchanged and the composer
 * may skip, the whole body is skipped; otherwise the text is composed, with trace events around it
 * while tracing is active.
 */
package net.fendevik.core.flagvent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.fendevik.evolv.components.foundation.TextKt;
import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderSearchHintLambda implements Function2 {
    public static final HeaderSearchHintLambda instance = new HeaderSearchHintLambda();

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1649578445, ((Number) changedArg).intValue(), -1, "net.fendevik.core.flagvent.presentation.ui.featureFlags.composables.ComposableSingletons$HeaderKt.lambda-1.<anonymous> (header.kt:89)");
            }
            // Resolves the string through the shared ui module's R class, not this package's R.
            String stringResource = StringResources_androidKt.stringResource(net.fendevik.core.ui.R.string.search_hint, composer, 0);
            EvolvTheme evolvTheme = EvolvTheme.INSTANCE;
            int i = EvolvTheme.$stable;
            TextStyle small = evolvTheme.getTypography(composer, i).getLabel().getSmall();
            long secondaryColor = evolvTheme.getColors(composer, i).getContent().getSecondary().getDefault_0d7_KjU();

            // Only the string, the secondary color and the small label style carry values; the
            // other arguments are nulls and zeros.
            TextKt.Text__4IGK_g(
                    stringResource,
                    null,
                    secondaryColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    small,
                    composer,
                    0,
                    0,
                    65530
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
