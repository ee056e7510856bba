/*
 * Shows a fixed logout confirmation dialog with literal title, message and button labels. Both
 * buttons are wired to static callbacks that return Unit. ShowLogoutDialog remembers each callback
 * in its own replace group and then passes both to FendevikDialog. invoke only unpacks Compose's
 * two arguments and calls it. The class is stateless and used through one INSTANCE.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.dialogs.FendevikDialogsKt;

public final class LogoutDialogSingletons implements Function2 {
    public static final LogoutDialogSingletons INSTANCE = new LogoutDialogSingletons();

    /**
     * Both handlers return Unit and do nothing else, so pressing either button changes nothing
     * from this class's side.
     */
    public static final Unit onLogoutConfirmed() {
        return Unit.INSTANCE;
    }

    public static final Unit onLogoutDismissed() {
        return Unit.INSTANCE;
    }

    /**
     * flags carries Compose's changed bits. The early return skips the trace calls and both
     * remember groups, because skipToGroupEnd jumps past the whole group.
     */
    public static void ShowLogoutDialog(Composer composer, int flags) {
        if (((flags & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1492127694, flags, -1, "net.fendevik.core.ui.dialogs.ComposableSingletons$FendevikDialogsKt.lambda-1.<anonymous> (fendevikDialogs.kt:87)");
        // Remember the confirm callback across recompositions
        composer.startReplaceGroup(-1826802236);
        Object rememberedConfirm = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // On first composition the slot holds Composer.Empty, so the method reference is created
        // and stored. Later runs get the same object back, which keeps the callback equal across
        // recompositions.
        if (rememberedConfirm == companion.getEmpty()) {
            rememberedConfirm = (Function0<Unit>) LogoutDialogSingletons::onLogoutConfirmed;
            composer.updateRememberedValue(rememberedConfirm);
        }
        Function0 onConfirm = (Function0) rememberedConfirm;
        composer.endReplaceGroup();
        // Remember the dismiss callback across recompositions
        composer.startReplaceGroup(-1826801020);
        Object rememberedDismiss = composer.rememberedValue();
        // This follows the confirm pattern. The separate group key keeps the two remembered slots
        // apart, and each startReplaceGroup must stay paired with its endReplaceGroup.
        if (rememberedDismiss == companion.getEmpty()) {
            rememberedDismiss = (Function0<Unit>) LogoutDialogSingletons::onLogoutDismissed;
            composer.updateRememberedValue(rememberedDismiss);
        }
        Function0 onDismiss = (Function0) rememberedDismiss;
        composer.endReplaceGroup();
        // The remembered instances are passed, never fresh references, so FendevikDialog sees
        // unchanged callbacks from one run to the next.
        FendevikDialogsKt.FendevikDialog("Logout", "Are you trying to logout?", "ok", "Cancel", false, onConfirm, onDismiss, composer, 1772982, 16);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ShowLogoutDialog((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
