/*
 * Draws the back-arrow icon for the app bar as a stateless singleton lambda. On each non-skipped
 * call it renders the auto-mirrored KeyboardArrowLeft icon, which flips in right-to-left layouts,
 * at 48 dp through ComposeJvmNames.iconDefaultTint. AppBarBackButtonContent wraps INSTANCE for its
 * icon-button content.
 */
package net.fendevik.core.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: FendevikCenterAlignedAppBar.kt */
public final class BackArrowIconContent implements Function2 {
    /**
     * A single shared instance is enough because the lambda captures no state.
     */
    public static final BackArrowIconContent INSTANCE = new BackArrowIconContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(781503160, changed, -1, "net.fendevik.core.ui.appbar.ComposableSingletons$FendevikCenterAlignedAppBarKt.lambda-1.<anonymous> (FendevikCenterAlignedAppBar.kt:39)");
            }
            // Passes null as the second argument, and 48.0F becomes the icon's size modifier
            // through ComposeJvmNames.sizeDp.
            ComposeJvmNames.iconDefaultTint(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), null, ComposeJvmNames.sizeDp(Modifier.Companion, 48.0F), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
