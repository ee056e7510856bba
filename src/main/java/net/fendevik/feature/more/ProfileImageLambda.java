/*
 * Stateless composable body that draws the ic_profile_ drawable as an Image with no content
 * description, unless the composer lets it skip.
 */
package net.fendevik.feature.more;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileImageLambda implements Function2 {
    /**
     * Shared single instance; with no fields, one object serves every composition.
     */
    public static final ProfileImageLambda instance = new ProfileImageLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // Runs the body unless the low two bits of $changed equal 2 and the composer is skipping.
        // For example, 2 with skipping true jumps to skipToGroupEnd.
        if((($changed & 3) != 2 || !composer.getSkipping())) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1112253795, $changed, -1, "net.fendevik.feature.more.presentation.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-1.<anonymous> (profileScreen.kt:105)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_profile_, composer, 0), null, null, null, null, 0.0f, null, composer, 0x30, 0x7C);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
