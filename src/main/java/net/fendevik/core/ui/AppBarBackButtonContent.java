/*
 * Supplies the back-navigation slot of a centre-aligned app bar as a composable lambda. content
 * remembers a click handler that wraps $onBackClicked and passes it, with a lambda around the
 * shared BackArrowIconContent, to ComposeJvmNames.iconButton. invoke only unpacks the composer and
 * the change flags before delegating to content.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class AppBarBackButtonContent implements Function2 {

    public final Function0 $onBackClicked;

    public AppBarBackButtonContent(Function0 onBackClicked) {
        this.$onBackClicked = onBackClicked;
    }

    public final void content(Composer composer, int changedFlags) {
        // The body runs unless the two low flag bits equal 2 and the composer is skipping: flags 2
        // while skipping go to skipToGroupEnd, while flags 3 or 0 run the body.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1689813387, changedFlags, -1, "net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar.<anonymous>.<anonymous> (FendevikCenterAlignedAppBar.kt:38)");
            }
            composer.startReplaceGroup(-585256956);
            // A new callback instance from the caller makes this true, which forces the remembered
            // handler to be rebuilt around it.
            boolean changed = composer.changed(this.$onBackClicked);
            Function0 onBackClicked = this.$onBackClicked;
            Object remembered = composer.rememberedValue();
            // The click handler is remembered until the callback changes
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Unit>) () -> onBackClick(onBackClicked);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // 781503160 is the same key that BackArrowIconContent uses for its trace event, so
            // this lambda wraps that singleton's drawing code.
            ComposeJvmNames.iconButton(onClick, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(781503160, false, BackArrowIconContent.INSTANCE), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        content((Composer) composerObject, ((Number) changedObject).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Static target of the remembered handler: it calls the back callback and returns Unit.
     */
    public static final Unit onBackClick(Function0 onBackClicked) {
        onBackClicked.invoke();
        return Unit.INSTANCE;
    }
}
