/*
 * Draws the close icon of a web page sheet as a stateless singleton lambda. When not skipped, it
 * renders the default Close icon at 48 dp through ComposeJvmNames.iconDefaultTint. It has the same
 * structure as BackArrowIconContent but uses a different icon, with no auto-mirroring.
 */
package net.fendevik.core.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: WebPageSheet.kt */
public final class WebPageCloseIconContent implements Function2 {
    /**
     * Sharing one instance works because the lambda captures nothing.
     */
    public static final WebPageCloseIconContent INSTANCE = new WebPageCloseIconContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1445983080, changed, -1, "net.fendevik.core.ui.webView.legacy.ComposableSingletons$WebPageSheetKt.lambda-1.<anonymous> (WebPageSheet.kt:81)");
            }
            // Icons.INSTANCE.getDefault() picks the default filled icon set, and 48.0F becomes the
            // icon's size modifier through ComposeJvmNames.sizeDp.
            ComposeJvmNames.iconDefaultTint(CloseKt.getClose(Icons.INSTANCE.getDefault()), null, ComposeJvmNames.sizeDp(Modifier.Companion, 48.0F), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
