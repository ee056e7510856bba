/*
 * Preview content for the internet connection view in its disconnected state. When not skipped, it
 * calls InternetConnectionView with false. ConnectedStatusPreviewContent is the matching lambda
 * that passes true. Tracing is started and ended around the call only while a trace is in
 * progress.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.connectivitystate.InternetConnectionViewKt;

/* compiled from: internetConnectionView.kt */
public final class DisconnectedStatusPreviewContent implements Function2 {
    public static final DisconnectedStatusPreviewContent INSTANCE = new DisconnectedStatusPreviewContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-955453323, changed, -1, "net.fendevik.core.ui.connectivitystate.ComposableSingletons$InternetConnectionViewKt.lambda-2.<anonymous> (internetConnectionView.kt:135)");
            }
            // false selects the disconnected state, which is the only difference from the
            // connected preview.
            InternetConnectionViewKt.InternetConnectionView(false, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when the two low flag bits equal 2 and the composer is skipping.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
