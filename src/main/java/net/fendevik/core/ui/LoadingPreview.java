/*
 * Shows the Loading composable with a single 0L argument and nothing else. The lambda is
 * stateless, so it is reached through one shared INSTANCE.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.loading.LoadingKt;

public final class LoadingPreview implements Function2 {
    public static final LoadingPreview INSTANCE = new LoadingPreview();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The call is skipped when the low two bits of changed are 2 and the composer allows it.
        // For example, changed 2 or 6 qualifies, but changed 0 or 1 does not.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(988241085, changed, -1, "net.fendevik.core.ui.loading.ComposableSingletons$LoadingKt.lambda-1.<anonymous> (loading.kt:130)");
            // No scroll behavior, text or resource is involved, so this lambda depends only on the
            // theme around it.
            LoadingKt.Loading_Iv8Zu3U(0L, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
